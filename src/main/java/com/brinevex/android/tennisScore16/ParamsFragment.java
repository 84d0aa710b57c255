/*
 * Preference screen for match settings that writes every accepted change straight into the shared
 * MainActivity.settings object. onCreate loads the preference XML and finds eight preferences by
 * key. It fills the first-service list with player names as labels and "A"/"B" as values, then
 * registers one listener on all eight. handlePreferenceChange gives a short vibration, matches the
 * changed preference by identity, stores the converted value and refreshes its summary. The enable
 * and disable helpers keep the three timer fields' enabled state, summary and title in step with
 * the timer checkbox.
 */
package com.brinevex.android.tennisScore16;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.brinevex.android.tennisScore.R;

public class ParamsFragment extends PreferenceFragment {

    /**
     * The value arrives as a String from text and list preferences and as a Boolean from
     * checkboxes, and the casts below depend on that pairing.
     */
    public static void handlePreferenceChange(ParamsFragment pf,
                                              EditTextPreference playerA,
                                              EditTextPreference playerB,
                                              CheckBoxPreference scoreThroughout,
                                              ListPreference firstService,
                                              CheckBoxPreference useTimer,
                                              EditTextPreference serviceTime,
                                              EditTextPreference gameRest,
                                              EditTextPreference setRest,
                                              Preference preference, Object value) {
        // A 50 ms tap for enabled preferences only.
        if (preference.isEnabled()) {
            Vibrator v = (Vibrator) pf.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
            // API 26 and later use VibrationEffect, while earlier versions take the plain
            // millisecond overload; both give 50 ms.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                v.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
            else
                //noinspection deprecation
                v.vibrate(50);
        }

        if (preference == playerA) {
            String newValue = value.toString();
            // Index 0 is player A and index 1 is player B, matching serviceNames, so each name
            // stays paired with its "A"/"B" value in the first-service list.
            pf.playerNames[0] = newValue;
            MainActivity.settings.nameA = newValue;

            preference.setSummary(newValue);

        } else if (preference == playerB) {
            String newValue = value.toString();
            pf.playerNames[1] = newValue;
            MainActivity.settings.nameB = newValue;

            preference.setSummary(newValue);
        } else if (preference == scoreThroughout) {
            MainActivity.settings.bestOfFive = (Boolean) value;
            // Checked sets bestOfFive and shows "3x5"; unchecked shows "2x3".
            scoreThroughout.setSummary((boolean) value ? "3x5" : "2x3");
        } else if (preference == firstService) {
            // Entry values are "A" or "B", so the first character is the service code, and the
            // summary shows that letter rather than the player name.
            MainActivity.settings.firstService = value.toString().charAt(0);
            firstService.setSummary(value.toString());
        } else if (preference == useTimer) {
            MainActivity.settings.timerEnabled = (Boolean) value;

            if (MainActivity.settings.timerEnabled) {
                // Titles are restored here because disableTimerPreferences sets them to null and
                // enableTimerPreferences does not set them back.
                pf.enableTimerPreferences(serviceTime, gameRest, setRest);

                serviceTime.setTitle(R.string.service_time);
                gameRest.setTitle(R.string.game_rest);
                setRest.setTitle(R.string.set_rest);
            } else {
                pf.disableTimerPreferences(serviceTime, gameRest, setRest);
            }
        } else {
            // Timer values are entered in seconds and stored in milliseconds, so "25" becomes
            // 25000. Text that is not a whole number makes parseLong throw NumberFormatException
            // out of the listener.
            long time = Long.parseLong(String.valueOf(value)) * 1000;

            if (preference == serviceTime) {
                MainActivity.settings.serviceTime = time;
            } else if (preference == gameRest) {
                MainActivity.settings.gameRest = time;
            } else if (preference == setRest) {
                MainActivity.settings.setRest = time;
            } else {
                // Any other preference changes neither the settings nor its summary.
                return;
            }

            preference.setSummary(value.toString());
        }
    }

    /**
     * Labels for the first-service list, filled in onCreate and updated on each name change.
     */
    public final CharSequence[] playerNames = new CharSequence[2];
    /**
     * Entry values for the same list, with one letter per player at the same index.
     */
    public final CharSequence[] serviceNames = new CharSequence[2];

    /**
     * Binds the nine objects handlePreferenceChange needs, so a single instance can serve every
     * preference.
     */
    private static class ParamsChangeListener implements Preference.OnPreferenceChangeListener {
        private final ParamsFragment pf;
        private final EditTextPreference playerA;
        private final EditTextPreference playerB;
        private final CheckBoxPreference scoreThroughout;
        private final ListPreference firstService;
        private final CheckBoxPreference useTimer;
        private final EditTextPreference serviceTime;
        private final EditTextPreference gameRest;
        private final EditTextPreference setRest;

