// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry), written from
// the project's calls; the page is shown by android.webkit.WebView.
package com.just.agentweb;

/**
 * The library's loader also offers stopLoading, loadData and postUrl; only these two exist here.
 */
public interface IUrlLoader {
    void loadUrl(String url);

    void reload();
}
