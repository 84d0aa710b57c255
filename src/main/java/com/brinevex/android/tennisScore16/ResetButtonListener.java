package com.brinevex.android.tennisScore16;

import android.view.View;

/**
 * Starts MainActivity's shared restart helper on click and disables the clicked view, so further
 * taps do nothing until the view is enabled again elsewhere.
 */
public final class ResetButtonListener implements View.OnClickListener {
       @Override
       public final void onClick(View view) {
           MainActivity.restartHelper.start();
           view.setEnabled(false);
       }

       public ResetButtonListener(MainActivity mainActivity) {
           super();
           this.activity = mainActivity;
       }

       public final MainActivity activity;
   }
