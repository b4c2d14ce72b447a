/*
 * Dialog that shows the bundled asset page privacy.html in a nested WebFragment and wires its
 * tv_cancel and tv_sure views to PolicyCancelListener and PolicySureListener, each given this
 * dialog.
 */
package com.ixvozo.android.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;

import lib.app.core.ui.dialog.PolicyCancelListener;
import lib.app.core.ui.dialog.PolicySureListener;

import com.vtt.aix.R;
import com.ixvozo.android.ui.fragment.WebFragment;

public class PolicyDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_policy, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = new Bundle();
        // A file URL under android_asset loads from the APK's assets, so the page needs no
        // network.
        bundle.putString("_url", "file:///android_asset/privacy.html");
        WebFragment webFragment = new WebFragment();
        webFragment.setArguments(bundle);

        // The child fragment manager is used because the WebFragment lives inside this dialog's
        // own layout, in its fragment_content container.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fragment_content, webFragment).commit();


        view.findViewById(R.id.tv_cancel)
                .setOnClickListener(new PolicyCancelListener(this));

        view.findViewById(R.id.tv_sure)
                .setOnClickListener(new PolicySureListener(this));


    }
}
