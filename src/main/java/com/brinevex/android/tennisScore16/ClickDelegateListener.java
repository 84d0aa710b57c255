package com.brinevex.android.tennisScore16;

import android.view.View;

/**
 * Forwards a click to another view.
 */
public final class ClickDelegateListener implements View.OnClickListener{
    public final View view;

    public ClickDelegateListener(View view) {
        this.view = view;
    }

    /**
     * The clicked view is ignored. Only the view given at construction receives the click.
     */
    @Override
    public final void onClick(View view) {
        //delegate the click to the target view
        this.view.performClick();
    }
}
