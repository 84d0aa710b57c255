package com.brinevex.android.tennisScore16;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brinevex.android.tennisScore.R;

/**
 * Opens the dialog that asks for the second player's name.
 */
public final class NameDialogClickListener implements View.OnClickListener {
    public static final NameDialogClickListener INSTANCE = new NameDialogClickListener();

    @Override
    public final void onClick(View view) {
        MainActivity.MatchSettings ms = MainActivity.matchSettings;
        // Any open dialog is closed first, because ctx.dialog holds only one dialog at a time.
        MainActivity.dismissDialog(ms.activity);
        EditText nameText = new EditText(ms.activity.self);
        nameText.setHint(R.string.nameB);
        nameText.setHintTextColor(ms.activity.getResources().getColor(R.color.colorBlue));
        nameText.setInputType(8288);
        nameText.setTextColor(ms.activity.getResources().getColor(android.R.color.white));
        // Padding is given in pixels.
        nameText.setPadding(50, 40, 10, 40);
        MainActivity ctx = ms.activity;
        MainActivity activity = ctx.self;

        AlertDialog.Builder dlgBuilder = new AlertDialog.Builder(activity, R.style.AlertDialog);
        dlgBuilder.d(R.string.nameTitle);
        dlgBuilder.b(R.string.titleNameB);

        dlgBuilder.a.n = nameText;

        // The listener gets the text field itself, so it reads the text at the moment OK is
        // pressed.
        dlgBuilder.c(R.string.ok, new NameBDialogListener(ms, nameText));

        ctx.dialog = dlgBuilder.a();
        // getWindow() can return null. The soft input mode is set only when a window exists.
        if (ms.activity.dialog.getWindow() != null) {
            ms.activity.dialog.getWindow().setSoftInputMode(5);
        }
        ctx.dialog.show();
    }
}
