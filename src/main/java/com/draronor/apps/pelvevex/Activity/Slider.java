package com.draronor.apps.pelvevex.Activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.draronor.apps.pelvevex.R;

/**
 * Hosts the home screen, MainFragment, which its layout holds.
 */
public class Slider extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_slider);
    }
}
