/*
 * Carries the version, versionCode and enforcement values returned by the version request.
 */
package com.gardario.haofangfa.bean

class VersionBean(var version: String, var versionCode: Int, var enforcement: Int) : BaseBean()
