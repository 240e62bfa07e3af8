/*
 * Draws a drum kit on a full-screen landscape screen and plays a sample when a drum image is
 * touched; the same screen also shows a banner ad, an update prompt, microphone recording to
 * external storage and playback of a chosen music file. onCreate scales each drum bitmap from an
 * 850 by 480 design into screen pixels, adds one ImageView per drum and stores that drum's pixel
 * rectangle in fields. onTouchEvent later tests touch points against those same rectangles, plays
 * the matching SoundPool sample and passes the drum index, 1 to 14, to startButtonAnimation, which
 * maps it back to the view. Recording runs through checkPermissionsAndRecord, startRecording and
 * stopRecording, which share recorder, recordTimer, recordTask and isRecording, while
 * updateRecordUi shows that state. onCreate must finish before the first touch, because the hit
 * test reads the fields it fills.
 */
package com.dalvevan.drum3;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.drum.core.BaseActivity;
import app.drum.core.RecordTimerTask;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.applovin.sdk.AppLovinSdkUtils;
import com.dalvevan.drum3.Drum.MainActivity_S2;
import com.dalvevan.drum3.Lainnya.Lainnya;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import update.UpdateChecker;

/**
 * The activity is its own click listener and its own update listener, so onClick switches on view
 * ids and onUpdateAvailable receives the callback from the UpdateChecker started in onCreate.
 */
public class MainActivity_V2 extends BaseActivity implements View.OnClickListener, UpdateChecker.Listener {
    //Widget
    public RelativeLayout rootLayout, contentLayout;
    /**
     * Toolbar controls looked up in bindViews; onCreate sets their listeners right after, so
     * bindViews must run first or the setOnClickListener calls meet null fields.
     */
    public ImageView toggleButton, playButton, recordButton, musicButton
    , fullscreenButton;
    /**
     * Shows the recording counter as text from formatDuration; updateRecordUi hides it whenever
     * isRecording is false.
     */
    public TextView recordTimeText;
    /**
     * Tapping it opens the restart dialog that empties the cache and relaunches the app.
     */
    public Button cacheButton;

    //Home
    public int

    //Open + Close Hi-Hat
            openHhBaseX=0, openHhBaseY=250,
            closeHhBaseX=35, closeHhBaseY=135,
            openHhLeft, openHhTop,
            closeHhLeft, closeHhTop,
            openHhWidth, openHhHeight,
            closeHhWidth, closeHhHeight,
    //Ride
            rideWidth, rideHeight, rideBaseX=625, rideBaseY=-43, rideLeft, rideTop,
    //Snare
            snareWidth, snareHeight, snareBaseX=350, snareBaseY=170, snareLeft, snareTop,
    //Bell
            bellWidth, bellHeight, bellBaseX=743, bellBaseY=-50, bellLeft, bellTop,
    //Floor Tom
            floorWidth, floorHeight, floorBaseX=695, floorBaseY=185, floorLeft, floorTop,
    //Tom1 + Tom2 + Tom3
            tom1Width, tom1Height, tom1BaseX=227, tom1BaseY=93, tom1Left, tom1Top,
            tom2Width, tom2Height, tom2BaseX=365, tom2BaseY=35, tom2Left, tom2Top,
            tom3Width, tom3Height, tom3BaseX=503, tom3BaseY=91, tom3Left, tom3Top,
    //Kick 1 + Kick 2
            kick1Width, kick1Height, kick1BaseX=180, kick1BaseY=190, kick1Left,kick1Top,
            kick2BaseX=443, kick2BaseY=190, kick2Left, kick2Top,
            kick2Width, kick2Height,
    //Crash 1 + Crah 2 + Crash 3
            crash1Width, crash1Height, crash1BaseX=54, crash1BaseY=-40, crash1Left, crash1Top,
            crash2Width, crash2Height, crash2BaseX=263, crash2BaseY=-40, crash2Left, crash2Top,
            crash3Width, crash3Height, crash3BaseX=455, crash3BaseY=-60, crash3Left, crash3Top;
    //Scale
    public double displayScaleX , displayScaleY;

    //kick 1 + kick 2
    public Bitmap kick1Bitmap, kick2Bitmap;
    /**
     * Each drum gets one ImageView, added to rootLayout in onCreate at margins taken from its Left
     * and Top fields; startButtonAnimation picks among these views by drum index.
     */
    public ImageView kick1View, kick2View;

    //Open + Close Hi-Hat
    public Bitmap openHhBitmap, closeHhBitmap;
    /**
     * Both hi-hat views are hit-tested separately, closed before open, so where they overlap the
     * closed hi-hat wins.
     */
    public ImageView openHhView, closeHhView;

    //Ride
    public Bitmap rideBitmap;
    /**
     * The ride's base Y is negative, so its view starts above the top edge of rootLayout.
     */
    public ImageView rideView;

    //Snare
    public Bitmap snareBitmap;
    /**
     * The snare is tested second in onTouchEvent, right after tom 3.
     */
    public ImageView snareView;

    //Bell
    public Bitmap bellBitmap;
    /**
     * The bell is tested before the ride, so touches where the two overlap play the bell.
     */
    public ImageView bellView;

    //Floor Tom
    public Bitmap floorBitmap;
    public ImageView floorView;

    //Tom 1 + Tom 2 + Tom 3
    public Bitmap tom1Bitmap, tom2Bitmap, tom3Bitmap;
    /**
     * Tom 1 and tom 2 share one image asset, and tom 3 uses its own.
     */
    public ImageView tom1View, tom2View, tom3View;

