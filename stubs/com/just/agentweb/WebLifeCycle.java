// Stand-in for the AgentWeb library (not served here): hands the page's life cycle to the web view.
package com.just.agentweb;

public interface WebLifeCycle {

    void onResume();

    void onPause();

    void onDestroy();
}
