package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Runs one of two jobs chosen by caseId. Case 0 shows no_rival on an AddMatchActivity. Any other
 * value starts a match through a MatchRepository: it resolves both player ids from the names in
 * settings, then either hands over to startNewMatch or inserts a new match with a first set and
 * first game and reports the new id to the repository's listener as event 1. When the open match
 * has no points but several sets, its last set is wiped, the earlier sets get results, and the
 * match joins the shared matches list before the new match is inserted.
 */
public final class MatchStartRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public MatchStartRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                {
                    AddMatchActivity activity = (AddMatchActivity) this.target;
                    activity.showMessage(R.string.no_rival, null);
                    return;
                }
            default:
                {
                    MatchRepository repository = (MatchRepository) this.target;
                    // Players are loaded before the ids are looked up, so findPlayerId sees the
                    // names currently in settings.
                    repository.ensureDefaultPlayer();
                    MatchRepository.playerAId = repository.findPlayerId(MainActivity.settings.nameA);
                    MatchRepository.playerBId = repository.findPlayerId(MainActivity.settings.nameB);
                    // Set when the stored status of the open match is 1; only the branch that may
                    // call startNewMatch reads it.
                    boolean matchOver = false;
                    Integer zero;
                    Long zeroDuration;
                    // Built up front with the current time and zero counters. It is inserted only
                    // on the paths that open a new match and is dropped when startNewMatch is
                    // taken.
                    MatchRecord newMatch = new MatchRecord(null, System.currentTimeMillis(),
                            MatchRepository.playerAId, MatchRepository.playerBId, null, null, zero = 0, zero,
                            zeroDuration = 0L, zero);
                    // A currentMatchId of 0 or less means no match is open, so the new one is
                    // inserted directly.
                    int currentMatchId = MatchRepository.currentMatchId;
                    Integer one = 1;
                    GameRecord firstGame;
                    if (currentMatchId > 0) {
                        boolean hasPoints = repository.dao.getPointCount(currentMatchId) > 0;
                        int lastSet = repository.dao.getLastSetNumber(MatchRepository.currentMatchId);
                        boolean severalSets = lastSet > 1;
                        if (repository.dao.getMatchStatus(MatchRepository.currentMatchId) == 1) {
                            matchOver = true;
                        }
                        if (!hasPoints && severalSets) {
                            // Clear the games of the last set, then settle the earlier sets before closing the match
                            for (int game = repository.dao.getLastGameNumber(MatchRepository.currentMatchId, lastSet);
                                    game > 0; game--) {
                                repository.dao.updateGame(new GameRecord(MatchRepository.currentMatchId, lastSet, game,
                                        null, null, null, null, null, null, null, null, null, null));
                            }
                            // The last set's row is then emptied to nulls after its games.
                            repository.dao.updateSet(new MatchScoreRecord(MatchRepository.currentMatchId, lastSet, null,
                                    null, null, null));
                            MatchStore dao;
                            int matchId;
                            // Walks the remaining sets from lastSet - 1 down to 1; with lastSet 3
                            // it settles sets 2 and 1. Each pass counts games for both players and
                            // writes the result with the player who won more games first. A tie
                            // writes nothing.
                            while (true) {
                                lastSet--;
                                // dao and matchId are reassigned before the exit test, so after
                                // break they hold the values getMatch uses below.
                                dao = repository.dao;
                                matchId = MatchRepository.currentMatchId;
                                if (lastSet <= 0) {
                                    break;
                                }
                                MatchScore players = dao.getMatchScore(matchId);
                                int gamesA = repository.dao.countGamesWon(MatchRepository.currentMatchId,
                                        players.playerAScore);
                                int gamesB = repository.dao.countGamesWon(MatchRepository.currentMatchId,
                                        players.playerBScore);
                                long duration = repository.dao.getSetDuration(MatchRepository.currentMatchId, lastSet);
                                if (gamesA > gamesB) {
                                    repository.dao.updateSetResult(MatchRepository.currentMatchId, players.playerAScore,
                                            players.playerBScore, gamesA, gamesB, duration);
                                    continue;
                                }
                                if (gamesB > gamesA) {
                                    repository.dao.updateSetResult(MatchRepository.currentMatchId, players.playerBScore,
                                            players.playerAScore, gamesB, gamesA, duration);
                                }
                            }
                            // Read after the earlier sets are settled.
                            MatchRecord finishedMatch = dao.getMatch(matchId);
                            // The list is created on first need. The finished match is added only
                            // when it is not listed yet, and the list is sorted after each add to keep
                            // EntryNameComparator order.
                            if (MatchRepository.matches == null) {
                                MatchRepository.matches = new ArrayList<>();
                            }
                            if (repository.isNotListed(MatchRepository.currentMatchId)) {
                                MatchRepository.matches.add(repository.toMatchItem(finishedMatch));
                                Collections.sort(MatchRepository.matches, EntryNameComparator.INSTANCE);
                            }
                            // The generated id becomes currentMatchId, narrowed to int, before the
                            // first set and game refer to it.
                            int newMatchId = MatchRepository.currentMatchId = (int) repository.dao.insertMatch(newMatch);
                            MatchScoreRecord firstSet = new MatchScoreRecord(newMatchId, one, null, zero, zero,
                                    zeroDuration);
                            repository.dao.insertSet(firstSet);
                            firstGame = new GameRecord(MatchRepository.currentMatchId, one, one, null, zero, zero,
                                    zeroDuration, zero, zero, zero, zero, zero, zero);
                        } else {
                            // Because && binds tighter, startNewMatch runs when there are no
                            // points, or when there are points in a single set and the match is
                            // not over. Points with several sets, or a finished single-set match,
                            // insert a new match instead. Returning skips insertGame and the event
                            // below.
                            if (!hasPoints || !severalSets && !matchOver) {
                                repository.startNewMatch();
                                return;
                            }
                            int newMatchId = MatchRepository.currentMatchId = (int) repository.dao.insertMatch(newMatch);
                            MatchScoreRecord firstSet = new MatchScoreRecord(newMatchId, one, null, zero, zero,
                                    zeroDuration);
                            repository.dao.insertSet(firstSet);
                            firstGame = new GameRecord(MatchRepository.currentMatchId, one, one, null, zero, zero,
                                    zeroDuration, zero, zero, zero, zero, zero, zero);
                        }
                    } else {
                        int newMatchId = MatchRepository.currentMatchId = (int) repository.dao.insertMatch(newMatch);
                        MatchScoreRecord firstSet = new MatchScoreRecord(newMatchId, one, null, zero, zero,
                                zeroDuration);
                        repository.dao.insertSet(firstSet);
                        firstGame = new GameRecord(MatchRepository.currentMatchId, one, one, null, zero, zero,
                                zeroDuration, zero, zero, zero, zero, zero, zero);
                    }
                    // Every path that inserts a match reaches here; the first game is stored after
                    // its set.
                    repository.dao.insertGame(firstGame);
                    // The listener is optional; event code 1 carries the new match id.
                    if (MatchRepository.eventListener != null)
                        MatchRepository.eventListener.onMatchEvent(1, MatchRepository.currentMatchId);//inserted match
                    return;
                }
        }
    }
}