    //Crash 1 + Crash 2 + Crash 3
    public Bitmap crash1Bitmap, crash2Bitmap, crash3Bitmap;
    /**
     * All three crash cymbals have negative base Y values, so their views extend above the top
     * edge.
     */
    public ImageView crash1View, crash2View, crash3View;
    /**
     * Created near the end of onCreate with room for 14 simultaneous streams and released in
     * onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Keys 1 to 14 are the same drum indices used by onTouchEvent and startButtonAnimation; the
     * values are the ids SoundPool.load returned for each key.
     */
    public HashMap<Integer,Integer> soundIds;

    /**
     * Loaded once and shared by every drum view, so each hit restarts this one animation object on
     * whichever view was touched.
     */
    public Animation pressAnimation;

    /**
     * Replaced by every playMusic call; released on completion, by the music button while
     * isPlaying is true, or in onDestroy.
     */
    public MediaPlayer musicPlayer;

    /**
     * Holds a recorder only between startRecording and stopRecording, which releases it and clears
     * the field; onDestroy releases it too if a recording is still open.
     */
    public MediaRecorder recorder = null;

    /**
     * onClick reads this flag to choose between stopping and starting a recording, and
     * updateRecordUi reads it to pick the record icon and show or hide the counter.
     */
    public boolean isRecording = false;

    /**
     * Runs recordTask every second after a one-second delay while recording; stopRecording and
     * onDestroy cancel it.
     */
    public Timer recordTimer;
    /**
     * A RecordTimerTask bound to this activity, cancelled and cleared by stopRecording.
     */
    public TimerTask recordTask;
    /**
     * Set by playMusic once playback starts; cleared by the completion listener and by the music
     * button when it stops playback.
     */
    public boolean isPlaying = false;

