/*
 * Extends the standard GSY video player with its own layout and sets which controls show in each
 * playback UI state, with the bottom bar and seek bar shown during playback only when movie is
 * true. Surface gestures are handled here: a horizontal drag seeks when supportDragProgress allows
 * it, and a vertical drag on the left third changes brightness while one on the right third
 * changes volume. Brightness and volume share one layout for their readout. Seek bar drags feed
 * the same progress dialog, and the progress field carries the previous value between callbacks.
 * init wires the start, rewind and forward buttons.
 */
package com.velvera.player

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import color.ColorResolver
import com.shuyu.gsyvideoplayer.utils.CommonUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.blankj.utilcode.util.KeyboardUtils
import com.velvera.base.util.gone
import com.velvera.base.util.invisible
import com.velvera.base.util.setSize
import com.velvera.base.util.visible
import com.velvera.base.widget.MarqueeTextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import res.R

class VideoPlayer : StandardGSYVideoPlayer {

    /**
     * Maps a view id to its found view and is filled lazily by findCachedView; only non-null
     * results are stored, so an id that is not in the layout is searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    //按 id 查找视图并缓存，避免重复 findViewById
    private inline fun <reified T : View> findCachedView(id: Int): T? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        // T is reified, so the cast is checked, and a cached view of another type under the same
        // id throws instead of being returned.
        return view as T?
    }

    val ivQRCode by lazy { findViewById<ImageView>(R.id.iv_qr_code) }
    val qrCodeView by lazy { findViewById<View>(R.id.qr_code_view) }
    val ivP by lazy { findViewById<ImageView>(R.id.iv_p) }
    val ivPicInPic by lazy { findViewById<View>(R.id.iv_pic_in_pic) }
    val danmuSwitch by lazy { findViewById<ImageView>(R.id.danmu_switch) }
    val remotePlayButton by lazy { findViewById<View>(R.id.remote_play_button) }
    val changeRouter by lazy { findViewById<TextView>(R.id.change_router) }
    val shareButton by lazy { findViewById<View>(R.id.share_button) }
    val tvMarquee by lazy { findViewById<MarqueeTextView>(R.id.tv_marquee) }
    val lvVideoMarquee by lazy { findViewById<View>(R.id.lv_video_marquee) }
    val lvInputDanmu by lazy { findViewById<View>(R.id.lv_input_danmu) }
    val tvDanmu by lazy { findViewById<TextView>(R.id.tv_danmu) }
    val editDanmu by lazy { findViewById<EditText>(R.id.edit_danmu) }
    val errorBackButton by lazy { findViewById<View>(R.id.error_back_button) }
    val errorRetryButton by lazy { findViewById<View>(R.id.error_retry_button) }
    /**
     * Does nothing when showErrorView is false, so the error layout keeps whatever visibility it
     * already had.
     */
    fun hideErrorLayout() {
        //隐藏错误页
        if (showErrorView) {
            findCachedView<RelativeLayout>(R.id.error_layout)?.let { it.gone() }
        }
    }
    fun showErrorLayout() {
        //展示错误页
        if (showErrorView) {
            findCachedView<RelativeLayout>(R.id.error_layout)?.let { it.visible() }
        }
    }

    /**
     * Gate read by hideErrorLayout and showErrorLayout; changeUiToError still runs the base error
     * UI when this is false.
     */
    var showErrorView = true

    /**
     * When true, changeUiToPlayingShow keeps the more button invisible.
     */
    var pictureInPicture = false
    /**
     * When true, the bottom container and seek bar appear in the playing-show state; otherwise
     * they stay invisible in every state this class handles.
     */
    var movie = false
    /**
     * When false, horizontal drags neither seek nor show the progress dialog, and touchSurfaceUp
     * skips the base release handling after such a drag.
     */
    var supportDragProgress = true

    constructor(context: Context?) : super(context) {
        // Controls auto-hide after 5000 ms; both constructors apply the same setup.
        dismissControlTime = 5000
        setEnlargeImageRes(R.drawable.ic_enlarge)
        setShrinkImageRes(R.drawable.ic_shrink)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        dismissControlTime = 5000
        setEnlargeImageRes(R.drawable.ic_enlarge)
        setShrinkImageRes(R.drawable.ic_shrink)
    }

