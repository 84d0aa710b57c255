/*
 * Activity that only sets its content to the params_fragment layout and holds no state or logic of
 * its own.
 */
package com.brinevex.android.tennisScore16;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.brinevex.android.tennisScore.R;

public class MatchParams extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.params_fragment);
    }

}
