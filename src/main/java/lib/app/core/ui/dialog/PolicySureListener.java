/*
 * Handles accepting the privacy policy: stores "_is_read" as true in the private "_policy"
 * preferences, starts the SDK with the application context, then dismisses the dialog.
 */
package lib.app.core.ui.dialog;

import android.content.Context;
import android.view.View;

import com.ixvozo.android.ui.dialog.PolicyDialog;

import lib.app.core.sdk.SdkInitializer;

public final class PolicySureListener implements View.OnClickListener {

    private final PolicyDialog dialog;

    public PolicySureListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        Context context = dialog.requireContext().getApplicationContext();
        // apply writes to disk in the background, but later reads in this process see the value at
        // once.
        context.getSharedPreferences("_policy", Context.MODE_PRIVATE).edit().putBoolean("_is_read", true).apply();
        SdkInitializer.init(context);
        dialog.dismiss();
    }
}
