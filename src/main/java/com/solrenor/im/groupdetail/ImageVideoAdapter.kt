/*
 * Shows message attachments as image thumbnails and video views, and plays a video once it is
 * downloaded after a tap. Rows with msgtype 4 show a rounded image and report taps through the
 * child click listener. Rows with msgtype 3 show a VideoView pointed at the local data path.
 * Lifting a finger on a video row calls getVideo, which downloads the file; on success, play
 * starts VideoViewActivity. The shared mClicking flag blocks further downloads from any row until
 * the current one ends.
 */
package com.solrenor.im.groupdetail

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.VideoView
import app.core.AppGlobals
import app.core.ProgressCallback
import com.solrenor.lib.activity.VideoViewActivity
import com.solrenor.lib.data.ProgressInfo
import com.solrenor.lib.entity.Message
import com.solrenor.lib.entity.MessageInfo
import com.velvera.base.adapter.BaseAdapter
import com.velvera.base.adapter.BaseAdapter.BaseViewHolder
import com.velvera.base.util.gone
import com.velvera.base.util.loadRound
import com.velvera.base.util.newBaseViewHolder
import com.velvera.base.util.visible
import res.R
import util.FileUtils
import util.ToastUtils2

class ImageVideoAdapter() : BaseAdapter<BaseAdapter.BaseViewHolder>() {
    var data: List<Message>? = null
        set(value) {
            field = value
            onDataChanged()
        }
    /**
     * Set on touch-up before a download and cleared 200 ms after success, or at once on error; it
     * is one flag for the whole adapter, not one per row.
     */
    var mClicking = false

    override fun getItemCount(): Int {
        return data?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return newBaseViewHolder(parent, R.layout.item_project_files, this)
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val message = data?.getOrNull(position)
        if (message == null) {
            return
        }
        // Each branch makes one of the two views visible and hides the other; any other msgtype
        // returns leaving the recycled row's views as they were.
        if (message.msgtype == 4) {
            val iv_show_photo = holder.getImageView(R.id.ivPortrait)
            visible(iv_show_photo)
            gone(holder.getView(R.id.file_video))
            loadRound(holder.getImageView(R.id.ivPortrait), message.messageInfo.url)
            holder.addOnChildClickListener(R.id.ivPortrait)

        } else if (message.msgtype == 3) {
            // 视频
            val videoView = holder.getView(R.id.file_video)
            visible(videoView)
            gone(holder.getImageView(R.id.ivPortrait))
            val uri: Uri? = FileUtils.getUri(message.messageInfo.dataPath)
            // The VideoView gets a source only when FileUtils yields a uri for the local data
            // path; otherwise it keeps whatever it had.
            if (uri != null) {
                (holder.getView(R.id.file_video) as VideoView).setVideoURI(uri)
            }
            // Lifting a finger off a video with a url starts a download and then playback unless one
            // is already in progress, and returning true consumes the event.
            holder.getView(R.id.file_video).setOnTouchListener { _, event ->
                val info = message.messageInfo
                if (event.action == MotionEvent.ACTION_UP && !mClicking && info != null && !info.url.isNullOrEmpty()) {
                    mClicking = true
                    getVideo(info, true)
                }
                true
            }
        }
    }


    /**
     * Starts the activity from the application context, which needs FLAG_ACTIVITY_NEW_TASK; the
     * video extra is the uri of the data path and the image extra is the cover path.
     */
    private fun play(info: MessageInfo) {
        val uri: Uri? = FileUtils.getUri(info.dataPath)
        val intent =
            Intent(AppGlobals.getContext(), VideoViewActivity::class.java)
        intent.putExtra("camera_image_path", info.coverImgPath)
        intent.putExtra("camera_video_path", uri)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        AppGlobals.getContext().startActivity(intent)
    }

    private fun getVideo(info: MessageInfo?, autoPlay: Boolean) {
        if (info == null) {
            return
        }
        info.downloadVideo(object : ProgressCallback {
            override fun onSuccess() {
                if (autoPlay) {
                    play(info)
                }
                // 延迟重置点击标记
                val mHandler = Handler(Looper.getMainLooper())
                // The reset is posted on the main looper, so it runs on the UI thread from
                // whatever thread calls onSuccess.
                mHandler.postDelayed({ mClicking = false }, 200)
            }

            override fun onError(errCode: Int, errMsg: String) {
                ToastUtils2.show("${AppGlobals.getString2(R.string.failed_to_download)}:${errCode}=${errMsg}")
                info.setStatus(6)
                // The flag is cleared at once after an error, so the next tap can retry the
                // download.
                mClicking = false
            }

            override fun onProgress(progressInfo: ProgressInfo) {
                Log.i(
                    "downloadVide",
                    "${progressInfo.currentSize}, total:${progressInfo.totalSize}"
                )
            }
        })
    }
}
