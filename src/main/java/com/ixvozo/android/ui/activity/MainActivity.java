/*
 * Hosts WebWithStatusFragment on a fixed web URL, shows a non-cancelable PolicyDialog until the
 * _is_read preference is true, and handles the back key: web history first, then a second press
 * within 3000 ms to finish. A DelayedTask is posted 3 seconds after creation, and resume and pause
 * are reported to the Umeng analytics agent.
 */
package com.ixvozo.android.ui.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebCreator;
import com.umeng.analytics.MobclickAgent;
import com.vtt.aix.R;
import com.ixvozo.android.ui.dialog.PolicyDialog;
import com.ixvozo.android.ui.fragment.WebWithStatusFragment;

import lib.app.core.ui.activity.DelayedTask;

public final class MainActivity extends AppCompatActivity {

    /**
     * Bound to the main looper so posted tasks run on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public WebWithStatusFragment webFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        handler.postDelayed(new DelayedTask(this), 3000L);

        Bundle bundle = new Bundle();
        bundle.putString("_url", "http://webapp.example/#/sakuraBoxApp");
        WebWithStatusFragment webWithStatusFragment = new WebWithStatusFragment();
        webWithStatusFragment.setArguments(bundle);
        // Kept so onKeyDown can reach the fragment's AgentWeb for back navigation.
        webFragment = webWithStatusFragment;

        // put the web fragment into the content container
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, webWithStatusFragment).commit();

        SharedPreferences sharedPreferences = getSharedPreferences("_policy", Context.MODE_PRIVATE);
        boolean isRead = sharedPreferences.getBoolean("_is_read", false);
        // Only on a fresh start: after recreation savedInstanceState is non-null and the fragment
        // manager restores a dialog already shown, so it is not added twice.
        if (!isRead && savedInstanceState == null) {
            PolicyDialog policyDialog = new PolicyDialog();
            policyDialog.setCancelable(false);
            policyDialog.show(getSupportFragmentManager(), "policy");
        }
    }

    /**
     * Starts at 0, so the first back press always counts as more than 3000 ms after the last one.
     */
    public long lastBackPressTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webFragment != null) {
                AgentWeb agentWeb = webFragment.agentWeb;
                WebCreator webCreator;
                WebView webView;
                if (agentWeb != null && (webCreator = agentWeb.getWebCreator()) != null
                        && (webView = webCreator.getWebView()) != null && webView.canGoBack()) {
                    agentWeb.back();
                    return true;
                }
            }

            long currentTimeMillis = System.currentTimeMillis();
            // Example: a press at 10000 ms shows the toast; a press at 11500 ms (gap 1500)
            // finishes; a press at 14000 ms instead (gap 4000) shows the toast again.
            if (currentTimeMillis - lastBackPressTime > 3000) {
                Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = currentTimeMillis;
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
