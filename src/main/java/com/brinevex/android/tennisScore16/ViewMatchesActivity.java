/*
 * Shows the stored matches in a RecyclerView fed by a static adapter, with Add and Delete buttons
 * and a banner ad. On create it builds a repository, which may queue background loads, submits the
 * shared match list, and registers a MatchListCallback as the repository's list listener. On
 * destroy it detaches the adapter and drops that listener only if the listener still points here.
 * Add opens AddMatchActivity, and Delete asks for confirmation and hands the answer to
 * DeleteMatchClickListener. On resume, the buttons follow whether the adapter has a selected row,
 * and a refresh is posted after 100 ms.
 */
package com.brinevex.android.tennisScore16;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.brinevex.android.tennisScore.R;

public class ViewMatchesActivity extends AppCompatActivity {

    /**
     * The adapter is static, so it and its submitted list outlive any one screen, and each
     * onCreate attaches it again.
     */
    public static final MatchAdapter adapter = new MatchAdapter(new MatchAdapter.MatchItemCallback());
    public MatchRepository repository;
    public RecyclerView recyclerView;
    public final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    public final ViewMatchesActivity activity = this;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_matches);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().show();
        }
        repository = new MatchRepository(getApplication());
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        // The shared list may still be null here if the load queued by the repository has not
        // finished.
        adapter.submitList(MatchRepository.matches);
        FloatingActionButton fab = findViewById(R.id.fab_add);
        fab.setOnClickListener(new AddMatchClickListener());
        findViewById(R.id.fab_delete).setOnClickListener(new DeleteClickListener());
        // The callback is registered after the adapter is attached, so list updates from the
        // repository's tasks reach this screen.
        MatchRepository.listListener = new MatchListCallback(this);
        AdView adView = findViewById(R.id.adView);
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adView.loadAd(adRequestBuilder.build());
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Intent startMainActivity = new Intent(this, MainActivity.class);
            startActivity(startMainActivity);
            finish();
        }
        // Returns false for every item, including home after it has been handled.
        return false;
    }

    @Override
    public final void onResume(){
        super.onResume();
        setTitle(R.string.matches_title);
        // A selected row enables both buttons. With no selection, Delete is disabled and Add is
        // enabled, because setButtonsEnabled gives every button it is not told about the opposite
        // state.
        if(MatchAdapter.selectedPosition > -1) {
            setButtonsEnabled(true, R.id.fab_add,  R.id.fab_delete);
        } else {
            setButtonsEnabled(false, R.id.fab_delete);
        }
        recyclerView.postDelayed(new ViewMatchesRefresher(this), 100);
    }

    /**
     * The shared adapter and the static list callback let go of this screen, unless a newer
     * screen has taken the callback over.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        recyclerView.setAdapter(null);
        // The listener is only cleared when it belongs to this instance, so a newer screen created
        // before this one is destroyed keeps its listener.
        if (MatchRepository.listListener instanceof MatchListCallback
                && ((MatchListCallback) MatchRepository.listListener).activity == this) MatchRepository.listListener = null;
    }

    /**
     * Enable the buttons whose IDs are passed in
     * and disable all others
     * or vice versa
     */
    public final void setButtonsEnabled(boolean enabled, int... toChange) {
        // Each of the two buttons is checked against toChange: named buttons get enabled, and the
        // others get its opposite.
        int[] allButtons = { R.id.fab_add,  R.id.fab_delete};
        for(int i : allButtons)
        {
            boolean isInList = false;
            for(int id : toChange) if (id == i) {isInList = true; break;};
            if(isInList) findViewById(i).setEnabled(enabled);
            else findViewById(i).setEnabled(!enabled);
        }
    }

    /**
     * A listener for the Add button.
     * Will open AddMatchActivity
     */
    public final class AddMatchClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            Intent intent = new Intent(ViewMatchesActivity.this, AddMatchActivity.class);
            startActivity(intent);
        }
    }

    /**
     * A listener for the Delete button.
     * Will open the dialog box for deletion
     */
    public final class DeleteClickListener implements View.OnClickListener {

        @Override
        public final void onClick(View view) {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.AppThemeBlue);
            String warningText = getString(R.string.delete_match_warning);
            builder.setTitle(warningText);
            builder.setMessage(R.string.delete_message);
            builder.setPositiveButton(R.string.ok, new DeleteMatchClickListener(activity));
            // A null negative listener lets the No button simply close the dialog.
            builder.setNegativeButton(R.string.no, null);
            builder.create().show();
        }
    }
}
