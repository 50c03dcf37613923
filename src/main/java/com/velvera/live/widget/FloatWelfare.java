/*
 * Shows two closable promotion blocks, welfare and invite, and forwards taps on their images to
 * one listener set through setOnClickListener. Each close icon hides only its own block, using
 * GONE so the block no longer takes space. With no listener set, an image tap does nothing.
 */
package com.velvera.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.velvera.live.R;

public class FloatWelfare extends LinearLayout {

    private ImageView imgWelfare;
    private ImageView imgInvite;
    private OnClickListener listener;

    /**
     * Callback for the two image taps. Inside this class its name hides View.OnClickListener.
     */
    public interface OnClickListener{
        void onWelfare();
        void onInvite();
    }

    public FloatWelfare(Context context) {
        super(context);
        this.init();
    }

    public FloatWelfare(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public FloatWelfare(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    @RequiresApi(api = 21)
    public FloatWelfare(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init();
    }

    private void init() {
        inflate(getContext(), R.layout.dialog_float_welfare, this);
        imgWelfare = findViewById(R.id.imgWelfare);
        imgInvite = findViewById(R.id.imgInvite);
        View clFare = findViewById(R.id.clFare);
        View clInvite = findViewById(R.id.clInvite);
        ImageView ivInviteClose = findViewById(R.id.inviteClose);
        ImageView ivFareClose = findViewById(R.id.fareClose);
        ivFareClose.setOnClickListener(view -> clFare.setVisibility(View.GONE));
        ivInviteClose.setOnClickListener(view -> clInvite.setVisibility(View.GONE));
        imgWelfare.setOnClickListener(view -> {
            if (listener != null) {
                listener.onWelfare();
            }
        });
        imgInvite.setOnClickListener(view -> {
            if (listener != null) {
                listener.onInvite();
            }
        });
    }

    /**
     * Overloads View.setOnClickListener by parameter type. It only stores the listener for the
     * image taps and does not make the whole view clickable.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    public void startAnimation() {

    }
}
