/*
 * Presents an app-update prompt; when confirmed, it either downloads and installs an APK or hands
 * a non-APK URL to AppGlobals.openUrl. show() packs the title, content, URL and force flag into
 * the arguments, and onViewCreated shows the confirm layout and sets cancelability. onDown
 * switches the view to a progress bar, then installs a cached file if one exists or downloads to a
 * temporary file through HttpClientHolder. installApk and onError both restore the confirm layout,
 * so the user can try again.
 */
package com.velvera.live.common

import app.core.AppGlobals

import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentActivity

import com.velvera.base.dialog.BaseDialog
import com.velvera.base.util.App
import com.velvera.base.util.Global
import com.velvera.base.util.getString
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.live.R

import com.lzy.okgo.model.Progress
import com.lzy.okgo.model.Response

import util.PasswordHasher

import http.HttpClientHolder

import com.lzy.okgo.callback.FileCallback

import kotlinx.android.synthetic.main.dialog_update.*

import java.io.File

class UpdateDialog : BaseDialog() {

    private val title by lazy { arguments?.getString("title") }
    private val content by lazy { arguments?.getString("content") }
    private val url by lazy { arguments?.getString("url") }
    /**
     * Falls back to true when arguments are absent, but show() always writes this flag, and its
     * own default is false.
     */
    private val isForceUpdate by lazy { arguments?.getBoolean("isForceUpdate") ?: true }

    override fun getMargin(): Int {
        return 0
    }

    override fun getLayout(): Int {
        return R.layout.dialog_update
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        tvTitle.text = title
        tvContent.text = content
        tvNegative.setOnClickListener {
            dismiss()
        }
        tvPositive.setOnClickListener {
            onDown()
        }
        gone(downProgress)
        visible(canfirmLayout)
        // A forced update hides the cancel button and blocks both back-press and outside-touch
        // dismissal.
        if (isForceUpdate) {
            gone(tvNegative)
        } else {
            visible(tvNegative)
        }
        isCancelable = !isForceUpdate
        dialog?.setCanceledOnTouchOutside(!isForceUpdate)
    }

    /**
     * Reached after a cache hit and after a finished download. App.installApk performs the
     * install, and the layout returns to the confirm state, showing the cancel button again only
     * for optional updates.
     */
    fun installApk(file: File) {
        App.installApk(file)
        downProgress?.let {
            gone(it)
        }
        canfirmLayout?.let {
            visible(it)
        }
        if (isForceUpdate) {
            tvNegative?.let {
                gone(it)
            }

        } else {
            tvNegative?.let {
                visible(it)
            }

        }
    }

    private fun onDown() {
        url?.let { url ->
            if (url.isEmpty()) return
            // A URL ending in "apk" is downloaded; any other URL, such as a page address, goes to
            // AppGlobals.openUrl, and the dialog stays as it is.
            if (!url.endsWith("apk")) {
                AppGlobals.openUrl(context, url)
                return
            }

            // While downloading, the dialog cannot be cancelled even for optional updates; onError
            // restores the original setting.
            isCancelable = false
            dialog?.setCanceledOnTouchOutside(false)

            gone(tvNegative)
            visible(downProgress)
            gone(canfirmLayout)


            downProgress.setProgress(0.toDouble())
            // A maximum of 1 matches Progress.fraction, which runs from 0 to 1, so a fraction of
            // 0.4 fills the bar to 40%.
            downProgress.setMaxProgress(1.toDouble())

            // The cached name is built from PasswordHasher.hash(url); if a file with that name
            // already exists, it is installed without a new download.
            val name = "${PasswordHasher.hash(url)}.apk"
            val path = "${Global.getCacheFileDir()}/${name}"
            val file = File(path)
            if (file.exists()) {
                installApk(file)
                return
            }
            // url 同时作为下载的 tag
            HttpClientHolder.get<File>(url).tag(url).execute(object : FileCallback(Global.getCacheFileDir(), "${name}.tmp") {

                override fun downloadProgress(progress: Progress) {
                    super.downloadProgress(progress)
                    // Progress can arrive after the view is destroyed, and the synthetic view
                    // lookup then returns null.
                    if (downProgress != null) {
                        //更新进度
                        downProgress.setProgress(progress.fraction.toDouble())
                    }
                }

                override fun onError(response: Response<File>) {
                    super.onError(response)
                    downProgress?.let { gone(it) }
                    canfirmLayout?.let { visible(it) }
                    if (!isForceUpdate) {
                        tvNegative?.let { visible(it) }
                    }
                    // Cancelability goes back to what onViewCreated set, so a failed optional
                    // update can be dismissed again.
                    isCancelable = !isForceUpdate
                    dialog?.setCanceledOnTouchOutside(!isForceUpdate)
                }

                override fun onSuccess(response: Response<File>) {
                    response.body()?.let {
                        // The temp file is renamed to the final cached name; if the rename fails,
                        // the temp file is installed instead and will not be found as a cache hit
                        // next time.
                        installApk(if (it.renameTo(file)) file else it)
                    }
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun show(context: Context, url: String?, content: String, title: String = getString(R.string.updateTip), isForceUpdate: Boolean = false) {
            val act = context as? FragmentActivity ?: return
            UpdateDialog().apply {
                arguments = Bundle().apply {
                    putString("title", title)
                    putString("content", content)
                    putString("url", url)
                    putBoolean("isForceUpdate", isForceUpdate)
                }
                show(act.supportFragmentManager, hashCode().toString())
            }
        }
    }
}
