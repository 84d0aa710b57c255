package com.brinevex.android.tennisScore16;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.brinevex.android.tennisScore.R;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Drives the app as a user does, from its launcher activity, and reads its database. Each test
 * starts on a new phone, so the app's static state is cleared first.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected MainActivity main;
    /** What the app's background threads threw: on a phone, each would stop the app. */
    private static final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    @Before
    public void clearApp() throws Exception {
        Thread.setDefaultUncaughtExceptionHandler((thread, thrown) -> crashes.add(thrown));
        settle();
        if (TennisScoreDB.instance != null) TennisScoreDB.instance.close();
        TennisScoreDB.instance = null;
        MatchRepository.currentMatchId = -1;
        MatchRepository.matches = null;
        MatchRepository.listListener = null;
        MatchRepository.eventListener = null;
        MatchRepository.playerAId = MatchRepository.playerBId = 0;
        MatchAdapter.selectedPosition = -1;
        MatchAdapter.selectedMatch = null;
        ViewMatchesActivity.adapter.submitList(null);
    }

    @After
    public void finishWork() throws Exception {
        settle();
        List<Throwable> thrown = new ArrayList<>(crashes);
        crashes.clear();
        assertEquals(new ArrayList<Throwable>(), thrown);
    }

    /** Lets the database tasks and the main thread's messages run until all is quiet. */
    protected static void settle() throws InterruptedException {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) TennisScoreDB.executor;
        for (int quiet = 0; quiet < 3; Thread.sleep(5)) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = pool.getActiveCount() == 0 && pool.getQueue().isEmpty() ? quiet + 1 : 0;
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected MainActivity start() throws Exception {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return main;
    }

    /** Enters both names through the name dialogs, as the Name A button opens them. */
    protected void enterNames(String nameA, String nameB) throws Exception {
        click(main, R.id.NameA);
        answer(nameA);
        answer(nameB);
    }

    /** Starts the app and a match of Ann against Bo. */
    protected void newMatch() throws Exception {
        start();
        enterNames("Ann", "Bo");
        click(main, R.id.newMatch);
    }

    /** Types the text into the open name dialog and presses OK. */
    protected static void answer(String text) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        find(dialog.getWindow().getDecorView(), EditText.class).get(0).setText(text);
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    protected static void press(int button) throws Exception {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        settle();
    }

    protected static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        settle();
    }

    /** Taps the players' sides: each A or B in points scores a point. */
    protected void points(String points) throws Exception {
        for (char side : points.toCharArray()) click(main, side == 'A' ? R.id.scoreA : R.id.scoreB);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static <T extends View> List<T> find(View view, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(find(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return found;
    }

    /** The rows of a query, each row's columns joined by '|'; a null column reads "null". */
    protected static List<String> rows(String sql) throws Exception {
        return TennisScoreDB.executor.submit(() -> {
            List<String> rows = new ArrayList<>();
            try (Cursor cursor = TennisScoreDB.instance.query(sql, null)) {
                while (cursor.moveToNext()) {
                    StringBuilder row = new StringBuilder();
                    for (int i = 0; i < cursor.getColumnCount(); i++) {
                        row.append(i == 0 ? "" : "|").append(cursor.getString(i));
                    }
                    rows.add(row.toString());
                }
            }
            return rows;
        }).get();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
