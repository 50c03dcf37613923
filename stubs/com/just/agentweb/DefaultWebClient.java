// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry), written from
// the project's calls; the page is shown by android.webkit.WebView.
package com.just.agentweb;

public final class DefaultWebClient {
    private DefaultWebClient() {
    }

    /** What a link to another app (a scheme other than http, https, file, about or data) does. */
    public enum OpenOtherPageWays {
        /** The link is handed on to the app that handles it. */
        DERECT,
        /** The link is ignored. */
        DISALLOW
    }
}
