// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry), written from
// the project's calls; the page is shown by android.webkit.WebView.
package com.just.agentweb;

public interface WebLifeCycle {
    /** Stops the page and frees the WebView; it can't be used after this. */
    void onDestroy();
}
