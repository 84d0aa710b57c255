/*
 * Dialog click handler that ignores every click. One shared instance serves any button that needs
 * no action of its own.
 */
package com.brinevex.android.tennisScore16;

import android.content.DialogInterface;

public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    public static final NoOpDialogClickListener INSTANCE = new NoOpDialogClickListener();

    public final void onClick(DialogInterface dialog, int which) {
    }
}
