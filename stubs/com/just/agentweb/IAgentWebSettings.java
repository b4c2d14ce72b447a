// Stand-in for the AgentWeb library (not served here): the settings that AgentWeb applies to its web view.
package com.just.agentweb;

import android.webkit.WebView;

public interface IAgentWebSettings {

    void toSetting(WebView webView);
}
