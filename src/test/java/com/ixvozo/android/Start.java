/*
 * Has no assertions: it launches MainActivity, runs the main looper's queued and delayed work, and
 * prints the main web view's last loaded URL and whether the "policy" fragment exists.
 */
package com.ixvozo.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ixvozo.android.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app in its host, Robolectric, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // Robolectric's main looper is paused, so idleFor advances its clock and runs everything
        // posted with a delay of up to four seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        System.out.println("Main page loaded: "
                + shadowOf(activity.webFragment.agentWeb.getWebCreator().getWebView()).getLastLoadedUrl());
        System.out.println("Privacy dialog shows: "
                + (activity.getSupportFragmentManager().findFragmentByTag("policy") != null));
    }
}
