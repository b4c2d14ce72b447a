/*
 * Calls SdkInitializer.init at process start only when the _is_read flag in the private _policy
 * preferences is true; an absent flag reads as false and skips the call.
 */
package com.ixvozo.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import lib.app.core.sdk.SdkInitializer;

public final class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();

        SharedPreferences sharedPreferences = getSharedPreferences("_policy", Context.MODE_PRIVATE);
        boolean isRead = sharedPreferences.getBoolean("_is_read", false);
        if (isRead) {
            SdkInitializer.init(this);
        }
    }
}
