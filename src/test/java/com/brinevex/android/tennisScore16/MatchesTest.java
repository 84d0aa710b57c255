/*
 * Checks the list of matches and the screens around it: a match scored on the main screen or added
 * by hand is stored, shown in the shared adapter's rows, selected by a tap and deleted after a
 * confirmation. Tests open the list screen from the main screen's menu with the intent that the
 * menu tap started, and close it after each test so the static adapter stops laying out rows.
 * Calling clearApp and then start stands for the app being started again, which must load its
 * matches from the database. A last test checks how typed names are split into parts.
 */
package com.brinevex.android.tennisScore16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevex.android.tennisScore.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

public class MatchesTest extends AppTest {
    /**
     * Kept so closeList can take the list screen through the end of its lifecycle.
     */
    private ActivityController<ViewMatchesActivity> listScreen;
    private ViewMatchesActivity list;

    /** Closes the list screen, so that the shared adapter no longer lays out its rows. */
    @After
    public void closeList() {
        if (listScreen != null) listScreen.pause().stop().destroy();
        listScreen = null;
    }

    /** Ann Marie Lee beats Bo Lee 6-0 0-6 6-0 on the main screen. */
    private void scoredMatch() throws Exception {
        start();
        enterNames("Ann Marie Lee", "Bo Lee");
        click(main, R.id.newMatch);
        points("AAAA".repeat(6) + "BBBB".repeat(6) + "AAAA".repeat(6));
    }

    private void openList() throws Exception {
        shadowOf(main).clickMenuItem(R.id.matches);
        // The menu tap only records the intent; the list screen is built from it here, so it
        // receives what the app sent.
        listScreen = Robolectric.buildActivity(ViewMatchesActivity.class, nextStarted(main)).setup();
        list = listScreen.get();
        settleList();
    }

    private void settleList() throws Exception {
        settle();
        // Between two settles, runs main-thread messages posted with up to 200 ms delay, which
        // idle alone leaves waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        settle();
    }

    /** The texts of each row of the list: date, winner, rival, result, duration. */
    private List<String> row(int position) {
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        // This is null if the row is not laid out, so the list screen must be open and settled.
        MatchViewHolder holder = (MatchViewHolder) recycler.findViewHolderForAdapterPosition(position);
        return Arrays.asList(holder.dateView.getText().toString(), holder.winnerView.getText().toString(),
                holder.rivalView.getText().toString(), holder.resultView.getText().toString(),
                holder.durationView.getText().toString());
    }

    @Test
    public void theListShowsTheMatchesAndARowTapSelectsOne() throws Exception {
        scoredMatch();
        assertEquals("2-1 (6-0, 0-6, 6-0)", MatchRepository.matches.get(0).result);
        // Started again, the app loads the list from the database.
        clearApp();
        start();
        // clearApp dropped the in-memory list, so this result can only come from the database.
        assertEquals("2-1 (6-0, 0-6, 6-0)", MatchRepository.matches.get(0).result);
        openList();
        // The title carries the number of matches.
        assertEquals("Matches 1", list.getTitle().toString());
        List<String> row = row(0);
        assertEquals(Arrays.asList("Ann Marie Lee", "Bo Lee", "2-1 (6-0, 0-6, 6-0)"), row.subList(1, 4));
        // The length is shown as hours and minutes, as 1:01 for 61 minutes.
        assertTrue(row.get(4).matches("\\d+:\\d\\d"));
        // Delete stays off until a row is tapped; the tap sets the adapter's selected position to
        // 0.
        assertFalse(list.findViewById(R.id.fab_delete).isEnabled());
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        settleList();
        assertEquals(0, MatchAdapter.selectedPosition);
        assertTrue(list.findViewById(R.id.fab_delete).isEnabled());
        // Up starts the main screen and finishes this one.
        shadowOf(list).clickMenuItem(android.R.id.home);
        assertEquals(MainActivity.class.getName(), nextStarted(list).getComponent().getClassName());
        assertTrue(list.isFinishing());
    }

    @Test
    public void aMatchAddedByHandIsCheckedStoredAndListedInOrder() throws Exception {
        start();
        openList();
        addMatch("Cy Dee", "Ann", "2", "1", "95");
        // 95 minutes are stored as 5700000 ms (95 × 60000) and the match is marked as inserted by
        // hand; the typed names become players 1 and 2.
        assertEquals(Arrays.asList("1|1|2|2|1|5700000|1"),
                rows("SELECT Number, winner, rival, setsWon, setsLost, Duration, isInsertedManually FROM Matches"));
        assertEquals(Arrays.asList("1|Cy|Dee|", "2|Ann||"), rows("SELECT * FROM PLAYER WHERE PID > 0"));
        assertTrue(ShadowToast.showedToast("Match stored, id 1"));
        addMatch("Al", "Bo", "3", "0", "61");
        settleList();
        assertEquals("Matches 2", list.getTitle().toString());
        // The match added last is row 0; added by hand, it has no set scores, so its result ends
        // with empty brackets.
        assertEquals(Arrays.asList("Al", "Bo", "3-0 ()", "1:01"), row(0).subList(1, 5));
        assertEquals(Arrays.asList("Cy Dee", "Ann", "2-1 ()", "1:35"), row(1).subList(1, 5));
    }

