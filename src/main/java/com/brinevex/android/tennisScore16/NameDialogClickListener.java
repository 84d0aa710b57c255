/*
 * Replaces the activity's open dialog with a name prompt. It closes the current dialog, builds an
 * EditText set up for a person's name, and shows an AlertDialog whose OK button hands that field
 * to NameBDialogListener. It works through the static MainActivity.settings and the activity held
 * there, and one shared instance serves every view it is attached to.
 */
package com.brinevex.android.tennisScore16;

import android.text.InputType;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brinevex.android.tennisScore.R;

public final class NameDialogClickListener implements View.OnClickListener {
    public static final NameDialogClickListener INSTANCE = new NameDialogClickListener();

    @Override
    public final void onClick(View view) {
        MainActivity.MatchSettings ms = MainActivity.settings;
        // The old dialog is dismissed first because ctx.dialog is overwritten below and the old
        // reference would be lost.
        MainActivity.dismissDialog(ms.mainActivity);
        EditText nameText = new EditText(ms.mainActivity.self);
        nameText.setHint(R.string.nameB);
        nameText.setHintTextColor(ms.mainActivity.getResources().getColor(R.color.colorBlue));
        // Capital letters start each word, and the field is typed as a person's name.
        nameText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        nameText.setTextColor(ms.mainActivity.getResources().getColor(android.R.color.white));
        nameText.setPadding(50, 40, 10, 40);
        MainActivity ctx = ms.mainActivity;
        MainActivity activity = ctx.self;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        dlgBuilder.setTitle(R.string.nameTitle);
        dlgBuilder.setMessage(R.string.titleNameB);

        dlgBuilder.setView(nameText);

        dlgBuilder.setPositiveButton(R.string.ok, new NameBDialogListener(ms, nameText));

        ctx.dialog = dlgBuilder.create();
        // The soft keyboard is forced visible only when the dialog has a window, so the name can
        // be typed at once.
        if (ms.mainActivity.dialog.getWindow() != null) {
            ms.mainActivity.dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }
        ctx.dialog.show();
    }
}
