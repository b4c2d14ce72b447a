/*
 * When run, sets a retry listener on the main web fragment's error view that reloads the
 * fragment's url in its web view; the url is read at each click, not when this task runs.
 */
package lib.app.core.ui.activity;

import com.ixvozo.android.ui.activity.MainActivity;
import com.ixvozo.android.ui.fragment.WebWithStatusFragment;
import com.ixvozo.android.ui.view.ErrorView;

public final class DelayedTask implements Runnable {

    private final MainActivity activity;

    public DelayedTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WebWithStatusFragment fragment = activity.webFragment;
        ((ErrorView) fragment.getErrorView()).setRetryListens(
                view -> fragment.agentWeb.getWebCreator().getWebView().loadUrl(fragment.url));
    }
}
