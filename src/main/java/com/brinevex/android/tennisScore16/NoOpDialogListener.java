/*
 * Gives dialogs a button listener whose click does nothing.
 */
package com.brinevex.android.tennisScore16;

import android.content.DialogInterface;

/**
 * Dialog button listener that does nothing
 */
public final class NoOpDialogListener implements DialogInterface.OnClickListener {
    /**
     * It holds no state, so one shared instance serves every dialog.
     */
    public static final NoOpDialogListener instance = new NoOpDialogListener();

    @Override
    public final void onClick(DialogInterface dialog, int which){}
}
