/*
 * Web fragment that supplies no error view to the builder.
 */
package com.ixvozo.android.ui.fragment;

import android.view.View;

public class WebFragment extends AbstractWebFragment {

    @Override
    public View getErrorView() {
        return null;
    }
}
