/*
 * A FrameLayout with no behaviour of its own; the three standard constructors let it be inflated
 * from XML or built in code.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/**
 * 网页容器：AgentWeb把WebView放入此布局（activity_web_view的container）
 */
public class WebRootView extends FrameLayout {

    public WebRootView(Context context) {
        super(context);
    }

    public WebRootView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public WebRootView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
