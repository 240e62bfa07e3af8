package com.dalvevan.drum3;

import android.os.Bundle;

import app.music.BaseMusicActivity;

/**
 * Hosts app.music.SongPickerFragment1 (layout music1), which sets this screen's result to the
 * chosen song's path.
 */
public class Music1 extends BaseMusicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music1);
    }
}
