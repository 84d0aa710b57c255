package com.brinevex.android.tennisScore16;

import android.app.Application;
import android.database.sqlite.SQLiteConstraintException;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.brinevex.android.tennisScore.R;

import java.util.List;

/**
 * Saves and loads match data in response to user actions
 */

public final class MatchRepository {

    /**
     * A listener interface which observers can register
     * for repository events
     */
    public interface MatchEventListener{
        /**
         * Event ids in use: 0 default player not inserted, 1 match inserted, 2 match opened, 3
         * player inserted with its id, 4 player insert failed.
         */
        void onMatchEvent(int eventId, long databaseId);
    }
    /**
     * Cached ids of the current match and its players
     */
    public static int currentMatchId = -1;
    /**
     * Set by startNewMatch and SavePlayerTask. Written to the database as player A and player B of
     * the current match.
     */
    public static int playerAId;
    public static int playerBId;
    /**
     * A copy of the current match list for syncing with ViewMatches display
     */
    public static List<MatchItem> matches;
    /** Observer of the match list */
    public interface  MatchListListener{
        void onMatchesLoaded(List<MatchItem> list);
    }
    /**
     * Told of each new match list by LoadMatchListTask, InsertMatchTask and RemoveMatchTask.
     */
    public static MatchListListener listListener;
    public static MatchEventListener eventListener;
    public final MatchStore dao;
    public final Application application;

    /**
     * Checking twice under the class lock builds only one database instance, even when
     * repositories are created at the same time.
     */
    public MatchRepository(Application app) {
        Class<TennisScoreDB> dbClass = TennisScoreDB.class;
        if (TennisScoreDB.instance == null) {
            synchronized (dbClass) {
                if (TennisScoreDB.instance == null) {
                    RoomDatabase.Builder<TennisScoreDB> builder = Room.databaseBuilder(app.getApplicationContext(), TennisScoreDB.class, "tennis_score");
                    // The database callback is registered before the instance is built.
                    RoomDatabase.Callback callback = TennisScoreDB.noOpCallback;
                    builder.addCallback(callback);
                    TennisScoreDB.instance = builder.build();
                }
            }
        }
        this.dao = TennisScoreDB.instance.scoreDao();
        application = app;
        // Both loads run on the executor, so currentMatchId can still be -1 and matches still null
        // right after this returns.
        if (currentMatchId == -1) TennisScoreDB.executor.execute(new DeferredLoadTask(this, 1));
        if (matches == null) TennisScoreDB.executor.execute(new ExecuteLoadMatchListTask(this));
    }

    /**
     * Scans from the last index down. A null list counts as not listed.
     */
    public final boolean isNotListed(int matchId){
        if(matches != null){
            int last = matches.size() - 1;
            for(int i = last; i > -1; --i) if (matches.get(i).id == matchId) return false;
        }
        return true;
    }

