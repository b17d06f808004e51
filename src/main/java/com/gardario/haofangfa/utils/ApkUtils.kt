/*
 * Reports whether a file path names an APK archive that the package manager can parse, and logs
 * the answer.
 */
package com.gardario.haofangfa.utils

import android.content.Context
import android.content.pm.PackageManager

class ApkUtils {
    companion object {
        fun isInstallable(context: Context, filePath: String): Boolean {
            var installable = false
            try {
                // A null result means the archive could not be parsed. Any thrown exception also
                // leaves installable false.
                installable = context.getPackageManager().getPackageArchiveInfo(
                    filePath,
                    PackageManager.GET_ACTIVITIES
                ) != null
            } catch (ignore: Exception) {
            }
            LogUtils.logDebug("当前 apk 是否可安装:$installable")
            return installable
        }
    }
}
