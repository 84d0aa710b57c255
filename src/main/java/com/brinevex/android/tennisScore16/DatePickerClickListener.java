/*
 * Opens a date picker dialog preset to the date held in the activity's calendar, and passes the
 * chosen date to the activity's date listener.
 */
package com.brinevex.android.tennisScore16;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Shows a date picker for the match date.
 */
public final class DatePickerClickListener implements View.OnClickListener {
    public final AddMatchActivity activity;

    public DatePickerClickListener(AddMatchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int year = activity.calendar.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, the same range DatePickerDialog takes, so no offset is
        // added.
        int month = activity.calendar.get(Calendar.MONTH);
        int day = activity.calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog picker = new DatePickerDialog(activity.activity,
                android.R.style.Theme_DeviceDefault, activity.dateSetListener, year, month, day);
        picker.show();
    }
}
