/*
 * Settings hook that AgentWeb applies to its new web view: turns on JavaScript and DOM storage and
 * passes each download's URL to b on the object that f.c returns for the application context.
 */
package lib.app.core.ui.fragment;

import android.webkit.WebSettings;
import android.webkit.WebView;

import c.b.a.f;

import com.ixvozo.android.ui.fragment.AbstractWebFragment;
import com.just.agentweb.IAgentWebSettings;

public final class WebSettingsConfig implements IAgentWebSettings {

    private final AbstractWebFragment fragment;

    public WebSettingsConfig(AbstractWebFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void toSetting(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Only the URL is used; user agent, content disposition, MIME type and length are dropped,
        // and requireContext throws if the fragment is detached when a download starts.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimeType, contentLength) ->
                f.c(fragment.requireContext().getApplicationContext()).b(url));
    }
}
