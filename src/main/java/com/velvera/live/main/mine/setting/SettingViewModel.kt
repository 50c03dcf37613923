/*
 * Measures and clears the internal and external cache folders on the IO scheduler, and delivers
 * the result on the main thread. Both operations publish the total size in bytes to cacheSize, and
 * an error publishes null. Clearing deletes each folder's contents, keeps the folders themselves
 * and then measures again.
 */
package com.velvera.live.main.mine.setting

import androidx.lifecycle.MutableLiveData
import com.velvera.base.util.App
import com.velvera.base.vm.BaseViewModel
import com.velvera.live.api.Model
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.io.File

/**
 * Size and clearing of the app's caches (the internal and the external cache folders); the work
 * runs off the main thread and the size is published in bytes.
 */
class SettingViewModel : BaseViewModel<Model>() {

    val cacheSize: MutableLiveData<Long?> by lazy { MutableLiveData<Long?>() }

    override fun createModel() = Model

    private fun cacheDirs(): List<File> {
        val context = App.getApplicationContext()
        // The external cache folder can be null when shared storage is unavailable, and it is then
        // left out.
        return listOfNotNull(context.cacheDir, context.externalCacheDir)
    }

    fun getCacheSize() {
        Observable.fromCallable { cacheDirs().sumOf { size(it) } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cacheSize.value = it }, { cacheSize.value = null })
    }

    fun clearCache() {
        Observable.fromCallable {
            // Deletes each child recursively but not the folder itself. A null listing, from an
            // unreadable folder, deletes nothing.
            cacheDirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
            // Measures again rather than publishing 0, so any files that could not be deleted
            // still count.
            cacheDirs().sumOf { size(it) }
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ cacheSize.value = it }, { cacheSize.value = null })
    }

    /**
     * Walks the tree recursively. A directory that cannot be listed counts as 0 bytes.
     */
    private fun size(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { size(it) } ?: 0L else file.length()
}
