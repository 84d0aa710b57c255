/*
 * Runs one of two jobs chosen by caseId. Case 0 shows no_sets_lost on an AddMatchActivity. Any
 * other value clears stored score data of the current match through a MatchRepository, according
 * to the change flags that MainActivity.restartHelper holds for each of the two players. target is
 * cast without a check, so its type must suit the case.
 */
package com.brinevex.android.tennisScore16;

import com.brinevex.android.tennisScore.R;

public final class MatchPointRunnable implements Runnable {
    public final int caseId;
    public final Object target;

    public MatchPointRunnable(Object target, int caseId) {
        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0:
                {
                    AddMatchActivity activity = (AddMatchActivity) this.target;
                    activity.showMessage(R.string.no_sets_lost, null);
                    return;
                }
            default:
                {
                    MatchRepository repository = (MatchRepository) this.target;
                    Integer zero = 0;
                    // Both players are handled in turn, so matching flags for both players repeat
                    // the same update.
                    for (int player = 0; player < 2; player++) {
                        // Handle only the highest level whose flag is set for this player
                        int level = 2;
                        // Levels are tried from 2 down to 0, and the first set flag decides the
                        // action; break then ends the scan. A player flagged at levels 1 and 2
                        // therefore gets only the level-2 action. A player with no flag leaves at
                        // level -1, and nothing is done.
                        while (level >= 0) {
                            if (!MainActivity.restartHelper.changeFlags[player][level]) {
                                level--;
                                continue;
                            }
                            if (level != 0) {
                                if (level != 1) {
                                    if (level == 2) {
                                        // Level 2 clears the set result fields with nulls and then
                                        // has the repository refresh the current match's result.
                                        repository.dao.updateSetResult(MatchRepository.currentMatchId, null, null, null,
                                                null, null);
                                        repository.refreshResult(MatchRepository.currentMatchId);
                                    }
                                } else if (MainActivity.match.currentSet.isNewSet()) {
                                    int setNumber = repository.dao.getLastSetNumber(MatchRepository.currentMatchId);
                                    int gameNumber = repository.dao.getLastGameNumber(MatchRepository.currentMatchId,
                                            setNumber);
                                    GameRecord game = new GameRecord(MatchRepository.currentMatchId, setNumber,
                                            gameNumber, null, null, null, null, null, null, null, null, null, null);
                                    repository.dao.updateGame(game);
                                    MatchScoreRecord set = new MatchScoreRecord(MatchRepository.currentMatchId,
                                            setNumber, null, zero, zero, 0L);
                                    repository.dao.updateSet(set);
                                }
                            } else {
                                // Level 0 blanks only the last game of the last set.
                                int setNumber = repository.dao.getLastSetNumber(MatchRepository.currentMatchId);
                                int gameNumber = repository.dao.getLastGameNumber(MatchRepository.currentMatchId,
                                        setNumber);
                                GameRecord game = new GameRecord(MatchRepository.currentMatchId, setNumber, gameNumber,
                                        null, null, null, null, null, null, null, null, null, null);
                                repository.dao.updateGame(game);
                            }
                            break;
                        }
                    }
                    return;
                }
        }
    }
}
