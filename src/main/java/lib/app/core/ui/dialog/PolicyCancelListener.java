/*
 * Handles declining the privacy policy: dismisses the dialog and finishes the activity that hosts
 * it, leaving the acceptance flag unwritten.
 */
package lib.app.core.ui.dialog;

import android.view.View;

import com.ixvozo.android.ui.dialog.PolicyDialog;

public final class PolicyCancelListener implements View.OnClickListener {

    private final PolicyDialog dialog;

    public PolicyCancelListener(PolicyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        dialog.requireActivity().finish();
    }
}
