/*
 * Robolectric test that the app's onCreate starts the Umeng SDK with the manifest's app key and
 * channel once the policy flag is stored.
 */
package com.ixvozo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.umeng.commonsdk.UMConfigure;
import com.umeng.commonsdk.utils.UMUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void startInitialisesSdkWithManifestSettingsOnlyOncePolicyWasRead() {
        App app = (App) RuntimeEnvironment.getApplication();
        // Precondition: the launch Robolectric already performed must not have started the SDK,
        // since no flag existed then.
        assertFalse(UMConfigure.getInitStatus());

        // commit writes synchronously, so the flag is in place before onCreate is called again by
        // hand.
        app.getSharedPreferences("_policy", Context.MODE_PRIVATE).edit().putBoolean("_is_read", true).commit();
        app.onCreate();
        assertTrue(UMConfigure.getInitStatus());
        // Expected values are the manifest's meta-data as read by SdkInitializer-style setup.
        assertEquals("YOUR_UMENG_APPKEY", UMUtils.getAppkey(app));
        assertEquals("default", UMUtils.getChannel(app));
    }
}
