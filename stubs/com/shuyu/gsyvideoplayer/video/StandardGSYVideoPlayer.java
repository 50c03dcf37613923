// Stand-in for GSYVideoPlayer's StandardGSYVideoPlayer (com.shuyu.gsyvideoplayer, not served by any
// registry), written from the members the project overrides and calls. Playback is ExoPlayer
// 2.14.2 through GSYVideoManager, drawn on a TextureView. The view inflates getLayoutId() and
// looks up GSY's own views there by id name: "surface_container" (where the video goes; else this
// view), "start" (play/pause), "progress" (SeekBar, 0-100), "current" and "total" (time texts),
// "fullscreen" (shows the enlarge image). Views a layout lacks are left out of the screen.
// init(Context) runs once the view is built (after inflation, on attach or at setUp), not inside
// the constructor, so a subclass's own fields are ready when its init override runs.
package com.shuyu.gsyvideoplayer.video;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.ColorStateList;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

public class StandardGSYVideoPlayer extends FrameLayout implements SeekBar.OnSeekBarChangeListener, View.OnTouchListener {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final long PROGRESS_INTERVAL_MS = 300;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected boolean mLockCurScreen;
    protected boolean mChangePosition;
    protected boolean mShowVKey;
    protected boolean mFirstTouch;
    protected boolean mBrightness;
    protected boolean mChangeVolume;
    protected int mSeekEndOffset;
    protected int mScreenWidth;
    protected int mScreenHeight;
    protected int mThreshold = 80;
    protected int mGestureDownVolume;
    protected int mDownPosition;
    protected int mSeekTimePosition;
    protected float mDownX;
    protected float mDownY;
    protected float mSeekRatio = 1;
    protected AudioManager mAudioManager;
    protected View mStartButton;
    protected TextView mCurrentTimeTextView;
    protected TextView mTotalTimeTextView;
    protected SeekBar mProgressBar;
    protected ViewGroup mTextureViewContainer;
    protected ImageView mFullscreenButton;
    protected String mUrl;
    protected String mTitle;
    protected boolean mCache;
    protected boolean mNeedLockFull;
    protected int mDismissControlTime = 2500;
    protected int mEnlargeImageRes;
    protected int mShrinkImageRes;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = this::updateProgress;
    private final Runnable dismissTask = this::dismissControls;
    private boolean initialized;
    private boolean seeking;
    private TextureView textureView;
    private LinearLayout dialogView;
    private TextView dialogText;
    private ProgressBar dialogProgress;
    private int dialogProgressColor = -1;
    private int dialogBackgroundColor = 0x80000000;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            if (isPlaying && mCurrentState != CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
        }

        @Override
        public void onPlaybackStateChanged(int state) {
            if (state == Player.STATE_ENDED) {
                setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
            }
        }

