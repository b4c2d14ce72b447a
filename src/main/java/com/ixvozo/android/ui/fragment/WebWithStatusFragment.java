/*
 * Web fragment whose error view is an ErrorView, created on first request and cached in errorView
 * for later calls.
 */
package com.ixvozo.android.ui.fragment;

import android.view.View;

import com.ixvozo.android.ui.view.ErrorView;

public final class WebWithStatusFragment extends AbstractWebFragment {

    public View errorView;

    @Override
    public View getErrorView() {
        if (errorView == null) {
            errorView = new ErrorView(getContext());
        }
        return errorView;
    }
}
