/*
 * Gives AgentWeb a WebView wrapped in a SwipeRefreshLayout. The constructor inflates the
 * container, styles its spinner and finds the WebView, and the two getters return those same
 * instances.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.velvera.base.R;

import com.just.agentweb.IWebLayout;

/**
 * @desc WebView，下拉刷新布局容器类
 */
public class RefreshableWebLayout implements IWebLayout<WebView, SwipeRefreshLayout> {

    private SwipeRefreshLayout swipeRefreshLayout;

    private WebView webView;

    public RefreshableWebLayout(Context context) {
        // 创建SwipeRefreshLayout布局容器
        swipeRefreshLayout = (SwipeRefreshLayout) LayoutInflater.from(context).inflate(R.layout.layout_refreshable_web, null);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        // The spinner scales while being pulled and comes to rest at the dp100 dimension offset.
        swipeRefreshLayout.setProgressViewEndTarget(true, context.getResources().getDimensionPixelSize(R.dimen.dp100));
        // 从布局中获取WebView
        webView = swipeRefreshLayout.findViewById(R.id.web_view);
    }

    @NonNull
    @Override
    public SwipeRefreshLayout getLayout() {
        return swipeRefreshLayout;
    }

    @Nullable
    @Override
    public WebView getWebView() {
        return webView;
    }
}
