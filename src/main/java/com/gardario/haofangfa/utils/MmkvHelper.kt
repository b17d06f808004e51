/*
 * Wraps the default MMKV store, writing each value by its runtime type and reading ints and
 * strings with fallback defaults. The store is resolved on first use and throws
 * IllegalStateException if MMKV was never initialized.
 */
package com.gardario.haofangfa.utils

import com.tencent.mmkv.MMKV

object MmkvHelper {
    private val mmkvLazy = lazy { MMKV.defaultMMKV() ?: throw IllegalStateException("MMKV 未初始化，请先在Application中调用 MMKV.initialize()") }

    private fun getMmkv(): MMKV? = mmkvLazy.value

    fun put(key: String, value: Any?) {
        // Null, and any type not listed here, falls through without writing anything.
        when (value) {
            is String -> getMmkv()?.encode(key, value)
            is Int -> getMmkv()?.encode(key, value)
            is Boolean -> getMmkv()?.encode(key, value)
            is Float -> getMmkv()?.encode(key, value)
            is Double -> getMmkv()?.encode(key, value)
            is Long -> getMmkv()?.encode(key, value)
            is ByteArray -> getMmkv()?.encode(key, value)
            is Void -> {}
        }
    }

    fun getInt(key: String): Int? {
        val mmkv = getMmkv()
        // A missing key reads back as 0, so a stored 0 looks the same as an absent key.
        return mmkv?.decodeInt(key, 0)
    }

    fun getString(key: String): String? {
        val mmkv = getMmkv()
        return mmkv?.decodeString(key, "")
    }
}
