package com.brinevex.android.tennisScore16;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brinevex.android.tennisScore.R;

/**
 * Holds the five text views of a match row, found once by id when the row is created, so that
 * MatchAdapter's binding reuses them instead of searching again.
 */
public final class MatchViewHolder extends RecyclerView.ViewHolder {

    public final TextView dateView;
    public final TextView winnerView;
    public final TextView rivalView;
    public final TextView resultView;
    public final TextView durationView;

    public MatchViewHolder(View view) {
        super(view);

        dateView = view.findViewById(R.id.date);
        winnerView = view.findViewById(R.id.winner);
        rivalView = view.findViewById(R.id.rival);
        resultView = view.findViewById(R.id.result);
        durationView = view.findViewById(R.id.duration);
    }

    /**
     * A constant row type of 0, assigned in the static initialiser.
     */
    public static final int ROW_TYPE;

    static {
        ROW_TYPE = 0;
    }
}
