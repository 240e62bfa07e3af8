/*
 * Builds a full-screen landscape drum kit: onCreate scales fourteen drum images from an 850 by 480
 * design grid to the screen, places them on parentLayout and loads one SoundPool sample per drum
 * under keys 1 to 14. onTouchEvent maps each finger-down point to the first drum rectangle that
 * contains it, plays that key's sound and passes the same key to animateDrum. The position and
 * size fields are written once in onCreate and read on every touch, so the hit boxes match the
 * drawn images. A music button opens Music1 for a file and plays it with MediaPlayer. Other
 * buttons switch screens or restart after clearing the cache, and an interstitial ad and an update
 * dialog are shown when their callbacks fire.
 */
package com.dalvevan.drum3.Drum;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.drum.core.BaseActivity;

import com.dalvevan.drum3.Music1;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.dalvevan.drum3.R;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import update.UpdateChecker;

/**
 * Acts as the click listener for all three buttons and as the update checker's listener, so
 * onClick and onUpdateAvailable are reached from those registrations in onCreate.
 */
public class MainActivity_S2 extends BaseActivity implements View.OnClickListener, UpdateChecker.Listener {

    /**
     * Maps drum keys 1 to 14 to the sample IDs returned by soundPool.load. The same numbers are
     * used by onTouchEvent and animateDrum.
     */
    public HashMap<Integer, Integer> soundIds;
    public SoundPool soundPool;

    /**
     * Each drum's Left, Top, Width and Height fields hold its rectangle in screen pixels after
     * scaling. They are set in onCreate and serve both as layout margins and as the inclusive hit
     * box in onTouchEvent.
     */
    public int crash1Width;
    public int crash1Height;
    public int crash2Width;
    public int crash2Height;
    public int crash3Width;
    public int crash3Height;

    public int closedHiHatLeft;
    public int closedHiHatTop;
    public int closedHiHatWidth;
    public int closedHiHatHeight;

    public int floorLeft;
    public int floorTop;
    public int floorWidth;
    public int floorHeight;

    public int kickLeft;
    public int kickTop;
    public int kickWidth;
    public int kickHeight;
    public int kick2Top;
    public int kick2Left;
    public int kick2Width;
    public int kick2Height;

    public int snareLeft;
    public int snareTop;
    public int snareWidth;
    public int snareHeight;

    public int openHiHatLeft;
    public int openHiHatTop;
    public int openHiHatWidth;
    public int openHiHatHeight;

    public int crash1Left;
    public int crash2Left;
    public int crash3Left;

    public int crash1Top;
    public int crash2Top;
    public int crash3Top;

    public int tom1Left;
    public int tom2Left;
    public int tom3Left;

    public int tom1Top;
    public int tom2Top;
    public int tom3Top;

    public int tom1Width;
    public int tom1Height;
    public int tom2Width;
    public int tom2Height;
    public int tom3Width;
    public int tom3Height;

    public int rideLeft;
    public int rideTop;
    public int rideWidth;
    public int rideHeight;

    public int bellLeft;
    public int bellTop;
    public int bellWidth;
    public int bellHeight;

    /**
     * Screen pixels per design unit, taken from a design grid 850 wide and 480 high. Every design
     * coordinate and every asset dimension is multiplied by these.
     */
    public double heightScale;
    public double widthScale;

    /**
     * headerLayout's height is subtracted from touch Y. parentLayout holds the drum views, and its
     * background must be an AnimationDrawable.
     */
    public RelativeLayout headerLayout, parentLayout;


    /**
     * Hold each image only while it is decoded and scaled. onCreate sets each one to null after
     * handing it to its ImageView, so the view keeps the only reference.
     */
    public Bitmap closedHiHatBitmap;
    public Bitmap crash1Bitmap;
    public Bitmap crash2Bitmap;
    public Bitmap crash3Bitmap;
    public Bitmap floorBitmap;
    public Bitmap kickBitmap;
    public Bitmap kick2Bitmap;
    public Bitmap openHiHatBitmap;
    public Bitmap rideBitmap;
    public Bitmap snareBitmap;
    public Bitmap tom1Bitmap;
    public Bitmap tom2Bitmap;
    public Bitmap tom3Bitmap;
    public Bitmap bellBitmap;

    public ImageView crash1View;
    public ImageView crash2View;
    public ImageView crash3View;
    public ImageView closedHiHatView;
    public ImageView openHiHatView;
    public ImageView kickView;
    public ImageView kick2View;
    public ImageView snareView;
    public ImageView floorView;
    public ImageView rideView;
    public ImageView bellView;
    public ImageView tom1View;
    public ImageView tom2View;
    public ImageView tom3View;

