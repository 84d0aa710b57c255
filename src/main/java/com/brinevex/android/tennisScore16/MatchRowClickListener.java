package com.brinevex.android.tennisScore16;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevex.android.tennisScore.R;

/**
 * Selects the clicked match row. It records the match as MatchAdapter.selectedMatch and asks the
 * adapter to rebind the previously and newly selected rows, so that both redraw their selected
 * state. It then enables both the add and delete buttons.
 */
public final class MatchRowClickListener implements View.OnClickListener {
    public final MatchAdapter adapter;
    public final MatchItem match;
    public final MatchViewHolder viewHolder;

    public MatchRowClickListener(MatchAdapter matchAdapter, MatchItem matchItem, MatchViewHolder matchViewHolder) {
        this.adapter = matchAdapter;
        this.match = matchItem;
        this.viewHolder = matchViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MatchAdapter adapter = this.adapter;
        MatchItem match = this.match;
        RecyclerView.ViewHolder holder = this.viewHolder;
        MatchAdapter.selectedMatch = match;
        // The layout is taken from two levels above this row view, matching what
        // onCreateViewHolder takes from the list.
        adapter.matchesLayout = (ConstraintLayout) holder.itemView.getParent().getParent();
        int previousPosition = MatchAdapter.selectedPosition;
        // The old row is flagged before selectedPosition changes; when it is rebound it no longer
        // matches and loses its highlight.
        adapter.notifyItemRangeChanged(previousPosition, 1, null);
        int newPosition = MatchAdapter.selectedPosition = holder.getAdapterPosition();
        adapter.notifyItemRangeChanged(newPosition, 1, null);
        adapter.setButtonsEnabled(adapter.matchesLayout, R.id.fab_add, R.id.fab_delete);
    }
}
