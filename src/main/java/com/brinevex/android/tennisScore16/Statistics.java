/*
 * Shows the live match figures held in MainActivity.stats and MainActivity.match: total, game and
 * set chronometers, point counts, player names, first serves, aces, double faults and an ad. A
 * Chronometer displays the current elapsedRealtime minus its base. While the match runs, each base
 * is a recorded start time and the chronometer is started. Once the match is stopped, each base is
 * now minus a stored elapsed value and the chronometer is left unstarted, so it shows a frozen
 * figure. Two toggles switch the game and set chronometers to the previous game's or set's
 * duration. Their states are restored from shared preferences in onCreate and saved in onStop.
 */
package com.brinevex.android.tennisScore16;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.brinevex.android.tennisScore.R;

public class Statistics extends AppCompatActivity {

    /**
     * These mirror the two toggles and are written to shared preferences in onStop.
     */
    public boolean displayGameTime;
    public boolean displaySetTime;
    /**
     * Read once in onCreate; the toggle handlers use this snapshot rather than reading the stats
     * again.
     */
    public boolean matchStopped;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        matchStopped = MainActivity.stats.stopped;
        // One clock reading is shared by all the frozen chronometers, so their values are taken at
        // the same instant.
        long stopTimeRealTime = SystemClock.elapsedRealtime();

        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        setContentView(R.layout.statistics);
        Chronometer totalTime = (Chronometer) findViewById(R.id.total_time_chrono);
        if (!matchStopped) {
            totalTime.setBase(MainActivity.match.startTime);
            if (!matchStopped) totalTime.start();
        } else {
            // For example, now at 500000 ms with 120000 ms elapsed gives base 380000, which the
            // unstarted chronometer shows as 02:00.
            long totalRunningTime = stopTimeRealTime - MainActivity.stats.totalElapsed;
            totalTime.setBase(totalRunningTime);
        }

        ToggleButton displayPreviousGameTime = (ToggleButton) findViewById(R.id.previousGameTime);
        ToggleButton displayPreviousSetTime = (ToggleButton) findViewById(R.id.previousSetTime);
        Chronometer gameTime = (Chronometer) findViewById(R.id.game_time_chrono);
        Chronometer setTime = (Chronometer) findViewById(R.id.set_time_chrono);

        displayGameTime = mSharedPrefs.getBoolean("GameDisplayTimeKey", false);
        displaySetTime = mSharedPrefs.getBoolean("SetDisplayTimeKey", false);

        displayPreviousGameTime.setOnClickListener(this::showGameTime);
        displayPreviousSetTime.setOnClickListener(this::showSetTime);

        // Setting the toggle in code does not fire its click listener, so the matching chronometer
        // state is applied by hand below.
        displayPreviousGameTime.setChecked(displayGameTime);

        if (!displayPreviousGameTime.isChecked()) {
            if (!matchStopped) {
                gameTime.setBase(MainActivity.match.currentSet.currentGame.startTime);
                gameTime.start();
            } else {
                long gameRunningTime = stopTimeRealTime - MainActivity.stats.gameElapsed;
                gameTime.setBase(gameRunningTime);
            }
        } else {
            // The previous game's duration is always shown frozen, whether or not the match is
            // running.
            long gameStopTime = stopTimeRealTime - MainActivity.stats.previousGameElapsed;
            gameTime.setBase(gameStopTime);
        }

        displayPreviousSetTime.setChecked(displaySetTime);

        if (!displayPreviousSetTime.isChecked()) {
            if (!matchStopped) {
                setTime.setBase(MainActivity.match.currentSet.startTime);
                setTime.start();
            } else {
                long setRunningTime = stopTimeRealTime - MainActivity.stats.setElapsed;
                setTime.setBase(setRunningTime);
            }
        } else {
            long setStopTime = stopTimeRealTime - MainActivity.stats.previousSetElapsed;
            setTime.setBase(setStopTime);
        }

        TextView tpView = (TextView) findViewById(R.id.total_points);
        TextView pAView = (TextView) findViewById(R.id.pointsA);
        TextView pBView = (TextView) findViewById(R.id.pointsB);

