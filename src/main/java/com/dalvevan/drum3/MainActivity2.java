/*
 * Runs a landscape drum kit screen. Fourteen pad images are loaded from assets, scaled from an
 * 850x480 reference layout to the real screen and placed in the parent layout. Each finger
 * touch-down is then hit-tested against those rectangles to play a SoundPool sample and a press
 * animation. A pad number from 1 to 14 ties these parts together: it is the key in loadDrumSounds,
 * the sound ID handlePadTouch passes to play, and the case in animatePad. onCreate must compute
 * the scale factors, create soundIdMap and find the layouts before layoutDrumPads and
 * loadDrumSounds run, because touch handling reads the pad position and size fields they fill.
 * Toolbar buttons open other screens, a store dialog, a restart prompt or a music picker whose
 * result starts a MediaPlayer track, while ads and an update check start on creation.
 */
package com.dalvevan.drum3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;

import app.music.BaseMusicActivity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.dalvevan.drum3.Drum.DrumMainActivity_S2;
import com.dalvevan.drum3.Lainnya.Lainnya;
import com.dalvevan.drum3.Record.app.main.MainActivity;
import com.yandex.mobile.ads.banner.BannerAdEventListener;
import com.yandex.mobile.ads.banner.BannerAdSize;
import com.yandex.mobile.ads.banner.BannerAdView;
import com.yandex.mobile.ads.common.AdRequest;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import update.UpdateChecker;

