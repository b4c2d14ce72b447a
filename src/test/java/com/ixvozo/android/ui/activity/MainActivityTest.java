/*
 * Robolectric tests of MainActivity as freshly started. They cover the main page and its web
 * settings, the privacy dialog with its accept and decline buttons, back-key handling, the
 * main-frame error view and retry, the web view life cycle, and RoundTextView backgrounds. The
 * dialog is found by its "policy" tag. Clicks idle the main looper, so posted work such as the
 * dismiss transaction finishes before the assertions.
 */
package com.ixvozo.android.ui.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixvozo.android.ui.dialog.PolicyDialog;
import com.ixvozo.android.ui.fragment.WebFragment;
import com.ixvozo.android.ui.view.RoundTextView;
import com.umeng.commonsdk.UMConfigure;
import com.vtt.aix.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The URL the main fragment must load at setup; the error test also passes it as the failing
     * URL.
     */
    private static final String URL = "http://webapp.example/#/sakuraBoxApp";

    /**
     * JUnit builds a new instance for each test, so every test gets its own activity, already
     * created, started and resumed by setup.
     */
    private final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    private final MainActivity activity = controller.get();

    private WebView webView() {
        return activity.webFragment.agentWeb.getWebCreator().getWebView();
    }

    private PolicyDialog policyDialog() {
        // Gives null once the dialog's fragment has been removed, which several tests assert.
        return (PolicyDialog) activity.getSupportFragmentManager().findFragmentByTag("policy");
    }

    private void click(int id) {
        policyDialog().requireView().findViewById(id).performClick();
        // DialogFragment.dismiss commits its removal asynchronously, so the looper must run before
        // callers check the fragment manager.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void firstStartShowsPolicyOverMainPage() throws Exception {
        assertEquals(URL, shadowOf(webView()).getLastLoadedUrl());
        assertTrue(webView().getSettings().getJavaScriptEnabled());
        assertTrue(webView().getSettings().getDomStorageEnabled());

        PolicyDialog dialog = policyDialog();
        assertTrue(dialog.requireDialog().isShowing());
        // A non-cancelable dialog can't be closed by back or an outside touch, so the user must
        // choose a button.
        assertFalse(dialog.isCancelable());
        // The policy text is a WebFragment among the dialog's child fragments, loading a bundled
        // asset.
        WebFragment policy = (WebFragment) dialog.getChildFragmentManager().findFragmentById(R.id.fragment_content);
        String policyUrl = shadowOf(policy.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl();
        assertEquals("file:///android_asset/privacy.html", policyUrl);
        // open throws if the asset is missing, and read returns -1 for an empty file, so this
        // proves it exists and has content.
        assertTrue(activity.getAssets().open("privacy.html").read() > 0);
    }

    @Test
    public void agreeStoresFlagInitialisesSdkAndNextStartShowsNoDialog() {
        // Setup alone must not start the SDK while the policy is unread.
        assertFalse(UMConfigure.getInitStatus());
        click(R.id.tv_sure);

        assertNull(policyDialog());
        assertTrue(activity.getSharedPreferences("_policy", Context.MODE_PRIVATE).getBoolean("_is_read", false));
        assertTrue(UMConfigure.getInitStatus());
        // A second activity in the same test reads the stored flag and must add no policy dialog.
        MainActivity next = Robolectric.setupActivity(MainActivity.class);
        assertNull(next.getSupportFragmentManager().findFragmentByTag("policy"));
    }

    @Test
    public void declineClosesDialogAndAppAndStoresNothing() {
        click(R.id.tv_cancel);

        assertNull(policyDialog());
        assertTrue(activity.isFinishing());
        // contains, not getBoolean, proves the key was never written, not even as false.
        assertFalse(activity.getSharedPreferences("_policy", Context.MODE_PRIVATE).contains("_is_read"));
    }

    @Test
    public void backKeyGoesBackInHistoryElseClosesOnSecondPress() {
        ShadowWebView web = shadowOf(webView());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // With history present, back must go back one page and report the key as handled.
        web.setCanGoBack(true);
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(1, web.getGoBackInvocations());

        // Without history, the first press only shows the toast and keeps the activity; a second
        // press finishes it.
        web.setCanGoBack(false);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // The clock is not advanced between presses, so any time limit between them is met.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void mainFrameErrorShowsErrorViewUntilRetryLoadsPage() {
        WebView webView = webView();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        View errorView = activity.webFragment.errorView;
        assertEquals(View.GONE, errorView.getVisibility());

        // The error comes before the page finishes; the client remembers the failure, so
        // onPageFinished leaves the error view visible.
        client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", URL);
        client.onPageFinished(webView, URL);
        assertEquals(View.VISIBLE, errorView.getVisibility());

        // Advances the clock three seconds so any work the activity posted with a delay has run
        // before the retry button is clicked.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Loading another URL first means the later last-loaded check can only pass if the retry
        // reloaded URL.
        webView.loadUrl("about:blank");
        // Runs the client's page-started and page-finished callbacks as a successful load would.
        shadowOf(webView).performSuccessfulPageLoadClientCallbacks();
        errorView.findViewById(R.id.tv_refresh).performClick();
        assertEquals(URL, shadowOf(webView).getLastLoadedUrl());
        shadowOf(getMainLooper()).idle();
        assertEquals(View.GONE, errorView.getVisibility());
    }

    @Test
    public void fragmentLifecycleReachesWebView() {
        ShadowWebView web = shadowOf(webView());
        // setup resumed the activity, and that must have reached the web view's onResume through
        // the fragment.
        assertTrue(web.wasOnResumeCalled());
        controller.pause();
        assertTrue(web.wasOnPauseCalled());
        controller.stop().destroy();
        assertTrue(web.wasDestroyCalled());
    }

    @Test
    public void roundTextViewDrawsItsColoursAndRadii() {
        RoundTextView sure = policyDialog().requireView().findViewById(R.id.tv_sure);
        StateListDrawable background = (StateListDrawable) sure.getBackground();
        // getCurrent is the state drawable matching the view's present state; unpressed, that is
        // the normal one.
        GradientDrawable normal = (GradientDrawable) background.getCurrent();
        assertEquals(Color.parseColor("#1E88E5"), normal.getColor().getDefaultColor());
        // The radius is 22 dp, so the expected pixels are 22 times density; at Robolectric's
        // default density 1.0 that is 22 px, within 0.01.
        assertEquals(22 * activity.getResources().getDisplayMetrics().density, normal.getCornerRadius(), 0.01f);

        // setPressed updates the drawable state, so getCurrent now returns the pressed drawable.
        sure.setPressed(true);
        GradientDrawable pressed = (GradientDrawable) background.getCurrent();
        assertEquals(Color.parseColor("#1259A8"), pressed.getColor().getDefaultColor());

        // Built only from an attribute set, with no style, to check an enabled colour and four
        // distinct corner radii.
        RoundTextView view = new RoundTextView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.enabledColor, "#FF0000").addAttribute(R.attr.topLeftRadius, "1px")
                .addAttribute(R.attr.topRightRadius, "2px").addAttribute(R.attr.bottomRightRadius, "3px")
                .addAttribute(R.attr.bottomLeftRadius, "4px").build());
        GradientDrawable enabled = (GradientDrawable) view.getBackground().getCurrent();
        assertEquals(Color.RED, enabled.getColor().getDefaultColor());
        // GradientDrawable keeps radii as x,y pairs clockwise from top-left, so each corner
        // appears twice: 1,1 top-left, 2,2 top-right, 3,3 bottom-right, 4,4 bottom-left.
        assertArrayEquals(new float[] {1, 1, 2, 2, 3, 3, 4, 4}, enabled.getCornerRadii(), 0);
    }
}
