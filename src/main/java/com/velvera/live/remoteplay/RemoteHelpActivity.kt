/*
 * Shows fixed help text about casting in a scrolling text view built in code. It has no state and
 * no data source.
 */
package com.velvera.live.remoteplay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ScrollView
import android.widget.TextView
import com.velvera.base.activity.BaseActivity
import com.velvera.base.vm.DefaultViewModel

/**
 * How to cast a stream to a TV.
 */
class RemoteHelpActivity : BaseActivity<DefaultViewModel>() {
    companion object {
        fun start(context: Context) {
            // Needs no extras.
            context.startActivity(Intent(context, RemoteHelpActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle("投屏帮助")
        // 16dp in pixels: at density 2 that is 32 px on each side.
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(ScrollView(this).apply {
            addView(TextView(context).apply {
                setPadding(padding, padding, padding, padding)
                textSize = 15f
                // Four numbered steps separated by blank lines; the text is fixed here, with no
                // string resource.
                text = "1. 手机和电视（或投屏盒子）需连接同一个Wi-Fi网络。\n\n" +
                    "2. 电视需支持DLNA投屏，或已安装投屏接收软件。\n\n" +
                    "3. 点击刷新重新搜索设备，搜索约需20秒。\n\n" +
                    "4. 仍搜索不到设备时，请重启电视和路由器后重试。"
            })
        })
    }
}
