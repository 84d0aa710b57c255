package com.brinevex.android.tennisScore16;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Checks and applies a change to any of the match preferences. It passes the changed preference,
 * its new value and all eight preference objects to ParamsFragment.handlePreferenceChange. The
 * fragment and preferences are captured once, so one listener can serve every preference. A
 * NumberFormatException from the handler is the only thing that turns a change down.
 */
public final class ParamsChangeListener implements Preference.OnPreferenceChangeListener {
        public ParamsChangeListener(
                ParamsFragment fragment,
                EditTextPreference playerA,
                EditTextPreference playerB,
                CheckBoxPreference scoreThroughout,
                ListPreference firstService,
                CheckBoxPreference useTimer,
                EditTextPreference serviceTime,
                EditTextPreference gameRest,
                EditTextPreference setRest) {
            this.fragment = fragment;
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
        public final boolean onPreferenceChange(Preference preference, Object newValue) {
            try {
                // The framework calls this before storing newValue, so while the handler runs the
                // preferences still hold their old values and the new one arrives only as
                // newValue.
                ParamsFragment.handlePreferenceChange(
                        this.fragment,
                        this.playerA,
                        this.playerB,
                        this.scoreThroughout,
                        this.firstService,
                        this.useTimer,
                        this.serviceTime,
                        this.gameRest,
                        this.setRest,
                        preference,
                        newValue
                );
            } catch (NumberFormatException notSeconds) {
                // A time that is not a whole number of seconds is refused: nothing is stored.
                return false;
            }
            // Returning true lets the framework store newValue.
            return true;
        }

    /**
     * Captured at construction and passed to the handler on every change, in the same order as the
     * constructor's parameters.
     */
    public final ParamsFragment fragment;
    public final EditTextPreference playerA;
    public final EditTextPreference playerB;
    public final CheckBoxPreference scoreThroughout;
    public final ListPreference firstService;
    public final CheckBoxPreference useTimer;
    public final EditTextPreference serviceTime;
    public final EditTextPreference gameRest;
    public final EditTextPreference setRest;
}
