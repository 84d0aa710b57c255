/*
 * Exercises the app's secondary screens under Robolectric. Most tests set up a match on the main
 * screen, take the intent it last started, build that activity from the intent and check what it
 * shows. Timer screens move forward only when a test idles the main looper for a fixed duration,
 * so each elapsed second is chosen by the test. Preferences written before start() are what the
 * match loads, and the settings screen's change listeners write straight into
 * MainActivity.settings. Each lastStarted call clears Robolectric's started-activity queue, so
 * every call sees only what opened after the previous one.
 */
package com.brinevex.android.tennisScore16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.brinevex.android.tennisScore.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.Locale;

public class ScreensTest extends AppTest {
    /**
     * The app's default preferences. Values committed here before start() are what the match
     * reads: serviceTime "40" becomes 40000 ms.
     */
    private final SharedPreferences preferences =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /** The phone has a notification sound, which the timers play as they end. */
    @Before
    public void giveANotificationSound() {
        // Robolectric's shadow media player fails on a data source it has no info for. This
        // registers the default notification sound with a 100 ms duration and no preparation
        // delay, so timers can play it when they end.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)), new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** The last screen the main screen opened. */
    private Intent lastStarted() {
        Intent last = nextStarted(main);
        // Without clearing, a later call could return an older intent still queued.
        shadowOf(main).clearNextStartedActivities();
        return last;
    }

    @Test
    public void restTimersRollIntoServiceTimeAndReturnToTheBoard() throws Exception {
        // commit() stores the values synchronously, so they are in place before newMatch reads
        // them.
        preferences.edit().putBoolean("Timer", true).putString("gameRest", "3").putString("serviceTime", "5")
                .putString("setRest", "7").commit();
        newMatch();
        // Four points to A win a game, which opens the game-rest timer (timerType 1).
        points("AAAA");
        Intent intent = lastStarted();
        assertEquals(TimerFace.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("timerType", 0));
        assertTrue(main.timerRunning);
        ActivityController<TimerFace> controller = Robolectric.buildActivity(TimerFace.class, intent).setup();
        TimerFace timer = controller.get();
        assertEquals("Game rest", text(timer, R.id.timerTitle));
        // Game rest is 3 s, so after 4 s the 5 s service time has run 1 s and shows 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("Service time", text(timer, R.id.timerTitle));
        // The rest ran out at 3 s into the whole service time, which is still running at 7 s.
        assertEquals("4", text(timer, R.id.time));
        // At 7 s the service time has 1 s left, so the screen must still be open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(timer.isFinishing());
        // The ad stub's load always reports a failure, so no interstitial is ever kept.
        assertNull(timer.interstitialAd);
        timer.findViewById(R.id.timerButton).performClick();
        assertTrue(timer.isFinishing());
        // Destroying the timer is what clears the main screen's timerRunning flag.
        controller.destroy();
        assertFalse(main.timerRunning);

        // B wins a game, then A wins five, which ends the set at 6-1 and opens the set-rest timer
        // (timerType 3).
        points("BBBB" + "AAAA".repeat(5));
        intent = lastStarted();
        assertEquals(3, intent.getIntExtra("timerType", 0));
        timer = Robolectric.buildActivity(TimerFace.class, intent).setup().get();
        assertEquals("Set rest", text(timer, R.id.timerTitle));
        // The button cuts the set rest short and switches to service time.
        timer.findViewById(R.id.timerButton).performClick();
        assertEquals(2, timer.timerType);
        assertEquals("Service time", text(timer, R.id.timerTitle));
        timer = Robolectric.buildActivity(TimerFace.class, intent).setup().get();
        // A fresh screen from the same intent: the 7 s set rest ends, and service time starts. At
        // 8 s it has run 1 s and shows 4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertEquals("Service time", text(timer, R.id.timerTitle));
        assertEquals("4", text(timer, R.id.time));
        assertFalse(timer.isFinishing());
    }

    @Test
    public void withTheTimerOffTheTimerControlOpensServiceTime() throws Exception {
        newMatch();
        points("AAAA");
        // With no Timer preference set, the timer control is still shown once a game ends.
        assertEquals(View.VISIBLE, main.findViewById(R.id.timer).getVisibility());
        click(main, R.id.timer);
        Intent intent = lastStarted();
        assertEquals(2, intent.getIntExtra("timerType", 0));
        TimerFace timer = Robolectric.buildActivity(TimerFace.class, intent).setup().get();
        assertEquals("Service time", text(timer, R.id.timerTitle));
    }

    @Test
    public void statisticsShowTheCountsAndKeepTheToggles() throws Exception {
        newMatch();
        click(main, R.id.ace);
        points("B");
        shadowOf(main).clickMenuItem(R.id.statistics);
        Intent intent = lastStarted();
        ActivityController<Statistics> controller = Robolectric.buildActivity(Statistics.class, intent).setup();
        Statistics statistics = controller.get();
        // The ace and one point for B give 2 points, one each, with the ace counted for A.
        assertEquals("Ann Bo 2 1 1 2 0 1 0", String.join(" ", text(statistics, R.id.nameA), text(statistics, R.id.nameB),
                text(statistics, R.id.total_points), text(statistics, R.id.pointsA), text(statistics, R.id.pointsB),
                text(statistics, R.id.firstA), text(statistics, R.id.firstB), text(statistics, R.id.acesA),
                text(statistics, R.id.doubleA)));
        statistics.findViewById(R.id.previousGameTime).performClick();
        // The activity is fully torn down, so the toggle state checked next must come from
        // storage, not from the old instance.
        controller.pause().stop().destroy();
        statistics = Robolectric.buildActivity(Statistics.class, intent).setup().get();
        assertTrue(((android.widget.ToggleButton) statistics.findViewById(R.id.previousGameTime)).isChecked());
        assertFalse(((android.widget.ToggleButton) statistics.findViewById(R.id.previousSetTime)).isChecked());
    }

    @Test
    public void settingsChangeTheMatchSettingsAndTheirSummaries() throws Exception {
        preferences.edit().putString("serviceTime", "40").putString("service", "B").commit();
        start();
        assertEquals(40000, MainActivity.settings.serviceTime);
        assertEquals('B', MainActivity.settings.firstService);
        shadowOf(main).clickMenuItem(R.id.settings);
        MatchParams params = Robolectric.buildActivity(MatchParams.class, lastStarted()).setup().get();
        ParamsFragment fragment = (ParamsFragment) params.getFragmentManager().findFragmentById(R.id.params);
        // Timer is off by default, so the service-time setting starts disabled.
        assertFalse(fragment.findPreference("serviceTime").isEnabled());
        change(fragment, "Timer", true);
        change(fragment, "serviceTime", "30");
        change(fragment, "nameA", "Cy");
        change(fragment, "3x5", true);
        change(fragment, "service", "A");
        MainActivity.MatchSettings settings = MainActivity.settings;
        assertEquals("true 30000 Cy true A", String.join(" ", String.valueOf(settings.timerEnabled),
                String.valueOf(settings.serviceTime), settings.nameA, String.valueOf(settings.bestOfFive),
                String.valueOf(settings.firstService)));
        assertEquals("30 Cy 3x5 A", String.join(" ", fragment.findPreference("serviceTime").getSummary(),
                fragment.findPreference("nameA").getSummary(), fragment.findPreference("3x5").getSummary(),
                fragment.findPreference("service").getSummary()));
        // A time that is not a number of seconds is refused, so it is neither stored nor used.
        assertFalse(change(fragment, "gameRest", "1m"));
        // The refused change must leave the running value as it was.
        assertEquals(90000, settings.gameRest);
    }

    /**
     * Calls the preference's change listener directly, bypassing any dialog. Its return value is
     * the accept or refuse answer a preference uses to decide whether to store the new value.
     */
    private static boolean change(ParamsFragment fragment, String key, Object value) {
        Preference preference = fragment.findPreference(key);
        return preference.getOnPreferenceChangeListener().onPreferenceChange(preference, value);
    }

    @Test
    public void bestOfFiveIsLockedInTheThirdSet() throws Exception {
        newMatch();
        // A wins the first set 6-0 and B the second 6-0, so play is in the third set.
        points("AAAA".repeat(6) + "BBBB".repeat(6));
        shadowOf(main).clickMenuItem(R.id.settings);
        MatchParams params = Robolectric.buildActivity(MatchParams.class, lastStarted()).setup().get();
        ParamsFragment fragment = (ParamsFragment) params.getFragmentManager().findFragmentById(R.id.params);
        assertFalse(fragment.findPreference("3x5").isEnabled());
    }

    @Test
    public void helpIsShownInTheLanguageOfTheExtraOrOfTheDevice() throws Exception {
        String[] texts = {"help_english", "help_bulgarian", "help_russian", "help_spanish"};
        // The language extra indexes texts: 0 English, 1 Bulgarian, 2 Russian, 3 Spanish.
        for (int language = 0; language < 4; language++) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelpScreen.class).putExtra("language", language);
            assertEquals(helpText(texts[language]), helpShown(intent));
        }
        Locale device = Locale.getDefault();
        // The device locale is Russian only while the match starts. Restoring it in finally keeps
        // later tests on the original locale even if start() throws.
        Locale.setDefault(new Locale("ru"));
        try {
            start();
        } finally {
            Locale.setDefault(device);
        }
        shadowOf(main).clickMenuItem(R.id.help);
        // Help opened after the locale is restored is still Russian, so the language is chosen at
        // start, not when help opens.
        assertEquals(helpText("help_russian"), helpShown(lastStarted()));
    }

    private static String helpText(String name) {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // getIdentifier returns 0 for an unknown name, and getString then throws rather than
        // returning text.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private static String helpShown(Intent intent) {
        HelpScreen help = Robolectric.buildActivity(HelpScreen.class, intent).setup().get();
        // Compares only the first TextView under the content view.
        return find(help.findViewById(android.R.id.content), TextView.class).get(0).getText().toString();
    }
}
