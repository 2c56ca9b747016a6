/*
 * Shows the about screen: the activity inflates activity_about after the base class is set up, and
 * has no other logic.
 */
package com.galtania.Activitys;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.galtania.soundboard.R;

/** The app's name and what it is. */
public class AboutActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
    }
}