        ParamsChangeListener(ParamsFragment pf, EditTextPreference playerA,
                             EditTextPreference playerB, CheckBoxPreference scoreThroughout,
                             ListPreference firstService, CheckBoxPreference useTimer,
                             EditTextPreference serviceTime, EditTextPreference gameRest,
                             EditTextPreference setRest) {
            this.pf = pf;
            this.playerA = playerA;
            this.playerB = playerB;
            this.scoreThroughout = scoreThroughout;
            this.firstService = firstService;
            this.useTimer = useTimer;
            this.serviceTime = serviceTime;
            this.gameRest = gameRest;
            this.setRest = setRest;
        }

        @Override
        public boolean onPreferenceChange(Preference preference, Object value) {
            handlePreferenceChange(pf, playerA, playerB, scoreThroughout,
                    firstService, useTimer, serviceTime, gameRest, setRest, preference, value);

            // Returning true accepts the change, so the framework also stores the new value in
            // shared preferences.
            return true;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);

        ListPreference firstService = (ListPreference) findPreference("service");
        EditTextPreference playerA = (EditTextPreference) findPreference("nameA");
        EditTextPreference playerB = (EditTextPreference) findPreference("nameB");
        CheckBoxPreference scoreThroughout = (CheckBoxPreference) findPreference("3x5");
        CheckBoxPreference useTimer = (CheckBoxPreference) findPreference("Timer");
        EditTextPreference serviceTime = (EditTextPreference) findPreference("serviceTime");
        EditTextPreference gameRest = (EditTextPreference) findPreference("gameRest");
        EditTextPreference setRest = (EditTextPreference) findPreference("setRest");

        // Names come from the same shared-preference keys the name preferences use, falling back
        // to the default labels, so the list shows names before either one is edited.
        playerNames[0] = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("nameA", getResources().getString(R.string.nameLabelA));
        playerNames[1] = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("nameB", getResources().getString(R.string.nameLabelB));
        serviceNames[0] = "A";
        serviceNames[1] = "B";

        firstService.setEntries(playerNames);
        firstService.setEntryValues(serviceNames);

        // Once the current set number is 3, the format checkbox is disabled, so best of three or
        // five can no longer be switched.
        if (MainActivity.match.currentSet.number == 3) {
            scoreThroughout.setEnabled(false);
        }

        // One listener instance built from the same nine references is shared by all eight
        // preferences.
        com.brinevex.android.tennisScore16.ParamsChangeListener prefListener = new com.brinevex.android.tennisScore16.ParamsChangeListener(this, playerA, playerB,
                scoreThroughout, firstService, useTimer, serviceTime, gameRest, setRest);

        playerA.setOnPreferenceChangeListener(prefListener);
        playerA.setSummary(playerA.getText());
        playerB.setOnPreferenceChangeListener(prefListener);
        playerB.setSummary(playerB.getText());
        scoreThroughout.setOnPreferenceChangeListener(prefListener);
        useTimer.setOnPreferenceChangeListener(prefListener);
        // The checkbox follows MainActivity.settings rather than the stored preference. Setting it
        // in code does not call the change listener, so no vibration or settings write happens
        // here.
        useTimer.setChecked(MainActivity.settings.timerEnabled);
        firstService.setOnPreferenceChangeListener(prefListener);
        // Shows the stored 'A' or 'B' letter as the summary until the user picks again.
        firstService.setSummary(String.valueOf(MainActivity.settings.firstService)); //Make current service value showing
        serviceTime.setOnPreferenceChangeListener(prefListener);
        gameRest.setOnPreferenceChangeListener(prefListener);
        setRest.setOnPreferenceChangeListener(prefListener);

        // isChecked reflects the value set just above, so the timer fields start in the state the
        // settings hold.
        if (useTimer.isChecked()) {
            enableTimerPreferences(serviceTime, gameRest, setRest);
        } else {
            disableTimerPreferences(serviceTime, gameRest, setRest);
        }
    }

    /**
     * Clearing the title and summary as well as disabling leaves the three rows blank while the
     * timer is off.
     */
    public void disableTimerPreferences(EditTextPreference serviceTime,
                                        EditTextPreference gameRest, EditTextPreference setRest) {
        serviceTime.setEnabled(false);
        serviceTime.setSummary(null);
        serviceTime.setTitle(null);
        gameRest.setEnabled(false);
        gameRest.setSummary(null);
        gameRest.setTitle(null);
        setRest.setEnabled(false);
        setRest.setSummary(null);
        setRest.setTitle(null);
    }

    /**
     * Summaries show seconds by integer division of the stored milliseconds, so 90000 shows "90"
     * and 1500 shows "1". Titles are left as they are.
     */
    public void enableTimerPreferences(EditTextPreference serviceTime,
                                       EditTextPreference gameRest, EditTextPreference setRest) {
        serviceTime.setEnabled(true);
        serviceTime.setSummary(String.valueOf(MainActivity.settings.serviceTime / 1000));
        gameRest.setEnabled(true);
        gameRest.setSummary(String.valueOf(MainActivity.settings.gameRest / 1000));
        setRest.setEnabled(true);
        setRest.setSummary(String.valueOf(MainActivity.settings.setRest / 1000));

    }
}