    /**
     * Shows a two-button dialog when an update is reported. UPDATE shows the received updateLink
     * in a toast, but the page it opens through ACTION_VIEW comes from the link_app string
     * resource, not from the checker. CANCEL only dismisses, so the app stays usable.
     */
    @Override
    public void onUpdateAvailable(final String updateLink) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity_V2.this);
        builder.setTitle("New Version Available");
        builder.setMessage("Please Update to new Version to continue use");
        builder.setPositiveButton("UPDATE", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Toast.makeText(MainActivity_V2.this, ""+updateLink, Toast.LENGTH_SHORT).show();
                Intent appLaunch = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app)));
                startActivity(appLaunch);
            }
        });
        builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // User cancelled the dialog
                dialog.dismiss();
            }
        });
        androidx.appcompat.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    /**
     * Asks a yes/no question with the given message. Yes asks the system for a fresh
     * MainActivity_V2, empties the cache directory and then kills the current process; No does
     * nothing. The same listener serves both buttons and tells them apart by the which argument.
     */
    public void showRestartDialog(final String message) {
        DialogInterface.OnClickListener dialogClickListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case DialogInterface.BUTTON_POSITIVE:
                                // The new start is requested before the cache is cleared and the
                                // process killed, so the request is already with the system when
                                // this process ends.
                                startActivity(new Intent(getApplicationContext(), MainActivity_V2.class));
                                clearCache();
                                android.os.Process.killProcess(android.os.Process.myPid());
                                finish();
                                break;
                            case DialogInterface.BUTTON_NEGATIVE:
                                break;
                        }
                    }
                };
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(MainActivity_V2.this);
        builder.setMessage(message)
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Deletes a file, or a directory after all of its contents, depth first, because File.delete
     * removes only empty directories. It stops at the first child that fails and returns false,
     * leaving the rest in place. A null argument, or a path that is neither file nor directory,
     * such as one that does not exist, returns false. Example: for cache/a/b.txt it deletes b.txt,
     * then a, then cache itself.
     */
    public static boolean deleteRecursively(File dir) {
        if (dir!=null && dir.isDirectory()) {
            String[] children = dir.list();
            for (String child : children) {
                boolean success = deleteRecursively(new File(dir, child));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        }else if(dir!= null && dir.isFile()) {
            return dir.delete();
        }else {
            return false;
        }
    }

    /**
     * Back ends the app instead of returning to an earlier screen: after exitHandler.onExit the
     * task moves to the background, the cache is emptied and the process is killed. clearCache has
     * to come before killProcess, because nothing after the kill runs in this process.
     */
    @Override
    public void onBackPressed() {
        exitHandler.onExit();
        moveTaskToBack(true);
        clearCache();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
        finish();

    }

    /**
     * Builds the whole screen: toolbar, ad banner, animated background, landscape lock, update
     * check, the fourteen scaled drum views and the sound pool. The drum blocks fill the size and
     * position fields that onTouchEvent reads, so touches only work once this method has run to
     * the end.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; onWindowFocusChanged adds the immersive flags that
        // also hide the navigation bar.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main2);

        // bindViews must come before the listener calls and updateRecordUi, which read
        // recordButton and recordTimeText.
        bindViews();
        toggleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        cacheButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);

        // Draws the idle recording state at start: isRecording is still false, so the counter is
        // hidden and the idle icon shown.
        updateRecordUi();

        // Sets up the AppLovin SDK with verbose logging, MAX mediation and muted ad audio. The
        // init callback is empty, so the banner load below does not wait for initialization to
        // finish.
        AppLovinSdk.getInstance( this ).getSettings().setVerboseLogging( true );
        AppLovinSdk appLovinSdk = AppLovinSdk.getInstance( this );
        appLovinSdk.setMediationProvider( "max" );
        appLovinSdk.getSettings().setMuted( true );
        AppLovinSdk.initializeSdk( this, new AppLovinSdk.SdkInitializationListener() {
            @Override
            public void onSdkInitialized(final AppLovinSdkConfiguration configuration)
            {
            }
        } );

        // adContainer and adView are final so that the anonymous listener below can use them.
        final FrameLayout adContainer = findViewById(R.id.iklan);
        final MaxAdView adView = new MaxAdView(getString(R.string.ads_banner_applovin), this );

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The banner height is the adaptive banner height in dp converted to pixels for this
        // device; the width fills the container.
        int heightPx = AppLovinSdkUtils.dpToPx( this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight() );

        adView.setLayoutParams( new FrameLayout.LayoutParams( width, heightPx ) );
        adView.setBackgroundColor(Color.parseColor("#FFFFFF"));

        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd ad) {

            }

            @Override
            public void onAdCollapsed(MaxAd ad) {

            }

            @Override
            public void onAdLoaded(MaxAd ad) {

                // On each load the container is made visible if it was gone and the banner is
                // swapped in. removeAllViews comes first because adding a view that already has a
                // parent throws IllegalStateException, which a second load would otherwise cause.
                if (adContainer.getVisibility() == View.GONE) {

                    adContainer.setVisibility(View.VISIBLE);

                }

                adContainer.removeAllViews();

                adContainer.addView(adView);

            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {

            }

            @Override
            public void onAdDisplayed(MaxAd ad) {

            }

            @Override
            public void onAdHidden(MaxAd ad) {

            }

            @Override
            public void onAdClicked(MaxAd ad) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd ad, int error) {

            }
        });
        adView.loadAd();

        // Shows the putar string resource as a short toast each time the screen is created.
        Toast.makeText(getApplicationContext(), R.string.putar, Toast.LENGTH_SHORT).show();

        RelativeLayout mainLayout = findViewById(R.id.parent);
        // The root layout's background must be an AnimationDrawable, or this cast throws
        // ClassCastException. The 2 and 4 second fades blend each frame change.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
        // force landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Starts the update check; this activity receives any result in onUpdateAvailable.
        UpdateChecker.with(this).setListener(this).start();

        // Looked up here so that onTouchEvent can subtract its height from every touch Y.
        contentLayout = this.findViewById(R.id.relativeLayout1);
        // Map of drum index to loaded sound id
        soundIds = new HashMap<Integer,Integer>();

        // Receives every drum ImageView. Each one is placed only by left and top margins, so
        // positions are absolute pixels inside this layout.
        rootLayout = findViewById(R.id.parent);

        // Allows the device's volume controls to alter just the effects' volume.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        //Find screen size
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Pixel size of the current display, which the two ratios below compare with the 850 by
        // 480 design.
        int phoneWidth=metrics.widthPixels;
        int phoneHeight=metrics.heightPixels;
        //find ratio of phone and drum image (850 x 480)
        displayScaleY = phoneHeight / 480.0;
        // X and Y scale separately, so the drums stretch when the screen's aspect ratio differs
        // from 850:480. Example: a 1700 by 960 pixel screen gives displayScaleX 2.0 and
        // displayScaleY 2.0, so the snare base 350,170 becomes left 700 and top 340.
        displayScaleX = phoneWidth / 850.0;

        //Create animation
        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);

        //draw the map
        //FLOOR TOM
        floorBitmap = loadAssetBitmap(this, "drumicons/a5floor.png");
        // Every drum block follows one pattern: decode the asset, multiply its size by the display
        // ratios and truncate to int, scale the bitmap to that size, convert the base point into
        // margins, add a new ImageView to rootLayout and set the image. These Left, Top, Width and
        // Height fields are also the hit rectangle in onTouchEvent, so changing a size or base
        // here moves the touch area as well. Example: a 200 pixel wide asset with displayScaleX
        // 1.5 gives floorWidth 300.
        floorHeight = (int)((floorBitmap.getHeight())*displayScaleY);
        floorWidth = (int)((floorBitmap.getWidth())*displayScaleX);
        floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
        floorLeft = (int)( floorBaseX*displayScaleX );
        floorTop = (int)( floorBaseY*displayScaleY );
        floorView = new ImageView(this);
        RelativeLayout.LayoutParams floorParams = new RelativeLayout.LayoutParams(floorWidth, floorHeight);
        floorParams.leftMargin = floorLeft;
        floorParams.topMargin = floorTop;
        // Views are added in drawing order, so later drums paint over earlier ones where they
        // overlap; crash 1, added last, draws on top. The test order in onTouchEvent is separate
        // from this order.
        rootLayout.addView(floorView, floorParams);
        floorView.setImageBitmap(floorBitmap);
        // Clearing the field drops only this reference; the ImageView still holds the scaled
        // bitmap.
        floorBitmap = null;
        //KICK 1
        kick1Bitmap = loadAssetBitmap(this, "drumicons/a6_7kick.png");
        kick1Height = (int)((kick1Bitmap.getHeight())*displayScaleY);
        kick1Width = (int)((kick1Bitmap.getWidth())*displayScaleX);
        kick1Bitmap = Bitmap.createScaledBitmap(kick1Bitmap, kick1Width, kick1Height, true);
        kick1Left = (int)( kick1BaseX*displayScaleX );
        kick1Top = (int)( kick1BaseY*displayScaleY );
        kick1View = new ImageView(this);
        RelativeLayout.LayoutParams kick1Params = new RelativeLayout.LayoutParams(kick1Width, kick1Height);
        kick1Params.leftMargin = kick1Left;
        kick1Params.topMargin = kick1Top;
        rootLayout.addView(kick1View, kick1Params);
        kick1View.setImageBitmap(kick1Bitmap);
        kick1Bitmap = null;
        //KICK 2
        kick2Bitmap = loadAssetBitmap(this, "drumicons/a6_7kick.png");
        kick2Height = (int)((kick2Bitmap.getHeight())*displayScaleY);
        kick2Width = (int)((kick2Bitmap.getWidth())*displayScaleX);
        kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width, kick2Height, true);
        kick2Left = (int)( kick2BaseX*displayScaleX );
        kick2Top = (int)( kick2BaseY*displayScaleY );
        kick2View = new ImageView(this);
        RelativeLayout.LayoutParams kick2Params = new RelativeLayout.LayoutParams(kick2Width, kick2Height);
        kick2Params.leftMargin = kick2Left;
        kick2Params.topMargin = kick2Top;
        rootLayout.addView(kick2View, kick2Params);
        kick2View.setImageBitmap(kick2Bitmap);
        kick2Bitmap = null;
        //SNARE
        snareBitmap = loadAssetBitmap(this, "drumicons/a10snare.png");
        snareHeight = (int)((snareBitmap.getHeight())*displayScaleY);
        snareWidth = (int)((snareBitmap.getWidth())*displayScaleX);
        snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
        snareLeft = (int)( snareBaseX*displayScaleX );
        snareTop = (int)( snareBaseY*displayScaleY );
        snareView = new ImageView(this);
        RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(snareWidth, snareHeight);
        snareParams.leftMargin = snareLeft;
        snareParams.topMargin = snareTop;
        rootLayout.addView(snareView, snareParams);
        snareView.setImageBitmap(snareBitmap);
        snareBitmap = null;
        //TOM1
        tom1Bitmap = loadAssetBitmap(this, "drumicons/a11tom1_2.png");
        tom1Height = (int)((tom1Bitmap.getHeight())*displayScaleY);
        tom1Width = (int)((tom1Bitmap.getWidth())*displayScaleX);
        tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
        tom1Left = (int)( tom1BaseX*displayScaleX );
        tom1Top = (int)( tom1BaseY*displayScaleY );
        tom1View = new ImageView(this);
        RelativeLayout.LayoutParams tom1Params = new RelativeLayout.LayoutParams(tom1Width, tom1Height);
        tom1Params.leftMargin = tom1Left;
        tom1Params.topMargin = tom1Top;
        rootLayout.addView(tom1View, tom1Params);
        tom1View.setImageBitmap(tom1Bitmap);
        tom1Bitmap = null;
        //TOM2
        tom2Bitmap = loadAssetBitmap(this, "drumicons/a11tom1_2.png");
        tom2Height = (int)((tom2Bitmap.getHeight())*displayScaleY);
        tom2Width = (int)((tom2Bitmap.getWidth())*displayScaleX);
        tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width, tom2Height, true);
        tom2Left = (int)( tom2BaseX*displayScaleX );
        tom2Top = (int)( tom2BaseY*displayScaleY );
        tom2View = new ImageView(this);
        RelativeLayout.LayoutParams tom2Params = new RelativeLayout.LayoutParams(tom2Width, tom2Height);
        tom2Params.leftMargin = tom2Left;
        tom2Params.topMargin = tom2Top;
        rootLayout.addView(tom2View, tom2Params);
        tom2View.setImageBitmap(tom2Bitmap);
        tom2Bitmap = null;

        // Tom 3 uses its own asset and, unlike the other blocks, has no heading comment.
        tom3Bitmap = loadAssetBitmap(this, "drumicons/a13tom3.png");
        tom3Height = (int)((tom3Bitmap.getHeight())*displayScaleY);
        tom3Width = (int)((tom3Bitmap.getWidth())*displayScaleX);
        tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
        tom3Left = (int)( tom3BaseX*displayScaleX );
        tom3Top = (int)( tom3BaseY*displayScaleY );
        tom3View = new ImageView(this);
        RelativeLayout.LayoutParams tom3Params = new RelativeLayout.LayoutParams(tom3Width, tom3Height);
        tom3Params.leftMargin = tom3Left;
        tom3Params.topMargin = tom3Top;
        rootLayout.addView(tom3View, tom3Params);
        tom3View.setImageBitmap(tom3Bitmap);
        tom3Bitmap = null;
        //CRASH2
        crash2Bitmap = loadAssetBitmap(this, "drumicons/a3crash2.png");
        crash2Height = (int)((crash2Bitmap.getHeight())*displayScaleY);
        crash2Width = (int)((crash2Bitmap.getWidth())*displayScaleX);
        crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width, crash2Height, true);
        crash2Left = (int)( crash2BaseX*displayScaleX );
        // The negative base Y gives a negative top margin, so the cymbal's view extends above the
        // top edge of rootLayout, and its hit rectangle starts at a negative Y.
        crash2Top =(int)( crash2BaseY*displayScaleY );
        crash2View = new ImageView(this);
        RelativeLayout.LayoutParams crash2Params = new RelativeLayout.LayoutParams(crash2Width, crash2Height);
        crash2Params.leftMargin = crash2Left;
        crash2Params.topMargin = crash2Top;
        rootLayout.addView(crash2View, crash2Params);
        crash2View.setImageBitmap(crash2Bitmap);
        crash2Bitmap = null;
        //CRASH3
        crash3Bitmap = loadAssetBitmap(this, "drumicons/a4crash3.png");
        crash3Height = (int)((crash3Bitmap.getHeight())*displayScaleY);
        crash3Width = (int)((crash3Bitmap.getWidth())*displayScaleX);
        crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width, crash3Height, true);
        crash3Left = (int)( crash3BaseX*displayScaleX );
        crash3Top =(int)( crash3BaseY*displayScaleY );
        crash3View = new ImageView(this);
        RelativeLayout.LayoutParams crash3Params = new RelativeLayout.LayoutParams(crash3Width, crash3Height);
        crash3Params.leftMargin = crash3Left;
        crash3Params.topMargin = crash3Top;
        rootLayout.addView(crash3View, crash3Params);
        crash3View.setImageBitmap(crash3Bitmap);
        crash3Bitmap = null;
        //OPEN HI HAT
        openHhBitmap = loadAssetBitmap(this, "drumicons/a8openhh.png");
        openHhHeight = (int)((openHhBitmap.getHeight())*displayScaleY);
        openHhWidth = (int)((openHhBitmap.getWidth())*displayScaleX);
        openHhBitmap = Bitmap.createScaledBitmap(openHhBitmap, openHhWidth, openHhHeight, true);
        // The open hi-hat's base X is 0, so its left margin is 0 on any screen.
        openHhLeft =(int)( openHhBaseX*displayScaleX);
        openHhTop =(int)( openHhBaseY*displayScaleY);
        openHhView = new ImageView(this);
        RelativeLayout.LayoutParams openHhParams = new RelativeLayout.LayoutParams(openHhWidth, openHhHeight);
        openHhParams.leftMargin = openHhLeft;
        openHhParams.topMargin = openHhTop;
        rootLayout.addView(openHhView, openHhParams);
        openHhView.setImageBitmap(openHhBitmap);
        openHhBitmap = null;
        //CLOSE HI HAT
        closeHhBitmap = loadAssetBitmap(this, "drumicons/a1closehh.png");
        closeHhHeight = (int)((closeHhBitmap.getHeight())*displayScaleY);
        closeHhWidth = (int)((closeHhBitmap.getWidth())*displayScaleX);
        closeHhBitmap = Bitmap.createScaledBitmap(closeHhBitmap, closeHhWidth, closeHhHeight, true);
        closeHhLeft = (int)(closeHhBaseX*displayScaleX);
        closeHhTop = (int)(closeHhBaseY*displayScaleY);
        closeHhView = new ImageView(this);
        RelativeLayout.LayoutParams closeHhParams = new RelativeLayout.LayoutParams(closeHhWidth, closeHhHeight);
        closeHhParams.leftMargin = closeHhLeft;
        closeHhParams.topMargin = closeHhTop;
        rootLayout.addView(closeHhView, closeHhParams);
        closeHhView.setImageBitmap(closeHhBitmap);
        closeHhBitmap = null;
        //RIDE
        rideBitmap = loadAssetBitmap(this, "drumicons/a9ride.png");
        rideHeight = (int)((rideBitmap.getHeight())*displayScaleY);
        rideWidth = (int)((rideBitmap.getWidth())*displayScaleX);
        rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
        rideLeft = (int)(rideBaseX*displayScaleX);
        rideTop = (int)(rideBaseY*displayScaleY);
        rideView = new ImageView(this);
        RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(rideWidth, rideHeight);
        rideParams.leftMargin = rideLeft;
        rideParams.topMargin = rideTop;
        rootLayout.addView(rideView, rideParams);
        rideView.setImageBitmap(rideBitmap);
        rideBitmap = null;
        //BELL
        bellBitmap = loadAssetBitmap(this, "drumicons/a14bell.png");
        bellHeight = (int)((bellBitmap.getHeight())*displayScaleY);
        bellWidth = (int)((bellBitmap.getWidth())*displayScaleX);
        bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
        bellLeft = (int)(bellBaseX*displayScaleX);
        bellTop = (int)(bellBaseY*displayScaleY);
        bellView = new ImageView(this);
        RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(bellWidth, bellHeight);
        bellParams.leftMargin = bellLeft;
        bellParams.topMargin = bellTop;
        rootLayout.addView(bellView, bellParams);
        bellView.setImageBitmap(bellBitmap);
        bellBitmap = null;
        //CRASH1
        crash1Bitmap = loadAssetBitmap(this, "drumicons/a2crash1.png");
        crash1Height = (int)((crash1Bitmap.getHeight())*displayScaleY);
        crash1Width = (int)((crash1Bitmap.getWidth())*displayScaleX);
        crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width, crash1Height, true);
        crash1Left = (int)( crash1BaseX*displayScaleX );
        crash1Top =(int)( crash1BaseY*displayScaleY );
        crash1View = new ImageView(this);
        RelativeLayout.LayoutParams crash1Params = new RelativeLayout.LayoutParams(crash1Width, crash1Height);
        crash1Params.leftMargin = crash1Left;
        crash1Params.topMargin = crash1Top;
        rootLayout.addView(crash1View, crash1Params);
        crash1View.setImageBitmap(crash1Bitmap);
        crash1Bitmap = null;

        // Allows 14 streams at once on the music stream, the same stream that the volume keys were
        // bound to above.
        soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);

        // The keys follow the asset numbering: 1 closed hi-hat, 2 to 4 crashes 1 to 3, 5 floor
        // tom, 6 and 7 the two kicks, 8 open hi-hat, 9 ride, 10 snare, 11 to 13 toms 1 to 3, 14
        // bell. Loading runs asynchronously, so a touch right after start can reach a sample that
        // has not finished loading.
        soundIds.put(1, soundPool.load(this, R.raw.a1closehh, 1));
        soundIds.put(2, soundPool.load(this, R.raw.a2crashl, 1));
        soundIds.put(3, soundPool.load(this, R.raw.a3crashm, 1));
        soundIds.put(4, soundPool.load(this, R.raw.a4crashr, 1));
        soundIds.put(5, soundPool.load(this, R.raw.a5floor, 1));
        soundIds.put(6, soundPool.load(this, R.raw.a6_7kick, 1));
        // Both kicks load the same raw resource separately, so keys 6 and 7 each get their own
        // sample id.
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
        // Logs the first pointer's position for every touch event, including moves and lifts.
        int action = event.getAction();
        Log.d("position X :",""+(int)event.getX());
        Log.d("position Y: ",""+(int)event.getY());

        // Only the first finger down and each extra finger down are handled; every other action
        // skips the switch and is still reported as consumed.
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                // For ACTION_POINTER_DOWN the masked and shifted bits give the index of the finger
                // that just went down; for ACTION_DOWN they are 0. Example: a second finger
                // arriving gives action 0x0105, so the masked action is 5 and the pointer index is
                // 1.
                int pointerIndex = (action&MotionEvent.ACTION_POINTER_ID_MASK) >>
                        MotionEvent.ACTION_POINTER_ID_SHIFT;
                int xCoord = (int)event.getX(pointerIndex); //Actual X coord in pixels
                // The raw Y is shifted up by contentLayout's height before it is compared with the
                // drum top margins, which are measured inside rootLayout; the full-screen window
                // shows no status bar. Changing that layout's height moves every hit area.
                int yCoord = (int)event.getY(pointerIndex) - contentLayout.getHeight(); //Actual Y coord in pixels
                // The first rectangle that contains the point wins, so where images overlap the
                // order of these tests decides the drum: tom 3 before snare, closed hi-hat before
                // crash 1, bell before ride. Bounds are inclusive on both edges, so a point on a
                // shared edge goes to the earlier test. A miss returns early, so index reaches
                // startButtonAnimation only as 1 to 14.
                int index=0;
                //Determine which drum was touched, play its sound and animate it
                if(xCoord>=tom3Left && xCoord<=(tom3Left+tom3Width) &&
                        yCoord>=tom3Top && yCoord<=(tom3Top+tom3Height)) {
                    // Arguments: the drum index as sample id, left and right volume 1, priority 1,
                    // no loop, normal playback rate.
                    soundPool.play(13, 1, 1, 1, 0, 1f);
                    index=13;
                }else if(xCoord>=snareLeft && xCoord<=(snareLeft+snareWidth) &&
                        yCoord>=snareTop && yCoord<=(snareTop+snareHeight)) {
                    soundPool.play(10, 1, 1, 1, 0, 1f);
                    index=10;
                }else if(xCoord>=closeHhLeft && xCoord<=(closeHhLeft+closeHhWidth) &&
                        yCoord>=closeHhTop && yCoord<=(closeHhTop+closeHhHeight)){
                    soundPool.play(1, 1, 1, 1, 0, 1f);
                    index=1;
                }else if(xCoord>=crash1Left && xCoord<=(crash1Left+crash1Width) &&
                        yCoord>=crash1Top && yCoord<=(crash1Top+crash1Height)){
                    soundPool.play(2, 1, 1, 1, 0, 1f);
                    index=2;
                }else if(xCoord>=crash2Left && xCoord<=(crash2Left+crash2Width) &&
                        yCoord>=crash2Top && yCoord<=(crash2Top+crash2Height)){
                    soundPool.play(3, 1, 1, 1, 0, 1f);
                    index=3;
                }else if(xCoord>=crash3Left && xCoord<=(crash3Left+crash3Width) &&
                        yCoord>=crash3Top && yCoord<=(crash3Top+crash3Height)) {
                    soundPool.play(4, 1, 1, 1, 0, 1f);
                    index=4;
                }else if(xCoord>=floorLeft && xCoord<=(floorLeft+floorWidth) &&
                        yCoord>=floorTop && yCoord<=(floorTop+floorHeight)) {
                    soundPool.play(5, 1, 1, 1, 0, 1f);
                    index=5;
                    //KICK 1
                }else if(xCoord>=kick1Left && xCoord<=(kick1Left+kick1Width) &&
                        yCoord>=kick1Top && yCoord<=(kick1Top+kick1Height)) {
                    soundPool.play(6, 1, 1, 1, 0, 1f);
                    index=6;
                    //KICK 2
                }else if(xCoord>=kick2Left && xCoord<=(kick2Left+kick2Width) &&
                        yCoord>=kick2Top && yCoord<=(kick2Top+kick2Height)) {
                    soundPool.play(7, 1, 1, 1, 0, 1f);
                    index=7;
                }else if(xCoord>=openHhLeft && xCoord<=(openHhLeft+openHhWidth) &&
                        yCoord>=openHhTop && yCoord<=(openHhTop+openHhHeight)) {
                    soundPool.play(8, 1, 1, 1, 0, 1f);
                    index=8;
                }else if(xCoord>=bellLeft && xCoord<=(bellLeft+bellWidth) &&
                        yCoord>=bellTop && yCoord<=(bellTop+bellHeight)) {
                    soundPool.play(14, 1, 1, 1, 0, 1f);
                    index=14;
                }else if(xCoord>=rideLeft && xCoord<=(rideLeft+rideWidth) &&
                        yCoord>=rideTop && yCoord<=(rideTop+rideHeight)) {
                    soundPool.play(9, 1, 1, 1, 0, 1f);
                    index=9;
                }else if(xCoord>=tom1Left && xCoord<=(tom1Left+tom1Width) &&
                        yCoord>=tom1Top && yCoord<=(tom1Top+tom1Height)) {
                    soundPool.play(11, 1, 1, 1, 0, 1f);
                    index=11;
                }else if(xCoord>=tom2Left && xCoord<=(tom2Left+tom2Width) &&
                        yCoord>=tom2Top && yCoord<=(tom2Top+tom2Height)) {
                    soundPool.play(12, 1, 1, 1, 0, 1f);
                    index=12;
                }else {
                    // Touch outside every drum
                    return true;
                }
                // Reached only after a hit, so the view that animates is always the one whose
                // sound just played.
                startButtonAnimation(index);
                break;
        }
        return true;
    }

    /**
     * The flags are applied again each time the window regains focus, for example after a dialog
     * closes, because the system bars can return while focus is elsewhere. With IMMERSIVE the bars
     * stay hidden until the user swipes in from an edge.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            View decorView = getWindow().getDecorView();
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE);
        }
    }

    //Method that returns an asset Bitmap, or null if it can't be opened
    public static Bitmap loadAssetBitmap(Context context, String fileName) {
        // try-with-resources closes the stream after decoding. decodeStream can also return null
        // for data it cannot decode, and the drum blocks in onCreate call getHeight on the result
        // directly, so every listed asset has to exist and decode.
        AssetManager assets = context.getAssets();
        try (InputStream in = assets.open(fileName)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Handles only the code sent by checkPermissionsAndRecord; other codes fall through and are
     * ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_RECORD_PERMISSION: {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum of the first two
                // results is 0 only when both permissions were granted. Example: granted plus
                // denied sums to -1, and the toast is shown instead of recording.
                if (grantResults.length > 0 && (grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                    startRecording();
                } else {
                    Toast.makeText(this, "Permissions denied.", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Deletes the app cache directory, the directory itself included. deleteRecursively reports
     * partial failure only through its return value, which is not read here; exceptions are
     * printed and swallowed.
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
     * Looks up the toolbar views once; onCreate calls it before setting any listener.
     */
    public void bindViews() {
        toggleButton = findViewById(R.id.imgToggle);
        playButton = findViewById(R.id.putar);
        musicButton = findViewById(R.id.imgMusicFiles);
        recordButton = findViewById(R.id.imgRecordSound);
        recordTimeText = findViewById(R.id.txtRecordCounter);
        fullscreenButton = findViewById(R.id.fullscreen);
        cacheButton = findViewById(R.id.cachex);
    }

    /**
     * Shared by both requestPermissions calls and the switch in onRequestPermissionsResult.
     */
    private static final int REQUEST_RECORD_PERMISSION = 256;

    public void checkPermissionsAndRecord() {
        // Below API 23 permissions are granted at install time, so recording starts at once with
        // no runtime check.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            boolean recordPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
            boolean externalStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
            if (recordPermission && externalStoragePermission){
                startRecording();
            } else {
                // The explanation dialog appears when the system asks for a rationale for either
                // permission; its OK button sends the same request, and Cancel just closes it.
                // Otherwise the system prompt opens directly. Both paths end in
                // onRequestPermissionsResult with code 256.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.RECORD_AUDIO) ||
                        ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setMessage("Record Audio and Write External Storage permissions are required to do the task.");
                    builder.setTitle("Please grant those permissions");
                    builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            ActivityCompat.requestPermissions(MainActivity_V2.this,
                                    new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                    REQUEST_RECORD_PERMISSION);
                        }
                    });
                    builder.setNeutralButton("Cancel", null);
                    builder.create().show();
                } else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO,Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_RECORD_PERMISSION);
                }
            }
        } else {
            startRecording();
        }
    }
    //----------------------------------------------------------------------------------------------
    // Audio Record
    //----------------------------------------------------------------------------------------------
    public void startRecording() {
        // Resets the counter and marks recording before the recorder is built. If prepare fails,
        // the catch below sets the flag back to false and runs stopRecording.
        recordSeconds = 0;
        isRecording = true;

        recorder = new MediaRecorder();
        // MediaRecorder requires this order: audio source before output format, output format
        // before the encoder and the output file, and all of them before prepare. Mono AAC in an
        // MPEG-4 container matches the .m4a name that createRecordingFile returns.
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setOutputFile(createRecordingFile().getAbsolutePath());
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setAudioChannels(1);
        try {
            recorder.prepare();
            recorder.start();

            // The timer is created only after start succeeds, so a failed prepare leaves no timer
            // running.
            recordTimer = new Timer();
            recordTask = new RecordTimerTask(MainActivity_V2.this);
            recordTimer.scheduleAtFixedRate(recordTask, 1000, 1000);

        } catch (IOException e) {
            // stopRecording(true) shows the error alert and releases the half-built recorder.
            Log.e("", "prepare() failed");
            isRecording = false;
            stopRecording(true);
        }
    }

    public File createRecordingFile(){
        // Uses a folder named Real Drum Recording at the root of external storage and creates it
        // with its parents if missing; the mkdirs result is not checked.
        File dir = new File(Environment.getExternalStorageDirectory() + "/" + "Real Drum Recording" + "/");
        if(!dir.exists()) dir.mkdirs();
        // The name has one-second resolution, so two recordings started within the same second get
        // the same file name.
        String timeStamp = new SimpleDateFormat("yyyy_MM_dd_HHmmss", Locale.getDefault()).format(new Date());
        return new File(dir, timeStamp+".m4a");
    }

    public void updateRecordUi(){
        // Posts the refresh to the UI thread, so callers on other threads, such as a timer, can
        // use this method. Example: with isRecording true and recordSeconds 65, the counter is
        // shown and reads 00:01:05.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                recordButton.setImageResource(isRecording? R.drawable.ic_rec_start: R.drawable.ic_rec_stop);
                recordTimeText.setVisibility(isRecording? View.VISIBLE: View.GONE);
                recordTimeText.setText(formatDuration(recordSeconds));
            }
        });
    }

    public void stopRecording(boolean isFailed){
        // State is reset first; the alert text depends only on isFailed, with Error for a failed
        // start and Success otherwise.
        isRecording = false;
        recordSeconds = 0;

        String result = "";
        String message = "";
        if(isFailed) {
            result = "Error";
            message = "There are some problem to recording please try again";
        }else {
            result = "Success";
            message = "Recording Saved, Location of Folder Name on Your Device ''Real Drum Recording''";
        }
        showAlert(result, message);

        // The task is cancelled and cleared here, so the later recordTask check finds null and
        // only the timer is cancelled there.
        if(recordTask != null){
            recordTask.cancel();
            recordTask = null;
        }

        // Handed to stopAndRelease and the field cleared, so onDestroy does not release it a
        // second time.
        if(recorder != null){
            stopAndRelease(recorder);
            recorder = null;
        }

        if(recordTimer != null) recordTimer.cancel();
        if(recordTask != null) recordTask.cancel();
        recordTimer = null;
        recordTask = null;
        // Called last, so the icon and the hidden counter reflect the cleared state.
        updateRecordUi();
    }

    /**
     * Maps a drum index, 1 to 14 as in soundIds, to that drum's view and plays the shared press
     * animation on it; any other index returns without animating.
     */
    public final void startButtonAnimation(int index) {
        Log.d("animation :",index+" ");
        ImageView targetView;
        switch (index) {
            case 1:
                targetView = closeHhView;
                break;
            case 2:
                targetView = crash1View;
                break;
            case 3:
                targetView = crash2View;
                break;
            case 4:
                targetView = crash3View;
                break;
            case 5:
                targetView = floorView;
                break;
            case 6:
                targetView = kick1View;
                break;
            case 7:
                targetView = kick2View;
                break;
            case 8:
                targetView = openHhView;
                break;
            case 9:
                targetView = rideView;
                break;
            case 10:
                targetView = snareView;
                break;
            case 11:
                targetView = tom1View;
                break;
            case 12:
                targetView = tom2View;
                break;
            case 13:
                targetView = tom3View;
                break;
            case 14:
                targetView = bellView;
                break;
            default:
                return;
        }
        // Start animation
        targetView.startAnimation(pressAnimation);
    }

    /**
     * Splits a second count into hours, minutes and seconds and pads each one below 10 with a
     * leading zero. Example: 3725 gives hours 1, minutes (3725 - 3600) / 60 = 2 and seconds 5, so
     * the result is 01:02:05. Hours of 100 or more print with three digits, because only values
     * under 10 are padded.
     */
    public String formatDuration(int seconds) {

        int hours = seconds / (60 * 60);
        int minutes = (seconds - (hours * 60 * 60)) / 60;
        int seconds2 = seconds - (hours * 60 * 60) - (minutes * 60);

        String hoursStr = "";
        String minutesStr = "";
        String secondsStr = "";

        if (hours < 10)
            hoursStr+=("0");
        hoursStr+=hours + ":";
        if (minutes < 10)
            minutesStr+=("0");
        minutesStr+=minutes + ":";


        if (seconds2 < 10)
            secondsStr+=("0");
        secondsStr+=seconds2 ;

        return hoursStr + minutesStr + secondsStr;
    }

    /**
     * Builds a new player for the given path, prepares it synchronously on the calling thread and
     * starts it; on success isPlaying becomes true and the music icon changes to pause. Any
     * exception is printed and that player released. The completion listener clears isPlaying,
     * releases the finished player and restores the music icon.
     */
    public void playMusic(String fileName){
        try {
            musicPlayer = new MediaPlayer();
            musicPlayer.setDataSource(fileName);
            musicPlayer.prepare();
            musicPlayer.start();
            isPlaying = true;
            musicButton.setImageResource(R.drawable.ic_pause);
        } catch (Exception e){
            e.printStackTrace();
            musicPlayer.release();
        }
        musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                isPlaying = false;
                mediaPlayer.release();
                musicButton.setImageResource(R.drawable.ic_music);
            }
        });
    }

    /**
     * Request code 6 matches the startActivityForResult call from the music button. The result
     * must carry the path as the filePath extra, which playMusic uses as its data source.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == 6 && resultCode == Activity.RESULT_OK) {
            String fileName = intent.getStringExtra("filePath");
            System.out.println("SONG_URL" + fileName);
            playMusic(fileName);
        }
    }

    /**
     * Dialog, music and record buttons return from inside the switch. Only putar and fullscreen
     * set an intent and break to the shared tail, which starts the target, empties the cache and
     * finishes this activity.
     */
    @Override
    public void onClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.imgToggle:
                // The store dialog is built from the alert_store layout, and its btn2 is wired by
                // hand because it belongs to the inflated view, not to the dialog's own buttons.
                final View alertLayout = LayoutInflater.from(MainActivity_V2.this).inflate(R.layout.alert_store, null);
                final AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity_V2.this);
                dialog.setView(alertLayout);
                // The store dialog cannot be dismissed by tapping outside it. It closes only
                // through Close, and btn2 opens Lainnya.
                dialog.setCancelable(false);
                Button lainnyaButton = alertLayout.findViewById(R.id.btn2);
                lainnyaButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(getApplicationContext(), Lainnya.class));
                    }
                });
                dialog.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                });
                dialog.show();
                return;
            case R.id.putar:
                intent = new Intent(getApplicationContext(), MainActivity_V1.class);
                break;
            case R.id.fullscreen:
                intent = new Intent(getApplicationContext(), MainActivity_S2.class);
                break;
            case R.id.imgMusicFiles:
                // While playing, the button stops playback by releasing the player; otherwise it
                // opens Music1 for a result that onActivityResult handles.
                if(isPlaying){
                    isPlaying = false;
                    if(musicPlayer != null){
                        musicPlayer.release();
                        musicButton.setImageResource(R.drawable.ic_music);
                    }
                } else {
                    intent = new Intent(this, Music1.class);
                    startActivityForResult(intent, 6);
                }
                return;
            case R.id.imgRecordSound :
                // The same button stops a recording in progress with a success result, or starts
                // one after the permission check.
                if(isRecording) {
                    stopRecording(false);
                } else {
                    checkPermissionsAndRecord();
                }
                return;
            case R.id.cachex:
                // After the dialog is shown, this case falls into default and returns, so the
                // restart happens only through the dialog's Yes button.
                showRestartDialog(getString(R.string.delay));
            default:
                return;
        }
        // Reached only from putar and fullscreen; clearCache and finish run after the start
        // request, so the next screen is already requested when this one closes.
        startActivity(intent);
        clearCache();
        finish();
    }

    /**
     * Only delegates to the base class; this screen does nothing of its own on resume.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Releases the sound pool, any music player and any running timer, and hands a recorder left
     * open to stopAndRelease. soundPool is assigned near the end of onCreate, so this method
     * expects onCreate to have finished.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        soundPool.release();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        if (recordTimer != null) {
            recordTimer.cancel();
        }
        if (recorder != null) {
            stopAndRelease(recorder);
        }
    }
}
