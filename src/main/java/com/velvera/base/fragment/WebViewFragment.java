/*
 * Fragment hosting a web page through AgentWeb, loading the URL that newInstance stores in its
 * arguments. When the content view is created, it starts a GIF loading indicator and builds the
 * AgentWeb instance with a lazily created refreshable layout and an error view. It then loads the
 * URL if one is present. The WebViewClient and WebChromeClient callbacks drive the loading
 * overlay, stop the pull-to-refresh spinner and re-run element hiding as the page renders. A
 * shared Handler carries delayed work, and onDestroy clears it before tearing down AgentWeb's web
 * lifecycle.
 */
package com.velvera.base.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import com.bumptech.glide.Glide;
import com.velvera.base.R;
import com.velvera.base.activity.SslErrorWebViewClient;
import com.velvera.base.net.HideElementManager;
import com.velvera.base.vm.DefaultViewModel;
import com.velvera.base.widget.AgentWebSettings;
import com.velvera.base.widget.RefreshableWebLayout;
import com.velvera.base.widget.WebRootView;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.DefaultWebClient;
import com.just.agentweb.WebChromeClient;

public class WebViewFragment extends BaseFragment<DefaultViewModel> {

    public AgentWeb agentWeb;

    private View loadingView;
    private View emptyView;
    /**
     * Holds the delayed post-load work; onPageStarted and onDestroy clear it, so a pending
     * callback does not act on a newer page or a destroyed fragment.
     */
    private Handler handler = new Handler();
    private RefreshableWebLayout webLayout;
    private static final String KEY_URL = "url";

    /**
     * 实例化一个WebViewFragment
     * 网页地址以键KEY_URL存入arguments
     *
     * @return WebViewFragment
     */
    public static WebViewFragment newInstance(String url) {
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_URL, url);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 刷新
     */
    private void refresh() {
        // Both the error view's button and the pull-to-refresh gesture end here, reloading the
        // current page; agentWeb must already have been built in onContentViewCreated.
        agentWeb.getUrlLoader().reload();
    }

    /**
     * 无网络或网页链接异常刷新
     *
     * @param view 刷新按钮
     */
    private void refresh(View view) {
        refresh();
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_web_view;
    }

    /**
     * 空视图
     *
     * @return View
     */
    public View getEmptyView() {
        if (emptyView == null) {
            // Inflated without a parent and cached, so AgentWeb receives the same error view each
            // time and the click listener is wired only once.
            emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_no_data_refresh, null);
            // 加载错误图片
            emptyView.findViewById(R.id.iv_empty).setVisibility(View.VISIBLE);
            // 加载错误Tip
            TextView tvTip = emptyView.findViewById(R.id.tv_tip);
            tvTip.setText(R.string.tip_webview_error);
            // 刷新点击事件
            emptyView.findViewById(R.id.rrl_refresh).setOnClickListener(this::refresh);
        }
        return emptyView;
    }

    /**
     * 获取WebView的Url
     *
     * @return 字符串
     */
    public String getUrl() {
        Bundle bundle = getArguments();
        String url = "";
        if (bundle != null) {
            // A missing bundle or key gives an empty string, and onContentViewCreated then loads
            // nothing.
            url = bundle.getString(KEY_URL, "");
        }
        return url;
    }

    /**
     * 可刷新的WebView布局
     * @return WebLayout
     */
    public RefreshableWebLayout getWebLayout() {
        if (webLayout == null) {
            webLayout = new RefreshableWebLayout(getActivity());
            webLayout.getLayout().setOnRefreshListener(() -> refresh());
            // refreshable() is read once, when the layout is first built; an override that changes
            // its answer later has no effect on this layout.
            webLayout.getLayout().setEnabled(refreshable());
        }
        return webLayout;
    }

    @Override
    public void onContentViewCreated(View contentView) {
        super.onContentViewCreated(contentView);

        // These lookups go through BaseFragment.findViewById, so they rely on contentView having
        // been stored just before this hook.
        WebRootView container = findViewById(R.id.container);
        loadingView = findViewById(R.id.loading);
        ImageView ivImage = findViewById(R.id.ivImage);

        Glide.with(this).asGif().load("file:///android_asset/loading.gif").into(ivImage);

        // The -1 layout params are MATCH_PARENT for both width and height.
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(container, -1, new FrameLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebLayout(getWebLayout())
                .setAgentWebWebSettings(new AgentWebSettings(getActivity()))
                .setMainFrameErrorView(getEmptyView())
                .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                .setWebViewClient(new SslErrorWebViewClient() {
                    // WebViewClient
                    @Override
                    public void onLoadResource(WebView view, String url) {
                        super.onLoadResource(view, url);
                        WebViewFragment.this.onLoadResource(url);
                    }

                    @Override
                    public void onPageCommitVisible(WebView view, String url) {
                        super.onPageCommitVisible(view, url);
                        hideElements(url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        if (webLayout != null) {
                            webLayout.getLayout().setRefreshing(false);
                        }
                        hideElements(url);
                        // Elements are hidden on commit, on finish and once more 200 ms later. The
                        // delayed pass also clears the loading overlay in case progress never
                        // passed 60.
                        handler.postDelayed(() -> {
                            hideElements(url);
                            loadingView.setVisibility(View.GONE);
                        }, 200);
                    }

                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // Drops any delayed hide still pending from the previous page, so it
                        // cannot remove the overlay for this one.
                        handler.removeCallbacksAndMessages(null);
                        loadingView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                })// WebViewClient
                .setWebChromeClient(new WebChromeClient() {
                    @Override
                    public void onProgressChanged(WebView view, int newProgress) {
                        super.onProgressChanged(view, newProgress);
                        // The overlay is cleared early once progress passes 60, e.g. at 61,
                        // without waiting for onPageFinished.
                        if (newProgress > 60) {
                            loadingView.setVisibility(View.GONE);
                        }
                    }
                })// WebChromeClient
                .createAgentWeb()
                .get();
        agentWeb.getAgentWebSettings()
                .getWebSettings().setMediaPlaybackRequiresUserGesture(false); // 视频播放前是否需要点击操作

        String url = getUrl();
        // Without a URL, the AgentWeb is built but no page is requested.
        if (!TextUtils.isEmpty(url)) {
            agentWeb.getUrlLoader().loadUrl(url);
        }
    }

    /**
     * 隐藏元素，内置HideElementManager隐藏规则
     * @param url 网页链接
     */
    @CallSuper
    public void hideElements(String url) {
        // Called from the client callbacks on every commit and finish; overrides must call super
        // to keep these hiding rules applied.
        HideElementManager.INSTANCE.hideElement(agentWeb, url);
    }

    /**
     * 是否可下拉刷新，默认不可刷新
     * 可复写此方法改变下拉刷新是否生效
     *
     * @return 是否可刷新
     */
    public boolean refreshable() {
        return false;
    }

    @Override
    public void onDestroy() {
        // Removing callbacks first keeps the 200 ms task from touching loadingView after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        // agentWeb is only assigned in onContentViewCreated, so it is null if the view was
        // never created.
        if (agentWeb != null) {
            agentWeb.getWebLifeCycle().onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Hook called for every resource the page loads, through the client's onLoadResource; it is
     * empty by default.
     */
    public void onLoadResource(String url) {
    }

}
