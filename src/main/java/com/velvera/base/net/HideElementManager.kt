/*
 * Looks up hide rules by page host and injects a single style element into the page's WebView;
 * with the empty rule map, no script ever runs.
 */
package com.velvera.base.net

import android.net.Uri
import com.just.agentweb.AgentWeb

/**
 * Hides parts of web pages (ads, download banners, the site's own navigation) by injecting CSS
 * that sets `display: none` on the selectors of the rules that match the page's host.
 */
object HideElementManager {

    /**
     * Host (or a parent domain of it) to the CSS selectors hidden on its pages. The app ships no
     * rules; a page whose host has none is left as it is.
     */
    private val rules: Map<String, List<String>> = emptyMap()

    fun hideElement(agentWeb: AgentWeb?, url: String?) {
        val webView = agentWeb?.webCreator?.webView ?: return
        val host = url?.let { Uri.parse(it).host } ?: return
        // A rule matches its exact host or any subdomain: m.example.com matches example.com, while
        // badexample.com does not.
        val selectors = rules.filterKeys { host == it || host.endsWith(".$it") }.values.flatten()
        if (selectors.isEmpty()) return
        val css = selectors.joinToString(",") + "{display:none !important;}"
        // The style element is reused by its id, so repeated calls replace its CSS instead of
        // stacking; JSONObject.quote turns the CSS into a JavaScript string literal.
        val script = "(function(){var s=document.getElementById('velvera-hide');" +
                "if(!s){s=document.createElement('style');s.id='velvera-hide';" +
                "(document.head||document.documentElement).appendChild(s);}" +
                "s.textContent=" + org.json.JSONObject.quote(css) + ";})();"
        webView.evaluateJavascript(script, null)
    }
}
