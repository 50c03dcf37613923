/*
 * Shows a live video player in a floating overlay window that can be dragged and snaps to the
 * nearer side when released. init sizes the window to the screen width less 16dp with a 16:9 video
 * area. show stores the room details, adds the window if it is not already shown, and starts
 * playback. A tap opens RoomActivity with the stored details and then dismisses. dismiss removes
 * the window and releases the player, and mIsShow pairs each addView with one removeView.
 */
package com.velvera.live.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.blankj.utilcode.util.ScreenUtils;
import com.velvera.base.util.FunctionKt;
import com.velvera.live.R;
import com.velvera.live.room.RoomActivity;
import com.velvera.player.VideoFloat;

public class FloatVideoView extends LinearLayout implements View.OnTouchListener {

    public FloatVideoView(Context context) {
        super(context);
        this.init();
    }

    /**
     * Room details saved by show and passed unchanged to RoomActivity.start on a tap.
     */
    private String roomId;
    private String liveUrl;
    private String matchId;
    private int matchType;
    private String chatRoomId;
    private int liveType;
    private String liveId;

    public FloatVideoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public FloatVideoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Pointer position at ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private int dx;
    private int dy;
    private WindowManager mWindowManager = null;
    private WindowManager.LayoutParams mLayoutParams = null;
    private VideoFloat videoFloat;

    private boolean mIsShow = false;
    /**
     * Stays right until a drag sets it to move. On release, handleDirection sets it to left or
     * right.
     */
    private Direction mDirection = Direction.right;

    /**
     * Orientation and screen width from the last recordScreenWidth. onTouch refreshes both when
     * the orientation changes.
     */
    private int mOrientation = 0;
    private int mWidthPixels = 0;
    private int mDefaultWidth = 0;
    private int mDefaultHeight =0;

    public enum Direction {
        left, right, move
    }


    /**
     * Picks a side from where the finger was lifted compared with the screen middle, and sets x so
     * that the window keeps the margin to that side's edge.
     */
    private void handleDirection(int x) {
        // Example: with a 1080 px screen, a release at x 700 is past 540, so the window goes
        // right. With a 1032 px window and a 24 px margin, x becomes 1080 - 1032 - 24 = 24.
        mDirection = (x > mWidthPixels / 2) ? Direction.right : Direction.left;
        mLayoutParams.x = mDirection == Direction.right
                ? mWidthPixels - mLayoutParams.width - FunctionKt.getDimen(R.dimen.dp8)
                : FunctionKt.getDimen(R.dimen.dp8);
    }
    @SuppressLint("ClickableViewAccessibility")
    private void init() {
        inflate(getContext(), R.layout.dialog_float_video, this);
        videoFloat = findViewById(R.id.videoPlayer);
        RelativeLayout touchLayout = findViewById(R.id.touchLayout);
        CardView btnBack = findViewById(R.id.btnBack);
        int w = ScreenUtils.getScreenWidth() - FunctionKt.getDimen(R.dimen.dp16);
        // A 1064 px width gives 1064 * 9 / 16 = 598 px after integer division.
        this.mDefaultHeight = w * 9 / 16;
        this.mDefaultWidth = w;

        mWindowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        mLayoutParams = new WindowManager.LayoutParams();
        // TYPE_APPLICATION_OVERLAY is the overlay type from API 26 on, and older releases use
        // TYPE_PHONE. Either type needs the draw-over-other-apps permission for addView to
        // succeed.
        mLayoutParams.type = Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // NOT_TOUCH_MODAL passes touches outside the window to whatever lies behind it, and
        // NOT_FOCUSABLE keeps key input away from the window.
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_FULLSCREEN;
        mLayoutParams.width = this.mDefaultWidth;
        mLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        mLayoutParams.systemUiVisibility = View.
                SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN |
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        btnBack.setOnClickListener(view -> this.dismiss());

        // The touch layer and the player get the same 16:9 height, so the touch layer covers the
        // video.
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) touchLayout.getLayoutParams();
        p.height = this.mDefaultHeight;
        touchLayout.setLayoutParams(p);

