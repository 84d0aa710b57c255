/*
 * Opens a dialog that asks for player A's name and replaces whatever dialog the activity holds. It
 * builds an EditText for a capitalised person name and wraps it in an AlertDialog. The OK button
 * hands the field and the shared match settings to NameADialogListener. The dialog is stored in
 * mainActivity.dialog and shown with the soft keyboard forced visible. The one INSTANCE keeps no
 * state of its own and reads everything from MainActivity.settings on each click, so a single
 * object can serve every click.
 */
package com.brinevex.android.tennisScore16;

import android.text.InputType;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.brinevex.android.tennisScore.R;

public final class AddNameDialogClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        MainActivity.MatchSettings matchSettings = MainActivity.settings;
        MainActivity mainActivity = matchSettings.mainActivity;

        // Prepare the dialog
        MainActivity.dismissDialog(mainActivity);

        // Create EditText field with padding, hint, text color, and input type
        EditText editText = new EditText(mainActivity.self);
        editText.setHint(R.string.nameA);
        editText.setHintTextColor(mainActivity.getResources().getColor(R.color.colorBlue));
        editText.setInputType(InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_VARIATION_PERSON_NAME);
        editText.setTextColor(mainActivity.getResources().getColor(android.R.color.white));
        editText.setPadding(50, 40, 10, 40);

        // Build and show dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(mainActivity.self, R.style.AlertDialog);
        builder.setTitle(R.string.nameTitle);
        builder.setMessage(R.string.titleNameA);

        builder.setView(editText);

        builder.setPositiveButton(R.string.ok, new NameADialogListener(matchSettings, editText));

        AlertDialog dialog = builder.create();
        mainActivity.dialog = dialog;

        Window window = mainActivity.dialog.getWindow();
        // The null check only guards the keyboard setting; the dialog is still shown when no
        // window is returned.
        if (window != null) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        mainActivity.dialog.show();
    }

    public static final AddNameDialogClickListener INSTANCE = new AddNameDialogClickListener();

}
