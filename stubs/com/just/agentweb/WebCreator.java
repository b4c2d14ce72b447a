// Stand-in for the AgentWeb library (not served here): what holds AgentWeb's web view.
package com.just.agentweb;

import android.webkit.WebView;

public interface WebCreator {

    WebView getWebView();
}
