package com.brinevex.android.tennisScore16;

import android.preference.CheckBoxPreference;
import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;

/**
 * Sends every change, along with the nine preference references, to
 * ParamsFragment.handlePreferenceChange.
 */
public final class ParamsChangeListener implements Preference.OnPreferenceChangeListener {
        /**
         * The references are fixed at construction and must belong to the fragment passed in, so
         * the handler works on the same screen.
         */
        public ParamsChangeListener(
                ParamsFragment fragment,
                EditTextPreference playerAPreference,
                EditTextPreference playerBPreference,
                CheckBoxPreference timerCheckBox,
                ListPreference serviceList,
                CheckBoxPreference autoCheckBox,
                EditTextPreference setsPreference,
                EditTextPreference gamesPreference,
                EditTextPreference durationPreference) {
            this.fragment = fragment;
            this.playerAPreference = playerAPreference;
            this.playerBPreference = playerBPreference;
            this.timerCheckBox = timerCheckBox;
            this.serviceList = serviceList;
            this.autoCheckBox = autoCheckBox;
            this.setsPreference = setsPreference;
            this.gamesPreference = gamesPreference;
            this.durationPreference = durationPreference;
        }

        @Override
        public final boolean onPreferenceChange(Preference preference, Object newValue) {
            try {
                ParamsFragment.handlePreferenceChange(
                        this.fragment,
                        this.playerAPreference,
                        this.playerBPreference,
                        this.timerCheckBox,
                        this.serviceList,
                        this.autoCheckBox,
                        this.setsPreference,
                        this.gamesPreference,
                        this.durationPreference,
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

    public final ParamsFragment fragment;
    public final EditTextPreference playerAPreference;
    public final EditTextPreference playerBPreference;
    public final CheckBoxPreference timerCheckBox;
    public final ListPreference serviceList;
    public final CheckBoxPreference autoCheckBox;
    public final EditTextPreference setsPreference;
    public final EditTextPreference gamesPreference;
    public final EditTextPreference durationPreference;
}
