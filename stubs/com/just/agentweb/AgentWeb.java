// Stand-in for the AgentWeb library (not served here): a web view in the given parent, with its settings,
// a main-frame error view and its life cycle; it shows no progress indicator.
package com.just.agentweb;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;

public final class AgentWeb implements WebCreator, WebLifeCycle {

    private final WebView webView;

    private AgentWeb(CommonBuilder builder) {
        webView = new WebView(builder.parent.getContext());
        builder.parent.addView(webView, builder.layoutParams);
        View errorView = builder.errorView;
        if (errorView != null) {
            errorView.setVisibility(View.GONE);
            builder.parent.addView(errorView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        // A builder with no settings fails here; the real library falls back to its default
        // settings.
        builder.settings.toSetting(webView);
        webView.setWebViewClient(new WebViewClient() {
            private boolean failed;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                failed = true;
                if (errorView != null) {
                    errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (!failed && errorView != null) {
                    errorView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The fragment is ignored in this stub; the real library takes its activity and context from
     * it.
     */
    public static CommonBuilder with(Fragment fragment) {
        return new CommonBuilder();
    }

    public AgentWeb ready() {
        return this;
    }

    public AgentWeb go(String url) {
        webView.loadUrl(url);
        return this;
    }

    /**
     * Only web history is checked here; the real back first leaves a full-screen video view.
     */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public WebCreator getWebCreator() {
        return this;
    }

    public WebLifeCycle getWebLifeCycle() {
        return this;
    }

    @Override
    public WebView getWebView() {
        return webView;
    }

    @Override
    public void onResume() {
        webView.onResume();
    }

    @Override
    public void onPause() {
        webView.onPause();
    }

    @Override
    public void onDestroy() {
        webView.destroy();
    }

    public static final class CommonBuilder {

        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;
        private View errorView;
        private IAgentWebSettings settings;

        public CommonBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        public CommonBuilder closeIndicator() {
            return this;
        }

        public CommonBuilder setMainFrameErrorView(View errorView) {
            this.errorView = errorView;
            return this;
        }

        public CommonBuilder setAgentWebWebSettings(IAgentWebSettings settings) {
            this.settings = settings;
            return this;
        }

        public AgentWeb createAgentWeb() {
            return new AgentWeb(this);
        }
    }
}
