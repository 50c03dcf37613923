/*
 * Extends AgentWeb's settings. After the library applies its defaults in toSetting, this class
 * overrides cache mode, text zoom and database storage on the same WebSettings.
 */
package com.velvera.base.widget;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.IAgentWebSettings;

/**
 * 网页设置：在AgentWeb默认设置之上，有网络时正常缓存，无网络时优先读缓存；文字不随系统缩放
 */
public class AgentWebSettings extends AbsAgentWebSettings {

    private final Context context;

    public AgentWebSettings(Context context) {
        this.context = context;
    }

    private boolean isNetworkAvailable() {
        // With no context the network is assumed present, so the normal cache mode applies.
        if (context == null) {
            return true;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // super runs first, so these values overwrite the library's defaults rather than being
        // overwritten by them.
        super.toSetting(webView);
        WebSettings settings = getWebSettings();
        settings.setCacheMode(isNetworkAvailable() ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        settings.setTextZoom(100);
        settings.setDatabaseEnabled(true);
        return this;
    }
}
