// Stand-in for the AgentWeb library (com.just.agentweb, not served by any registry), written from
// the project's calls; the page is shown by android.webkit.WebView.
package com.just.agentweb;

public interface JsInterfaceHolder {
    /** Makes object's @JavascriptInterface methods callable from the page as window.name. */
    JsInterfaceHolder addJavascriptInterface(String name, Object object);
}