    /** Opens the add screen from the list, checks each field's message, then saves. */
    private void addMatch(String winner, String rival, String setsWon, String setsLost, String minutes) throws Exception {
        click(list, R.id.fab_add);
        AddMatchActivity add = Robolectric.buildActivity(AddMatchActivity.class, nextStarted(list)).setup().get();
        click(add, R.id.date);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months count from 0 here, so 0 is January.
        picker.updateDate(2026, 0, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The loop saves, checks the message and focus for field i, then types typed[i]. So
        // setsWon first fails while empty, then fails on x, and passes once the real value is
        // typed; the sets lost and the duration go the same way.
        int[] fields = {R.id.winner, R.id.rival, R.id.setsWon, R.id.setsWon, R.id.setsLost, R.id.setsLost,
                R.id.duration, R.id.duration};
        String[] typed = {winner, rival, "x", setsWon, "y", setsLost, "9x", minutes};
        String[] messages = {"Enter the winner", "Enter the rival", "Enter the sets won", "Sets won must be a number",
                "Enter the sets lost", "Sets lost must be a number", "Enter the length in minutes",
                "The length must be a number of minutes"};
        for (int i = 0; i < fields.length; i++) {
            click(add, R.id.button_save);
            // Each message toast ends with a space.
            assertEquals(messages[i] + " ", ShadowToast.getTextOfLatestToast());
            assertTrue(add.findViewById(fields[i]).hasFocus());
            assertFalse(add.isFinishing());
            ((EditText) add.findViewById(fields[i])).setText(typed[i]);
        }
        click(add, R.id.button_save);
        // With every field valid, the save closes the add screen.
        assertTrue(add.isFinishing());
        settleList();
        java.util.Calendar date = java.util.Calendar.getInstance();
        // The repository's last list entry must carry the picked date.
        date.setTimeInMillis(MatchRepository.matches.get(MatchRepository.matches.size() - 1).date);
        assertEquals(Arrays.asList(2026, 0, 15), Arrays.asList(date.get(java.util.Calendar.YEAR),
                date.get(java.util.Calendar.MONTH), date.get(java.util.Calendar.DAY_OF_MONTH)));
    }

    @Test
    public void deleteAsksThenRemovesTheMatchWithItsSetsAndGames() throws Exception {
        scoredMatch();
        openList();
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        settleList();
        click(list, R.id.fab_delete);
        press(DialogInterface.BUTTON_NEGATIVE);
        // Cancelling keeps the match.
        assertEquals(1, rows("SELECT * FROM Matches").size());
        click(list, R.id.fab_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        settleList();
        // Confirming removes the match together with its sets and games, so the three counts
        // summed must be 0.
        assertEquals(0, rows("SELECT * FROM Matches").size() + rows("SELECT * FROM SETS").size()
                + rows("SELECT * FROM GAMES").size());
        assertEquals(0, ViewMatchesActivity.adapter.getItemCount());
        assertEquals("Matches 0", list.getTitle().toString());
        // Delete stays enabled; a second OK finds the match gone and changes nothing.
        click(list, R.id.fab_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        settleList();
        assertEquals("Matches 0", list.getTitle().toString());
    }

    @Test
    public void startedAgainTheAppTakesUpTheLatestMatchPlayedOnTheBoard() throws Exception {
        start();
        openList();
        addMatch("Cy", "Di", "2", "0", "60");
        startAgainWithANewMatch();
        // The match added by hand stays as it was, and the board's match is a new one.
        assertTrue(ShadowToast.showedToast("Match stored, id 2"));
        // The hand-added match keeps players 1 and 2; Ann and Bo are stored as players 3 and 4 for
        // the new match 2.
        assertEquals(Arrays.asList("1|1|2|1", "2|3|4|0"),
                rows("SELECT Number, playerA, playerB, isInsertedManually FROM Matches"));
        openList();
        ((RecyclerView) list.findViewById(R.id.recyclerview)).getChildAt(0).performClick();
        settleList();
        click(list, R.id.fab_delete);
        press(DialogInterface.BUTTON_POSITIVE);
        // With the match added by hand deleted, one match is left: it is the one taken up.
        startAgainWithANewMatch();
        // Match 2, still in its first set, is reopened instead of a new match being stored.
        assertTrue(ShadowToast.showedToast("Match started again, id 2"));
    }

    /** Closes the app, starts it again and presses New Match for Ann and Bo. */
    private void startAgainWithANewMatch() throws Exception {
        closeList();
        clearApp();
        newMatch();
    }

    @Test
    public void namesSplitIntoGivenNameFatherAndFamily() throws Exception {
        // Uses the repository directly, without an activity.
        MatchRepository repository = new MatchRepository(RuntimeEnvironment.getApplication());
        // Pairs of typed name and expected parts: the first word is the given name, the second the
        // middle name, and any rest the family name, with runs of spaces collapsed.
        String[][] cases = {{"Ann", "Ann||"}, {"Ann   Lee", "Ann|Lee|"}, {"Ann Marie Lee", "Ann|Marie|Lee"},
                {"Ana de la Cruz", "Ana|de|la Cruz"}};
        for (String[] name : cases) {
            PlayerRecord player = repository.parsePlayerName(name[0]);
            // An absent part reads as empty text, so Ann gives Ann||.
            assertEquals(name[1], player.givenName + "|" + player.middleName + "|" + player.familyName);
        }
    }
}
