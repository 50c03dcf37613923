/*
 * Runs the full-screen voice-call screen, either starting a new call from the intent extras (and
 * saving them into VoiceCallManager) or, when no chat key was passed, restoring the current call's
 * details and state from VoiceCallManager. The value mState (0 calling out, 1 ringing, 2 in call)
 * picks which of three button panels is visible and what the status line shows. The accept button
 * and EventBus call events move it forward. Mute and speaker flags are shared by two sets of
 * buttons and are written straight into the system AudioManager. Hang-up, reject and end or busy
 * events all go through close(), which stops sound, the floating service and the timer, resets
 * audio and releases the call; once in call, CountTimer ticks redraw the elapsed time.
 */
package com.solrenor.im.chat

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.R
import app.core.AppUtils
import app.core.ChatDataSource
import com.solrenor.lib.event.VoiceCallEvent
import com.solrenor.lib.event.VoiceCallingEvent
import com.velvera.base.activity.BaseStatefulActivity
import com.velvera.base.util.gone
import com.velvera.base.util.visible
import com.velvera.base.vm.DefaultViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import util.CallSoundPlayer
import util.ImageLoaderUtils as ImageLoader
import util.TimeFormatter2
import util.ToastUtils2 as ToastUtils
import voice.VoiceCallManager

/**
 * Implements CountTimer.View so the timer created below can call onTick on this activity.
 */
