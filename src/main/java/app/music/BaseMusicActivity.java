/*
 * Activity subclass whose onCreate and onDestroy only pass through to AppCompatActivity, keeping
 * its standard lifecycle unchanged.
 */
package app.music;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

public class BaseMusicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }

}
