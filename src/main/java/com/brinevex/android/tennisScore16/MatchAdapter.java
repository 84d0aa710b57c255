/*
 * Binds match rows in a RecyclerView list and keeps one selection, shared through static fields.
 * onCreateViewHolder records the layout around the list. onBindViewHolder fills each row's date,
 * names, result and duration; for the row at selectedPosition it enables the delete and add
 * buttons and records selectedMatch. MatchRowClickListener moves the selection and asks for the
 * old and new rows to be rebound. MatchItemCallback lets the list diff rows by id and by the shown
 * fields.
 */
package com.brinevex.android.tennisScore16;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.brinevex.android.tennisScore.R;

import java.text.DateFormat;

public final class MatchAdapter extends ListAdapter {

    /**
     * The list's parent's parent, whose subtree holds the add and delete buttons; it is set on the
     * first view creation and again on each row click.
     */
    public ConstraintLayout matchesLayout;

    public MatchAdapter(DiffUtil.ItemCallback diffCallback) {
        super(diffCallback);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Only the first parent found is kept; later calls reuse it.
        if (matchesLayout == null) {
            matchesLayout = (ConstraintLayout) parent.getParent();
        }

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycler_view_match, parent, false);

        return new MatchViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MatchViewHolder viewHolder = (MatchViewHolder) holder;
        MatchItem match = (MatchItem) getItem(position);
        // selectedPosition is static, so the selection outlives any one adapter instance.
        boolean selected = selectedPosition == position;
        viewHolder.itemView.setSelected(selected);

        // Highlight the selected item
        if (selected) {
            setButtonsEnabled(matchesLayout, R.id.fab_delete, R.id.fab_add);
            selectedMatch = match;
        }

        // A new listener on each bind, so a click reports the item and holder this row shows now.
        viewHolder.itemView.setOnClickListener(new MatchRowClickListener(this, match, viewHolder));

        DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT);
        DateFormat tf = DateFormat.getTimeInstance(DateFormat.SHORT);

        viewHolder.dateView.setText(df.format(match.date) + ", " + tf.format(match.date));
        viewHolder.winnerView.setText(match.winner);
        viewHolder.rivalView.setText(match.rival);
        viewHolder.resultView.setText(match.result);

        // Example: 5,430,000 ms gives 1 hour, and 5,430,000 % 3,600,000 = 1,830,000, / 60,000 = 30
        // minutes, shown as "1:30"; 420,000 ms shows "0:07".
        long hrs = match.duration / 1000L / 60L / 60L;
        long mins = match.duration % 3600000L / 60000L;
        String minsText = String.valueOf(mins);

        String realMins = mins < 10L ? "0" + minsText : minsText;

        viewHolder.durationView.setText(hrs + ":" + realMins);
    }

    public static final class MatchItemCallback extends DiffUtil.ItemCallback<MatchItem> {
        @Override
        public boolean areItemsTheSame(MatchItem oldItem, MatchItem newItem) {
            // Identity rests on the id alone, so a row whose fields change is updated in place
            // rather than removed and re-added.
            return oldItem.id.equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(MatchItem oldItem, MatchItem newItem) {
            // Rows whose result, names, date and duration all match are not rebound.
            return oldItem.result.equals(newItem.result) && oldItem.winner.equals(newItem.winner)
                    && oldItem.rival.equals(newItem.rival) && oldItem.date == newItem.date
                    && oldItem.duration == newItem.duration;
        }
    }

    /**
     * -1 means no row is selected.
     */
    public static int selectedPosition = -1;
    public static MatchItem selectedMatch;

    /**
     * Enables each of the two buttons whose id appears in roleIds and disables the other. Ids in
     * roleIds other than fab_add and fab_delete are ignored. For example, passing only fab_add
     * disables fab_delete.
     */
    public final void setButtonsEnabled(View anchorView, int... roleIds) {
        int[] ids = {R.id.fab_add, R.id.fab_delete};

        for (int id : ids) {
            boolean isContained = false;
            for (int roleId : roleIds) {
                if (roleId == id) {
                    isContained = true;
                    break;
                }
            }

            if (isContained) {
                View view = anchorView.findViewById(id);
                view.setEnabled(true);
            } else {
                View view = anchorView.findViewById(id);
                view.setEnabled(false);
            }
        }
    }
}
