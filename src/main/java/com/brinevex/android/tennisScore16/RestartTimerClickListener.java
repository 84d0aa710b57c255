/*
 * On a dialog click, this builds a new RestartTimerHelper as an inner instance of the owner's
 * activity and starts it. It stores what start returns in MainActivity's static restartHelper,
 * replacing the earlier helper.
 */
package com.brinevex.android.tennisScore16;

import android.content.DialogInterface;

public final class RestartTimerClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.RestartTimerHelper owner;

    public RestartTimerClickListener(MainActivity.RestartTimerHelper owner) {
        this.owner = owner;
    }

    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.restartHelper = owner.activity.new RestartTimerHelper().start();
    }
}
