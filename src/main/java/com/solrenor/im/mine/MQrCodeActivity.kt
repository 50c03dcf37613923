/*
 * Shows the current user's avatar, nickname, ID line and stored QR code image. All of them are
 * read once from UserData in onCreate. Nothing updates them afterwards, so later changes appear
 * only when the screen is opened again.
 */
package com.solrenor.im.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.res2.R
import com.solrenor.lib.data.UserData
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.loadRound
import com.velvera.base.vm.DefaultViewModel

class MQrCodeActivity : BaseStatefulActivity<DefaultViewModel>() {
    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.let {
                it.startActivity(Intent(it,MQrCodeActivity::class.java))
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_qr_code)
        findViewById<ImageView>(R.id.header).loadRound(UserData.getUser()?.headurl,R.mipmap.default_head)
        findViewById<TextView>(R.id.tv_name).text=UserData.getUser()?.nickname
        findViewById<TextView>(R.id.id_code).text=getString(R.string.wechat)+": "+UserData.getUser()?.fid
        // Unlike the avatar, the QR image is loaded without a default placeholder.
        findViewById<ImageView>(R.id.qrcode).loadRound(UserData.getUser()?.qrcode)
    }
}
