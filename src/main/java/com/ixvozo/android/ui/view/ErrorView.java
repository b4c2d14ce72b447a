/*
 * Layout that inflates web_no_network into itself; setRetryListens sets a click listener on its
 * tv_refresh view and ignores a null listener.
 */
package com.ixvozo.android.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.vtt.aix.R;

/**
 * @description: 是否有网络
 */
public class ErrorView extends RelativeLayout {

    public ErrorView(Context context) {
        super(context);
        View.inflate(getContext(), R.layout.web_no_network, this);
    }

    public void setRetryListens(OnClickListener onClickListener) {
        if (onClickListener != null) {
            findViewById(R.id.tv_refresh)
                    .setOnClickListener(onClickListener);
        }
    }
}