    /**
     * Counts words, where a run of spaces counts once, and stops counting at three. Only ' '
     * separates words, and a leading space also counts as a separator.
     */
    public final PlayerRecord parsePlayerName(String name){
        int spaces = 1;
        boolean gotSpace = false;
        for(int i=0; i < name.length(); ++i){
            char chr = name.charAt(i);
            if(chr == ' '){
                if(! gotSpace){
                    if(++spaces == 3) break;
                    gotSpace = true;
                }
            } else {
                gotSpace = false;
            }
        }
        switch (spaces) {
            /*
             * One word: all of it is the given name
             */
            case 1: {
                // Example: "Ann" gives given name "Ann" with both other parts empty.
                return new PlayerRecord(null, name, "", "");
            }
            /*
             * Two words: the first is the given name,
             * the rest is the surname
             */
            case 2: {
                // Example: "Ann   Lee" gives "Ann" and "Lee". Extra spaces are dropped.
                StringBuilder givenName = new StringBuilder();
                StringBuilder familyName = new StringBuilder();
                boolean foundGivenName = false;
                for (int i = 0; i < name.length(); ++i) {
                    char chr = name.charAt(i);
                    if (chr == ' ') {
                        if (!foundGivenName) {
                            foundGivenName = true;
                        }
                    } else {
                        if (!foundGivenName) {
                            givenName.append(chr);
                        } else {
                            familyName.append(chr);
                        }
                    }
                }
                String gN = givenName.toString();
                String fN = familyName.toString().trim();
                return new PlayerRecord(null, gN, fN, "");
            }
            /*
             * Three or more words: given name,
             * surname prefix and surname
             */
            case 3: {
                StringBuilder givenName = new StringBuilder();
                StringBuilder prepositions = new StringBuilder();
                StringBuilder familyName = new StringBuilder();
                boolean foundGivenName = false;
                boolean foundPrepositions = false;
                for (int i = 0; i < name.length(); ++i) {
                    char chr = name.charAt(i);
                    if (chr == ' ') {
                        // gotSpace is false here because the counting loop always breaks before
                        // setting it.
                        if (!gotSpace) {
                            if (!foundGivenName) {
                                foundGivenName = true;
                            } else {
                                if (!foundPrepositions) {
                                    foundPrepositions = true;
                                } else {
                                    // The surname's own words keep one space between them.
                                    familyName.append(chr);
                                }
                            }
                            gotSpace = true;
                        }
                    } else {
                        gotSpace = false;
                        if (!foundGivenName) {
                            givenName.append(chr);
                        } else if (!foundPrepositions) {
                            prepositions.append(chr);
                        } else {
                            familyName.append(chr);
                        }
                    }
                }
                String familyNamePrefix = prepositions.toString();
                String gN = givenName.toString();
                String fN = familyName.toString().trim();
                return new PlayerRecord(null, gN, familyNamePrefix, fN);
            }
            default: {
                return null;
            }
        }
    }

    /**
     * Builds the sets score followed by each set's game score in brackets, from the winner's side.
     * A set whose score is null is skipped.
     */
    public final MatchItem toMatchItem(MatchRecord m){
        int setsInMatch = dao.countSets(m.id);
        StringBuilder setsString = new StringBuilder(dao.getMatchResult(m.id));
        setsString.append(" (");
        for(int i = 1; i < setsInMatch + 1; ++i){
            String gameScore;
            // When the set leader is not the match winner, the reversed score is used so the
            // winner's games come first.
            if(dao.getSetLeader(m.id, i) == m.winnerId)
                gameScore = dao.getSetResult(m.id, i);
            else gameScore = dao.getReverseSetScore(m.id, i);
            if(gameScore != null){
                setsString.append(gameScore);
                if(i < setsInMatch) setsString.append(", ");
            }
        }
        setsString.append(")");


        String leadPlayer = dao.getPlayerName(m.winnerId);
        String loserPlayer = dao.getPlayerName(m.loserId);
        return new MatchItem(m.id, m.date, m.winnerId, leadPlayer, loserPlayer, setsString.toString(), m.length);
    }

    /**
     * Get the ID corresponding to a player's name
     * @return the existing or new id
     */
    public final int findPlayerId(String name){
        int id;
        String nameDefault = application.getString(R.string.no_name);
        // The default name always maps to id 0 without a lookup.
        if (name.equals(nameDefault)) return 0;
        else id = dao.findPlayerId(name);
        // An id of 0 from the lookup means not found. The name is then parsed and inserted, and 0
        // is returned if it cannot be parsed.
        if (id == 0){
            PlayerRecord player = parsePlayerName(name);
            if (player != null) id = (int) dao.insertPlayer(player);
        }
        return id;
    }

