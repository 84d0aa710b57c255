/*
 * Plays matches through the main screen as a user would, and checks both the board and the rows
 * written to the database. Each test taps the score, serve, undo, reset and restart buttons, and
 * lets background database work finish before it reads. The board helper packs sets, games and
 * points into one string, such as "10 66 6/2", so one assertion shows the whole score. The rules
 * checked include deuce and advantage, the tie-break at six all, and best of three sets or, with
 * the 3x5 preference, best of five.
 */
package com.brinevex.android.tennisScore16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brinevex.android.tennisScore.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

public class MainScreenTest extends AppTest {

    @Test
    public void startShowsNamesAndLoadsTheDatabase() throws Exception {
        start();
        assertEquals("Name A", text(main, R.id.NameA));
        assertEquals("Name B", text(main, R.id.NameB));
        assertFalse(main.findViewById(R.id.newMatch).isEnabled());
        // GLOB is case-sensitive, so only tables whose names start with a capital are listed,
        // leaving out lowercase internal tables.
        assertEquals(Arrays.asList("GAMES", "Matches", "PLAYER", "SETS"),
                rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name GLOB '[A-Z]*' ORDER BY name"));
        // A fresh database holds one placeholder player, id 0, named No name with empty further
        // parts.
        assertEquals(Arrays.asList("0|No name||"), rows("SELECT * FROM PLAYER"));
        assertEquals(0, MatchRepository.currentMatchId);
    }

    @Test
    public void namesAreStoredInTheirPartsAndEnableNewMatch() throws Exception {
        start();
        // The double space in Bo  Lee shows that the label keeps the text as typed, while the
        // stored parts are split on the run of spaces.
        enterNames("Ana de la Cruz", "Bo  Lee");
        assertEquals("Ana de la Cruz", text(main, R.id.NameA));
        assertEquals("Bo  Lee", text(main, R.id.NameB));
        assertTrue(main.findViewById(R.id.newMatch).isEnabled());
        // Names split into first word, second word and the rest: Ana de la Cruz is stored as Ana,
        // de and la Cruz.
        assertEquals(Arrays.asList("1|Ana|de|la Cruz", "2|Bo|Lee|"), rows("SELECT * FROM PLAYER WHERE PID > 0"));
        assertTrue(ShadowToast.showedToast("Player stored, id 2"));
        assertEquals(2, MatchRepository.playerBId);
        // New Match finds both stored players by their names as typed.
        click(main, R.id.newMatch);
        assertEquals(Arrays.asList("1|1|2"), rows("SELECT Number, playerA, playerB FROM Matches"));
    }

    @Test
    public void anEmptyNameChangesNothing() throws Exception {
        start();
        click(main, R.id.NameA);
        // A blank name is ignored: the label is unchanged, and neither Name B nor New Match
        // becomes enabled.
        answer("  ");
        assertEquals("Name A", text(main, R.id.NameA));
        assertFalse(main.findViewById(R.id.NameB).isEnabled());
        assertFalse(main.findViewById(R.id.newMatch).isEnabled());
    }

    @Test
    public void newMatchOpensSetOneAndGameOne() throws Exception {
        start();
        enterNames("Ann", "Bo");
        click(main, R.id.newMatch);
        // A new match starts with no winner, no sets and a zero duration, and its first set and
        // first game are written at once.
        assertEquals(Arrays.asList("1|1|2|null|0|0|0"),
                rows("SELECT Number, playerA, playerB, winner, setsWon, setsLost, Duration FROM Matches"));
        assertEquals(Arrays.asList("1|1"), rows("SELECT MatchNumber, SetNumber FROM SETS"));
        assertEquals(Arrays.asList("1|1|1"), rows("SELECT MatchNumber, SetNumber, GameNumber FROM GAMES"));
        assertTrue(ShadowToast.showedToast("Match stored, id 1"));
        assertFalse(main.findViewById(R.id.newMatch).isEnabled());
        assertTrue(main.findViewById(R.id.scoreA).isEnabled());
    }

    /** Each letter wins a game to love for that side. */
    private void games(String winners) throws Exception {
        for (char side : winners.toCharArray()) points(String.valueOf(side).repeat(4));
    }

    private String board() {
        // Reads as sets A and B, games A and B, then points A/B; 00 10 0/0 means no sets, one game
        // to nil for A, and no points.
        return text(main, R.id.setsA) + text(main, R.id.setsB) + " " + text(main, R.id.gamesA) + text(main, R.id.gamesB)
                + " " + text(main, R.id.scoreA) + "/" + text(main, R.id.scoreB);
    }

    private boolean serves(int side) {
        return main.findViewById(side == 0 ? R.id.serveA : R.id.serveB).getVisibility() == android.view.View.VISIBLE;
    }

    @Test
    public void pointsMakeAGameThatIsStoredAndServiceChanges() throws Exception {
        newMatch();
        points("A");
        assertEquals("00 00 15/0", board());
        points("AA");
        assertEquals("00 00 40/0", board());
        assertTrue(serves(0));
        // From 40/0, B takes a point, then A wins the game 4-1; the games move to 1-0 and serve
        // passes to B.
        points("BA");
        assertEquals("00 10 0/0", board());
        assertTrue(serves(1));
        // Game 1 is closed with its points 4-1, and game 2 is already written with no winner yet.
        assertEquals(Arrays.asList("1|1|1|1|4|1", "1|1|2|null|0|0"),
                rows("SELECT MatchNumber, SetNumber, GameNumber, Winner, PointsWon, PointsLost FROM GAMES"));
        assertEquals(Arrays.asList("1|1|1|0"), rows("SELECT SetNumber, winner, gamesWon, gamesLost FROM SETS"));
    }

    @Test
    public void deuceAndAdvantage() throws Exception {
        newMatch();
        // Three points each reach 40/40; one more gives advantage, the next goes back to deuce,
        // and two in a row win the game for B.
        points("AAABBB");
        assertEquals("00 00 40/40", board());
        points("A");
        assertEquals("00 00 AD/40", board());
        points("B");
        assertEquals("00 00 40/40", board());
        points("BB");
        assertEquals("00 01 0/0", board());
    }

    @Test
    public void sixAllIsATieBreakToSevenWithServeEveryTwoPoints() throws Exception {
        newMatch();
        // Twelve alternating games give six all, which starts a tie-break with A to serve.
        games("ABABABABABAB");
        assertEquals("00 66 0/0", board());
        assertTrue(serves(0));
        points("A");
        // In the tie-break the score counts single points, and serve changes after the first
        // point, then after every two.
        assertEquals("00 66 1/0", board());
        assertTrue(serves(1));
        points("BB");
        assertTrue(serves(0));
        points("AAAAA");
        assertEquals("00 66 6/2", board());
        // At 6/2, A's seventh point wins the tie-break, so set 1 goes 7-6 and set 2 opens.
        points("A");
        assertEquals("10 00 0/0", board());
        assertEquals(Arrays.asList("1|1|7|6", "2|null|0|0"), rows("SELECT SetNumber, winner, gamesWon, gamesLost FROM SETS"));
        // The player who received first in the tie-break serves the next set.
        assertTrue(serves(1));
    }

    @Test
    public void twoSetsWinTheMatchWhichIsStoredAndListed() throws Exception {
        newMatch();
        games("AAAAAA");
        assertEquals("10 00 0/0", board());
        games("AAAAA");
        // At 6-0, 5-0 the match is not over, so nothing is listed yet.
        assertTrue(MatchRepository.matches == null || MatchRepository.matches.isEmpty());
        games("A");
        // After the last game the board keeps the final set's 6-0, and scoring is turned off.
        assertEquals("20 60 0/0", board());
        assertFalse(main.findViewById(R.id.scoreA).isEnabled());
        assertEquals(Arrays.asList("1|2|2|0"), rows("SELECT winner, rival, setsWon, setsLost FROM Matches"));
        assertEquals("2-0 (6-0, 6-0)", MatchRepository.matches.get(0).result);
        assertEquals(12, rows("SELECT * FROM GAMES WHERE Winner = 1").size());
    }

    @Test
    public void withThreeByFiveThreeSetsWinTheMatch() throws Exception {
        // The 3x5 preference, committed before the app starts, makes a match best of five, so
        // three sets are needed.
        android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean("3x5", true).commit();
        newMatch();
        games("AAAAAABBBBBB");
        assertEquals("11 00 0/0", board());
        games("AAAAAA");
        assertEquals("21 00 0/0", board());
        assertTrue(main.findViewById(R.id.scoreA).isEnabled());
        games("AAAAAA");
        assertEquals("31 60 0/0", board());
        assertFalse(main.findViewById(R.id.scoreA).isEnabled());
        assertEquals(Arrays.asList("1|3|1"), rows("SELECT winner, setsWon, setsLost FROM Matches"));
    }

    @Test
    public void serveTapsCountFirstServesAcesAndDoubleFaults() throws Exception {
        newMatch();
        // Trace: an ace wins A's first point on first serve; two faults give B a point as a double
        // fault; a fault, then A's point on second serve; two more first-serve points win the
        // game. That makes 3 first serves, 1 ace, 1 double fault and 5 points, 4 of them to A.
        click(main, R.id.ace);
        click(main, R.id.fault);
        assertEquals("2nd serve", text(main, R.id.serveA));
        click(main, R.id.fault);
        assertEquals("00 00 15/15", board());
        click(main, R.id.fault);
        points("AAA");
        MainActivity.Stats stats = MainActivity.stats;
        assertEquals(Arrays.asList(3, 0, 1, 0, 1, 0, 5, 4), Arrays.asList(stats.firstServesA, stats.firstServesB,
                stats.acesA, stats.acesB, stats.doubleFaultsA, stats.doubleFaultsB, stats.totalPoints, stats.pointsA));
        assertEquals(Arrays.asList("1|4|1|3|0|1|0|1|0"),
                rows("SELECT Winner, PointsWon, PointsLost, FirstA, FirstB, AceA, AceB, DoubleA, DoubleB FROM GAMES"
                        + " WHERE GameNumber = 1"));
    }

    @Test
    public void undoTakesBackAPointAndReopensWhatItClosed() throws Exception {
        newMatch();
        // Undo after AB takes back B's point, and the point total drops to 1 with it.
        points("AB");
        click(main, R.id.undo);
        assertEquals("00 00 15/0", board());
        assertEquals(1, MainActivity.stats.totalPoints);
        points("AAA");
        // Undoing the point that won game 1 reopens that game at 40/0; the game 2 row is kept,
        // with its winner and points emptied.
        click(main, R.id.undo);
        assertEquals("00 00 40/0", board());
        assertTrue(MainActivity.restartHelper.changeFlags[0][0]);
        assertEquals(Arrays.asList("2|null|null"), rows("SELECT GameNumber, Winner, PointsWon FROM GAMES WHERE GameNumber = 2"));
        points("A");
        games("AAAAAAAAAAA");
        assertEquals(Arrays.asList("1|2|0"), rows("SELECT winner, setsWon, setsLost FROM Matches"));
        // Undoing the match point reopens the game, the set and the match: the board goes back to
        // 10 50 40/0, the match row loses its result, scoring is on again, and the list stays
        // empty until the next point wins.
        click(main, R.id.undo);
        assertEquals("10 50 40/0", board());
        assertTrue(MainActivity.restartHelper.changeFlags[0][2]);
        assertTrue(main.findViewById(R.id.scoreA).isEnabled());
        assertEquals(Arrays.asList("null|null|null"), rows("SELECT winner, setsWon, setsLost FROM Matches"));
        assertTrue(MatchRepository.matches.isEmpty());
        points("A");
        assertEquals("2-0 (6-0, 6-0)", MatchRepository.matches.get(0).result);
    }

    @Test
    public void resetClearsTheBoardForANewStartAndRestartStartsAgainAfterConfirming() throws Exception {
        newMatch();
        games("A");
        points("A");
        // Reset after a game and a point clears the board and the current match id, turning
        // scoring off and New Match on.
        click(main, R.id.reset);
        assertEquals("00 00 0/0", board());
        assertEquals(0, main.matchId);
        assertFalse(main.findViewById(R.id.scoreA).isEnabled());
        assertTrue(main.findViewById(R.id.newMatch).isEnabled());
        click(main, R.id.newMatch);
        games("A");
        MainActivity.RestartTimerHelper before = MainActivity.restartHelper;
        click(main, R.id.restart);
        // Restart asks first: cancelling keeps the board, and confirming clears it and replaces
        // the restart helper.
        press(android.content.DialogInterface.BUTTON_NEGATIVE);
        assertEquals("00 10 0/0", board());
        click(main, R.id.restart);
        press(android.content.DialogInterface.BUTTON_POSITIVE);
        assertEquals("00 00 0/0", board());
        assertTrue(before != MainActivity.restartHelper);
        // A match still in its first set is opened again in place.
        assertEquals(Arrays.asList("1"), rows("SELECT Number FROM Matches"));
        // Only game 1 of set 1 is left, with no winner, so the games already played are gone.
        assertEquals(Arrays.asList("1|1|null"), rows("SELECT SetNumber, GameNumber, Winner FROM GAMES"));
        assertTrue(ShadowToast.showedToast("Match started again, id 1"));
    }
}
