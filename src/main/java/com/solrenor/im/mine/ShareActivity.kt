/*
 * Builds the invite screen. It shows the user's avatar and nickname, draws a QR code locally for a
 * download URL carrying the user's fid, and lets the image be saved. Invite data is requested in
 * onCreate and handled in onInviteDataEvent, and only then do the copy and share buttons get
 * listeners from this code. The EventBus subscription lasts from onCreate to onDestroy.
 */
package com.solrenor.im.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.core.ChatDataSource
import app.res2.R
import com.solrenor.im.util.ClipboardUtil
import com.solrenor.lib.data.InviteData
import com.solrenor.lib.data.UserData
import com.solrenor.lib.event.InviteDataEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.getDimen
import com.velvera.base.util.loadRound
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import color.ColorResolver
import util.ImageLoaderUtils
import utils.QrCodeWriter
import util.ToastUtils2

class ShareActivity : BaseStatefulActivity<DefaultViewModel>() {
    companion object {
        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(it,ShareActivity::class.java))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_share)
        findViewById<ImageView>(R.id.header).loadRound(UserData.getUser()?.headurl,R.mipmap.default_head)
        findViewById<TextView>(R.id.tv_name).text=UserData.getUser()?.nickname
        // Registering before fetchInviteData means an InviteDataEvent posted during or right after
        // the fetch still reaches this activity.
        EventBus.getDefault().register(this)
        ChatDataSource.getInstance().fetchInviteData()
        // Joins the base download code and fid as a query, so base "d" with fid 42 gives
        // "d?fid=42".
        val url = "${UserData.getUser()?.downurlcode}?fid=${UserData.getUser()?.fid}"
        // QR code: content, width, height, charset, error correction level, margin, foreground color, background color
        val qrCodeBitmap = QrCodeWriter.encode(url, getDimen(R.dimen.qrcode_size),
            getDimen(R.dimen.qrcode_size), "UTF-8", "L", "2", ColorResolver.resolve(R.color.qr_foreground), ColorResolver.resolve(R.color.qr_background))
        // When encode returns null, the qrcode view keeps whatever its layout shows.
        qrCodeBitmap?.let {
            findViewById<ImageView>(R.id.qrcode).setImageBitmap(it)
        }
        findViewById<ImageView>(R.id.my_save_img).setOnClickListener {
            // A toast appears only when saving succeeds; a failure shows nothing.
            if (ImageLoaderUtils.saveImage(this)){
                ToastUtils2.show(R.string.savsucc)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInviteDataEvent(event: InviteDataEvent) {
        // Events without invite data are ignored, so the buttons keep their previous listeners, or
        // none. Each event that carries data replaces both listeners with handlers bound to that
        // data.
        event.inviteData?.let {
            initData(it)
        }

    }


    private  fun initData(inviteData: InviteData) {
        findViewById<ImageView>(R.id.copy_link).setOnClickListener {
            // Copies inviteqrcodeurl, a field from the invite data, not the URL encoded into the
            // local QR image.
            ClipboardUtil.copy(inviteData.inviteqrcodeurl, getString(R.string.coyptet))
            ToastUtils2.show( R.string.copyok)
        }
        findViewById<ImageView>(R.id.fenxiang).setOnClickListener {

                // Shares qrcodecontent, which is a different field from the link that the copy
                // button uses.
                share(inviteData.qrcodecontent)

        }
    }


    private fun share( content: String) {
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.type = "text/plain"
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        // ACTION_SEND with text/plain offers every app that accepts plain text. The chooser
        // heading is the activity's own title.
        startActivity(Intent.createChooser(shareIntent, title))
    }

}