    /**
     * Makes sure the placeholder player with the default name exists
     */
    public final void ensureDefaultPlayer(){
        PlayerRecord defaultPlayer = dao.getPlayer();
        Integer blockZero = 0;
        boolean isInit = true;
        if(defaultPlayer != null) {
            if (defaultPlayer.givenName.equals(application.getString(R.string.no_name)) || dao.updatePlayer(new PlayerRecord(blockZero,
                    null, null, null)) != 1) isInit = false;
        }
        // A constraint error on this insert is ignored. An id of 0 returned by insertPlayer is
        // reported as event 0.
        if(isInit){
            try {
                PlayerRecord newPlayerRec = new PlayerRecord(blockZero, application.getString(R.string.no_name), "", "");
                long firstPlayerId = dao.insertPlayer(newPlayerRec);
                if (firstPlayerId == 0) if (MatchRepository.eventListener != null)
                    MatchRepository.eventListener.onMatchEvent(0, firstPlayerId);//can't insert player
            } catch (SQLiteConstraintException unlikely) { }
        }
    }

    /**
     * Removes the matchId-matching element from matches in memory
     * called at RemoveMatchTask
     */
    public final void removeMatch(int matchId){
        if(matches != null){
            int last = matches.size() - 1;
            int match = last;
            // Scans from the last index down and removes the first match it finds.
            for( ; match > -1; --match) if (matches.get(match).id == matchId) break;
            if (match > -1) matches.remove(match);
        }
    }

    /**
     * Drops a reopened match from the in-memory list, so that its next result is listed anew.
     * Called at MatchPointRunnable once the match result is cleared.
     */
    public final void refreshResult(int matchId){
        if(!isNotListed(matchId)) removeMatch(matchId);
    }

    /**
     * Saves a player in the background and writes the resulting id
     * to player A (replace == 1) or otherwise player B of the current match.
     */
    public final void savePlayer(final PlayerRecord player, final int replace){
        // Runs on the database executor, so player ids change only after this returns.
        TennisScoreDB.executor.execute(new SavePlayerTask(this, player, replace));
    }

    /**
     * Prior to opening a new match, it's necessary to
     * look up player A's and player B's ids, or otherwise allocate new ones.
     * Only the names are in MainActivity.
     * The current match record is then reset with set 1 and game 1 open.
     */
    public final void startNewMatch(){
        // The existing record for currentMatchId is reset rather than a new one inserted. Player
        // ids are resolved first.
        long date = System.currentTimeMillis();
        playerAId = findPlayerId(MainActivity.settings.nameA);
        playerBId = findPlayerId(MainActivity.settings.nameB);

        Integer blockZero = 0;
        // Set 1 is reset only if the match update changed exactly one row. Later rows are cleared
        // only if both updates did.
        if(dao.updateMatch(new MatchRecord(currentMatchId, date, playerAId, playerBId, null, null, blockZero, blockZero,
                (long) blockZero, blockZero)) == 1 &&
                /* Now open set 1 */
                dao.updateSet(new MatchScoreRecord(currentMatchId, 1, null, blockZero, blockZero, (long) blockZero)) == 1){
            int laterSets;
            /*
            Flush later set records
            */
            if ((laterSets = dao.countSets(currentMatchId)) > 1) do{
                dao.removeSet(new MatchScoreRecord(currentMatchId, laterSets--, null, null, null, null));
            } while (laterSets > 1);
            /*
            Open game 1
             */
            int matchGame = 1;
            int result = dao.updateGame(new GameRecord(currentMatchId, 1, matchGame, null, blockZero, blockZero,
                    (long) blockZero, blockZero, blockZero, blockZero, blockZero, blockZero, blockZero));
            /*
             * Flush later game records of set 1
             */
            if ((laterSets = dao.getLastGameNumber(currentMatchId, 1)) > 1) do{
                dao.deleteGame(new GameRecord(currentMatchId, 1, laterSets--, null, null, null, null, null, null, null,
                        null, null, null));
            } while (laterSets > 1);
            // Event 2 is sent only if resetting game 1 changed exactly one row.
            if(result == 1 && MatchRepository.eventListener != null)
                MatchRepository.eventListener.onMatchEvent(2, currentMatchId);//opened match
        }
    }
}
