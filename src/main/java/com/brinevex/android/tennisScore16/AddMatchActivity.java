/*
 * Activity for entering one match. onCreate inflates the form, opens a MatchRepository on the
 * application, shows today's date and focuses the winner field. It then gives listener objects to
 * the save button, the date picker button and the date label; each receives this activity or the
 * picker view. It also stores a MatchEventForwarder for this activity in the static
 * MatchRepository.eventListener, so that listener follows the most recently created form.
 * DateSetListener writes the chosen date into selectedDateMillis and the label, and showMessage
 * raises a long toast.
 */
package com.brinevex.android.tennisScore16;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.brinevex.android.tennisScore.R;

import java.text.DateFormat;
import java.util.Calendar;

public class AddMatchActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public final AddMatchActivity activity = this;

    public MatchRepository scoreRepository;
    public TextView dateView;
    public EditText winnerInput, rivalInput, setsWonInput, setsLostInput, durationInput;
    public Long timestamp, selectedDateMillis;

    public final Calendar calendar = Calendar.getInstance();

    public final DateSetListener dateSetListener = new DateSetListener();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_match);
        scoreRepository=new MatchRepository(getApplication());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        setTitle(getString(R.string.add_match));

        dateView = findViewById(R.id.date);
        winnerInput = findViewById(R.id.winner);
        rivalInput = findViewById(R.id.rival);
        setsWonInput = findViewById(R.id.setsWon);
        setsLostInput = findViewById(R.id.setsLost);
        durationInput = findViewById(R.id.duration);


        // Both start at the current time, but only selectedDateMillis changes when a date is
        // picked, so timestamp keeps the moment the form opened.
        timestamp = selectedDateMillis = System.currentTimeMillis();
        dateView.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(timestamp));

        winnerInput.requestFocus();

        final View buttonSave = findViewById(R.id.button_save);

        buttonSave.setOnClickListener(new SaveMatchClickListener(this));

        View dateSelect = findViewById(R.id.datePicker);

        dateSelect.setOnClickListener(new DatePickerClickListener(this));

        dateView.setOnClickListener(new ClickDelegateListener(dateSelect));

        // The field is static, so each new instance replaces the forwarder set by the previous
        // one.
        MatchRepository.eventListener = new MatchEventForwarder(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private class DateSetListener implements DatePickerDialog.OnDateSetListener {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The calendar keeps the time of day from when the activity was constructed, and only
            // its day, month and year are replaced. monthOfYear is zero-based, so picking 5 March
            // gives 2.
            AddMatchActivity.this.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            AddMatchActivity.this.calendar.set(Calendar.MONTH, monthOfYear);
            AddMatchActivity.this.calendar.set(Calendar.YEAR, year);
            selectedDateMillis = AddMatchActivity.this.calendar.getTimeInMillis();
            dateView.setText(DateFormat.getDateInstance(DateFormat.SHORT).format(selectedDateMillis));
        }
    }

    /**
     * A null message becomes empty, so the toast then shows the resource string followed by a
     * trailing space.
     */
    public void showMessage(final int msgResourceId, String message) {
        if (message == null) {
            message = "";
        }
        Toast.makeText(activity, activity.getResources().getString(msgResourceId)
                + " " + message, Toast.LENGTH_LONG).show();
    }
}
