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
public final class NameBDialogListener implements DialogInterface.OnClickListener {
    public final Button nameButton;
    public final EditText nameInput;
    public final MainActivity.MatchSettings owner;

    public NameBDialogListener(MainActivity.MatchSettings owner, EditText nameInput) {
        this.owner = owner;
        this.nameInput = nameInput;
        this.nameButton = owner.mainActivity.findViewById(R.id.NameB);
    }

    @Override
    public final void onClick(DialogInterface dialog, int button){
        if(button == DialogInterface.BUTTON_POSITIVE){
            /*
            Player has entered his own or opponent's name
             */
            MainActivity.onNameEntered(owner.mainActivity);
            String playerName = nameInput.getText().toString().trim();
            if (playerName.isEmpty()) return; /** No name was entered*/
            //Clear up player's name button and prepare to input opponent's name
            nameButton.setText(playerName);
            nameButton.setEnabled(false);
            MainActivity.settings.nameB = playerName;
            /*
             The follow-on operations are not immediate
             */
            owner.mainActivity.handler.post(new NameParser(owner.mainActivity, playerName, 2));
            /**
             * Let's enable the New Match button
             * if player has input both his own and opponent's name
             */
            Button otherButton = owner.mainActivity.findViewById(R.id.NameA);
            if ( ! otherButton.getText().toString().equals(owner.mainActivity.getResources().getString(R.string.nameLabelA))) {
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
