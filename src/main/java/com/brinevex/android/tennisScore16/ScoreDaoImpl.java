/*
 * Maps each MatchStore call onto one SQL statement over the PLAYER, Matches, SETS and GAMES tables
 * of the given RoomDatabase. Writes go through write, which compiles and binds a statement, while
 * reads go through number or text, which take the first column of the first row. Sets and games
 * are keyed by match and set number, plus game number for games, so SET_KEY and GAME_KEY are
 * appended to statements and their key values bound last. Record classes become bind arrays whose
 * order must match the columns of both the insert and the update statement that share them.
 */
package com.brinevex.android.tennisScore16;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * MatchStore on the PLAYER, Matches, SETS and GAMES tables of TennisScoreDB_Impl. Every call
 * must run off the main thread; the database checks it. Lookups that find no row give 0 or null.
 */
public final class ScoreDaoImpl implements MatchStore {
    /** A player's full name: the parts joined by spaces, without the spaces of empty last parts. */
    private static final String NAME = "TRIM(First || ' ' || IFNULL(Father, '') || ' ' || IFNULL(Family, ''))";
    /**
     * The leading space lets it follow a table name directly; its two placeholders take the match
     * number, then the set number, so callers bind those last and in that order.
     */
    private static final String SET_KEY = " WHERE MatchNumber = ? AND SetNumber = ?";
    /**
     * Adds a third placeholder to the set key, so the game number is bound after the match and set
     * numbers.
     */
    private static final String GAME_KEY = SET_KEY + " AND GameNumber = ?";

    private final RoomDatabase database;