    /**
     * One Animation instance shared by every drum view. animateDrum starts it on whichever view
     * was hit.
     */
    public Animation clickAnimation;

    /**
     * Positions on the 850 by 480 design grid, before scaling. Negative Y values, used for the
     * crashes, ride and bell, place an image partly above the top of parentLayout.
     */
    public int closedHiHatX = 28;
    public int closedHiHatY = 176;
    public int crash1X = 54;
    public int crash1Y = -5;
    public int crash2X = 263;
    public int crash2Y = -5;
    public int crash3X = 455;
    public int crash3Y = -25;
    public int floorX = 698;
    public int floorY = 220;
    public int kickX = 180;
    public int kickY = 225;
    public int kick2X = 443;
    public int kick2Y = 225;
    public int openHiHatX = 0;
    public int openHiHatY = 285;
    public int bellX = 743;
    public int bellY = -45;
    public int rideX = 625;
    public int rideY = -25;
    public int snareX = 350;
    public int snareY = 205;
    public int tom1X = 227;
    public int tom1Y = 128;
    public int tom2X = 365;
    public int tom2Y = 70;
    public int tom3X = 503;
    public int tom3Y = 126;

    /**
     * isMusicPlaying decides what the music button does. It becomes true only after start
     * succeeds, and false on completion or when the user stops playback.
     */
    public MediaPlayer mediaPlayer;
    public boolean isMusicPlaying = false;
    public ImageView musicButtonView;

