/*
 * Base fragment that loads the URL from its _url argument into an AgentWeb hosted in its root
 * view, with getErrorView as the subclass hook for the error view. The AgentWeb lands in agentWeb,
 * which MainActivity reads for back navigation, and resume, pause and view destruction are
 * forwarded to its WebLifeCycle.
 */
package com.ixvozo.android.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import c.b.a.f;
import c.b.a.i;
import c.b.a.q;
import c.b.a.u;
import c.b.a.v;

import lib.app.core.ui.fragment.WebSettingsConfig;

import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebLifeCycle;
import com.vtt.aix.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractWebFragment extends Fragment {

    public final Handler handler = new Handler(Looper.getMainLooper());
    public AgentWeb agentWeb;
    public String url = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        // Without arguments url becomes null, replacing the empty-string initial value, and that
        // null is what go() receives.
        url = (bundle == null) ? null : bundle.getString("_url");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_web, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The root of fragment_web must be a FrameLayout, since the view is cast to one to host
        // the web view at full size.
        AgentWeb.CommonBuilder builder = AgentWeb.with(this)
                .setAgentWebParent((FrameLayout) view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                .closeIndicator();

        View errorView = getErrorView();
        if (errorView != null) {
            builder.setMainFrameErrorView(errorView);
        }

        // Built in onViewCreated, so agentWeb stays null until the view exists; every lifecycle
        // forward below checks for that.
        agentWeb = builder.setAgentWebWebSettings(new WebSettingsConfig(this))
                .createAgentWeb()
                .ready()
                .go(url);
    }

    public abstract View getErrorView();

    @Override
    public void onDestroyView() {
        // Destroys the web layer before cancelPendingTasks runs and before super tears down the
        // view hierarchy.
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                webLifeCycle.onDestroy();
            }
        }
        cancelPendingTasks();
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                webLifeCycle.onResume();
            }
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (agentWeb != null) {
            WebLifeCycle webLifeCycle = agentWeb.getWebLifeCycle();
            if (webLifeCycle != null) {
                webLifeCycle.onPause();
            }
        }
        super.onPause();
    }

    private void cancelPendingTasks() {
        Context context = getContext();
        // A detached fragment has no context, and the method then does nothing.
        if (context == null) {
            return;
        }
        f retriever = f.c(context.getApplicationContext());
        // Everything below holds the lock of the object f.c returns for the application context;
        // the nested synchronized block on the same object simply re-enters it, as Java monitors
        // are reentrant.
        synchronized (retriever) {
            q request;
            ArrayList<q> pendingRequests = new ArrayList<>();
            try {
                // Collects the non-null results of a() from each value in v.b_2.a.a into a list
                // that is then added to pendingRequests.
                Set<Map.Entry<String, u>> set = v.b_2.a.a.entrySet();
                Iterator<Map.Entry<String, u>> iterator = set.iterator();

                ArrayList<q> arrayList = null;
                if (set.size() > 0) {
                    arrayList = new ArrayList<>(set.size());
                    while (iterator.hasNext()) {
                        request = iterator.next().getValue().a();
                        if (request != null) {
                            arrayList.add(request);
                        }
                    }
                }

                if (arrayList != null) {
                    pendingRequests.addAll(arrayList);
                }
            } finally {
                // handle the tracked tasks in state 1004, then forget all of them
                ConcurrentHashMap<String, q> requestMap = retriever.a;
                if (!requestMap.isEmpty()) {
                    for (Map.Entry<String, q> entry : requestMap.entrySet()) {
                        request = entry.getValue();
                        if (request != null && request.g() == 1004) {
                            request.c();
                            i.b(request);
                            pendingRequests.add(request);
                        }
                    }
                }
                synchronized (retriever) {
                    retriever.a.clear();
                }
            }
        }
    }
}