        tpView.setText(String.valueOf(MainActivity.stats.totalPoints));
        pAView.setText(String.valueOf(MainActivity.stats.pointsA));
        // B's points are derived as total minus A's, so 40 total with 23 for A shows 17.
        pBView.setText(String.valueOf(MainActivity.stats.totalPoints - MainActivity.stats.pointsA));

        TextView nAView = (TextView) findViewById(R.id.nameA);
        TextView nBView = (TextView) findViewById(R.id.nameB);
        TextView firstServiceAView = (TextView) findViewById(R.id.firstA);
        TextView firstServiceBView = (TextView) findViewById(R.id.firstB);
        TextView acesAView = (TextView) findViewById(R.id.acesA);
        TextView acesBView = (TextView) findViewById(R.id.acesB);
        TextView doubleFaultsAView = (TextView) findViewById(R.id.doubleA);
        TextView doubleFaultsBView = (TextView) findViewById(R.id.doubleB);

        // These use the same keys and defaults as the name preferences in ParamsFragment.
        nAView.setText(mSharedPrefs.getString("nameA", getString(R.string.nameLabelA)));
        nBView.setText(mSharedPrefs.getString("nameB", getString(R.string.nameLabelB)));
        firstServiceAView.setText(String.valueOf(MainActivity.stats.firstServesA));
        firstServiceBView.setText(String.valueOf(MainActivity.stats.firstServesB));
        acesAView.setText(String.valueOf(MainActivity.stats.acesA));
        acesBView.setText(String.valueOf(MainActivity.stats.acesB));
        doubleFaultsAView.setText(String.valueOf(MainActivity.stats.doubleFaultsA));
        doubleFaultsBView.setText(String.valueOf(MainActivity.stats.doubleFaultsB));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public void onStop() {
        super.onStop();

        SharedPreferences mSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        // Each flag gets its own editor, and apply writes asynchronously, so onStop does not wait
        // for the disk.
        mSharedPrefs.edit().putBoolean("GameDisplayTimeKey", displayGameTime).apply();
        mSharedPrefs.edit().putBoolean("SetDisplayTimeKey", displaySetTime).apply();
    }

    /**
     * Toggle off returns to the current game. It restarts a running chronometer from the game's
     * start, or shows the frozen elapsed value when the match is stopped. Toggle on shows the
     * previous game's duration.
     */
    public void showGameTime(View view) {
        boolean on = ((ToggleButton) view).isChecked();
        long stopTimeRealTime = SystemClock.elapsedRealtime();
        Chronometer gameTime = (Chronometer) findViewById(R.id.game_time_chrono);
        if (!on) {
            if (!matchStopped) {
                gameTime.setBase(MainActivity.match.currentSet.currentGame.startTime);
                gameTime.start();
            } else {
                long gameRunningTime = stopTimeRealTime - MainActivity.stats.gameElapsed;
                gameTime.setBase(gameRunningTime);
            }
            displayGameTime = false;
        } else {
            // Stopping first keeps the chronometer from ticking on past the frozen value.
            gameTime.stop();
            long gameStopTime = stopTimeRealTime - MainActivity.stats.previousGameElapsed;
            gameTime.setBase(gameStopTime);
            displayGameTime = true;
        }
    }

    /**
     * Same switching as showGameTime, using the set's start time and elapsed values.
     */
    public void showSetTime(View view) {
        boolean on = ((ToggleButton) view).isChecked();
        long stopTimeRealTime = SystemClock.elapsedRealtime();
        Chronometer setTime = (Chronometer) findViewById(R.id.set_time_chrono);
        if (!on) {
            if (!matchStopped) {
                setTime.setBase(MainActivity.match.currentSet.startTime);
                setTime.start();
            } else {
                long setRunningTime = stopTimeRealTime - MainActivity.stats.setElapsed;
                setTime.setBase(setRunningTime);
            }
            displaySetTime = false;
        } else {
            setTime.stop();
            long setStopTime = stopTimeRealTime - MainActivity.stats.previousSetElapsed;
            setTime.setBase(setStopTime);
            displaySetTime = true;
        }
    }
}