/** Simple activity that plays sounds when the screen is touched. */
public class MainActivity2 extends BaseMusicActivity
        implements View.OnClickListener, UpdateChecker.Listener {
    /**
     * Created in loadDrumSounds and released in onDestroy; it must exist before the first touch
     * reaches handlePadTouch.
     */
    SoundPool soundPool;
    /**
     * Maps pad numbers 1 to 14 to the IDs returned by SoundPool.load; it is created in onCreate
     * just before loadDrumSounds fills it.
     */
    private HashMap<Integer, Integer> soundIdMap;
    /**
     * True while a picked music track plays; onClick reads it to choose between opening the picker
     * and stopping playback.
     */
    boolean isPlaying = false;
    /**
     * Strip at the top of the screen whose height handlePadTouch subtracts from every touch y.
     */
    private RelativeLayout relativeLayout1;
    /**
     * Stream ID of the most recent open hi-hat hit; it stays 0 until an open hat has played, and a
     * closed hat hit stops that stream.
     */
    private int soundStreamId;
    /**
     * Same view as main_layout in onCreate (both come from R.id.parent); every pad ImageView is
     * added to it.
     */
    RelativeLayout rootLayout;
    private BannerAdView bannerAdView;

    /**
     * Scratch slots for each pad's image; layoutDrumPads sets each to null once its ImageView
     * holds the bitmap.
     */
    Bitmap closeHatBitmap, crashOneBitmap, crashTwoBitmap, crashThreeBitmap, floorBitmap,
            kickBitmap, kickTwoBitmap, openHatBitmap, bellBitmap, rideBitmap, snareBitmap,
            tomOneBitmap, tomTwoBitmap, tomThreeBitmap;

    /**
     * Pad sizes in screen pixels, each being the asset's size times the scale factor;
     * handlePadTouch uses them as hit-rectangle extents.
     */
    int closeHatWidth, closeHatHeight, crashOneWidth, crashOneHeight, crashTwoWidth, crashTwoHeight, crashThreeWidth,
            crashThreeHeight, floorWidth, floorHeight, kickWidth, kickHeight, kickTwoWidth, kickTwoHeight, openHatWidth,
            openHatHeight, bellWidth, bellHeight, rideWidth, rideHeight, snareWidth, snareHeight, tomOneWidth,
            tomOneHeight, tomTwoWidth, tomTwoHeight, tomThreeWidth, tomThreeHeight;

    /**
     * Scaled left and top margins of each pad inside rootLayout, which are also the top-left
     * corners of the hit rectangles.
     */
    int closeHatX, closeHatY, crashOneX, crashOneY, crashTwoX, crashTwoY, crashThreeX, crashThreeY, floorX, floorY,
            kickX, kickY, kickTwoX, kickTwoY, openHatX, openHatY, bellX, bellY, rideX, rideY, snareX, snareY, tomOneX,
            tomOneY, tomTwoX, tomTwoY, tomThreeX, tomThreeY;

    // Pad positions on an 850x480 reference screen
    int closeHatBaseX = 35, closeHatBaseY = 135, crashOneBaseX = 54, crashOneBaseY = -40,
            crashTwoBaseX = 263, crashTwoBaseY = -45, crashThreeBaseX = 457, crashThreeBaseY = -65,
            floorBaseX = 695, floorBaseY = 185, kickBaseX = 180, kickBaseY = 190, kickTwoBaseX = 443,
            kickTwoBaseY = 190, openHatBaseX = 0, openHatBaseY = 250, bellBaseX = 743,
            bellBaseY = -50, rideBaseX = 625, rideBaseY = -43, snareBaseX = 350, snareBaseY = 170,
            tomOneBaseY = 93, tomOneBaseX = 227, tomTwoBaseX = 365, tomTwoBaseY = 35,
            tomThreeBaseX = 503, tomThreeBaseY = 91;

    /**
     * One view per pad; animatePad picks among them by pad number.
     */
    ImageView closeHatView, crashOneView, crashTwoView, crashThreeView, floorView, kickView, kickTwoView, openHatView,
            bellView, rideView, snareView, tomOneView, tomTwoView, tomThreeView;

    /**
     * A single animation instance loaded in onCreate and started on whichever pad view was hit.
     */
    Animation pressAnimation;

    /**
     * Screen pixels per reference pixel, computed from heightPixels / 480.0 and widthPixels /
     * 850.0; they must be set before layoutDrumPads runs.
     */
    double widthScale, heightScale;

    /**
     * Toolbar buttons found in bindViews; onClick dispatches on their IDs.
     */
    ImageView toggleButton, playButton, recordButton, cacheButton, fullscreenButton, musicButton, gameButton;
    /**
     * Numbering matches loadDrumSounds: for example 9 is the ride and 14 the bell, and cases run
     * in that order. An id outside 1 to 14 only writes the log line.
     */
    private void animatePad(int id) {

        Log.d("animation :",id+" ");
        switch (id) {
            case 1:
                closeHatView.startAnimation(this.pressAnimation);
                break;
            case 2:
                crashOneView.startAnimation(this.pressAnimation);
                break;
            case 3:
                crashTwoView.startAnimation(this.pressAnimation);
                break;
            case 4:
                crashThreeView.startAnimation(this.pressAnimation);
                break;
            case 5:
                floorView.startAnimation(this.pressAnimation);
                break;
            case 6:
                kickView.startAnimation(this.pressAnimation);
                break;
            case 7:
                kickTwoView.startAnimation(this.pressAnimation);
                break;
            case 8:
                openHatView.startAnimation(this.pressAnimation);
                break;
            case 9:
                rideView.startAnimation(this.pressAnimation);
                break;
            case 10:
                snareView.startAnimation(this.pressAnimation);
                break;
            case 11:
                tomOneView.startAnimation(this.pressAnimation);
                break;
            case 12:
                tomTwoView.startAnimation(this.pressAnimation);
                break;
            case 13:
                tomThreeView.startAnimation(this.pressAnimation);
                break;
            case 14:
                bellView.startAnimation(this.pressAnimation);
                break;
        }
    }

    /**
     * Opens the path relative to the app's assets folder and decodes it. An IOException is
     * swallowed and null is returned; null also comes back when BitmapFactory cannot decode the
     * data.
     */
    public static Bitmap loadBitmapAsset(Context context, String name) {
        AssetManager assetManager = context.getAssets();
        Bitmap bitmap = null;
        try {
            InputStream assetStream = assetManager.open(name);
            bitmap = BitmapFactory.decodeStream(assetStream);
            assetStream.close();
        } catch (IOException e) {
        }
        return bitmap;
    }
    /**
     * setSystemUiVisibility replaces the whole flag set, so each call swaps the sticky-immersive
     * flags set in onCreate for this combination. It hides both status and navigation bars while
     * laying content out as if they were absent, which keeps the pad coordinates stable.
     */
    @RequiresApi
    private void hideSystemBars() {
        getWindow()
                .getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE);


    }

    /**
     * Shared listener for both buttons of showConfirmDialog; only BUTTON_POSITIVE acts. It starts
     * a fresh MainActivity2 and then kills the current process, so the screen comes back in a new
     * process.
     */
    private void restartApp(DialogInterface dialog, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                Intent screenIntent = new Intent(getApplicationContext(), MainActivity2.class);
                startActivity(screenIntent);
                Process.killProcess(Process.myPid());
                finishAffinity();
                finish();
                // Handle Yes button click
                break;
        }
    }

    /**
     * Reached from the btn2 button inside the store dialog built in onClick.
     */
    private void openLainnyaScreen(View view){
        Intent screenIntent = new Intent(getApplicationContext(), Lainnya.class);
        startActivity(screenIntent);
    }
    /**
     * Reached from the btn3 button of the store dialog; the toolbar game button opens the same
     * screen directly in onClick.
     */
    private void openGameScreen(View view){
        Intent screenIntent = new Intent(getApplicationContext(), Game.class);
        startActivity(screenIntent);
    }
    /**
     * Listener for the store dialog's Close button.
     */
    private static void dismissAlert(DialogInterface dialog, int which) {

        dialog.dismiss();
    }



    /**
     * The toast shows updateLink, but the browser opens the fixed R.string.link_app address.
     */
    private void openUpdateLink(String updateLink, DialogInterface dialog, int which) {
        // Appending an empty string turns a null link into the text "null" instead of passing null
        // to makeText.
        Toast.makeText(this, updateLink + "", Toast.LENGTH_SHORT).show();
        Intent intent = new Intent(Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.link_app)));
        startActivity(intent);
    }



    /**
     * Listener for the CANCEL button of the update dialog; it closes the dialog without further
     * action.
     */
    private static void dismissUpdateDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Both buttons use the same listener, but restartApp acts only on the positive one. "No"
     * therefore just closes the dialog, since AlertDialog closes itself after any button click.
     */
    public void showConfirmDialog(String message) {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> restartApp(
                dialog,
                which
        );

        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show();
    }
    /**
     * Runs as the MediaPlayer completion listener. Clearing isPlaying and restoring the music icon
     * makes the next tap on the music button open the picker again.
     */
    private void resetMusicButton(MediaPlayer mediaPlayer) {
        isPlaying = false;
        mediaPlayer.release();
        musicButton.setImageResource(R.drawable.ic_music);
    }


    /**
     * Null until the first track is picked; startMusicPlayback replaces it with a new player for
     * each track.
     */
    MediaPlayer mediaPlayer;
    /**
     * Must run after setContentView, since findViewById returns null before the layout is
     * inflated.
     */
    void bindViews() {
        toggleButton = findViewById(R.id.imgToggle);
        playButton = findViewById(R.id.putar);
        musicButton = findViewById(R.id.imgMusicFiles);
        fullscreenButton = findViewById(R.id.fullscreen);
        cacheButton = findViewById(R.id.cachex);
        recordButton = findViewById(R.id.record);
        gameButton = findViewById(R.id.game);
    }
    /**
     * Every toolbar button routes to this activity's onClick, which switches on the view ID.
     */
    private void registerClickHandlers() {
        toggleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        cacheButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
    }
    /**
     * For each pad, the asset's own size is multiplied by heightScale and widthScale, the bitmap
     * is rescaled to that size, and the base position is scaled the same way into the margins of a
     * new ImageView added to rootLayout. On a 1700x960 screen both scales are 2.0, so the snare at
     * base (350, 170) lands at margins (700, 340). Every asset must open and decode, because the
     * returned bitmap is dereferenced at once. Views added later draw over earlier ones, so crash
     * one, added last, is on top.
     */
    private void layoutDrumPads() {
        // a5: Floor
        floorBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a5floor.png");
        // The int cast truncates toward zero: a 101 px tall asset at heightScale 1.5 gives 151 px
        // (151.5 truncated).
        floorHeight = (int) (floorBitmap.getHeight() * heightScale);
        floorWidth = (int) (floorBitmap.getWidth() * widthScale);
        // The last argument turns on bilinear filtering, which smooths the image when it is scaled
        // by a non-integer factor.
        floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
        floorX = (int) (floorBaseX * widthScale);
        floorY = (int) (floorBaseY * heightScale);
        floorView = new ImageView(MainActivity2.this);
        // The view is sized to the scaled bitmap exactly, so the drawn image and the hit rectangle
        // in handlePadTouch cover the same pixels.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                floorWidth,
                floorHeight
        );

        layoutParams.leftMargin = floorX;
        layoutParams.topMargin = floorY;

        // Margins are measured from rootLayout's top-left corner, which is why handlePadTouch
        // shifts touch y by the strip height before comparing.
        rootLayout.addView(floorView, layoutParams);
        floorView.setImageBitmap(floorBitmap);
        // The ImageView keeps its own reference to the bitmap, so clearing the field only drops
        // the activity's copy; afterwards only the size and position fields describe the pad.
        floorBitmap = null;


        // kick 1
        kickBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a6_7kick.png");
        kickHeight = (int) (kickBitmap.getHeight() * heightScale);
        kickWidth = (int) (kickBitmap.getWidth() * widthScale);
        kickBitmap = Bitmap.createScaledBitmap(kickBitmap, kickWidth, kickHeight, true);
        kickX = (int) (kickBaseX * widthScale);
        kickY = (int) (kickBaseY * heightScale);
        kickView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams kickParams = new RelativeLayout.LayoutParams(
                kickWidth,
                kickHeight
        );
        kickParams.leftMargin = kickX;
        kickParams.topMargin = kickY;

        rootLayout.addView(kickView, kickParams);
        kickView.setImageBitmap(kickBitmap);
        kickBitmap = null;


        // kick 2
        kickTwoBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a6_7kick.png");
        // Kick two decodes the same asset as kick one, so both drums have equal size; only their
        // base x differs (180 versus 443).
        kickTwoHeight = (int) (kickTwoBitmap.getHeight() * heightScale);
        kickTwoWidth = (int) (kickTwoBitmap.getWidth() * widthScale);
        kickTwoBitmap = Bitmap.createScaledBitmap(kickTwoBitmap, kickTwoWidth, kickTwoHeight, true);
        kickTwoX = (int) (kickTwoBaseX * widthScale);
        kickTwoY = (int) (kickTwoBaseY * heightScale);
        kickTwoView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams kickTwoParams = new RelativeLayout.LayoutParams(
                kickTwoWidth,
                kickTwoHeight
        );
        kickTwoParams.leftMargin = kickTwoX;
        kickTwoParams.topMargin = kickTwoY;

        rootLayout.addView(kickTwoView, kickTwoParams);
        kickTwoView.setImageBitmap(kickTwoBitmap);
        kickTwoBitmap = null;


        // snare
        snareBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a10snare.png");
        snareHeight = (int) (snareBitmap.getHeight() * heightScale);
        snareWidth = (int) (snareBitmap.getWidth() * widthScale);
        snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
        snareX = (int) (snareBaseX * widthScale);
        snareY = (int) (snareBaseY * heightScale);
        snareView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(
                snareWidth,
                snareHeight
        );
        snareParams.leftMargin = snareX;
        snareParams.topMargin = snareY;

        rootLayout.addView(snareView, snareParams);
        snareView.setImageBitmap(snareBitmap);
        snareBitmap = null;

        // tom1
        tomOneBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a11tom1_2.png");
        tomOneHeight = (int) (tomOneBitmap.getHeight() * heightScale);
        tomOneWidth = (int) (tomOneBitmap.getWidth() * widthScale);
        tomOneBitmap = Bitmap.createScaledBitmap(tomOneBitmap, tomOneWidth, tomOneHeight, true);
        tomOneX = (int) (tomOneBaseX * widthScale);
        tomOneY = (int) (tomOneBaseY * heightScale);
        tomOneView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams tomOneParams = new RelativeLayout.LayoutParams(
                tomOneWidth,
                tomOneHeight
        );
        tomOneParams.leftMargin = tomOneX;
        tomOneParams.topMargin = tomOneY;

        rootLayout.addView(tomOneView, tomOneParams);
        tomOneView.setImageBitmap(tomOneBitmap);
        tomOneBitmap = null;

        // tom2
        tomTwoBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a11tom1_2.png");
        // Tom two reuses tom one's asset, so both toms have the same scaled size.
        tomTwoHeight = (int) (tomTwoBitmap.getHeight() * heightScale);
        tomTwoWidth = (int) (tomTwoBitmap.getWidth() * widthScale);
        tomTwoBitmap = Bitmap.createScaledBitmap(tomTwoBitmap, tomTwoWidth, tomTwoHeight, true);
        tomTwoX = (int) (tomTwoBaseX * widthScale);
        tomTwoY = (int) (tomTwoBaseY * heightScale);
        tomTwoView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams tomTwoParams = new RelativeLayout.LayoutParams(
                tomTwoWidth,
                tomTwoHeight
        );
        tomTwoParams.leftMargin = tomTwoX;
        tomTwoParams.topMargin = tomTwoY;

        rootLayout.addView(tomTwoView, tomTwoParams);
        tomTwoView.setImageBitmap(tomTwoBitmap);
        tomTwoBitmap = null;


        // tom 3
        tomThreeBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a13tom3.png");
        tomThreeHeight = (int) (tomThreeBitmap.getHeight() * heightScale);
        tomThreeWidth = (int) (tomThreeBitmap.getWidth() * widthScale);
        tomThreeBitmap = Bitmap.createScaledBitmap(tomThreeBitmap, tomThreeWidth, tomThreeHeight, true);
        tomThreeX = (int) (tomThreeBaseX * widthScale);
        tomThreeY = (int) (tomThreeBaseY * heightScale);
        tomThreeView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams tomThreeParams = new RelativeLayout.LayoutParams(
                tomThreeWidth,
                tomThreeHeight
        );
        tomThreeParams.leftMargin = tomThreeX;
        tomThreeParams.topMargin = tomThreeY;

        rootLayout.addView(tomThreeView, tomThreeParams);
        tomThreeView.setImageBitmap(tomThreeBitmap);
        tomThreeBitmap = null;

        // crash 2
        crashTwoBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a3crash2.png");
        crashTwoHeight = (int) (crashTwoBitmap.getHeight() * heightScale);
        crashTwoWidth = (int) (crashTwoBitmap.getWidth() * widthScale);
        crashTwoBitmap = Bitmap.createScaledBitmap(crashTwoBitmap, crashTwoWidth, crashTwoHeight, true);
        crashTwoX = (int) (crashTwoBaseX * widthScale);
        // The negative base y of -45 gives a negative top margin, for example -90 when heightScale
        // is 2.0. The hit rectangle's top is then negative too, so it reaches above the drum
        // area's origin.
        crashTwoY = (int) (crashTwoBaseY * heightScale);
        crashTwoView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams crashTwoParams = new RelativeLayout.LayoutParams(
                crashTwoWidth,
                crashTwoHeight
        );
        crashTwoParams.leftMargin = crashTwoX;
        crashTwoParams.topMargin = crashTwoY;

        rootLayout.addView(crashTwoView, crashTwoParams);
        crashTwoView.setImageBitmap(crashTwoBitmap);
        crashTwoBitmap = null;


        // crash 3
        crashThreeBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a4crash3.png");
        crashThreeHeight = (int) (crashThreeBitmap.getHeight() * heightScale);
        crashThreeWidth = (int) (crashThreeBitmap.getWidth() * widthScale);
        crashThreeBitmap = Bitmap.createScaledBitmap(crashThreeBitmap, crashThreeWidth, crashThreeHeight, true);
        crashThreeX = (int) (crashThreeBaseX * widthScale);
        crashThreeY = (int) (crashThreeBaseY * heightScale);
        crashThreeView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams crashThreeParams = new RelativeLayout.LayoutParams(
                crashThreeWidth,
                crashThreeHeight
        );
        crashThreeParams.leftMargin = crashThreeX;
        crashThreeParams.topMargin = crashThreeY;

        rootLayout.addView(crashThreeView, crashThreeParams);
        crashThreeView.setImageBitmap(crashThreeBitmap);
        crashThreeBitmap = null;


        // open hat
        openHatBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a8openhh.png");
        openHatHeight = (int) (openHatBitmap.getHeight() * heightScale);
        openHatWidth = (int) (openHatBitmap.getWidth() * widthScale);
        openHatBitmap = Bitmap.createScaledBitmap(openHatBitmap, openHatWidth, openHatHeight, true);
        // The base x is 0, so the open hat stays flush with the left edge at every screen width.
        openHatX = (int) (openHatBaseX * widthScale);
        openHatY = (int) (openHatBaseY * heightScale);
        openHatView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams openHatParams = new RelativeLayout.LayoutParams(
                openHatWidth,
                openHatHeight
        );
        openHatParams.leftMargin = openHatX;
        openHatParams.topMargin = openHatY;

        rootLayout.addView(openHatView, openHatParams);
        openHatView.setImageBitmap(openHatBitmap);
        openHatBitmap = null;


        // close hat
        closeHatBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a1closehh.png");
        closeHatHeight = (int) (closeHatBitmap.getHeight() * heightScale);
        closeHatWidth = (int) (closeHatBitmap.getWidth() * widthScale);
        closeHatBitmap = Bitmap.createScaledBitmap(closeHatBitmap, closeHatWidth, closeHatHeight, true);
        closeHatX = (int) (closeHatBaseX * widthScale);
        closeHatY = (int) (closeHatBaseY * heightScale);
        closeHatView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams closeHatParams = new RelativeLayout.LayoutParams(
                closeHatWidth,
                closeHatHeight
        );
        closeHatParams.leftMargin = closeHatX;
        closeHatParams.topMargin = closeHatY;

        rootLayout.addView(closeHatView, closeHatParams);
        closeHatView.setImageBitmap(closeHatBitmap);
        closeHatBitmap = null;


        // ride
        rideBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a9ride.png");
        rideHeight = (int) (rideBitmap.getHeight() * heightScale);
        rideWidth = (int) (rideBitmap.getWidth() * widthScale);
        rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
        rideX = (int) (rideBaseX * widthScale);
        rideY = (int) (rideBaseY * heightScale);
        rideView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(
                rideWidth,
                rideHeight
        );
        rideParams.leftMargin = rideX;
        rideParams.topMargin = rideY;

        rootLayout.addView(rideView, rideParams);
        rideView.setImageBitmap(rideBitmap);
        rideBitmap = null;

        //bell
        bellBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a14bell.png");
        bellHeight = (int) (bellBitmap.getHeight() * heightScale);
        bellWidth = (int) (bellBitmap.getWidth() * widthScale);
        bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
        bellX = (int) (bellBaseX * widthScale);
        bellY = (int) (bellBaseY * heightScale);
        bellView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(
                bellWidth,
                bellHeight
        );
        bellParams.leftMargin = bellX;
        bellParams.topMargin = bellY;

        rootLayout.addView(bellView, bellParams);
        bellView.setImageBitmap(bellBitmap);
        bellBitmap = null;

        /* crash 1 */

        crashOneBitmap = loadBitmapAsset(MainActivity2.this, "drumicons/a2crash1.png");
        // Crash one is the last pad added, so it draws above any pad it overlaps, although
        // handlePadTouch tests it only fourth.
        crashOneHeight = (int) (crashOneBitmap.getHeight() * heightScale);
        crashOneWidth = (int) (crashOneBitmap.getWidth() * widthScale);
        crashOneBitmap = Bitmap.createScaledBitmap(crashOneBitmap, crashOneWidth, crashOneHeight, true);
        crashOneX = (int) (crashOneBaseX * widthScale);
        crashOneY = (int) (crashOneBaseY * heightScale);
        crashOneView = new ImageView(MainActivity2.this);
        RelativeLayout.LayoutParams crashOneParams = new RelativeLayout.LayoutParams(
                crashOneWidth,
                crashOneHeight
        );
        crashOneParams.leftMargin = crashOneX;
        crashOneParams.topMargin = crashOneY;

        rootLayout.addView(crashOneView, crashOneParams);
        crashOneView.setImageBitmap(crashOneBitmap);
        crashOneBitmap = null;
    }
    /**
     * Builds a pool allowing 14 simultaneous streams on the music stream, one per pad. The third
     * constructor argument is the sample-rate converter quality. Each pad's raw sample is loaded
     * at priority 1 under keys 1 to 14, the same numbers handlePadTouch passes to play and
     * animatePad. Pads 6 and 7 load the same kick resource twice, so each kick has its own loaded
     * sample.
     */
    private void loadDrumSounds() {
        soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);
        soundIdMap.put(1, soundPool.load(MainActivity2.this, R.raw.a1closehh, 1));
        soundIdMap.put(2, soundPool.load(MainActivity2.this, R.raw.a2crashl, 1));
        soundIdMap.put(3, soundPool.load(MainActivity2.this, R.raw.a3crashm, 1));
        soundIdMap.put(4, soundPool.load(MainActivity2.this, R.raw.a4crashr, 1));
        soundIdMap.put(5, soundPool.load(MainActivity2.this, R.raw.a5floor, 1));
        soundIdMap.put(6, soundPool.load(MainActivity2.this, R.raw.a6_7kick, 1));
        soundIdMap.put(7, soundPool.load(MainActivity2.this, R.raw.a6_7kick, 1));
        soundIdMap.put(8, soundPool.load(MainActivity2.this, R.raw.a8openhh, 1));
        soundIdMap.put(9, soundPool.load(MainActivity2.this, R.raw.a9ride, 1));
        soundIdMap.put(10, soundPool.load(MainActivity2.this, R.raw.a10snare, 1));
        soundIdMap.put(11, soundPool.load(MainActivity2.this, R.raw.a11tom1, 1));
        soundIdMap.put(12, soundPool.load(MainActivity2.this, R.raw.a12tom2, 1));
        soundIdMap.put(13, soundPool.load(MainActivity2.this, R.raw.a13tom3, 1));
        soundIdMap.put(14, soundPool.load(MainActivity2.this, R.raw.a14bell, 1));
    }
    /**
     * Maps a touch point to at most one pad, then plays its sound and runs its press animation. A
     * touch outside every pad does nothing. Pad margins are measured inside the drum area, so y
     * first drops the height of relativeLayout1; the full-screen window shows no status bar. With
     * a 60 px strip, a touch at y = 300 is tested as y = 240. x is used unchanged.
     */
    private void handlePadTouch(int x, int y) {
        // Convert the touch position into coordinates of the drum layout
        y=y-relativeLayout1.getHeight();
        // Tests run in this fixed order and the first rectangle containing the point wins, so
        // where pads overlap, the pad tested earlier takes the touch. Both edges count as inside.
        if (x >= tomThreeX && x <= (tomThreeX + tomThreeWidth) &&
                y >= tomThreeY && y <= (tomThreeY + tomThreeHeight)) {
            // Arguments are left volume, right volume, stream priority, loop count 0 (play once)
            // and playback rate 1.0; the sound ID given is the pad number itself.
            soundPool.play(13, 1f, 1f, 1, 0, 1f);
            animatePad(13);
        } else if (x >= snareX && x <= (snareX + snareWidth) && y >= snareY && y <= (snareY + snareHeight)) {
            soundPool.play(10, 1f, 1f, 1, 0, 1f);
            animatePad(10);
        } else if (x >= closeHatX && x <= (closeHatX + closeHatWidth) &&
                y >= closeHatY && y <= (closeHatY + closeHatHeight)) {
            // A closed hi-hat hit also cuts off the open hi-hat stream saved at the open-hat
            // branch, the way a closing hi-hat mutes its ring.
            soundPool.play(1, 1f, 1f, 1, 0, 1f);
            animatePad(1);
            // soundStreamId is 0 until an open hat has been hit, so the stop is skipped until
            // then.
            if(soundStreamId!=0 && soundPool!=null){
                soundPool.stop(soundStreamId);
            }
        } else if (x >= crashOneX && x <= (crashOneX + crashOneWidth) && y >= crashOneY && y <= (crashOneY + crashOneHeight)) {
            soundPool.play(2, 1f, 1f, 1, 0, 1f);
            animatePad(2);
        } else if (x >= crashTwoX && x <= (crashTwoX + crashTwoWidth) && y >= crashTwoY && y <= (crashTwoY + crashTwoHeight)) {
            soundPool.play(3, 1f, 1f, 1, 0, 1f);
            animatePad(3);
        } else if (x >= crashThreeX && x <= (crashThreeX + crashThreeWidth) && y >= crashThreeY && y <= (crashThreeY + crashThreeHeight)) {
            soundPool.play(4, 1f, 1f, 1, 0, 1f);
            animatePad(4);
        } else if (x >= floorX && x <= (floorX + floorWidth) && y >= floorY && y <= (floorY + floorHeight)) {
            soundPool.play(5, 1f, 1f, 1, 0, 1f);
            animatePad(5);
        } else if (x >= kickX && x <= (kickX + kickWidth) && y >= kickY && y <= (kickY + kickHeight)) {
            soundPool.play(6, 1f, 1f, 1, 0, 1f);
            animatePad(6);
        } else if (x >= kickTwoX && x <= (kickTwoX + kickTwoWidth) &&
                y >= kickTwoY && y <= (kickTwoY + kickTwoHeight)) {
            soundPool.play(7, 1f, 1f, 1, 0, 1f);
            animatePad(7);
        } else if (x >= openHatX && x <= (openHatX + openHatWidth) && y >= openHatY && y <= (openHatY + openHatHeight)) {
            // Only the open hat keeps its stream ID, because it is the only sound another pad (the
            // closed hat) needs to stop.
            soundStreamId = soundPool.play(8, 1f, 1f, 1, 0, 1f);
            animatePad(8);
        } else if (x >= bellX && x <= (bellX + bellWidth) && y >= bellY && y <= (bellY + bellHeight)) {
            soundPool.play(14, 1f, 1f, 1, 0, 1f);
            animatePad(14);
        } else if (x >= rideX && x <= (rideX + rideWidth) && y >= rideY && y <= (rideY + rideHeight)) {
            soundPool.play(9, 1f, 1f, 1, 0, 1f);
            animatePad(9);
        } else if (x >= tomOneX && x <= (tomOneX + tomOneWidth) &&
                y >= tomOneY && y <= (tomOneY + tomOneHeight)) {
            soundPool.play(11, 1f, 1f, 1, 0, 1f);
            animatePad(11);
        } else if (x >= tomTwoX && x <= (tomTwoX + tomTwoWidth) &&
                y >= tomTwoY && y <= (tomTwoY + tomTwoHeight)) {
            soundPool.play(12, 1f, 1f, 1, 0, 1f);
            animatePad(12);
        }
    }


    /**
     * prepare() is the synchronous form, so this call blocks until the source at url is ready. On
     * success, isPlaying and the pause icon mark the track as running. On any exception the stack
     * trace is printed and the player is released, leaving isPlaying false.
     */
    void startMusicPlayback(String url) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(url);
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;
            musicButton.setImageResource(R.drawable.ic_pause);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
        // When the track ends, the finished player is passed to resetMusicButton, which releases
        // it and restores the music icon.
        mediaPlayer.setOnCompletionListener(mp -> resetMusicButton(mp));
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 6 matches the startActivityForResult call in the music branch of onClick;
        // any other code or a cancelled pick does nothing.
        if (requestCode == 6 && resultCode == RESULT_OK) {

            // The picker returns the chosen track's location in the "filePath" extra; data is read
            // without a null check once RESULT_OK is seen.
            String songUrl = data.getStringExtra("filePath");
            System.out.println("SONG_URL" + songUrl);
            startMusicPlayback(songUrl);
        }
    }


    @Override
    public void onBackPressed() {
        // finishAffinity closes every activity in this task, and System.exit(0) then ends the
        // whole process rather than returning to a previous screen.
        finishAffinity();
        System.exit(0);
    }
    /**
     * Single handler for all toolbar buttons registered in registerClickHandlers.
     */
    @Override
    public void onClick(View view) {
        Intent screenIntent;
        switch (view.getId()) {
            case R.id.cachex:
                showConfirmDialog(getString(R.string.delay));
                break;
            case R.id.fullscreen:
                // Starts the other drum screen and then kills this process right away instead of
                // finishing the activity.
                screenIntent = new Intent(getApplicationContext(), DrumMainActivity_S2.class);
                startActivity(screenIntent);

                // Kill the process
                Process.killProcess(Process.myPid());
                break;
            case R.id.game:
                screenIntent = new Intent(getApplicationContext(), Game.class);
                startActivity(screenIntent);
                break;
            case R.id.imgMusicFiles:

                // While nothing plays, the tap opens the Music2 picker; its answer comes back
                // through onActivityResult with request code 6.
                if (!isPlaying) {
                    Intent intent = new Intent(MainActivity2.this, Music2.class);
                    startActivityForResult(intent,6);
                } else {
                    // While a track plays, the tap stops it. When a player exists, the player is
                    // released, the icon reset and the activity relaunched in a fresh process.
                    isPlaying = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        musicButton.setImageResource(R.drawable.ic_music);
                        screenIntent = new Intent(getApplicationContext(), MainActivity2.class);
                        startActivity(screenIntent);
                        Process.killProcess(Process.myPid());
                    }
                }


                break;
            case R.id.imgToggle:
                // The dialog body comes from the alert_store layout; its buttons are wired through
                // v, the inflated root passed to setView.
                LayoutInflater inflater = LayoutInflater.from(this);
                View v = inflater.inflate(R.layout.alert_store, null);
                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
                builder.setView(v);


                // The dialog cannot be closed by back or an outside tap; only its Close button or
                // the buttons that open other screens lead away.
                builder.setCancelable(false);

                Button lainnyaButton = v.findViewById(R.id.btn2);
                lainnyaButton.setOnClickListener(view1 -> openLainnyaScreen(view1));

                Button gameScreenButton = v.findViewById(R.id.btn3);
                gameScreenButton.setOnClickListener(view1 -> openGameScreen(view1));


                builder.setPositiveButton( "Close", (dialog, which) -> dismissAlert(dialog, which));
                builder.show();


                // Wired after show(), which still works because v is the same view instance the
                // dialog displays.
                Button rateButton = v.findViewById(R.id.give_rate);
                rateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(), R.string.give_rate, Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse(getString(R.string.link_app)));
                        startActivity(intent);
                    }
                });


                break;

            case R.id.putar:
                // Same pattern as the fullscreen case: start MainActivity1, then kill this
                // process.
                screenIntent = new Intent(getApplicationContext(), MainActivity1.class);
                startActivity(screenIntent);
                Process.killProcess(Process.myPid());
                break;
            case R.id.record:
                // Opens the recording screen and keeps this activity running, unlike the putar and
                // fullscreen cases.
                screenIntent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(screenIntent);
                break;
        }
    }

    /**
     * Order matters here. The window flags come before setContentView; views are bound after it;
     * relativeLayout1, soundIdMap, rootLayout and the scale factors are set before layoutDrumPads
     * and loadDrumSounds, which read them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar so that relativeLayout1 is the only strip above the drum area;
        // handlePadTouch's y offset relies on this.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_1_2);
        // SDK start-up runs with an empty completion callback, so nothing in this screen waits for
        // it.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        });
        // Initialize OpenAds
        new AppLovinOpenManager(this);

        // Both calls need the inflated layout from the setContentView call above.
        bindViews();
        registerClickHandlers();

        bannerAdView = findViewById(R.id.banner_ad_view);
        String adUnitId = getString(R.string.yandex_banner_ad_unit_id);
        bannerAdView.setAdUnitId(adUnitId);
        // A sticky banner is sized from the full screen width in pixels.
        final BannerAdSize adSize = BannerAdSize.stickySize(this, getResources().getDisplayMetrics().widthPixels);
        bannerAdView.setAdSize(adSize);

        final AdRequest adRequest = new AdRequest.Builder().build();
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurred, the ad was loaded successfully.
                bannerAdView.isShown();
            }
            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError adRequestError) {

            }
            @Override
            public void onAdClicked() {
            }
            @Override
            public void onLeftApplication() {
            }
            @Override
            public void onReturnedToApplication() {
            }
            @Override
            public void onImpression(@Nullable ImpressionData impressionData) {
            }
        });
        // The listener is set before loadAd, so its callbacks cover this request.
        bannerAdView.loadAd(adRequest);

        // On KitKat and later this first sets sticky immersive mode; hideSystemBars later replaces
        // these flags when the window gains focus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        Toast.makeText(getApplicationContext(), R.string.putar, Toast.LENGTH_SHORT).show();
        RelativeLayout main_layout = findViewById(R.id.parent);
        // The parent layout's background must be an AnimationDrawable, or this cast throws.
        AnimationDrawable animationDrawable = (AnimationDrawable) main_layout.getBackground();
        // Crossfades between frames take 2000 ms when a frame fades in and 4000 ms when it fades
        // out.
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();


        // Sensor landscape allows either landscape direction but never portrait, matching the wide
        // 850x480 reference layout.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        // When the checker reports a newer version, it calls onUpdateAvailable on this activity.
        UpdateChecker.with(this).setListener(this).start();

        // Its height later offsets every touch y, so it must be found before any touch arrives.
        relativeLayout1 = findViewById(R.id.relativeLayout1);
        // Must exist before loadDrumSounds calls put on it.
        soundIdMap = new HashMap<>();

        rootLayout = findViewById(R.id.parent);


        /* set playback mode to respond to the music volume control */

        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        // The 480.0 and 850.0 divisors force floating-point division. A 1920x1080 screen gives
        // widthScale about 2.259 and heightScale 2.25, so x and y scale slightly differently.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int height = metrics.heightPixels;
        int width = metrics.widthPixels;

        // scaling based on a screen resolution of 850*480
        // this line is the caluclation for heigh scaling, like i typed above
        heightScale = height / 480.0;
        // this line is the calculation for width scaling like i typed above
        widthScale = width / 850.0;


        // Loaded before layout and sound setup, so animatePad never starts a null animation.
        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        layoutDrumPads();
        loadDrumSounds();
    }
    /**
     * Releases the sound pool's native resources and any music player left from the last track.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Only touch-downs matter. Every new finger, whether the first or an added one, triggers at
     * most one pad, while moves and lifts are ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // For ACTION_POINTER_DOWN the action word carries the index of the finger that just went
        // down; for ACTION_DOWN this index is 0.
        int pointerIndex = ((event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT);

        // getX() and getY() without an index report the first pointer, so with several fingers
        // these log lines can differ from the position tested below.
        Log.d("position X :",(int) event.getX()+"");
        Log.d("position Y: ",(int) event.getY()+"");


        switch (event.getAction() & MotionEvent.ACTION_MASK) {

            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:

                // get touch input coordinates

                int x = (int) event.getX(pointerIndex);
                int y = (int) event.getY(pointerIndex);
                // Uses the coordinates of the finger that triggered this event, so a second finger
                // landing on another pad plays that pad even while the first stays down.
                handlePadTouch(x, y);
        }

        // Returning true claims the whole gesture, so later pointer-down events keep coming to
        // this method.
        return true;
    }

    /**
     * Called by UpdateChecker when it finds a newer version: UPDATE opens the store link through
     * openUpdateLink, and CANCEL only closes the dialog.
     */
    @Override public void onUpdateAvailable(String updateLink) {
        new AlertDialog.Builder(this)
                .setTitle("New Version Available")
                .setMessage("Please Update to new Version to continue use")
                .setPositiveButton("UPDATE", (dialog, which) -> openUpdateLink(updateLink, dialog, which)) .setNegativeButton("CANCEL", (dialog, which) -> dismissUpdateDialog(dialog, which)) .create().show();
    }
    /**
     * Each time the window regains focus, for example after a dialog closes, the system bars are
     * hidden again, because the immersive flags in hideSystemBars keep the bars shown after a user
     * swipe until they are set again.
     */
    @Override
    @RequiresApi
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if(hasFocus)
            hideSystemBars();
    }
}