    /**
     * Public wrappers so callers outside the class hierarchy can pause and restart the auto-hide
     * timer.
     */
    fun cancelControlTimer() {
        cancelDismissControlViewTimer()
    }

    fun startControlTimer() {
        startDismissControlViewTimer()
    }

    override fun changeUiToPrepareingClear() {
        super.changeUiToPrepareingClear()
        // Hides the keyboard so the danmu input does not stay open once the controls clear.
        KeyboardUtils.hideSoftInput(editDanmu)
        setViewShowState(findCachedView(R.id.bottom_container), INVISIBLE)
        setViewShowState(findCachedView(R.id.seek_bar), INVISIBLE)
    }

    override fun changeUiToError() {
        super.changeUiToError()
        showErrorLayout()
        setViewShowState(findCachedView(R.id.bottom_container), INVISIBLE)
    }

    override fun changeUiToPlayingClear() {
        super.changeUiToPlayingClear()
        KeyboardUtils.hideSoftInput(editDanmu)
        setViewShowState(findCachedView(R.id.bottom_container), INVISIBLE)
        setViewShowState(findCachedView(R.id.seek_bar), INVISIBLE)
    }

    override fun changeUiToPlayingShow() {
        super.changeUiToPlayingShow()
        setViewShowState(findCachedView(R.id.bottom_container), if (this.movie) VISIBLE else INVISIBLE)
        setViewShowState(findCachedView(R.id.seek_bar), if (this.movie) VISIBLE else INVISIBLE)
        if (pictureInPicture) {
            findCachedView<ImageView>(R.id.iv_more)?.invisible()
        } else {
            findCachedView<ImageView>(R.id.iv_more)?.visible()
        }
    }

    override fun hideAllWidget() {
        super.hideAllWidget()
        setViewShowState(findCachedView(R.id.bottom_container), INVISIBLE)
        setViewShowState(findCachedView(R.id.seek_bar), INVISIBLE)
    }

    fun isScreenLocked(): Boolean {
        return mLockCurScreen
    }

    override fun dismissBrightnessDialog() {
        // Brightness and volume share one layout, so dismissing either dialog hides both; super is
        // not called.
        findCachedView<LinearLayout>(R.id.volume_brightness_layout)?.visibility = GONE
    }

    override fun dismissVolumeDialog() {
        findCachedView<LinearLayout>(R.id.volume_brightness_layout)?.visibility = GONE
    }

    override fun getLayoutId(): Int {
        return R.layout.video_player
    }

    override fun init(context: Context?) {
        super.init(context)
        setNeedLockFull(true)
        // With an offset of 0, the edge checks in touchSurfaceMoveFullLogic fail only for a touch
        // that starts exactly on the screen edge.
        mSeekEndOffset = 0
        findCachedView<ImageView>(R.id.iv_start)?.setOnClickListener { clickStartIcon() }
        findCachedView<ImageView>(R.id.iv_rewind)?.setOnClickListener {
            // Rewinds 10 s and clamps at zero, so at 4,000 ms the raw value is -6,000 and the
            // player seeks to 0; forward has no upper clamp.
            val pos = GSYVideoManager.instance().currentPosition - 10_000
            seekTo(if (pos < 0) 0L else pos)
            hideAllWidget()
        }
        findCachedView<ImageView>(R.id.iv_forward)?.setOnClickListener {
            seekTo(GSYVideoManager.instance().currentPosition + 10_000)
            hideAllWidget()
        }
    }

    fun setTimeLabels(currentTime: String?, totalTime: String?) {
        findCachedView<TextView>(R.id.tv_current_time)?.text = currentTime
        findCachedView<TextView>(R.id.tv_total_time)?.text = totalTime
    }


    fun hideExtraWidgets() {
        danmuSwitch.invisible()
        remotePlayButton.invisible()
        ivPicInPic.invisible()
        findCachedView<TextView>(R.id.tv_current_time)?.invisible()
        findCachedView<TextView>(R.id.tv_total_time)?.invisible()
        findCachedView<ImageView>(R.id.iv_extra)?.invisible()
        findCachedView<ImageView>(R.id.iv_more)?.invisible()
    }


