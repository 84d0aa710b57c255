package com.brinevex.android.tennisScore16;

import android.content.DialogInterface;
import android.widget.Button;
import android.widget.EditText;

import com.brinevex.android.tennisScore.R;

/**
 * Captures input from the pop-up through which player
 * can enter his own or opponent's name
 * This is OnClick of positive button.
 */
public final class NameADialogListener implements DialogInterface.OnClickListener {

    public final Button nameButton;
    public final MainActivity.MatchSettings owner;
    public final EditText nameInput;

    public NameADialogListener(MainActivity.MatchSettings owner, EditText nameInput) {
        this.owner = owner;
        this.nameInput = nameInput;
        // Looked up once, so the main layout must already be set when this listener is built.
        nameButton = owner.mainActivity.findViewById(R.id.NameA);
    }

    @Override
    public final void onClick(DialogInterface dialog, int button){
        if (button == DialogInterface.BUTTON_POSITIVE) {
            /*
            Player has entered his own or opponent's name
             */
            MainActivity.onNameEntered(owner.mainActivity);
            String playerName = nameInput.getText().toString().trim();
            // Blank or all-space input leaves the button and the stored name as they were.
            if (playerName.isEmpty()) return; /** No name was entered*/
            //Clear up player's name button and prepare to input opponent's name
            nameButton.setText(playerName);
            nameButton.setEnabled(false);
            MainActivity.settings.nameA = playerName;
 /*
  The follow-on operations are not immediate
 */
            owner.mainActivity.handler.post(new NameParser(owner.mainActivity, playerName, 1));
            /**
             * Let's enable the New Match button
             * if player has input both his own and opponent's name
             */
            Button otherButton = owner.mainActivity.findViewById(R.id.NameB);
            // B counts as entered once its text differs from the default label. Otherwise B is
            // enabled and clicked, so its dialog opens next.
            if ( ! otherButton.getText().toString().equals(owner.mainActivity.getResources().getString(R.string.nameLabelB))) {
                owner.mainActivity.onNamesComplete();
                //No need to check, this button will exist
                owner.mainActivity.findViewById(R.id.newMatch).setEnabled(true);
            } else {
                otherButton.setEnabled(true);
                otherButton.requestFocus();
                otherButton.callOnClick();
            }
        }
    }
}
