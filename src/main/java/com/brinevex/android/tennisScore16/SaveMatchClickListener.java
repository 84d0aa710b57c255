/*
 * Checks the add-match form one field at a time, in the order winner, rival, sets won, sets lost,
 * duration, and stops at the first problem. For that problem it focuses the field and posts a
 * message runnable to the UI thread. When every field passes, it queues a match insert on the
 * database executor and closes the activity without waiting for the insert.
 */
package com.brinevex.android.tennisScore16;

import android.text.TextUtils;
import android.view.View;

import com.brinevex.android.tennisScore.R;

/**
 * A listener for the Save button.
 * It checks that the winner, rival, sets and duration fields
 * are filled in and numeric where needed.
 * When match is saved, AddMatchActivity will close.
 */
public final class SaveMatchClickListener implements View.OnClickListener {
    public final AddMatchActivity activity;

    public SaveMatchClickListener(AddMatchActivity activity) { this.activity = activity; }

    @Override
    public final void onClick(View view) {
        Runnable message;
        // Names are trimmed, so a name of only spaces counts as empty. The set and duration texts
        // are not trimmed, so a stray space makes the number parse fail.
        String winner = activity.winnerInput.getText().toString().trim();
        String rival = activity.rivalInput.getText().toString().trim();
        String setsW = activity.setsWonInput.getText().toString();
        String setsL = activity.setsLostInput.getText().toString();
        String duration = activity.durationInput.getText().toString();
        if (TextUtils.isEmpty(winner)) {
            activity.winnerInput.requestFocus();
            // Kind 0 makes DeferredLoadTask show the missing winner message.
            message = new DeferredLoadTask(activity, 0);
            activity.runOnUiThread(message);
            return;
        }
        if (TextUtils.isEmpty(rival)) {
            activity.rivalInput.requestFocus();
            message = new MatchStartRunnable(activity, 0);
            activity.runOnUiThread(message);
            return;
        }
        if (TextUtils.isEmpty(setsW)) {
            activity.setsWonInput.requestFocus();
            message = () -> activity.showMessage(R.string.no_sets_won, null);
            activity.runOnUiThread(message);
            return;
        }
        // setsWon is only assigned on a successful parse, because every failure returns first.
        int setsWon;
        try {
            setsWon = Integer.parseInt(setsW);
        } catch (NumberFormatException e) { /**non-numeric value*/
            activity.setsWonInput.requestFocus();
            message = () -> activity.showMessage(R.string.sets_won_not_number, null);
            activity.runOnUiThread(message);
            return;
        }
        int setsLost;
        // Unlike sets won, an empty sets lost field is reported through MatchPointRunnable with
        // kind 0.
        if(TextUtils.isEmpty(setsL)) {
            activity.setsLostInput.requestFocus();
            message = new MatchPointRunnable(activity, 0);
            activity.runOnUiThread(message);
            return;
        }
        try {
            setsLost = Integer.parseInt(setsL);
        } catch (NumberFormatException e) { /**non-numeric value*/
            activity.setsLostInput.requestFocus();
            message = () -> activity.showMessage(R.string.sets_lost_not_number, null);
            activity.runOnUiThread(message);
            return;
        }
        if(TextUtils.isEmpty(duration)){
            activity.durationInput.requestFocus();
            message = () -> activity.showMessage(R.string.no_duration, null);
            activity.runOnUiThread(message);
            return;
        }
        long length;
        try {
            // The duration is typed in minutes and kept in milliseconds: 90 becomes 90 * 60 * 1000
            // = 5,400,000.
            length = Long.parseLong(duration) * 60 * 1000;
        } catch (NumberFormatException e){
            activity.durationInput.requestFocus();
            message = new WrongDurationRunnable(activity);
            activity.runOnUiThread(message);
            return;
        }
/*
Having got thus far, we may proceed to create the match record in the database
This will take place in a background thread.
 */
        long date = activity.selectedDateMillis;
        MatchRepository r = activity.scoreRepository;
        String w = winner;
        String l = rival;
        long len = length;
        // The insert runs on the database executor, and finish() does not wait for it, so the
        // activity may close before the row is written.
        TennisScoreDB.executor.execute(new InsertMatchTask(r, w, l, date, setsWon, setsLost, len));
        activity.finish();
    }
}