class VoiceChatActivity : BaseStatefulActivity<DefaultViewModel>(),
    CountTimer.View {

    /**
     * Each extra is read once from the launching intent, and an absent extra yields 0 or null;
     * onCreate copies these into the plain fields below.
     */
    private val mUid by lazy { intent.getLongExtra("uid", 0) }
    private val mCallType by lazy { intent.getIntExtra("callType", 0) }
    private val mAgoraToken by lazy { intent.getStringExtra("token") }
    private val mChatKey by lazy { intent.getLongExtra("chatKey", 0) }

    /**
     * These working values are used by the rest of the activity and are filled either from the
     * intent or from VoiceCallManager.
     */
    private var uid = 0L
    private var callType = 0

    private var chatKey = 0L
    // 0: calling out, 1: incoming call ringing, 2: in call
    private var mState = 0

    private var agoraToken = ""
    private var audioManager: AudioManager? = null

    /**
     * When isOpenMcf is true the microphone is muted, because setVoiceOn passes it to
     * isMicrophoneMute; isOpenYsq follows speakerphone. Both start from the current system audio
     * state.
     */
    private var isOpenMcf = false
    private var isOpenYsq = false

    private var mIsClose = false

    /**
     * The timer reports to this activity and must be cancelled in close and onDestroy so no tick
     * reaches a finished screen.
     */
    private var countTimer = CountTimer(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        audioManager = application.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        isOpenMcf = audioManager!!.isMicrophoneMute
        isOpenYsq = audioManager!!.isSpeakerphoneOn

        // Without a chat key in the intent, the ongoing call is restored from the saved call state
        var isUIDetail = false
        // Example: a chat key of 0 takes this branch, and if VoiceCallManager reports state 2 the
        // timer is restarted so the duration keeps updating.
        if (mChatKey == 0L) {
            chatKey = VoiceCallManager.getChatKey()
            uid = VoiceCallManager.getUid()
            callType = VoiceCallManager.getCallType()
            agoraToken = VoiceCallManager.getAgoraToken()
            mState = VoiceCallManager.getState()
            isUIDetail = true
            if (mState == 2) {
                countTimer.start()
            }
        } else {
            chatKey = mChatKey
            uid = mUid
            callType = mCallType
            agoraToken = mAgoraToken.toString()
            // The call details are persisted so that a later launch without a chat key restores
            // this same call.
            VoiceCallManager.saveChatKey(chatKey)
            VoiceCallManager.saveUid(uid)
            VoiceCallManager.saveCallType(callType)
            VoiceCallManager.saveToken(agoraToken)
            VoiceCallManager.saveMode(0)
            // callType doubles as the starting state: 0 (outgoing) begins as calling out, 1
            // (incoming) as ringing.
            mState = callType
            VoiceCallManager.setState(mState)
        }

        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        setContentView(R.layout.activity_voice_chat)
        titleBar.hide()
        AppUtils.enabled = true

        findViewById<ImageView>(R.id.iv_minimize).setOnClickListener {
            // On API 23 and later, minimizing needs overlay permission; without it the user is
            // sent to this package's overlay settings and the screen stays. Otherwise finish()
            // runs without close(), so the call keeps going.
            if (Build.VERSION.SDK_INT >= 23 && !Settings.canDrawOverlays(this)) {
                startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:$packageName")
                    )
                )
            } else {
                showFloatingView()
                finish()
            }
        }
        findViewById<ImageView>(R.id.iv_reject).setOnClickListener {
            VoiceCallManager.hangup()
            close()
        }
        // The new state is saved to the manager so that a restored screen opens on the in-call
        // panel; this handler does not start the timer.
        findViewById<ImageView>(R.id.iv_accept).setOnClickListener {
            VoiceCallManager.accept()
            mState = 2
            VoiceCallManager.setState(mState)
            refreshState()
        }
        // Both mute buttons flip the same shared flag, and the refresh applies it to the
        // microphone through setVoiceOn.
        findViewById<ImageView>(R.id.iv_mute).setOnClickListener {
            isOpenMcf = !isOpenMcf
            refreshMaf()
        }
        findViewById<ImageView>(R.id.iv_hang_up).setOnClickListener {
            VoiceCallManager.hangup()
            close()
        }
        findViewById<ImageView>(R.id.iv_speaker).setOnClickListener {
            isOpenYsq = !isOpenYsq
            refreshYsq()
        }
        findViewById<ImageView>(R.id.iv_mute1).setOnClickListener {
            isOpenMcf = !isOpenMcf
            refreshMaf1()
        }
        findViewById<ImageView>(R.id.iv_hang_up1).setOnClickListener {
            VoiceCallManager.hangup()
            close()
        }
        findViewById<ImageView>(R.id.iv_speaker1).setOnClickListener {
            isOpenYsq = !isOpenYsq
            refreshYsq1()
        }

        // This is the first render, and the mute and speaker refreshes also push both flags into
        // AudioManager, so either speaker branch switches the audio mode for voice communication
        // right away.
        refresh()
        refreshMaf()
        refreshMaf1()
        refreshYsq()
        refreshYsq1()
        // Registered before dialing so replies to this call are received; it is unregistered in
        // onDestroy.
        EventBus.getDefault().register(this)

        refreshState()

        // Only a fresh launch dials out or plays the ringtone, so a restored screen leaves the
        // call untouched.
        if (!isUIDetail) {
            if (callType == 0) {
                callUser()
            } else if (callType == 1) {
                CallSoundPlayer.play()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        countTimer.cancel()
    }

    /**
     * Back does nothing, so the screen leaves only through minimize or close.
     */
    override fun onBackPressed() = Unit

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventOperation(event: VoiceCallEvent) {
        // Every call event first stops the ringing or ringback sound.
        CallSoundPlayer.stop()
        when (event.operationType) {
            // Type 2 ends the call, and the toast depends on direction and state. Example: an
            // outgoing call still at state 0 shows the cancel text, while an incoming call at
            // state 1 shows the other-side-cancelled text.
            2 -> {
                val str = if (callType == 0) {
                    when (mState) {
                        2 -> R.string.chat_voice_call_end
                        1 -> R.string.chat_voice_call_reject
                        else -> R.string.chat_voice_call_cancel
                    }
                } else {
                    when (mState) {
                        2 -> R.string.chat_voice_call_end
                        1 -> R.string.chat_voice_call_other_cancel
                        else -> R.string.chat_voice_call_reject
                    }
                }
                ToastUtils.show(getString(str))
                close()
            }
            // Type 1 joins the channel with the stored token and the event's chat key, then shows
            // the in-call panel and starts the timer; an empty token only shows an error toast.
            1 -> {
                if (agoraToken.isEmpty()) {
                    ToastUtils.show(getString(R.string.chat_voice_unable))
                } else {
                    VoiceCallManager.joinChannel(agoraToken, event.chatKey)
                    mState = 2
                    VoiceCallManager.setState(mState)
                    refreshState()
                    startTimer()
                    VoiceCallManager.release()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventVoiceCalling(event: VoiceCallingEvent) {
        // Closes before the busy toast, so the toast still shows after the screen finishes.
        close()
        ToastUtils.show(getString(R.string.chat_voice_call_busy))
    }

    private fun callUser() {
        CallSoundPlayer.play()
        // uid is narrowed to Int here, so ids beyond Int range wrap.
        VoiceCallManager.startCall(uid.toInt(), agoraToken)
        VoiceCallManager.connect()
    }

    /**
     * The duration comes from VoiceCallManager rather than a local count, so a restored screen
     * shows the whole elapsed time.
     */
    override fun onTick() {
        findViewById<TextView>(R.id.tv_state).text =
            TimeFormatter2.formatDuration(VoiceCallManager.getDuration())
        VoiceCallManager.refreshTimer()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Sound, floating service and timer are stopped before audio is reset and the call released;
     * finish comes last.
     */
    private fun close() {
        CallSoundPlayer.stop()
        mIsClose = true
        VoiceFloatingService.stopSelf()
        AppUtils.enabled = false
        countTimer.cancel()
        resetAudioState()
        VoiceCallManager.release()
        finish()
    }

    private fun dismissFloatingView() {
        // The broadcast goes out only when the floating service is running.
        if (VoiceFloatingService.isStart()) {
            val intent = Intent("action_dismiss_floating")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        }
    }

    private fun refresh() {
        // The alias is preferred over the nickname. If ChatDataSource has no such user, the avatar
        // and name stay as the layout has them.
        ChatDataSource.getInstance().getUser(uid)?.let { user ->
            ImageLoader.load(findViewById<ImageView>(R.id.iv_avatar), user.headUrl)
            val label = ChatDataSource.getInstance().getAliasOrNickName(uid.toInt())
            if (!label.isNullOrEmpty()) {
                findViewById<TextView>(R.id.tv_name).text = label
            } else {
                findViewById<TextView>(R.id.tv_name).text = user.nickName
            }
        }
        // The status line shows calling or invite text, or the call duration in state 2; any other
        // state leaves it unchanged.
        when (mState) {
            0 -> findViewById<TextView>(R.id.tv_state).text = getString(R.string.chat_voice_calling)
            1 -> findViewById<TextView>(R.id.tv_state).text = getString(R.string.chat_voice_invite)
            2 -> findViewById<TextView>(R.id.tv_state).text =
                TimeFormatter2.formatDuration(VoiceCallManager.getDuration())
        }
    }

    /**
     * Exactly one of the three panels is visible for states 0 to 2; any other value leaves
     * visibility as it was.
     */
    private fun refreshState() {
        when (mState) {
            0 -> {
                visible(findViewById<GridLayout>(R.id.layout_calling))
                gone(findViewById<GridLayout>(R.id.layout_incoming))
                gone(findViewById<GridLayout>(R.id.layout_in_call))
            }
            1 -> {
                gone(findViewById<GridLayout>(R.id.layout_calling))
                visible(findViewById<GridLayout>(R.id.layout_incoming))
                gone(findViewById<GridLayout>(R.id.layout_in_call))
            }
            2 -> {
                gone(findViewById<GridLayout>(R.id.layout_calling))
                gone(findViewById<GridLayout>(R.id.layout_incoming))
                visible(findViewById<GridLayout>(R.id.layout_in_call))
            }
        }
    }

    /**
     * refreshMaf and refreshMaf1 differ only in which panel's views they update; both apply the
     * shared mute flag.
     */
    private fun refreshMaf() {
        if (isOpenMcf) {
            findViewById<ImageView>(R.id.iv_mute).setImageResource(R.drawable.ico_mute_open)
            findViewById<TextView>(R.id.tv_mute).text = getString(R.string.chat_voice_close_mute)
        } else {
            findViewById<ImageView>(R.id.iv_mute).setImageResource(R.drawable.ico_mute)
            findViewById<TextView>(R.id.tv_mute).text = getString(R.string.chat_voice_open_mute)
        }
        setVoiceOn(isOpenMcf)
    }

    private fun refreshMaf1() {
        if (isOpenMcf) {
            findViewById<ImageView>(R.id.iv_mute1).setImageResource(R.drawable.ico_mute_open)
            findViewById<TextView>(R.id.tv_mute1).text = getString(R.string.chat_voice_close_mute)
        } else {
            findViewById<ImageView>(R.id.iv_mute1).setImageResource(R.drawable.ico_mute)
            findViewById<TextView>(R.id.tv_mute1).text = getString(R.string.chat_voice_open_mute)
        }
        setVoiceOn(isOpenMcf)
    }

    /**
     * refreshYsq and refreshYsq1 likewise differ only in view ids, and both apply the shared
     * speaker flag.
     */
    private fun refreshYsq() {
        if (isOpenYsq) {
            findViewById<ImageView>(R.id.iv_speaker).setImageResource(R.drawable.ico_sound_open)
            findViewById<TextView>(R.id.tv_speaker).text = getString(R.string.chat_voice_close_sound)
        } else {
            findViewById<ImageView>(R.id.iv_speaker).setImageResource(R.drawable.ico_sound)
            findViewById<TextView>(R.id.tv_speaker).text = getString(R.string.chat_voice_open_sound)
        }
        setSpeakerPhoneOn(isOpenYsq)
    }

    private fun refreshYsq1() {
        if (isOpenYsq) {
            findViewById<ImageView>(R.id.iv_speaker1).setImageResource(R.drawable.ico_sound_open)
            findViewById<TextView>(R.id.tv_speaker1).text = getString(R.string.chat_voice_close_sound)
        } else {
            findViewById<ImageView>(R.id.iv_speaker1).setImageResource(R.drawable.ico_sound)
            findViewById<TextView>(R.id.tv_speaker1).text = getString(R.string.chat_voice_open_sound)
        }
        setSpeakerPhoneOn(isOpenYsq)
    }

    /**
     * Puts the audio mode back to normal, sets the music volume to its own current value with no
     * UI flags, and turns the speakerphone on and the microphone on.
     */
    private fun resetAudioState() {
        audioManager?.mode = AudioManager.MODE_NORMAL
        audioManager?.setStreamVolume(
            AudioManager.STREAM_MUSIC,
            audioManager!!.getStreamVolume(AudioManager.STREAM_MUSIC),
            0
        )
        audioManager?.isSpeakerphoneOn = true
        setVoiceOn(false)
    }

    /**
     * Both branches move audio into a voice-call mode, MODE_IN_CALL only below Lollipop, and set
     * the call volume to its current value; only the speakerphone switch differs.
     */
    private fun setSpeakerPhoneOn(on: Boolean) {
        if (on) {
            audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
            audioManager?.setStreamVolume(
                AudioManager.STREAM_VOICE_CALL,
                audioManager!!.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                0
            )
            audioManager?.isSpeakerphoneOn = true
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                audioManager?.mode = AudioManager.MODE_IN_COMMUNICATION
                audioManager?.setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    audioManager!!.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                    0
                )
            } else {
                audioManager?.mode = AudioManager.MODE_IN_CALL
                audioManager?.setStreamVolume(
                    AudioManager.STREAM_VOICE_CALL,
                    audioManager!!.getStreamVolume(AudioManager.STREAM_VOICE_CALL),
                    0
                )
            }
            audioManager?.isSpeakerphoneOn = false
        }
    }

    private fun setVoiceOn(on: Boolean) {
        audioManager?.isMicrophoneMute = on
    }

    /**
     * If the service is already running it is told by broadcast to show itself; otherwise the
     * timer here is cancelled and the service started.
     */
    private fun showFloatingView() {
        if (VoiceFloatingService.isStart()) {
            val intent = Intent("action_show_floating")
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        } else {
            countTimer.cancel()
            startService(Intent(this, VoiceFloatingService::class.java))
        }
    }

    private fun startTimer() {
        countTimer.start()
    }

    companion object {

        fun start(
            context: Context,
            uid: Long,
            callType: Int,
            token: String,
            chatKey: Long
        ) {
            // A uid of 0 is ignored, and a chat key of 0 makes onCreate restore the saved call
            // rather than start a new one.
            if (uid == 0L) {
                return
            }
            val intent = Intent(context, VoiceChatActivity::class.java)
            intent.putExtra("uid", uid)
            intent.putExtra("callType", callType)
            intent.putExtra("token", token)
            intent.putExtra("chatKey", chatKey)
            // NEW_TASK lets this be called from contexts that are not activities.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
