/*
 * Shows a group's avatar, name and QR code image with its remaining validity. onCreate reads the
 * group id from the launching intent, fills the header from the locally held group and hides the
 * id text. It then starts two requests: the group code fetch, whose result is only printed, and
 * the QR code fetch, whose result fills the image and the timeout text. Either request failing
 * posts an InviteDataEvent built from null on the default EventBus.
 */
package com.solrenor.im.groupdetail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import app.core.ChatDataSource
import com.solrenor.lib.data.GroupQRCode
import com.solrenor.lib.data.HttpData
import com.solrenor.lib.event.InviteDataEvent
import com.solrenor.lib.ui.gatherimage.UserIconView
import com.solrenor.lib.utils.TimeUtil
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.load
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import res.R
import rx.Observer

class GQrCodeActivity : BaseStatefulActivity<DefaultViewModel>() {

    /**
     * Lazy, so the intent is read on first use in onCreate; a missing extra gives 0.
     */
    private val groupId by lazy { intent.getLongExtra("groupId", 0L) }

    companion object {
        /**
         * Stores the id under the same "groupId" key that the lazy field reads, so launching
         * through here keeps the two in step.
         */
        fun start(context: Context, groupId: Long?) {
            val intent = Intent(context, GQrCodeActivity::class.java)
            intent.putExtra("groupId", groupId)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.g_qrcode_activity)
        val g = ChatDataSource.getInstance().getGroup(groupId)
        // The icon view is given urls only when the group has at least one; otherwise it keeps its
        // layout default.
        if (g.headUrls != null && g.headUrls.size > 0) {
            findViewById<UserIconView>(R.id.head_view).setIconUrls(g.headUrls)
        }
        findViewById<TextView>(R.id.text_group_name).text = g.groupname
        gone(findViewById<TextView>(R.id.text_group_id))
        getGroupCodeByGroupKey()
        getGroupQRCode()
    }


    private fun getGroupCodeByGroupKey() {
        ChatDataSource.getInstance()
            .fetchGroupCode(groupId.toInt())
            .subscribe(object : Observer<HttpData<String>> {
                override fun onCompleted() {
                }

                override fun onError(error: Throwable?) {
                    EventBus.getDefault().post(InviteDataEvent.getInstance(null))
                }

                override fun onNext(httpData: HttpData<String>?) {
                    println("getGroupCodeByGroupKey" + httpData)
                }
            })
    }

    private fun getGroupQRCode() {
        ChatDataSource.getInstance()
            .fetchGroupQrCode(groupId.toInt())
            .subscribe(object : Observer<GroupQRCode> {
                override fun onCompleted() {
                }

                override fun onError(error: Throwable?) {
                    EventBus.getDefault().post(InviteDataEvent.getInstance(null))
                }

                override fun onNext(ret: GroupQRCode) {
                    val iv = findViewById<ImageView>(R.id.image_qrcode)
                    load(iv, ret.groupqrcode)
                    // Days are shown plus one: if getDays gives 2 and getHours gives 5 for
                    // expiretm, s reads "3 <day> 5 <hour>".
                    var s: String =
                        (TimeUtil.getDays((ret.expiretm)) + 1).toString() + " " + getString(R.string.day) + " " + TimeUtil.getHours(
                            (ret.expiretm)
                        ) + " " + getString(R.string.hour)
                    findViewById<TextView>(R.id.text_timeout).text = getString(R.string.third_share, s)
                }
            })
    }


}