    /**
     * Created in onCreate and shown as soon as an ad finishes loading.
     */
    public InterstitialAd interstitialAd;
    public Button playButton,cacheButton;

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees all fourteen loaded samples. soundPool is always set by the end of onCreate, so it
        // is not null here.
        soundPool.release();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Handles only request code 256. PERMISSION_GRANTED is 0 and a denial is -1, so the sum is
        // 0 only when the first two results are both granted. For example, granted plus denied
        // gives -1 and shows the toast.
        if (requestCode == 256) {
            if (grantResults.length <= 0
                    || grantResults[0] + grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Runs the base class's exit handler, sends the task to the background and clears the
        // cache, then ends the process instead of returning to a previous screen.
        exitHandler.onExit();
        moveTaskToBack(true);
        clearCache();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hides the status bar for the whole window. That keeps the header-height correction in
        // onTouchEvent as the only offset between touch coordinates and drum margins.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main_s2);

        // Must run before the three setOnClickListener calls, which dereference the fields it
        // fills.
        bindViews();

        playButton.setOnClickListener(this);
        musicButtonView.setOnClickListener(this);
        cacheButton.setOnClickListener(this);
        // Shows a dialog when no network is connected. The result is not used here, so setup
        // continues either way.
        checkNetwork();

        // The listener shows the interstitial as soon as it has loaded, without waiting for any
        // user action.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.app_interstitial));
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialAd.show();
            }
        });

        // The cast requires the parent's background to be an AnimationDrawable. The fade durations
        // are in milliseconds, 2 s in and 4 s out between frames.
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.parent).getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
        // Locks the screen to either landscape direction, following the sensor, to match the wide
        // design grid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Starts the update check. If a newer version is found, onUpdateAvailable is called on
        // this activity.
        UpdateChecker.with(this).setListener(this).start();


        headerLayout = findViewById(R.id.relativeLayout1);
        soundIds = new HashMap<>();
        parentLayout = findViewById(R.id.parent);
        // Routes the hardware volume keys to the music stream, which both the SoundPool and the
        // music player use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int viewportWidth = metrics.widthPixels;
        int viewportHeight = metrics.heightPixels;
        // Example: on a 1700 by 960 screen, widthScale is 1700 / 850.0 = 2.0 and heightScale is
        // 960 / 480.0 = 2.0. Dividing by double literals keeps the fraction, since integer
        // division would truncate it.
        this.heightScale = viewportHeight / 480.0;
        this.widthScale = viewportWidth / 850.0;

        clickAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);

        //5. Load floor icon
        floorBitmap = loadBitmap(this, "drumicons/a5floor.png");
        // The same steps repeat for every drum: decode the asset, scale its natural size, scale
        // its design position, then add a view at that margin. With scale 2.0 and a 100 by 80
        // asset, the floor image becomes 200 by 160 pixels. loadBitmap returns null when the asset
        // is missing, so each listed asset must exist or this line throws.
        floorHeight = (int) (floorBitmap.getHeight() * heightScale);
        floorWidth = (int) (floorBitmap.getWidth() * widthScale);
        // Replaces the field with a bitmap of exactly the view's size, filtered for smoother
        // scaling, so the ImageView draws it without further resizing.
        floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
        // The cast truncates toward zero. floorX 698 at widthScale 1.5 gives 1047.0, so the left
        // is 1047, and floorY 220 at heightScale 1.5 gives a top of 330.
        floorLeft = (int) (floorX * widthScale);
        floorTop = (int) (floorY * heightScale);

        floorView = new ImageView(this);

        // The layout size equals the scaled bitmap size, so the drawn area and the hit rectangle
        // are the same.
        RelativeLayout.LayoutParams floorParams = new RelativeLayout.LayoutParams(floorWidth, floorHeight);

        floorParams.leftMargin = floorLeft;
        floorParams.topMargin = floorTop;

        // Views added later are drawn over earlier ones. Drawing order here is floor, kicks,
        // snare, toms, crashes 2 and 3, open and closed hi-hats, crash 1, ride and bell. That
        // order differs from the hit-test order in onTouchEvent.
        parentLayout.addView(floorView, floorParams);
        floorView.setImageBitmap(floorBitmap);
        // The view now holds the bitmap, and the field is released so it keeps no second
        // reference.
        floorBitmap = null;
        //6. Load kick icon
        kickBitmap = loadBitmap(this, "drumicons/a6_7kick.png");
        kickHeight = (int) (kickBitmap.getHeight() * heightScale);
        kickWidth = (int) (kickBitmap.getWidth() * widthScale);
        kickBitmap = Bitmap.createScaledBitmap(kickBitmap, kickWidth, kickHeight, true);
        kickLeft = (int) (kickX * widthScale);
        kickTop = (int) (kickY * heightScale);
        kickView = new ImageView(this);

        RelativeLayout.LayoutParams kickParams = new RelativeLayout.LayoutParams(kickWidth, kickHeight);

        kickParams.leftMargin = kickLeft;
        kickParams.topMargin = kickTop;

        parentLayout.addView(kickView, kickParams);
        kickView.setImageBitmap(kickBitmap);
        kickBitmap = null;

        //7. Load kick2 icon

        kick2Bitmap = loadBitmap(this, "drumicons/a6_7kick.png");

        // Decoded again rather than sharing kickBitmap, which was already set to null above.
        kick2Height = (int) (kick2Bitmap.getHeight() * heightScale);
        kick2Width = (int) (kick2Bitmap.getWidth() * widthScale);
        kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width, kick2Height, true);
        kick2Left = (int) (kick2X * widthScale);
        kick2Top = (int) (kick2Y * heightScale);

        kick2View = new ImageView(this);

        RelativeLayout.LayoutParams kick2Params = new RelativeLayout.LayoutParams(kick2Width, kick2Height);

        kick2Params.leftMargin = kick2Left;
        kick2Params.topMargin = kick2Top;

        parentLayout.addView(kick2View, kick2Params);
        kick2View.setImageBitmap(kick2Bitmap);
        kick2Bitmap = null;
        //10. Load snare icon
        snareBitmap = loadBitmap(this, "drumicons/a10snare.png");
        snareHeight = (int) (snareBitmap.getHeight() * heightScale);
        snareWidth = (int) (snareBitmap.getWidth() * widthScale);
        snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
        snareLeft = (int) (snareX * widthScale);
        snareTop = (int) (snareY * heightScale);
        snareView = new ImageView(this);

        RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(snareWidth, snareHeight);

        snareParams.leftMargin = snareLeft;
        snareParams.topMargin = snareTop;

        parentLayout.addView(snareView, snareParams);
        snareView.setImageBitmap(snareBitmap);
        snareBitmap = null;
        //11. Load tom1 icon
        tom1Bitmap = loadBitmap(this, "drumicons/a11tom1_2.png");
        tom1Height = (int) (tom1Bitmap.getHeight() * heightScale);
        tom1Width = (int) (tom1Bitmap.getWidth() * widthScale);
        tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
        tom1Left = (int) (tom1X * widthScale);
        tom1Top = (int) (tom1Y * heightScale);
        tom1View = new ImageView(this);

        RelativeLayout.LayoutParams tom1Params = new RelativeLayout.LayoutParams(tom1Width, tom1Height);

        tom1Params.leftMargin = tom1Left;
        tom1Params.topMargin = tom1Top;

        parentLayout.addView(tom1View, tom1Params);
        tom1View.setImageBitmap(tom1Bitmap);

        tom1Bitmap = null;
        //12. Load tom2 icon
        tom2Bitmap = loadBitmap(this, "drumicons/a11tom1_2.png");
        tom2Height = (int) (tom2Bitmap.getHeight() * heightScale);
        tom2Width = (int) (tom2Bitmap.getWidth() * widthScale);
        tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width, tom2Height, true);
        tom2Left = (int) (tom2X * widthScale);
        tom2Top = (int) (tom2Y * heightScale);
        tom2View = new ImageView(this);

        RelativeLayout.LayoutParams tom2Params = new RelativeLayout.LayoutParams(tom2Width, tom2Height);

        tom2Params.leftMargin = tom2Left;
        tom2Params.topMargin = tom2Top;

        parentLayout.addView(tom2View, tom2Params);
        tom2View.setImageBitmap(tom2Bitmap);

        tom2Bitmap = null;
        //13. Load tom3 icon
        tom3Bitmap = loadBitmap(this, "drumicons/a13tom3.png");
        tom3Height = (int) (tom3Bitmap.getHeight() * heightScale);
        tom3Width = (int) (tom3Bitmap.getWidth() * widthScale);
        tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
        tom3Left = (int) (tom3X * widthScale);
        tom3Top = (int) (tom3Y * heightScale);
        tom3View = new ImageView(this);

        RelativeLayout.LayoutParams tom3Params = new RelativeLayout.LayoutParams(tom3Width, tom3Height);

        tom3Params.leftMargin = tom3Left;
        tom3Params.topMargin = tom3Top;

        parentLayout.addView(tom3View, tom3Params);
        tom3View.setImageBitmap(tom3Bitmap);
        tom3Bitmap = null;
        //3. Load crash2 icon

        crash2Bitmap = loadBitmap(this, "drumicons/a3crash2.png");
        crash2Height = (int) (crash2Bitmap.getHeight() * heightScale);
        crash2Width = (int) (crash2Bitmap.getWidth() * widthScale);
        crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width, crash2Height, true);
        crash2Left = (int) (crash2X * widthScale);
        // crash2Y is -5, so the top margin is negative, for example (int) (-5 * 1.5) = -7, and the
        // image starts above the parent's top edge.
        crash2Top = (int) (crash2Y * heightScale);

        crash2View = new ImageView(this);

        RelativeLayout.LayoutParams crash2Params = new RelativeLayout.LayoutParams(crash2Width, crash2Height);

        crash2Params.leftMargin = crash2Left;
        crash2Params.topMargin = crash2Top;

        parentLayout.addView(crash2View, crash2Params);
        crash2View.setImageBitmap(crash2Bitmap);
        crash2Bitmap = null;

        //4. Load crash3 icon
        crash3Bitmap = loadBitmap(this, "drumicons/a4crash3.png");
        crash3Height = (int) (crash3Bitmap.getHeight() * heightScale);
        crash3Width = (int) (crash3Bitmap.getWidth() * widthScale);
        crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width, crash3Height, true);
        crash3Left = (int) (crash3X * widthScale);
        // crash3Y is -25, so this top margin is negative as well.
        crash3Top = (int) (crash3Y * heightScale);

        crash3View = new ImageView(this);

        RelativeLayout.LayoutParams crash3Params = new RelativeLayout.LayoutParams(crash3Width, crash3Height);

        crash3Params.leftMargin = crash3Left;
        crash3Params.topMargin = crash3Top;

        parentLayout.addView(crash3View, crash3Params);
        crash3View.setImageBitmap(crash3Bitmap);
        crash3Bitmap = null;
        //8. Load open hihat icon
        openHiHatBitmap = loadBitmap(this, "drumicons/a8openhh.png");
        openHiHatHeight = (int) (openHiHatBitmap.getHeight() * heightScale);
        openHiHatWidth = (int) (openHiHatBitmap.getWidth() * widthScale);
        openHiHatBitmap = Bitmap.createScaledBitmap(openHiHatBitmap, openHiHatWidth, openHiHatHeight, true);
        // openHiHatX is 0, so this image touches the left edge on every screen size.
        openHiHatLeft = (int) (openHiHatX * widthScale);
        openHiHatTop = (int) (openHiHatY * heightScale);

        openHiHatView = new ImageView(this);

        RelativeLayout.LayoutParams openHiHatParams = new RelativeLayout.LayoutParams(openHiHatWidth, openHiHatHeight);

        openHiHatParams.leftMargin = openHiHatLeft;
        openHiHatParams.topMargin = openHiHatTop;

        parentLayout.addView(openHiHatView, openHiHatParams);
        openHiHatView.setImageBitmap(openHiHatBitmap);

        openHiHatBitmap = null;
        //1. Load close hihat icon
        closedHiHatBitmap = loadBitmap(this, "drumicons/a1closehh.png");
        closedHiHatHeight = (int) (closedHiHatBitmap.getHeight() * heightScale);
        closedHiHatWidth = (int) (closedHiHatBitmap.getWidth() * widthScale);
        closedHiHatBitmap = Bitmap.createScaledBitmap(closedHiHatBitmap, closedHiHatWidth, closedHiHatHeight, true);
        // The closed hi-hat sits above the open one. Its design Y of 176 is less than the open
        // hi-hat's 285.
        closedHiHatLeft = (int) (closedHiHatX * widthScale);
        closedHiHatTop = (int) (closedHiHatY * heightScale);
        closedHiHatView = new ImageView(this);
        RelativeLayout.LayoutParams closedHiHatParams = new RelativeLayout.LayoutParams(closedHiHatWidth, closedHiHatHeight);
        closedHiHatParams.leftMargin = closedHiHatLeft;
        closedHiHatParams.topMargin = closedHiHatTop;
        parentLayout.addView(closedHiHatView, closedHiHatParams);
        closedHiHatView.setImageBitmap(closedHiHatBitmap);
        closedHiHatBitmap = null;

        //2. Load crash1 icon
        crash1Bitmap = loadBitmap(this, "drumicons/a2crash1.png");

        crash1Height = (int) (crash1Bitmap.getHeight() * heightScale);
        crash1Width = (int) (crash1Bitmap.getWidth() * widthScale);
        crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width, crash1Height, true);
        crash1Left = (int) (crash1X * widthScale);
        // Negative top, from crash1Y = -5, like the other crashes.
        crash1Top = (int) (crash1Y * heightScale);


        crash1View = new ImageView(this);

        RelativeLayout.LayoutParams crash1Params = new RelativeLayout.LayoutParams(crash1Width, crash1Height);
        crash1Params.leftMargin = crash1Left;
        crash1Params.topMargin = crash1Top;

        parentLayout.addView(crash1View, crash1Params);

        crash1View.setImageBitmap(crash1Bitmap);

        crash1Bitmap = null;
        //9. Load ride icon
        rideBitmap = loadBitmap(this, "drumicons/a9ride.png");
        rideHeight = (int) (rideBitmap.getHeight() * heightScale);
        rideWidth = (int) (rideBitmap.getWidth() * widthScale);
        rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
        // Ride and bell overlap near the top right. The bell is tested first in onTouchEvent, so
        // taps in the overlap play the bell.
        rideLeft = (int) (rideX * widthScale);
        rideTop = (int) (rideY * heightScale);

        rideView = new ImageView(this);

        RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(rideWidth, rideHeight);

        rideParams.leftMargin = rideLeft;
        rideParams.topMargin = rideTop;

        parentLayout.addView(rideView, rideParams);
        rideView.setImageBitmap(rideBitmap);
        rideBitmap = null;

        //14. Load bell icon
        bellBitmap = loadBitmap(this, "drumicons/a14bell.png");
        bellHeight = (int) (bellBitmap.getHeight() * heightScale);
        bellWidth = (int) (bellBitmap.getWidth() * widthScale);
        bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
        // bellY is -45, the highest design position, so the bell extends furthest above the
        // parent.
        bellLeft = (int) (bellX * widthScale);
        bellTop = (int) (bellY * heightScale);
        bellView = new ImageView(this);
        RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(bellWidth, bellHeight);
        bellParams.leftMargin = bellLeft;
        bellParams.topMargin = bellTop;
        parentLayout.addView(bellView, bellParams);
        bellView.setImageBitmap(bellBitmap);
        bellBitmap = null;
        // Allows up to 14 streams at once, one per drum, on the music stream. The last argument is
        // the sample-rate converter quality, where 0 is the default.
        soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);
        // Keys follow the drum numbering used in animateDrum: 1 closed hi-hat, 2 to 4 crashes, 5
        // floor, 6 and 7 kicks, 8 open hi-hat, 9 ride, 10 snare, 11 to 13 toms, 14 bell. Loading
        // is asynchronous, so a sample may not be ready for the first touches.
        soundIds.put(1, soundPool.load(this, R.raw.a1closehh, 1));
        soundIds.put(2, soundPool.load(this, R.raw.a2crashl, 1));
        soundIds.put(3, soundPool.load(this, R.raw.a3crashm, 1));
        soundIds.put(4, soundPool.load(this, R.raw.a4crashr, 1));
        soundIds.put(5, soundPool.load(this, R.raw.a5floor, 1));
        soundIds.put(6, soundPool.load(this, R.raw.a6_7kick, 1));
        // Key 7 loads the same kick resource as key 6 a second time, giving the second kick its
        // own sample ID.
        soundIds.put(7, soundPool.load(this, R.raw.a6_7kick, 1));
        soundIds.put(8, soundPool.load(this, R.raw.a8openhh, 1));
        soundIds.put(9, soundPool.load(this, R.raw.a9ride, 1));
        soundIds.put(10, soundPool.load(this, R.raw.a10snare, 1));
        soundIds.put(11, soundPool.load(this, R.raw.a11tom1, 1));
        soundIds.put(12, soundPool.load(this, R.raw.a12tom2, 1));
        soundIds.put(13, soundPool.load(this, R.raw.a13tom3, 1));
        soundIds.put(14, soundPool.load(this, R.raw.a14bell, 1));

    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The raw action packs the pointer index into its upper bits and the action type into its
        // lower bits.
        int action = event.getAction();
        // Shifts out the action type to get the pointer index. For example, a second finger going
        // down gives 0x0105, and shifting right by 8 gives index 1, so that finger's coordinates
        // are read, not the first finger's.
        int pointerIndex = action >> MotionEvent.ACTION_POINTER_ID_SHIFT;

        // These log the first pointer's position for every event, including moves and ups, not
        // only the pointer that caused the event.
        Log.d("position X :", (int) event.getX() + "");
        Log.d("position Y: ", (int) event.getY() + "");

        // Masking leaves only the action type. ACTION_DOWN covers the first finger and
        // ACTION_POINTER_DOWN covers each extra one. Moves and releases fall through and do
        // nothing.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // Coordinates are truncated to whole pixels so they can be compared with the
                // integer rectangles.
                float x = event.getX(pointerIndex);
                int x1 = (int) x;
                float y = event.getY(pointerIndex);
                int y1 = (int) y;
                // Removes the header height so that y is measured from the same origin as the
                // drum top margins; the full-screen window shows no status bar. headerLayout
                // height is only non-zero after layout, which has happened by the time a touch
                // arrives.
                y1 -= headerLayout.getHeight();
                // touch tom3
                int id;
                // Rectangles are checked in a fixed order with inclusive edges, and the first
                // match wins. Where images overlap, the earlier check takes the tap. For example,
                // a point inside both tom3 and snare plays tom3.
                if (x1 >= tom3Left && x1 <= tom3Left + tom3Width && y1 >= tom3Top && y1 <= tom3Top + tom3Height) {
                    // The arguments are the sample ID, left and right volume at full, priority 1,
                    // loop 0 so it plays once, and rate 1.0 for normal pitch. The first value
                    // matches the key under which onCreate stored that drum's sample.
                    soundPool.play(13, 1, 1, 1, 0, 1);
                    id = 13;
                    // touch snare
                } else if (x1 >= snareLeft && x1 <= snareLeft + snareWidth && y1 >= snareTop && y1 <= snareTop + snareHeight) {
                    soundPool.play(10, 1, 1, 1, 0, 1);
                    id = 10;
                    // touch closedHiHat
                } else if (x1 >= closedHiHatLeft && x1 <= closedHiHatLeft + closedHiHatWidth && y1 >= closedHiHatTop && y1 <= closedHiHatTop + closedHiHatHeight) {
                    soundPool.play(1, 1, 1, 1, 0, 1);
                    id = 1;
                    // touch crash1
                } else if (x1 >= crash1Left && x1 <= crash1Left + crash1Width && y1 >= crash1Top && y1 <= crash1Top + crash1Height) {
                    soundPool.play(2, 1, 1, 1, 0, 1);
                    id = 2;
                    // touch crash2
                } else if (x1 >= crash2Left && x1 <= crash2Left + crash2Width && y1 >= crash2Top && y1 <= crash2Top + crash2Height) {
                    soundPool.play(3, 1, 1, 1, 0, 1);
                    id = 3;
                    // touch crash3
                } else if (x1 >= crash3Left && x1 <= crash3Left + crash3Width && y1 >= crash3Top && y1 <= crash3Top + crash3Height) {
                    soundPool.play(4, 1, 1, 1, 0, 1);
                    id = 4;
                    // touch floor
                } else if (x1 >= floorLeft && x1 <= floorLeft + floorWidth && y1 >= floorTop && y1 <= floorTop + floorHeight) {
                    soundPool.play(5, 1, 1, 1, 0, 1);
                    id = 5;
                    // touch kick
                } else if (x1 >= kickLeft && x1 <= kickLeft + kickWidth && y1 >= kickTop && y1 <= kickTop + kickHeight) {
                    soundPool.play(6, 1, 1, 1, 0, 1);
                    id = 6;
                    // touch kick2
                } else if (x1 >= kick2Left && x1 <= kick2Left + kick2Width && y1 >= kick2Top && y1 <= kick2Top + kick2Height) {
                    soundPool.play(7, 1, 1, 1, 0, 1);
                    id = 7;
                    // touch openHiHat
                } else if (x1 >= openHiHatLeft && x1 <= openHiHatLeft + openHiHatWidth && y1 >= openHiHatTop && y1 <= openHiHatTop + openHiHatHeight) {
                    soundPool.play(8, 1, 1, 1, 0, 1);
                    id = 8;
                } else if (x1 >= bellLeft && x1 <= bellLeft + bellWidth && y1 >= bellTop && y1 <= bellTop + bellHeight) {
                    soundPool.play(14, 1, 1, 1, 0, 1);
                    id = 14;
                } else if (x1 >= rideLeft && x1 <= rideLeft + rideWidth && y1 >= rideTop && y1 <= rideTop + rideHeight) {
                    soundPool.play(9, 1, 1, 1, 0, 1);
                    id = 9;
                } else if (x1 >= tom1Left && x1 <= tom1Left + tom1Width && y1 >= tom1Top && y1 <= tom1Top + tom1Height) {
                    soundPool.play(11, 1, 1, 1, 0, 1);
                    id = 11;
                } else if (x1 >= tom2Left && x1 <= tom2Left + tom2Width && y1 >= tom2Top && y1 <= tom2Top + tom2Height) {
                    soundPool.play(12, 1, 1, 1, 0, 1);
                    id = 12;
                } else {

                    // A touch outside every drum is consumed without playing a sound or starting
                    // an animation.
                    return true;
                }

                // id is assigned on every path that reaches here, because the only unmatched
                // branch has already returned.
                animateDrum(id);
                break;
        }

        // Returns true for every event so the activity keeps receiving the rest of each touch
        // sequence.
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Reapplied each time the window regains focus, for example after a dialog or the ad
        // closes, so the navigation and status bars stay hidden.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                            | View.SYSTEM_UI_FLAG_FULLSCREEN // hide status bar
                            | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    /**
     * Reads an image from the app's assets by relative path. It returns null if the file cannot be
     * opened or read. decodeStream can also return null for data it cannot decode.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        AssetManager manager = context.getAssets();
        InputStream fileInputStream = null;
        try {
            fileInputStream = manager.open(path);
            // The stream is closed on the success path before the bitmap is returned.
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            fileInputStream.close();
            return bitmap;
        } catch (IOException failedToLoad) {
            return null;
        }
    }


    /**
     * Deletes depth first, because a directory can be deleted only once it is empty. It stops at
     * the first child that fails and returns false, leaving the remaining entries. Null, or a path
     * that is neither a file nor a directory, returns false.
     */
    public static boolean deleteRecursively(File mFile) {
        if (mFile != null && mFile.isDirectory()) {
            String[] children = mFile.list();
            // list() gives names only, so each child is rebuilt as a File under mFile before
            // recursing.
            for (String child : children) {
                boolean success = deleteRecursively(new File(mFile, child));
                if (!success) {
                    return false;
                }
            }
            // Reached only when every child was deleted. It then removes the directory itself,
            // which for clearCache includes the cache directory.
            return mFile.delete();
        } else if (mFile != null && mFile.isFile()) {
            return mFile.delete();
        } else {
            return false;
        }
    }

    /**
     * Informational only. The single Close button dismisses the dialog and nothing else happens.
     */
    public void showNoInternetDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("No internet connection");
        builder.setMessage(getString(R.string.iklan_alert));
        builder.setNegativeButton("Close", (di, i) -> di.dismiss());
        builder.create().show();
    }

    /**
     * Deletes the app's cache directory and everything in it. Exceptions are printed and
     * swallowed, and a partial deletion reports nothing.
     */
    public final void clearCache() {
        try {
            File dir = getCacheDir();
            deleteRecursively(dir);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Looks up the three buttons from the inflated layout, so setContentView must run first.
     */
    public void bindViews() {
        playButton = findViewById(R.id.putar);
        musicButtonView = findViewById(R.id.imgMusicFiles);
        cacheButton = findViewById(R.id.cachex);
    }


    /**
     * Returns true when an active network is connected. Otherwise it shows showNoInternetDialog
     * and returns false.
     */
    public boolean checkNetwork () {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // No active network gives null, which is treated the same as not connected.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();

        if (isConnected) {
            Log.d("Network", "Connected");
        } else {
            showNoInternetDialog();
            Log.d("Network", "Not Connected");
            return false;
        }
        return true;
    }

    /**
     * Plays the shared click animation on the view for the drum key, using the numbering from
     * onCreate. Keys outside 1 to 14 match no case and do nothing.
     */
    public final void animateDrum(int id) {

        Log.d("animation :", id + " ");

        switch (id) {
            case 1:
                closedHiHatView.startAnimation(clickAnimation);
                break;
            case 2:
                crash1View.startAnimation(clickAnimation);
                break;
            case 3:
                crash2View.startAnimation(clickAnimation);
                break;
            case 4:
                crash3View.startAnimation(clickAnimation);
                break;
            case 5:
                floorView.startAnimation(clickAnimation);
                break;
            case 6:
                kickView.startAnimation(clickAnimation);
                break;
            case 7:
                kick2View.startAnimation(clickAnimation);
                break;
            case 8:
                openHiHatView.startAnimation(clickAnimation);
                break;
            case 9:
                rideView.startAnimation(clickAnimation);
                break;
            case 10:
                snareView.startAnimation(clickAnimation);
                break;
            case 11:
                tom1View.startAnimation(clickAnimation);
                break;
            case 12:
                tom2View.startAnimation(clickAnimation);
                break;
            case 13:
                tom3View.startAnimation(clickAnimation);
                break;
            case 14:
                bellView.startAnimation(clickAnimation);
                break;
        }
    }

    /**
     * Plays the file path chosen in Music1. prepare is synchronous, so this blocks until
     * the source is ready. Errors are printed, and the player is released.
     */
    public void playMusic(String songUrl) {
        try {
            // A new player is created on every call, and the field then refers to the newest one.
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(songUrl);
            mediaPlayer.prepare();
            mediaPlayer.start();
            // Set only once playback has started.
            isMusicPlaying = true;
            musicButtonView.setImageResource(R.drawable.ic_pause);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
        // On natural end, the completion listener resets the flag and the icon and releases the
        // finished player, so the next button press opens the file chooser again.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                isMusicPlaying = false;
                mp.release();
                musicButtonView.setImageResource(R.drawable.ic_music);
            }
        });
    }



    /**
     * Request code 6 is the one passed when opening Music1. Other codes are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 6:

                // check if the request code is the one passed to startActivityForResult
                if(resultCode==RESULT_OK) {
                    // Music1 returns the chosen file under the "filePath" extra.
                    String message = data.getStringExtra("filePath");
                    System.out.println("SONG_URL" + message);
                    playMusic(message);
                }
                break;
        }
    }
    @Override
    public void onClick(View v) {

        // Dispatches on the clicked view's ID. Only the three buttons registered in onCreate reach
        // here.
        switch (v.getId()) {
            case R.id.cachex:
                // The restart dialog shows the delay string resource. Yes restarts, and No leaves
                // everything as it is.
                showRestartDialog(getString(R.string.delay));
                break;
            // Switches to DrumMainActivity_S1, clears the cache and closes this screen.
            case R.id.putar:
                Intent intent1 = new Intent(getApplicationContext(), DrumMainActivity_S1.class);
                startActivity(intent1);
                clearCache();
                finish();
                break;
            case R.id.imgMusicFiles:
                // The button toggles. When nothing is playing it opens the chooser, and the result
                // arrives in onActivityResult.
                if (!isMusicPlaying) {
                    startActivityForResult(new Intent(this, Music1.class), 6);
                } else {
                    // Stops playback by releasing the player and restores the music icon, so the
                    // next press opens the chooser again.
                    isMusicPlaying = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        musicButtonView.setImageResource(R.drawable.ic_music);
                    }
                }
                break;
        }
    }

    @Override
    public void onUpdateAvailable(String fileLink) {
        // The toast shows the link passed to this method, while the UPDATE button opens the
        // link_app string resource in a browser.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("New Version Available");
        builder.setMessage("Please Update to new Version to continue use");
        builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User clicked UPDATE button
                Toast.makeText(MainActivity_S2.this, "" + fileLink, Toast.LENGTH_SHORT).show();
                // ACTION_VIEW with an http URI lets the system pick a browser or store app to open
                // it.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app)));
                startActivity(browserIntent);
            }

        });
        // CANCEL only closes the dialog, and the app keeps running normally.
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });

        // Create the AlertDialog object and show it
        AlertDialog ok = builder.create();
        ok.show();
    }

    /**
     * Shows a Yes/No dialog with the given message. Both buttons share one listener, told
     * apart by which.
     */
    public void showRestartDialog(String message) {
        // One listener serves both buttons. BUTTON_POSITIVE and BUTTON_NEGATIVE tell them apart
        // through which.
        DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Yes relaunches this activity, clears the cache and kills the process. No only
                // closes the dialog.
                switch (which) {
                    case DialogInterface.BUTTON_POSITIVE:
                        //Yes button clicked
                        Intent intent = new Intent(getApplicationContext(), MainActivity_S2.class);
                        startActivity(intent);
                        clearCache();
                        android.os.Process.killProcess(android.os.Process.myPid());
                        finish();
                        break;

                    case DialogInterface.BUTTON_NEGATIVE:
                        //No button clicked
                        break;
                }
            }
        };

        // builder.show creates and displays the dialog in one call.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message);
        builder.setPositiveButton("Yes", dialogClickListener);
        builder.setNegativeButton("No", dialogClickListener);
        builder.show();
    }
}