        RelativeLayout.LayoutParams l = (RelativeLayout.LayoutParams) videoFloat.getLayoutParams();
        l.height = this.mDefaultHeight;
        videoFloat.setLayoutParams(l);

        touchLayout.setOnTouchListener(this);

        // Fires only when onTouch returns false on ACTION_UP, which means the finger moved less
        // than 5 px on both axes.
        touchLayout.setOnClickListener(view -> {
            RoomActivity.Companion.start(getContext(), roomId, liveUrl, matchId, matchType, chatRoomId, liveType, liveId);
            this.dismiss();
        });

        // Must come after the mWindowManager lookup above, because it reads the display from it.
        recordScreenWidth();
    }

    private void recordScreenWidth() {
        mOrientation = getResources().getConfiguration().orientation;
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        mWidthPixels = dm.widthPixels;

    }

    private int mx = 0;
    private int my = 0;

    public void dismiss() {
        if (mIsShow) {
            mWindowManager.removeView(this);
            mIsShow = false;
            if (videoFloat != null) {
                videoFloat.onVideoPause();
                videoFloat.release();
            }

        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (mWindowManager != null) {
            if (getResources().getConfiguration().orientation != mOrientation) {
                recordScreenWidth();
            }

            // Raw screen coordinates do not shift as the window moves under the finger, so the
            // deltas follow the finger alone.
            int x1 = (int) event.getRawX();
            int y1 = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mx = x1;
                    my = y1;
                    dx = x1;
                    dy = y1;
                    break;
                }
                case MotionEvent.ACTION_MOVE: {
                    // Moves the window by the change since the last event, then stores the current
                    // point for the next event.
                    int mx2 = x1 - mx;
                    int my2 = y1 - my;
                    mx = x1;
                    my = y1;
                    mLayoutParams.x += mx2;
                    mLayoutParams.y += my2;
                    if (mLayoutParams.x < 0) {
                        mLayoutParams.x = 0;
                    }
                    if (mLayoutParams.y < 0) {
                        mLayoutParams.y = 0;
                    }
                    if (mDirection != Direction.move) {
                        mDirection = Direction.move;
                        invalidate();
                    }
                    mWindowManager.updateViewLayout(this, mLayoutParams);
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    handleDirection((int) event.getRawX());
                    invalidate();
                    mWindowManager.updateViewLayout(this, mLayoutParams);
                    // Returns true for a move of 5 px or more on either axis, which keeps the up
                    // event from the view's own handling and so suppresses the click.
                    return Math.abs(dx - x1) >= 5 || Math.abs(dy - y1) >= 5;
                }
            }
        }

        return false;
    }

    public void show(String liveUrl, String roomId, String matchId, int matchType, String chatRoomId, int liveType, String liveId) {
        this.roomId = roomId;
        this.liveUrl = liveUrl;
        this.matchId = matchId;
        this.matchType = matchType;
        this.chatRoomId = chatRoomId;
        this.chatRoomId = chatRoomId;
        this.liveType = liveType;
        this.liveId = liveId;
        if (!mIsShow) {
            // On the first show the window has no position yet, so it is placed dp8 from the left
            // and half the video height down.
            if (mLayoutParams.x == 0
                    && mLayoutParams.y == 0
                    && mDirection == Direction.right) {
                mLayoutParams.x = FunctionKt.getDimen(R.dimen.dp8);
                mLayoutParams.y = mDefaultHeight / 2;
            }
            // A window left in the move state is snapped to a side from its current x before it is
            // added.
            if (mDirection == Direction.move) {
                handleDirection(mLayoutParams.x);
            }
            mWindowManager.addView(this, mLayoutParams);
            mIsShow = true;
        }

        // Runs on every call, so calling show while the window is visible switches playback to the
        // new URL.
        videoFloat.setUp(liveUrl,true,"");
        videoFloat.startPlayLogic();
    }

}