        @Override
        public void onPlayerError(ExoPlaybackException error) {
            setStateAndUi(CURRENT_STATE_ERROR);
        }
    };

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The layout inflated into this view; 0 inflates none. */
    public int getLayoutId() {
        // This is fixed at 0, so the stub inflates nothing unless a subclass names a layout,
        // whereas GSY's standard player inflates its own standard layout with the start, progress
        // and time views.
        return 0;
    }

    private void ensureInit() {
        if (!initialized) {
            initialized = true;
            init(getContext());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureInit();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        ensureInit();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(progressTask);
        handler.removeCallbacks(dismissTask);
    }

    protected void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        View container = find("surface_container");
        mTextureViewContainer = container instanceof ViewGroup ? (ViewGroup) container : this;
        mStartButton = find("start");
        if (mStartButton == null) {
            mStartButton = new ImageView(context);
        }
        mStartButton.setOnClickListener(v -> clickStartIcon());
        View progress = find("progress");
        if (progress instanceof SeekBar) {
            mProgressBar = (SeekBar) progress;
            mProgressBar.setMax(100);
            mProgressBar.setOnSeekBarChangeListener(this);
        }
        View current = find("current");
        mCurrentTimeTextView = current instanceof TextView ? (TextView) current : new TextView(context);
        View total = find("total");
        mTotalTimeTextView = total instanceof TextView ? (TextView) total : new TextView(context);
        View fullscreen = find("fullscreen");
        if (fullscreen instanceof ImageView) {
            mFullscreenButton = (ImageView) fullscreen;
            if (mEnlargeImageRes != 0) mFullscreenButton.setImageResource(mEnlargeImageRes);
        }
        mTextureViewContainer.setOnTouchListener(this);
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        mScreenWidth = CommonUtil.getScreenWidth(context);
        mScreenHeight = CommonUtil.getScreenHeight(context);
        mSeekEndOffset = (int) (50 * context.getResources().getDisplayMetrics().density);
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private View find(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : findViewById(id);
    }

    /** Sets the video to play; it starts with startPlayLogic() or the start button. */
    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        ensureInit();
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        if (isOwner()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        ensureInit();
        if (TextUtils.isEmpty(mUrl)) {
            setStateAndUi(CURRENT_STATE_ERROR);
            return;
        }
        if (textureView == null) {
            textureView = new TextureView(getContext());
            mTextureViewContainer.addView(textureView, 0,
                    new FrameLayout.LayoutParams(-1, -1, Gravity.CENTER));
        }
        SimpleExoPlayer player = GSYVideoManager.instance().prepare(getContext(), this, mUrl, false, playerListener);
        player.setVideoTextureView(textureView);
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING && isOwner()) {
            GSYVideoManager.instance().getPlayer().setPlayWhenReady(false);
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        if (mCurrentState == CURRENT_STATE_PAUSE && isOwner()) {
            GSYVideoManager.instance().getPlayer().setPlayWhenReady(true);
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    /** Stops this view's video and frees the player. */
    public void release() {
        if (isOwner()) {
            GSYVideoManager.instance().releaseMediaPlayer();
        }
        if (textureView != null) {
            mTextureViewContainer.removeView(textureView);
            textureView = null;
        }
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    private boolean isOwner() {
        return GSYVideoManager.instance().getOwner() == this && GSYVideoManager.instance().getPlayer() != null;
    }

    protected void clickStartIcon() {
        switch (mCurrentState) {
            case CURRENT_STATE_PLAYING:
                onVideoPause();
                break;
            case CURRENT_STATE_PAUSE:
                onVideoResume();
                break;
            case CURRENT_STATE_PREPAREING:
                break;
            default:
                startPlayLogic();
        }
    }

    public void seekTo(long position) {
        if (isOwner()) {
            GSYVideoManager.instance().getPlayer().seekTo(Math.max(position, 0));
        }
    }

    /** Position in ms while this view plays or is paused, else 0. */
    public int getCurrentPositionWhenPlaying() {
        if ((mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) && isOwner()) {
            return (int) GSYVideoManager.instance().getCurrentPosition();
        }
        return 0;
    }

    /** Duration in ms of this view's video, 0 while unknown. */
    public int getDuration() {
        return isOwner() ? (int) GSYVideoManager.instance().getDuration() : 0;
    }

    public View getStartButton() {
        ensureInit();
        return mStartButton;
    }

    public Context getActivityContext() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public int getDismissControlTime() {
        return mDismissControlTime;
    }

    public void setDismissControlTime(int dismissControlTime) {
        mDismissControlTime = dismissControlTime;
    }

    public void setEnlargeImageRes(int res) {
        mEnlargeImageRes = res;
        if (mFullscreenButton != null) mFullscreenButton.setImageResource(res);
    }

    public void setShrinkImageRes(int res) {
        mShrinkImageRes = res;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    public void setDialogProgressColor(int progressColor, int backgroundColor) {
        dialogProgressColor = progressColor;
        dialogBackgroundColor = backgroundColor;
    }

    protected void setViewShowState(View view, int visibility) {
        if (view != null) view.setVisibility(visibility);
    }

    // ---- state and widgets ----

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        switch (state) {
            case CURRENT_STATE_NORMAL:
                cancelProgressTimer();
                cancelDismissControlViewTimer();
                changeUiToNormal();
                break;
            case CURRENT_STATE_PREPAREING:
                changeUiToPreparingShow();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PLAYING:
                changeUiToPlayingShow();
                startProgressTimer();
                startDismissControlViewTimer();
                break;
            case CURRENT_STATE_PAUSE:
                cancelDismissControlViewTimer();
                changeUiToPauseShow();
                break;
            case CURRENT_STATE_AUTO_COMPLETE:
                cancelProgressTimer();
                changeUiToCompleteShow();
                break;
            case CURRENT_STATE_ERROR:
                cancelProgressTimer();
                changeUiToError();
                break;
            default:
                break;
        }
        updateStartImage();
    }

    protected void changeUiToNormal() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
    }

    protected void changeUiToPreparingShow() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mProgressBar, VISIBLE);
    }

    protected void changeUiToPrepareingClear() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
    }

    protected void changeUiToPlayingShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mProgressBar, VISIBLE);
    }

    protected void changeUiToPlayingClear() {
        hideAllWidget();
    }

    protected void changeUiToPauseShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mProgressBar, VISIBLE);
    }

    protected void changeUiToCompleteShow() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
    }

    protected void changeUiToError() {
        setViewShowState(mStartButton, VISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
    }

    protected void hideAllWidget() {
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mProgressBar, INVISIBLE);
    }

    /** Shows pause while playing, play otherwise. */
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    /** A tap on the video shows the controls, or hides them when they show. */
    protected void onClickUiToggle() {
        boolean shown = mStartButton.getVisibility() == VISIBLE;
        switch (mCurrentState) {
            case CURRENT_STATE_PREPAREING:
                if (shown) changeUiToPrepareingClear();
                else changeUiToPreparingShow();
                break;
            case CURRENT_STATE_PLAYING:
                if (shown) changeUiToPlayingClear();
                else changeUiToPlayingShow();
                break;
            case CURRENT_STATE_PAUSE:
                if (shown) hideAllWidget();
                else changeUiToPauseShow();
                break;
            default:
                return;
        }
        if (!shown) startDismissControlViewTimer();
    }

    private void dismissControls() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            changeUiToPlayingClear();
        } else if (mCurrentState == CURRENT_STATE_PREPAREING) {
            changeUiToPrepareingClear();
        }
    }

    protected void startDismissControlViewTimer() {
        cancelDismissControlViewTimer();
        handler.postDelayed(dismissTask, mDismissControlTime);
    }

    protected void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissTask);
    }

    protected void startProgressTimer() {
        cancelProgressTimer();
        handler.post(progressTask);
    }

    protected void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    private void updateProgress() {
        if (!isOwner()) {
            // another view took the player over
            setStateAndUi(CURRENT_STATE_NORMAL);
            return;
        }
        int position = getCurrentPositionWhenPlaying();
        int duration = getDuration();
        if (mProgressBar != null && !seeking) {
            mProgressBar.setProgress(duration > 0 ? (int) (position * 100L / duration) : 0);
        }
        mCurrentTimeTextView.setText(CommonUtil.stringForTime(position));
        mTotalTimeTextView.setText(CommonUtil.stringForTime(duration));
        handler.postDelayed(progressTask, PROGRESS_INTERVAL_MS);
    }

    // ---- seek bar ----

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        seeking = true;
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        seeking = false;
        if (seekBar != null) {
            seekTo((long) seekBar.getProgress() * getDuration() / 100);
        }
        startProgressTimer();
        startDismissControlViewTimer();
    }

    // ---- gestures on the video: horizontal seeks, vertical on the left brightness, on the right volume ----

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = x;
                mDownY = y;
                mChangePosition = false;
                mChangeVolume = false;
                mBrightness = false;
                mShowVKey = false;
                mFirstTouch = true;
                cancelDismissControlViewTimer();
                break;
            case MotionEvent.ACTION_MOVE:
                if (mLockCurScreen) break;
                float deltaX = x - mDownX;
                float deltaY = y - mDownY;
                if (!mChangePosition && !mChangeVolume && !mBrightness) {
                    touchSurfaceMoveFullLogic(Math.abs(deltaX), Math.abs(deltaY));
                }
                touchSurfaceMove(deltaX, deltaY, y);
                break;
            case MotionEvent.ACTION_UP:
                boolean gesture = mChangePosition || mChangeVolume || mBrightness;
                touchSurfaceUp();
                if (!gesture) {
                    onClickUiToggle();
                } else {
                    startDismissControlViewTimer();
                }
                break;
            default:
                break;
        }
        return true;
    }

    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        if (absDeltaX > mThreshold || absDeltaY > mThreshold) {
            cancelProgressTimer();
            if (absDeltaX >= mThreshold) {
                mChangePosition = true;
                mDownPosition = getCurrentPositionWhenPlaying();
            } else if (mFirstTouch) {
                mFirstTouch = false;
                int width = getWidth() > 0 ? getWidth() : mScreenWidth;
                mBrightness = mDownX < width * 0.5f;
                if (!mBrightness) {
                    mChangeVolume = true;
                    mGestureDownVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
    }

    protected void touchSurfaceMove(float deltaX, float deltaY, float y) {
        int width = getWidth() > 0 ? getWidth() : mScreenWidth;
        int height = getHeight() > 0 ? getHeight() : mScreenHeight;
        if (mChangePosition) {
            int total = getDuration();
            mSeekTimePosition = (int) (mDownPosition + total * deltaX / width / mSeekRatio);
            mSeekTimePosition = Math.max(0, Math.min(mSeekTimePosition, total));
            showProgressDialog(deltaX, CommonUtil.stringForTime(mSeekTimePosition), mSeekTimePosition,
                    CommonUtil.stringForTime(total), total);
        } else if (mChangeVolume) {
            int max = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int deltaV = (int) (max * -deltaY * 3 / height);
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC,
                    Math.max(0, Math.min(max, mGestureDownVolume + deltaV)), 0);
            showVolumeDialog(-deltaY, (int) (mGestureDownVolume * 100f / max - deltaY * 3 * 100 / height));
        } else if (mBrightness) {
            onBrightnessSlide(-deltaY / height);
            mDownY = y;
        }
    }

    protected void touchSurfaceUp() {
        if (mChangePosition) {
            seekTo(mSeekTimePosition);
        }
        dismissProgressDialog();
        dismissVolumeDialog();
        dismissBrightnessDialog();
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            startProgressTimer();
        }
    }

    /** Raises (percent > 0) or lowers the window's brightness by percent of the full range. */
    protected void onBrightnessSlide(float percent) {
        Context context = getActivityContext();
        if (!(context instanceof Activity)) return;
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        float current = lp.screenBrightness < 0 ? 0.5f : lp.screenBrightness;
        lp.screenBrightness = Math.max(0.01f, Math.min(1f, current + percent));
        ((Activity) context).getWindow().setAttributes(lp);
        showBrightnessDialog(lp.screenBrightness);
    }

    // ---- the overlay that shows a gesture's value ----

    private void showDialog(String text, int percent) {
        // One overlay view is added on top of this player and reused for seek, volume and
        // brightness, whereas GSY shows each of them in a separate Dialog window with its own
        // layout.
        if (dialogView == null) {
            dialogView = new LinearLayout(getContext());
            dialogView.setOrientation(LinearLayout.VERTICAL);
            dialogView.setGravity(Gravity.CENTER);
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            dialogView.setPadding(pad, pad, pad, pad);
            dialogText = new TextView(getContext());
            dialogText.setTextColor(0xFFFFFFFF);
            dialogView.addView(dialogText);
            dialogProgress = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
            dialogProgress.setMax(100);
            dialogView.addView(dialogProgress, new LinearLayout.LayoutParams(pad * 10, -2));
            addView(dialogView, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        }
        dialogView.setBackgroundColor(0xCC000000);
        dialogProgress.setProgressTintList(ColorStateList.valueOf(dialogProgressColor));
        dialogProgress.setProgressBackgroundTintList(ColorStateList.valueOf(dialogBackgroundColor));
        dialogText.setText(text);
        dialogProgress.setProgress(Math.max(0, Math.min(100, percent)));
        dialogView.setVisibility(VISIBLE);
        dialogView.bringToFront();
    }

    private void hideDialog() {
        if (dialogView != null) dialogView.setVisibility(GONE);
    }

    protected void showProgressDialog(float deltaX, String seekTime, int seekTimePosition, String totalTime, int totalTimeDuration) {
        showDialog(seekTime + " / " + totalTime,
                totalTimeDuration > 0 ? (int) (seekTimePosition * 100L / totalTimeDuration) : 0);
    }

    protected void dismissProgressDialog() {
        hideDialog();
    }

    protected void showVolumeDialog(float deltaY, int volumePercent) {
        showDialog(Math.max(0, Math.min(100, volumePercent)) + "%", volumePercent);
    }

    protected void dismissVolumeDialog() {
        hideDialog();
    }

    protected void showBrightnessDialog(float percent) {
        int value = (int) (percent * 100);
        showDialog(Math.max(0, Math.min(100, value)) + "%", value);
    }

    protected void dismissBrightnessDialog() {
        hideDialog();
    }
}
