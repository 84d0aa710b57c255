/*
 * Receives repository event codes and turns each known code, 0 to 4, into a message runnable bound
 * to the activity. It posts that runnable to the activity's handler, so the message runs on that
 * handler's thread and not on the thread that reported the event.
 */
package com.brinevex.android.tennisScore16;

import android.os.Handler;

public final class EventPoster implements MatchRepository.MatchEventListener {
    public final MainActivity activity;

    public EventPoster(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onMatchEvent(int event, long matchId) {
        MainActivity activity = this.activity;
        Handler handler;
        Runnable message;
        switch (event) {
            case 0:
                handler = activity.handler;
                message = new ShowZeroPlayerMessage(activity, matchId);
                break;
            case 1:
                handler = activity.handler;
                message = new ShowNewMatchMessage(activity, matchId);
                break;
            case 2:
                handler = activity.handler;
                message = new LastMatchUpdater(activity, matchId);
                break;
            case 3:
                handler = activity.handler;
                message = new ShowPlayerAddedMessage(activity, matchId);
                break;
            case 4:
                handler = activity.handler;
                message = new ShowPlayerExistsMessage(activity, matchId);
                break;
            // Any other code is dropped with no message. This includes the 5 that InsertMatchTask
            // sends when the insert gives no positive id.
            default:
                return;
        }

        handler.post(message);
    }
}
