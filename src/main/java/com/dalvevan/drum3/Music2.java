package com.dalvevan.drum3;

import android.os.Bundle;

import app.music.BaseMusicActivity;

/**
 * Hosts app.music.SongPickerFragment2 (layout music2), which sets this screen's result to the
 * chosen song's path.
 */
public class Music2 extends BaseMusicActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.music2);
    }
}