    fun showExtraWidgets() {
        danmuSwitch.visible()
        remotePlayButton.visible()
        ivPicInPic.visible()
        findCachedView<TextView>(R.id.tv_current_time)?.visible()
        findCachedView<TextView>(R.id.tv_total_time)?.visible()
        findCachedView<ImageView>(R.id.iv_extra)?.visible()
        findCachedView<ImageView>(R.id.iv_more)?.visible()
    }

    /**
     * 进度条滑动中，增加声音和亮度逻辑
     */
    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // In landscape the stored screen height is used as the width; it stays 0 when there is no
        // activity context.
        var curWidth = 0
        if (activityContext != null) {
            curWidth =
                if (CommonUtil.getCurrentScreenLand(activityContext as Activity)) mScreenHeight else mScreenWidth
        }
        // Nothing is decided until the movement passes mThreshold on either axis.
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer()
            // Horizontal movement wins ties and starts a seek, and mDownPosition records the start
            // position that touchSurfaceMove adds to.
            if (absDeltaX >= mThreshold) {
                if (Math.abs(CommonUtil.getScreenWidth(context) - mDownX) > mSeekEndOffset) {
                    mChangePosition = true
                    mDownPosition = currentPositionWhenPlaying
                } else {
                    mShowVKey = true
                }
            } else {
                val noEnd = Math.abs(CommonUtil.getScreenHeight(context) - mDownY) > mSeekEndOffset
                // The brightness or volume choice is made only on the first move of a gesture.
                // With curWidth 1920, a touch down at x=500 (under 633.6) picks brightness, one at
                // x=1400 (over 1286.4) picks volume, and one in the middle picks neither.
                if (mFirstTouch) {
                    mFirstTouch = false
                    mBrightness = mDownX < curWidth * 0.33f && noEnd
                    if (!mBrightness) {
                        mChangeVolume = mDownX > curWidth * 0.67f && noEnd
                        // Stores the starting volume as the base for the changes computed in
                        // touchSurfaceMove.
                        mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                    }
                }
                mShowVKey = !noEnd
            }
        }
    }

    /**
     * 触摸屏幕移动方法
     */
    override fun touchSurfaceMove(deltaX: Float, deltaY: Float, y: Float) {
        var curWidth = 0
        var curHeight = 0
        if (activityContext != null) {
            curWidth =
                if ((CommonUtil.getCurrentScreenLand(activityContext as Activity))) mScreenHeight else mScreenWidth
            curHeight =
                if ((CommonUtil.getCurrentScreenLand(activityContext as Activity))) mScreenWidth else mScreenHeight
        }
        if (mChangePosition && supportDragProgress) {
            val totalTimeDuration = duration
            mSeekTimePosition =
                (mDownPosition + (totalTimeDuration * deltaX) / curWidth / mSeekRatio).toInt()
            if (mSeekTimePosition > totalTimeDuration) mSeekTimePosition = totalTimeDuration
            val seekTime = CommonUtil.stringForTime(mSeekTimePosition)
            val totalTime = CommonUtil.stringForTime(totalTimeDuration)
            showProgressDialog(
                deltaX, seekTime, mSeekTimePosition, totalTime, totalTimeDuration
            )
        } else if (mChangeVolume) {
            // Negated so that swiping up raises the volume.
            var curDeltaY = -deltaY
            val maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            // One full screen height equals three times the maximum volume. With max 15 and height
            // 1080, a 360 px swipe up gives 15 × 360 × 3 / 1080 = 15 steps.
            val deltaV = (maxVolume * curDeltaY * 3 / curHeight).toInt()
            mAudioManager.setStreamVolume(
                AudioManager.STREAM_MUSIC, mGestureDownVolume + deltaV, 0
            )
            //dialog中显示百分比
            val volumePercent = (mGestureDownVolume * 100 / maxVolume + curDeltaY * 3 * 100 / curHeight).toInt()
            showVolumeDialog(-curDeltaY, volumePercent)
        } else if (mBrightness) {
            onBrightnessSlide(-deltaY / curHeight)
            // Unlike the seek and volume branches, which keep mDownY at the gesture start, this
            // moves mDownY to the current y.
            mDownY = y
        }
    }

    /**
     * 手指抬起触摸逻辑
     */
    override fun touchSurfaceUp() {
        // After a position drag with supportDragProgress off, the base release handling is skipped
        // entirely.
        if (!mChangePosition || supportDragProgress) {
            super.touchSurfaceUp()
        }
    }

    /**
     * Last seek bar progress, used to give the progress dialog a movement delta; the parameter of
     * the same name in onProgressChanged shadows it, hence this.progress there.
     */
    private var progress = 0
    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        super.onStartTrackingTouch(seekBar)
        progress = seekBar?.progress ?: 0
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        super.onProgressChanged(seekBar, progress, fromUser)
        if (fromUser && seekBar != null) {
            val time = duration
            // Treats progress as a percentage of the duration: 25 on a 600,000 ms video gives
            // 150,000 ms.
            mSeekTimePosition = (progress * 1.0f / 100 * time).toInt()
            if (mSeekTimePosition > time) mSeekTimePosition = time
            setDialogProgressColor(ColorResolver.resolve(R.color.progress_color), ColorResolver.resolve(R.color.progress_bg_color))
            val seekTime = CommonUtil.stringForTime(mSeekTimePosition)
            var totalTime = CommonUtil.stringForTime(time)
            showProgressDialog(
                (progress - this.progress).toFloat(),
                seekTime, mSeekTimePosition, totalTime, time
            )
            mCurrentTimeTextView.text = seekTime
            this.progress = progress
            // Keeps the start button hidden while the user drags the bar.
            startButton.gone()
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        super.onStopTrackingTouch(seekBar)
        dismissProgressDialog()
    }


    /**
     * 显示亮度dialog
     */
    override fun showBrightnessDialog(percent: Float) {
        findCachedView<LinearLayout>(R.id.volume_brightness_layout)?.visibility = VISIBLE
        findCachedView<ImageView>(R.id.iv_dialog_icon)?.setImageResource(R.drawable.ic_brightness)
        // Converts the fraction to a whole percent clamped to 0..100: 0.456 shows 45.
        findCachedView<TextView>(R.id.tv_dialog_text)?.text =
            percent.times(100).toInt().coerceAtLeast(0).coerceAtMost(100)
                .toString()
    }

    /**
     * 显示音量dialog
     */
    override fun showVolumeDialog(deltaY: Float, volumePercent: Int) {
        findCachedView<LinearLayout>(R.id.volume_brightness_layout)?.visibility = VISIBLE
        findCachedView<ImageView>(R.id.iv_dialog_icon)?.setImageResource(R.drawable.ic_volume)
        findCachedView<TextView>(R.id.tv_dialog_text)?.text =
            volumePercent.coerceAtLeast(0).coerceAtMost(100).toString()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The QR image side is a quarter of the shorter edge, so a 1920×1080 view gives 270.
        ivQRCode.setSize(Math.min(w, h) / 4)
        qrCodeView.layoutParams = qrCodeView.layoutParams.apply {
            // Sets the QR container to a 16:9 width for the current height: 1080 gives 1920.
            width = (h / 9f * 16f).toInt()
        }
    }

    override fun updateStartImage() {
        // Does nothing unless the start button is an ImageView; the small icon and the iv_start
        // icon are kept in step.
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(R.drawable.ic_pause_small)
                    findCachedView<ImageView>(R.id.iv_start)
                        ?.setImageResource(R.drawable.ic_pause)
                }
                CURRENT_STATE_ERROR -> {
                    // Resource 0 clears both icons, so no play or pause icon shows in the error
                    // state.
                    imageView.setImageResource(0)
                    findCachedView<ImageView>(R.id.iv_start)
                        ?.setImageResource(0)
                }
                else -> {
                    imageView.setImageResource(R.drawable.ic_play_small)
                    findCachedView<ImageView>(R.id.iv_start)
                        ?.setImageResource(R.drawable.ic_play)
                }
            }
        }
    }

}