    public ScoreDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /** Runs an INSERT for the new row id, or an UPDATE or DELETE for the count of changed rows. */
    private long write(String sql, Object... values) {
        // SupportSQLiteStatement is Closeable, so closing it at the end of the block can throw
        // IOException, which is rethrown unchecked.
        try (SupportSQLiteStatement statement = database.compileStatement(sql)) {
            // Binds the values by position from the first placeholder; a null binds SQL NULL,
            // which keeps the nullable record fields nullable in the table.
            SimpleSQLiteQuery.bind(statement, values);
            // Any statement starting with INSERT, INSERT OR REPLACE included, returns the new row
            // id; all others return the count of rows changed.
            return sql.startsWith("INSERT") ? statement.executeInsert() : statement.executeUpdateDelete();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private long number(String sql, Object... values) {
        // Room's query binds the array as arguments, and the cursor is closed when the block ends.
        try (Cursor cursor = database.query(sql, values)) {
            // Only the first column of the first row is read; an aggregate such as COUNT or MAX
            // always yields one row, so the 0 for a missing row comes from plain lookups.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0;
        }
    }

    private String text(String sql, Object... values) {
        try (Cursor cursor = database.query(sql, values)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    private static Integer intOrNull(Cursor cursor, int column) {
        // isNull is checked first so that a NULL column comes back as null rather than as a
        // number.
        return cursor.isNull(column) ? null : cursor.getInt(column);
    }

    @Override
    public String getSetResult(int matchId, int setNumber) {
        // The winner's games come first: gamesWon 6 and gamesLost 4 give "6-4", and a set with no
        // row gives null.
        return text("SELECT gamesWon || '-' || gamesLost FROM SETS" + SET_KEY, matchId, setNumber);
    }

    @Override
    public String getReverseSetScore(int matchId, int setNumber) {
        // The same row read loser-first: 6 and 4 stored give "4-6".
        return text("SELECT gamesLost || '-' || gamesWon FROM SETS" + SET_KEY, matchId, setNumber);
    }

    @Override
    public int getSetLeader(int matchId, int setNumber) {
        return (int) number("SELECT winner FROM SETS" + SET_KEY, matchId, setNumber);
    }

    @Override
    public int getMatchCount() {
        return (int) number("SELECT COUNT(*) FROM Matches");
    }

    @Override
    public int getLastMatchId() {
        // Rows inserted by hand are left out, so this is the highest id among matches with
        // isInsertedManually 0.
        return (int) number("SELECT MAX(Number) FROM Matches WHERE isInsertedManually = 0");
    }

    /** Points of the stored games of the match's last set. */
    @Override
    public int getPointCount(int matchId) {
        // The match id is bound twice, once for GAMES and once for the subquery on SETS. With no
        // SETS row for the match the subquery is NULL, no game matches, SUM gives NULL and IFNULL
        // turns it into 0. Example: games won 4-2 and 5-3 in the last set give 14.
        return (int) number("SELECT IFNULL(SUM(PointsWon + PointsLost), 0) FROM GAMES WHERE MatchNumber = ?"
                + " AND SetNumber = (SELECT MAX(SetNumber) FROM SETS WHERE MatchNumber = ?)", matchId, matchId);
    }

    @Override
    public void insertSet(MatchScoreRecord set) {
        write("INSERT OR REPLACE INTO SETS (winner, gamesWon, gamesLost, Duration, MatchNumber, SetNumber)"
                + " VALUES (?, ?, ?, ?, ?, ?)", setValues(set));
    }

    @Override
    public int updateSet(MatchScoreRecord set) {
        return (int) write("UPDATE SETS SET winner = ?, gamesWon = ?, gamesLost = ?, Duration = ?" + SET_KEY,
                setValues(set));
    }

    private static Object[] setValues(MatchScoreRecord set) {
        // The key columns come last, in SET_KEY's order; insertSet lists its columns in this same
        // order, so one array serves both statements.
        return new Object[] {set.winnerId, set.gamesWon, set.gamesLost, set.duration, set.matchId, set.setNumber};
    }

    @Override
    public int removeSet(MatchScoreRecord set) {
        return (int) write("DELETE FROM SETS" + SET_KEY, set.matchId, set.setNumber);
    }

    @Override
    public void deleteSet(int matchId, int setNumber) {
        write("DELETE FROM SETS" + SET_KEY, matchId, setNumber);
    }

    @Override
    public void deleteSets(int matchId) {
        write("DELETE FROM SETS WHERE MatchNumber = ?", matchId);
    }

    /** The ids of players A and B of the match. */
    @Override
    public MatchScore getMatchScore(int matchId) {
        MatchScore players = new MatchScore();
        try (Cursor cursor = database.query("SELECT playerA, playerB FROM Matches WHERE Number = ?",
                new Object[] {matchId})) {
            // With no match row the returned object keeps the values MatchScore starts with.
            if (cursor.moveToFirst()) {
                // playerAScore and playerBScore receive the player ids, not scores.
                players.playerAScore = cursor.getInt(0);
                players.playerBScore = cursor.getInt(1);
            }
        }
        return players;
    }

    @Override
    public int getLastGameNumber(int matchId, int setNumber) {
        return (int) number("SELECT MAX(GameNumber) FROM GAMES" + SET_KEY, matchId, setNumber);
    }

    @Override
    public int getLastSetNumber(int matchId) {
        return (int) number("SELECT MAX(SetNumber) FROM SETS WHERE MatchNumber = ?", matchId);
    }

    @Override
    public int countSets(int matchId) {
        return (int) number("SELECT COUNT(*) FROM SETS WHERE MatchNumber = ?", matchId);
    }

    @Override
    public int countSetsWon(int matchId, int playerId) {
        return (int) number("SELECT COUNT(*) FROM SETS WHERE MatchNumber = ? AND winner = ?", matchId, playerId);
    }

    @Override
    public int countGamesWon(int matchId, int playerId) {
        return (int) number("SELECT COUNT(*) FROM GAMES WHERE MatchNumber = ? AND Winner = ?", matchId, playerId);
    }

    @Override
    public String getResultText(Integer first, Integer second) {
        // Both values are bound and joined by SQLite: 3 and 1 give "3-1", while a null on either
        // side makes the whole text NULL.
        return text("SELECT ? || '-' || ?", first, second);
    }

    @Override
    public Long getSetDuration(int matchId, int setNumber) {
        // Read through number, so a missing set comes back as 0 boxed as a Long, not as null.
        return number("SELECT Duration FROM SETS" + SET_KEY, matchId, setNumber);
    }

    @Override
    public void updateSetDuration(int matchId, int number, long value) {
        // Bound as value, match, set number, following the placeholder in the SET clause and then
        // those of SET_KEY.
        write("UPDATE SETS SET Duration = ?" + SET_KEY, value, matchId, number);
    }

    /** Sets the length of game number of the match's last set. */
    @Override
    public void updateGameDuration(int matchId, int number, long value) {
        // The set is not a parameter: the subquery picks the highest set number in SETS, so a game
        // of an earlier set cannot be reached here. matchId is bound first for GAMES and last for
        // the subquery.
        write("UPDATE GAMES SET Duration = ? WHERE MatchNumber = ? AND GameNumber = ?"
                + " AND SetNumber = (SELECT MAX(SetNumber) FROM SETS WHERE MatchNumber = ?)", value, matchId, number,
                matchId);
    }

    @Override
    public void insertGame(GameRecord game) {
        write("INSERT OR REPLACE INTO GAMES (Winner, PointsWon, PointsLost, Duration, FirstA, FirstB, AceA, AceB,"
                + " DoubleA, DoubleB, MatchNumber, SetNumber, GameNumber)"
                + " VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
                gameValues(game));
    }

    @Override
    public int updateGame(GameRecord game) {
        return (int) write("UPDATE GAMES SET Winner = ?, PointsWon = ?, PointsLost = ?, Duration = ?, FirstA = ?,"
                + " FirstB = ?, AceA = ?, AceB = ?, DoubleA = ?, DoubleB = ?" + GAME_KEY, gameValues(game));
    }

    private static Object[] gameValues(GameRecord game) {
        // The thirteen values follow the column list of insertGame and the SET clause of
        // updateGame, with match, set and game number last to fill GAME_KEY.
        return new Object[] {game.winnerId, game.pointsWon, game.pointsLost, game.duration, game.firstA, game.firstB,
                game.aceA, game.aceB, game.doubleA, game.doubleB, game.matchId, game.setNumber, game.gameNumber};
    }

    @Override
    public int deleteGame(GameRecord game) {
        return (int) write("DELETE FROM GAMES" + GAME_KEY, game.matchId, game.setNumber, game.gameNumber);
    }

    @Override
    public void deleteGames(int matchId) {
        write("DELETE FROM GAMES WHERE MatchNumber = ?", matchId);
    }

    @Override
    public void replacePlayerInSets(int matchId, int oldPlayerId, long newPlayerId) {
        // Only rows of this match whose winner is the old id change; the new id is bound as a
        // 64-bit integer.
        write("UPDATE SETS SET winner = ? WHERE MatchNumber = ? AND winner = ?", newPlayerId, matchId, oldPlayerId);
    }

    @Override
    public void replacePlayerInGames(int matchId, int oldPlayerId, long newPlayerId) {
        write("UPDATE GAMES SET Winner = ? WHERE MatchNumber = ? AND Winner = ?", newPlayerId, matchId, oldPlayerId);
    }

    @Override
    public String getPlayerName(int playerId) {
        return text("SELECT " + NAME + " FROM PLAYER WHERE PID = ?", playerId);
    }

    /** A run of spaces in the name counts as one, as the parts of a stored name hold no such runs. */
    @Override
    public int findPlayerId(String name) {
        // The input is compared with the computed full name; no match gives 0. For example, "Ana
        // Lee" is searched as "Ana Lee".
        return (int) number("SELECT PID FROM PLAYER WHERE " + NAME + " = ?", name.replaceAll(" +", " "));
    }

    /** The default player, id 0. */
    @Override
    public PlayerRecord getPlayer() {
        try (Cursor cursor = database.query("SELECT PID, First, Father, Family FROM PLAYER WHERE PID = ?",
                new Object[] {0})) {
            // As in getMatch, no row gives null.
            return cursor.moveToFirst()
                    ? new PlayerRecord(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3))
                    : null;
        }
    }

    @Override
    public long insertPlayer(PlayerRecord player) {
        return write("INSERT INTO PLAYER (PID, First, Father, Family) VALUES (?, ?, ?, ?)", player.id,
                player.givenName, player.middleName, player.familyName);
    }

    @Override
    public long replacePlayer(PlayerRecord player) {
        // When the row conflicts with an existing one, SQLite deletes that row and inserts this
        // one, so every column is rewritten.
        return write("INSERT OR REPLACE INTO PLAYER (PID, First, Father, Family) VALUES (?, ?, ?, ?)", player.id,
                player.givenName, player.middleName, player.familyName);
    }

    @Override
    public int updatePlayer(PlayerRecord player) {
        return (int) write("UPDATE PLAYER SET First = ?, Father = ?, Family = ? WHERE PID = ?", player.givenName,
                player.middleName, player.familyName, player.id);
    }

    @Override
    public long insertMatch(MatchRecord match) {
        return write("INSERT INTO Matches (Date, playerA, playerB, winner, rival, setsWon, setsLost, Duration,"
                + " isInsertedManually, Number) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", matchValues(match));
    }

    @Override
    public int updateMatch(MatchRecord match) {
        return (int) write("UPDATE Matches SET Date = ?, playerA = ?, playerB = ?, winner = ?, rival = ?, setsWon = ?,"
                + " setsLost = ?, Duration = ?, isInsertedManually = ? WHERE Number = ?", matchValues(match));
    }

    private static Object[] matchValues(MatchRecord match) {
        // The id goes last because updateMatch needs it in its WHERE clause; insertMatch lists
        // Number last in its columns so the same array fits.
        return new Object[] {match.date, match.playerA, match.playerB, match.winnerId, match.loserId, match.setsWon,
                match.setsLost, match.length, match.isInsertedManually, match.id};
    }

    @Override
    public int deleteMatch(MatchRecord match) {
        return (int) write("DELETE FROM Matches WHERE Number = ?", match.id);
    }

    @Override
    public void deleteMatchById(int matchId) {
        write("DELETE FROM Matches WHERE Number = ?", matchId);
    }

    /** The match result: winner, rival, sets of each and length; all null reopens the match. */
    @Override
    public void updateSetResult(int matchId, Integer winnerId, Integer loserId, Integer winnerGames,
            Integer loserGames, Long duration) {
        // Bound as winner, rival, setsWon, setsLost, Duration and then the match number;
        // winnerGames and loserGames fill the sets columns.
        write("UPDATE Matches SET winner = ?, rival = ?, setsWon = ?, setsLost = ?, Duration = ? WHERE Number = ?",
                winnerId, loserId, winnerGames, loserGames, duration, matchId);
    }

    @Override
    public void updateWinner(int matchId, int playerId) {
        write("UPDATE Matches SET winner = ? WHERE Number = ?", playerId, matchId);
    }

    @Override
    public void setPlayerA(int matchId, int playerId) {
        write("UPDATE Matches SET playerA = ? WHERE Number = ?", playerId, matchId);
    }

    @Override
    public void setPlayerB(int matchId, int playerId) {
        write("UPDATE Matches SET playerB = ? WHERE Number = ?", playerId, matchId);
    }

    /** The sets score, the winner's first. */
    @Override
    public String getMatchResult(int matchId) {
        return text("SELECT setsWon || '-' || setsLost FROM Matches WHERE Number = ?", matchId);
    }

    @Override
    public long getMatchDuration(int matchId) {
        return number("SELECT Duration FROM Matches WHERE Number = ?", matchId);
    }

    @Override
    public long getMatchDate(int matchId) {
        return number("SELECT Date FROM Matches WHERE Number = ?", matchId);
    }

    /** 1 once the match has a winner, else 0. */
    @Override
    public int getMatchStatus(int matchId) {
        // SQLite evaluates IS NOT NULL to 1 or 0; a missing match also gives 0 through number.
        return (int) number("SELECT winner IS NOT NULL FROM Matches WHERE Number = ?", matchId);
    }

    @Override
    public MatchRecord getMatch(int matchId) {
        try (Cursor cursor = database.query("SELECT Number, Date, playerA, playerB, winner, rival, setsWon, setsLost,"
                + " Duration, isInsertedManually FROM Matches WHERE Number = ?", new Object[] {matchId})) {
            if (!cursor.moveToFirst()) return null;
            // Date and the player ids are read as plain values; the result columns go through the
            // NULL checks, so an unfinished match keeps its nulls.
            return new MatchRecord(cursor.getInt(0), cursor.getLong(1), cursor.getInt(2), cursor.getInt(3),
                    intOrNull(cursor, 4), intOrNull(cursor, 5), intOrNull(cursor, 6), intOrNull(cursor, 7),
                    cursor.isNull(8) ? null : cursor.getLong(8), intOrNull(cursor, 9));
        }
    }

    /** The matches that have a result, by winner's name, with the sets score as result. */
    @Override
    public List<MatchItem> getMatchItems() {
        List<MatchItem> items = new ArrayList<>();
        // Both names come from correlated subqueries on PLAYER; the winner's name is aliased so it
        // can order the rows. The null array means nothing is bound.
        try (Cursor cursor = database.query("SELECT Number, Date, winner, (SELECT " + NAME
                + " FROM PLAYER WHERE PID = m.winner) AS winnerName, (SELECT " + NAME
                + " FROM PLAYER WHERE PID = m.rival), setsWon || '-' || setsLost, Duration FROM Matches m"
                + " WHERE winner IS NOT NULL ORDER BY winnerName", null)) {
            // moveToNext starts before the first row, so an empty result leaves the list empty
            // rather than null.
            while (cursor.moveToNext()) {
                // The winner column is read with getInt because the WHERE clause keeps only rows
                // where it is set.
                items.add(new MatchItem(cursor.getInt(0), cursor.getLong(1), cursor.getInt(2), cursor.getString(3),
                        cursor.getString(4), cursor.getString(5), cursor.getLong(6)));
            }
        }
        return items;
    }
}
