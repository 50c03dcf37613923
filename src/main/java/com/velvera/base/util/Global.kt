/*
 * Returns the absolute path of the app's cache directory, using external storage when Android
 * provides it and creating the directory if absent.
 */
package com.velvera.base.util

import java.io.File

/**
 * 全局目录
 */
object Global {

    /**
     * 下载等文件的缓存目录：外部缓存目录，不可用时为内部缓存目录
     */
    fun getCacheFileDir(): String {
        val context = App.getApplicationContext()
        val dir: File = context.externalCacheDir ?: context.cacheDir
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }
}
