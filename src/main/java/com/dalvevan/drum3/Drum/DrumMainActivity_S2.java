/*
 * Runs a full-screen landscape drum kit: fourteen drum and cymbal images are scaled from an
 * 850x480 design layout to the screen and placed by margin in the root layout, and the same
 * rectangles are hit-tested on each finger-down to play a SoundPool sample and a short animation.
 * The piece numbers 1 to 14 link the soundIds keys, the play calls in handleTouch and the
 * playAnimation cases. A music button opens a picker and plays the chosen file in a looping
 * MediaPlayer while the button spins. onCreate also starts the ads SDK, which shows an
 * interstitial as soon as one loads, checks connectivity and updates, and requests storage
 * permission.
 */
package com.dalvevan.drum3.Drum;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.music.MusicPickerDialog;
import app.music.SongSelectListener;

import com.dalvevan.drum3.R;
import com.yandex.mobile.ads.common.AdError;
import com.yandex.mobile.ads.common.AdRequestConfiguration;
import com.yandex.mobile.ads.common.AdRequestError;
import com.yandex.mobile.ads.common.ImpressionData;
import com.yandex.mobile.ads.common.MobileAds;
import com.yandex.mobile.ads.interstitial.InterstitialAd;
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoadListener;
import com.yandex.mobile.ads.interstitial.InterstitialAdLoader;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import update.UpdateChecker;

/**
 * Acts as its own click listener for the music button, as the SongSelectListener for picked songs
 * and as the update checker's listener for the update dialog.
 */
@SuppressLint("UseSparseArrays")
public class DrumMainActivity_S2 extends AppCompatActivity implements
        View.OnClickListener, SongSelectListener, UpdateChecker.Listener {

    /**
     * pieceAnimation plays on every piece except the bell, which gets bellAnimation. Both are
     * loaded from anim resources in onCreate, before any touch can arrive.
     */
    Animation pieceAnimation, bellAnimation;

    /**
     * Requested in onCreate only when hasPermissions reports one of them as not granted.
     * permissionRequestCode is the request code passed with that request.
     */
    String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
    int permissionRequestCode = 1;
    private Button musicButton;
    ImageView kick1View;

    ImageView kick2View;
    ImageView floorView;
    /**
     * Maps piece numbers 1 to 14 to the sample IDs returned by SoundPool.load. Keys 6 and 7 load
     * the same kick file as two separate samples. The map is created in onCreate before loadSounds
     * fills it.
     */
    private HashMap<Integer, Integer> soundIds;
    SoundPool soundPool;
    ImageView crash1View;
    ImageView crash2View;
    ImageView crash3View;
    ImageView closeHatView;
    ImageView openHatView;
    ImageView rideView;
    ImageView bellView;
    ImageView tom1View;
    ImageView tom1bView;
    ImageView tom3View;
    ImageView snareView;
    private RelativeLayout pieceLayout;
    RelativeLayout rootLayout;


    /**
     * Stream ID of the latest open hi-hat hit, kept so that a closed hi-hat hit can stop it. The
     * default of 0 means no stream has been recorded.
     */
    private int soundStreamId;

    /**
     * Set to true only after playMusic returns normally in onSongSelected. It goes back to false
     * on a stop from the button, from onStop or from stopMusic, and onClick branches on it.
     */
    private Boolean musicPlaying = false;
    /**
     * Replaced on every pick. After a stop from the button or from onStop it still holds the
     * stopped player, which is why playMusic and onDestroy check it for null before releasing.
     */
    private MediaPlayer musicPlayer;

    // scaling
    double scaleX;
    /**
     * Device pixels per design unit, set in onCreate before layoutDrumViews runs. For a 1920x1080
     * screen, scaleX = 1920 / 850.0 ≈ 2.259 and scaleY = 1080 / 480.0 = 2.25. The two differ
     * whenever the screen's aspect ratio differs from 850:480, so the images stretch unevenly.
     */
    double scaleY;

    /**
     * Each bitmap field holds its image only while layoutDrumViews scales it. It is set back to
     * null once the ImageView has the image.
     */
    Bitmap floorBitmap;
    Bitmap kick1Bitmap;
    Bitmap kick2Bitmap;
    Bitmap snareBitmap;
    Bitmap tom1Bitmap;
    Bitmap tom1bBitmap;
    Bitmap tom3Bitmap;
    Bitmap crash2Bitmap;
    Bitmap crash3Bitmap;
    Bitmap openHatBitmap;
    Bitmap closeHatBitmap;
    Bitmap crash1Bitmap;
    Bitmap rideBitmap;
    Bitmap bellBitmap;

    /**
     * Scaled sizes in pixels. Each pair is both the ImageView's size and the width and height of
     * that piece's touch rectangle in handleTouch.
     */
    int floorWidth, floorHeight;
    int kick1Width, kick1Height;
    int kick2Width, kick2Height;
    int snareWidth, snareHeight;
    int tom1Width, tom1Height;
    int tom1bWidth, tom1bHeight;
    int tom3Width, tom3Height;
    int crash2Width, crash2Height;
    int crash3Width, crash3Height;
    int openHatWidth, openHatHeight;
    int closeHatWidth, closeHatHeight;
    int crash1Width, crash1Height;
    int rideWidth, rideHeight;
    int bellWidth, bellHeight;

    /**
     * Pixel margins inside rootLayout. Each pair is the view's left and top margin and also the
     * origin of its touch rectangle.
     */
    int floorLeft, floorTop;
    int kick1Left, kick1Top;
    int kick2Left, kick2Top;
    int snareLeft, snareTop;
    int tom1Left, tom1Top;
    int tom1bLeft, tom1bTop;
    int tom3Left, tom3Top;
    int crash2Left, crash2Top;
    int crash3Left, crash3Top;
    int openHatLeft, openHatTop;
    int closeHatLeft, closeHatTop;
    int crash1Left, crash1Top;
    int rideLeft, rideTop;
    int bellLeft, bellTop;
    
    // Yandex Interstitial Ad
    @Nullable private InterstitialAd interstitialAd = null;
    /**
     * The loader is created only after the ads SDK has initialized. interstitialAd holds a loaded
     * ad until it is dismissed or the activity is destroyed.
     */
    @Nullable private InterstitialAdLoader interstitialLoader = null;

    // Base positions of the drum pieces in the 850x480 design space
    private static final int CLOSE_HAT_BASE_X_VALUE = 28;
    private static final int CLOSE_HAT_BASE_Y_VALUE = 176;
    private static final int CRASH1_BASE_X_VALUE = 54;
    /**
     * Negative Y values, such as -5 here or -35 for crash 3, put a cymbal's top edge above
     * rootLayout's top, so part of the image sits beyond that edge.
     */
    private static final int CRASH1_BASE_Y_VALUE = -5;
    private static final int CRASH2_BASE_X_VALUE = 263;
    private static final int CRASH2_BASE_Y_VALUE = -15;
    private static final int CRASH3_BASE_X_VALUE = 465;
    private static final int CRASH3_BASE_Y_VALUE = -35;
    private static final int FLOOR_BASE_X_VALUE = 698;
    private static final int FLOOR_BASE_Y_VALUE = 220;
    private static final int KICK1_BASE_X_VALUE = 180;
    private static final int KICK1_BASE_Y_VALUE = 225;
    private static final int KICK2_BASE_X_VALUE = 443;
    private static final int KICK2_BASE_Y_VALUE = 225;
    private static final int OPEN_HAT_BASE_X_VALUE = 0;
    private static final int OPEN_HAT_BASE_Y_VALUE = 285;
    private static final int BELL_BASE_X_VALUE = 743;
    private static final int BELL_BASE_Y_VALUE = -45;
    private static final int RIDE_BASE_X_VALUE = 625;
    private static final int RIDE_BASE_Y_VALUE = -25;
    private static final int SNARE_BASE_X_VALUE = 350;
    private static final int SNARE_BASE_Y_VALUE = 205;
    private static final int TOM1_BASE_X_VALUE = 227;
    private static final int TOM1_BASE_Y_VALUE = 128;
    private static final int TOM1B_BASE_X_VALUE = 365;
    private static final int TOM1B_BASE_Y_VALUE = 70;
    private static final int TOM3_BASE_X_VALUE = 503;
    private static final int TOM3_BASE_Y_VALUE = 126;


    /**
     * Starts the tap animation on the view for one piece number, using the same numbering as
     * soundIds and handleTouch. Numbers outside 1 to 14 only log.
     */
    private void playAnimation(int buttonID) {
        Log.d("animation :",""+buttonID+" ");
        switch (buttonID) {
            case 1: closeHatView.startAnimation(pieceAnimation); break;
            case 2: crash1View.startAnimation(pieceAnimation); break;
            case 3: crash2View.startAnimation(pieceAnimation); break;
            case 4: crash3View.startAnimation(pieceAnimation); break;
            case 5: floorView.startAnimation(pieceAnimation); break;
            case 6: kick1View.startAnimation(pieceAnimation); break;
            case 7: kick2View.startAnimation(pieceAnimation); break;
            case 8: openHatView.startAnimation(pieceAnimation); break;
            case 9: rideView.startAnimation(pieceAnimation); break;
            case 10: snareView.startAnimation(pieceAnimation); break;
            case 11: tom1View.startAnimation(pieceAnimation); break;
            case 12: tom1bView.startAnimation(pieceAnimation); break;
            case 13: tom3View.startAnimation(pieceAnimation); break;
            case 14: bellView.startAnimation(bellAnimation); break;
        }
    }

    /**
     * Detaches the event listener before dropping the reference, so the ad no longer calls back
     * into this activity. Does nothing when no ad is held.
     */
    private void releaseInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null);
            interstitialAd = null;
        }
    }
    
    /**
     * Opens an asset by path and decodes it. Returns null when the asset cannot be opened, and
     * also when decodeStream returns null for data it cannot decode.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String fileName) {
        AssetManager assetManager = context.getAssets();
        InputStream is;
        Bitmap bitmap = null;
        try {
            is = assetManager.open(fileName);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        }
        catch (IOException e) {}
        return bitmap;
    }

    /**
     * Hides the navigation and status bars in non-sticky immersive mode, with layout flags that
     * keep content laid out as if the bars were hidden; it runs on every focus gain and replaces
     * the sticky flags set in onCreate.
     */
    @RequiresApi
    private void enableImmersiveMode() {
        // Get the current view
        View decorView = getWindow().getDecorView();
        int flags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(flags);
    }

    /**
     * Shared by both buttons of the restart dialog, but only the positive button does anything. It
     * hands an intent for a new instance of this activity to the system, then kills the current
     * process, so the app comes back without this process's state.
     */
    private void restartApp(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            // Restart the app
            Intent intent = new Intent(getApplicationContext(), DrumMainActivity_S2.class);
            startActivity(intent);
            Process.killProcess(Process.myPid());
            finishAffinity();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int id) {
         dialog.dismiss();
    }

    // Load Yandex Interstitial Ad
    private void loadInterstitialAd() {
        interstitialLoader = new InterstitialAdLoader(this);
        interstitialLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                // The ad is shown the moment it arrives, with no user action in between.
                showInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(@NonNull AdRequestError error) {
                // Ad failed to load. The error object contains the details.
            }
        });

        requestInterstitialAd();
    }

    /**
     * Handler for the putar button. It starts the S1 drum activity and then kills this process
     * instead of finishing the activity.
     */
    private void openActivityS1(View view) {
        Intent intent = new Intent(getApplicationContext(), DrumMainActivity_S1.class);
        startActivity(intent);
        Process.killProcess(Process.myPid());
    }

    /**
     * Handler for the alert button. Shows the restart dialog with the delay message from string
     * resources.
     */
    private void showDelayDialog(View view) {
        showRestartDialog(getString(R.string.delay));
    }

    /**
     * Positive-button handler of the update dialog built in onUpdateAvailable.
     */
    private void openAppLink(String updateLink, DialogInterface dialog, int which) {
        Toast.makeText(this, ""+updateLink, Toast.LENGTH_SHORT).show();
        // The toast shows updateLink, but the intent opens the link from R.string.link_app.
        Intent goToMarket = new Intent(Intent.ACTION_VIEW)
                .setData(Uri.parse(getString(R.string.link_app)));
        startActivity(goToMarket);
    }

    private static void dismissUpdateDialog(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

    /**
     * Target of the completion callback set in playMusic. Unlike the button path in onClick, it
     * also releases the player it is handed, then resets the button background and stops the spin.
     */
    private void stopMusic(MediaPlayer player) {
        musicPlaying = false;
        player.stop();
        player.release();
        stopRotation();  // stop rotating music play button after music stop
        musicButton.setBackgroundResource(R.drawable.music_album);
    }

    /**
     * Builds all fourteen piece views in one fixed pattern: load the asset, scale its width and
     * height by scaleX and scaleY, compute margins from the base constants, add the view to
     * rootLayout, then set its image. Views are added in this order, so later ones such as the
     * bell draw above earlier ones, while handleTouch tests in a different order. Needs scaleX,
     * scaleY and rootLayout already set, and every asset to load, since getHeight is called on the
     * result at once.
     */
    private void layoutDrumViews() {
        // 850x480 is the design resolution of the positions; scaleX/scaleY map them to
        // the device's actual screen size.

    	// base button, kick floor
    	floorBitmap = loadBitmapFromAssets(this, "drumicons/a5floor.png");
        // Example: with scaleY 2.25, a 100-pixel-high asset becomes 225 pixels. The (int) cast
        // truncates, so 101 * 2.25 = 227.25 gives 227.
        floorHeight = (int)(floorBitmap.getHeight() * scaleY);
        floorWidth = (int)(floorBitmap.getWidth() * scaleX);
        floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
        // With scaleX ≈ 2.753, for a 2340-pixel-wide screen, 698 design units put the floor's left
        // edge at (int) 1921.5 = 1921 pixels.
        floorLeft = (int)(FLOOR_BASE_X_VALUE * scaleX);
        floorTop = (int)(FLOOR_BASE_Y_VALUE * scaleY);
        floorView = new ImageView(this);
        RelativeLayout.LayoutParams floorParams = new RelativeLayout.LayoutParams(floorWidth,floorHeight);
        floorParams.leftMargin = floorLeft;
        floorParams.topMargin = floorTop;
        // The params carry the size and margins. The view is added before its image is set.
        rootLayout.addView(floorView,floorParams);
        floorView.setImageBitmap(floorBitmap);
        // The ImageView keeps its own reference to the bitmap, so only the field is cleared.
        floorBitmap = null;
        
        // kick 1
    	kick1Bitmap = loadBitmapFromAssets(this, "drumicons/a6_7kick.png");
        kick1Height = (int)(kick1Bitmap.getHeight() * scaleY);
        kick1Width = (int)(kick1Bitmap.getWidth() * scaleX);
        kick1Bitmap = Bitmap.createScaledBitmap(kick1Bitmap, kick1Width, kick1Height, true);
        kick1Left = (int)(KICK1_BASE_X_VALUE * scaleX);
        kick1Top = (int)(KICK1_BASE_Y_VALUE * scaleY);
        kick1View = new ImageView(this);
        RelativeLayout.LayoutParams kick1Params = new RelativeLayout.LayoutParams(kick1Width,kick1Height);
        kick1Params.leftMargin = kick1Left;
        kick1Params.topMargin = kick1Top;
        rootLayout.addView(kick1View,kick1Params);
        kick1View.setImageBitmap(kick1Bitmap);
        kick1Bitmap = null;
        
     // kick 2 
    	kick2Bitmap = loadBitmapFromAssets(this, "drumicons/a6_7kick.png");
        kick2Height = (int)(kick2Bitmap.getHeight() * scaleY);
        kick2Width = (int)(kick2Bitmap.getWidth() * scaleX);
        kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width, kick2Height, true);
        kick2Left = (int)(KICK2_BASE_X_VALUE * scaleX);
        kick2Top = (int)(KICK2_BASE_Y_VALUE * scaleY);
        kick2View = new ImageView(this);
        RelativeLayout.LayoutParams kick2Params = new RelativeLayout.LayoutParams(kick2Width,kick2Height);
        kick2Params.leftMargin = kick2Left;       
        kick2Params.topMargin = kick2Top;                
        rootLayout.addView(kick2View,kick2Params);
        kick2View.setImageBitmap(kick2Bitmap);
        kick2Bitmap = null;
        
    	// base button, snare
    	snareBitmap = loadBitmapFromAssets(this, "drumicons/a10snare.png");    	    	
        snareHeight = (int)(snareBitmap.getHeight() * scaleY);
        snareWidth = (int)(snareBitmap.getWidth() * scaleX);
        snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
        snareLeft = (int)(SNARE_BASE_X_VALUE * scaleX);
        snareTop = (int)(SNARE_BASE_Y_VALUE * scaleY);
        snareView = new ImageView(this);
        RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(snareWidth,snareHeight);
        snareParams.leftMargin = snareLeft;
        snareParams.topMargin = snareTop;
        rootLayout.addView(snareView,snareParams);
        snareView.setImageBitmap(snareBitmap);
        snareBitmap = null;
        
        // base button, Tom 1
    	tom1Bitmap = loadBitmapFromAssets(this, "drumicons/a11tom1_2.png");    	    	
        tom1Height = (int)(tom1Bitmap.getHeight() * scaleY);
        tom1Width = (int)(tom1Bitmap.getWidth() * scaleX);
        tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
        tom1Left = (int)(TOM1_BASE_X_VALUE * scaleX);
        tom1Top = (int)(TOM1_BASE_Y_VALUE * scaleY);
        tom1View = new ImageView(this);
        RelativeLayout.LayoutParams tom1Params = new RelativeLayout.LayoutParams(tom1Width,tom1Height);
        tom1Params.leftMargin = tom1Left;
        tom1Params.topMargin = tom1Top;
        rootLayout.addView(tom1View,tom1Params);
        tom1View.setImageBitmap(tom1Bitmap);
        tom1Bitmap = null;            
        
     // base button, Tom 1b
    	tom1bBitmap = loadBitmapFromAssets(this, "drumicons/a11tom1_2.png");    	    	
        tom1bHeight = (int)(tom1bBitmap.getHeight() * scaleY);
        tom1bWidth = (int)(tom1bBitmap.getWidth() * scaleX);
        tom1bBitmap = Bitmap.createScaledBitmap(tom1bBitmap, tom1bWidth, tom1bHeight, true);
        tom1bLeft = (int)(TOM1B_BASE_X_VALUE * scaleX);
        tom1bTop = (int)(TOM1B_BASE_Y_VALUE * scaleY);
        tom1bView = new ImageView(this);
        RelativeLayout.LayoutParams tom1bParams = new RelativeLayout.LayoutParams(tom1bWidth,tom1bHeight);
        tom1bParams.leftMargin = tom1bLeft;
        tom1bParams.topMargin = tom1bTop;
        rootLayout.addView(tom1bView,tom1bParams);
        tom1bView.setImageBitmap(tom1bBitmap);
        tom1bBitmap = null;         

        // base button, Tom 3
    	tom3Bitmap = loadBitmapFromAssets(this, "drumicons/a13tom3.png");    	    	
        tom3Height = (int)(tom3Bitmap.getHeight() * scaleY);
        tom3Width = (int)(tom3Bitmap.getWidth() * scaleX);
        tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
        tom3Left = (int)(TOM3_BASE_X_VALUE * scaleX);
        tom3Top = (int)(TOM3_BASE_Y_VALUE * scaleY);
        tom3View = new ImageView(this);
        RelativeLayout.LayoutParams tom3Params = new RelativeLayout.LayoutParams(tom3Width,tom3Height);
        tom3Params.leftMargin = tom3Left;
        tom3Params.topMargin = tom3Top;
        rootLayout.addView(tom3View,tom3Params);
        tom3View.setImageBitmap(tom3Bitmap);
        tom3Bitmap = null; 
        

	    // Crash 2        
    	crash2Bitmap = loadBitmapFromAssets(this, "drumicons/a3crash2.png");                 
        crash2Height = (int)(crash2Bitmap.getHeight() * scaleY);
        crash2Width = (int)(crash2Bitmap.getWidth() * scaleX);
        crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width, crash2Height, true);
        crash2Left = (int)(CRASH2_BASE_X_VALUE * scaleX);
        crash2Top = (int)(CRASH2_BASE_Y_VALUE * scaleY);
        crash2View = new ImageView(this);
        RelativeLayout.LayoutParams crash2Params = new RelativeLayout.LayoutParams(crash2Width,crash2Height);
        crash2Params.leftMargin = crash2Left;
        crash2Params.topMargin = crash2Top;
        rootLayout.addView(crash2View,crash2Params);
        crash2View.setImageBitmap(crash2Bitmap);       
        crash2Bitmap = null;  
        
        // base button, Crash 3 
    	crash3Bitmap = loadBitmapFromAssets(this, "drumicons/a4crash3.png");    	    	
        crash3Height = (int)(crash3Bitmap.getHeight() * scaleY);
        crash3Width = (int)(crash3Bitmap.getWidth() * scaleX);
        crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width, crash3Height, true);
        crash3Left = (int)(CRASH3_BASE_X_VALUE * scaleX);
        crash3Top = (int)(CRASH3_BASE_Y_VALUE * scaleY);
        crash3View = new ImageView(this);
        RelativeLayout.LayoutParams crash3Params = new RelativeLayout.LayoutParams(crash3Width,crash3Height);
        crash3Params.leftMargin = crash3Left;
        crash3Params.topMargin = crash3Top;
        rootLayout.addView(crash3View,crash3Params);
        crash3View.setImageBitmap(crash3Bitmap);       
        crash3Bitmap = null;
        
        // base button, Open HiHat 
    	openHatBitmap = loadBitmapFromAssets(this, "drumicons/a8openhh.png");    	    	
        openHatHeight = (int)(openHatBitmap.getHeight() * scaleY);
        openHatWidth = (int)(openHatBitmap.getWidth() * scaleX);
        openHatBitmap = Bitmap.createScaledBitmap(openHatBitmap, openHatWidth, openHatHeight, true);
        openHatLeft = (int)(OPEN_HAT_BASE_X_VALUE * scaleX);
        openHatTop = (int)(OPEN_HAT_BASE_Y_VALUE * scaleY);
        openHatView = new ImageView(this);
        RelativeLayout.LayoutParams openHatParams = new RelativeLayout.LayoutParams(openHatWidth,openHatHeight);
        openHatParams.leftMargin = openHatLeft;
        openHatParams.topMargin = openHatTop;
        rootLayout.addView(openHatView,openHatParams);
        openHatView.setImageBitmap(openHatBitmap);
        openHatBitmap = null;     
        
       // base button, Close Hi-hat
    	closeHatBitmap = loadBitmapFromAssets(this, "drumicons/a1closehh.png");
        closeHatHeight = (int)(closeHatBitmap.getHeight() * scaleY);
        closeHatWidth = (int)(closeHatBitmap.getWidth() * scaleX);
        closeHatBitmap = Bitmap.createScaledBitmap(closeHatBitmap, closeHatWidth, closeHatHeight, true);
        closeHatLeft = (int)(CLOSE_HAT_BASE_X_VALUE * scaleX);
        closeHatTop = (int)(CLOSE_HAT_BASE_Y_VALUE * scaleY);
        closeHatView = new ImageView(this);
        RelativeLayout.LayoutParams closeHatParams = new RelativeLayout.LayoutParams(closeHatWidth,closeHatHeight);
        closeHatParams.leftMargin = closeHatLeft;
        closeHatParams.topMargin = closeHatTop;
        rootLayout.addView(closeHatView,closeHatParams);
        closeHatView.setImageBitmap(closeHatBitmap);      
        closeHatBitmap = null; 
        
        // base button, Crash1 
    	crash1Bitmap = loadBitmapFromAssets(this, "drumicons/a2crash1.png"); 
        crash1Height = (int)(crash1Bitmap.getHeight() * scaleY);
        crash1Width = (int)(crash1Bitmap.getWidth() * scaleX);
        crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width, crash1Height, true);
        crash1Left = (int)(CRASH1_BASE_X_VALUE * scaleX);
        crash1Top = (int)(CRASH1_BASE_Y_VALUE * scaleY);
        crash1View = new ImageView(this);
        RelativeLayout.LayoutParams crash1Params = new RelativeLayout.LayoutParams(crash1Width,crash1Height);
        crash1Params.leftMargin = crash1Left;
        crash1Params.topMargin = crash1Top;
        rootLayout.addView(crash1View,crash1Params);
        crash1View.setImageBitmap(crash1Bitmap);
        crash1Bitmap = null;                            

        // base button, Ride Cymbal
    	rideBitmap = loadBitmapFromAssets(this, "drumicons/a9ride.png");
        rideHeight = (int)(rideBitmap.getHeight() * scaleY);
        rideWidth = (int)(rideBitmap.getWidth() * scaleX);
        rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
        rideLeft = (int)(RIDE_BASE_X_VALUE * scaleX);
        rideTop = (int)(RIDE_BASE_Y_VALUE * scaleY);
        rideView = new ImageView(this);
        RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(rideWidth,rideHeight);
        rideParams.leftMargin = rideLeft;
        rideParams.topMargin = rideTop;
        rootLayout.addView(rideView,rideParams);
        rideView.setImageBitmap(rideBitmap);
        rideBitmap = null;

        // base button, Bell
    	bellBitmap = loadBitmapFromAssets(this, "drumicons/a14bell.png");
        bellHeight = (int)(bellBitmap.getHeight() * scaleY);
        bellWidth = (int)(bellBitmap.getWidth() * scaleX);
        bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
        bellLeft = (int)(BELL_BASE_X_VALUE * scaleX);
        bellTop = (int)(BELL_BASE_Y_VALUE * scaleY);
        bellView = new ImageView(this);
        RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(bellWidth,bellHeight);
        bellParams.leftMargin = bellLeft;
        bellParams.topMargin = bellTop;
        rootLayout.addView(bellView,bellParams);
        bellView.setImageBitmap(bellBitmap);
        bellBitmap = null;    	
    }
    
    /**
     * Builds a request for the ad unit ID from string resources and starts loading. Results arrive
     * in the listener set in loadInterstitialAd. Does nothing if the loader has not been created.
     */
    private void requestInterstitialAd() {
        if (interstitialLoader != null) {
            final AdRequestConfiguration adRequestConfiguration = new AdRequestConfiguration.Builder(
                    getString(R.string.yandex_interstitial_ad_unit_id)
            ).build();

            interstitialLoader.loadAd(adRequestConfiguration);
        }
    }

    /**
     * Creates a pool with room for 14 simultaneous streams on the music stream and queues each
     * sample. SoundPool loads asynchronously, so a play before a sample is ready gives no sound.
     * Must run after soundIds is created.
     */
    private void loadSounds() {
        this.soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);

        this.soundIds.put(1, this.soundPool.load(this, R.raw.a1closehh, 1));
        this.soundIds.put(2, this.soundPool.load(this, R.raw.a2crashl, 1));
        this.soundIds.put(3, this.soundPool.load(this, R.raw.a3crashm, 1));
        this.soundIds.put(4, this.soundPool.load(this, R.raw.a4crashr, 1));
        this.soundIds.put(5, this.soundPool.load(this, R.raw.a5floor, 1));
        this.soundIds.put(6, this.soundPool.load(this, R.raw.a6_7kick, 1));
        // Key 7 loads the kick file again, giving the second kick its own sample ID.
        this.soundIds.put(7, this.soundPool.load(this, R.raw.a6_7kick, 1));
        this.soundIds.put(8, this.soundPool.load(this, R.raw.a8openhh, 1));
        this.soundIds.put(9, this.soundPool.load(this, R.raw.a9ride, 1));
        this.soundIds.put(10, this.soundPool.load(this, R.raw.a10snare, 1));
        this.soundIds.put(11, this.soundPool.load(this, R.raw.a11tom1, 1));
        this.soundIds.put(12, this.soundPool.load(this, R.raw.a12tom2, 1));
        this.soundIds.put(13, this.soundPool.load(this, R.raw.a13tom3, 1));
        this.soundIds.put(14, this.soundPool.load(this, R.raw.a14bell, 1));
    }

    /**
     * Each call releases the previous MediaPlayer and creates a fresh one. Errors from
     * setDataSource or prepare propagate to onSongSelected before musicPlaying is set. Looping is
     * turned on after start.
     */
    private void playMusic(String path) throws IllegalArgumentException,
            IllegalStateException, IOException {
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        musicPlayer = new MediaPlayer();
        musicPlayer.reset();
        musicPlayer.setDataSource(path);
        // prepare is the blocking form and returns only once the file is ready to start.
        musicPlayer.prepare();
        musicPlayer.start();
        startRotation();
        musicPlayer.setLooping(true);
        // With the player built, completion is routed to stopMusic, which releases it and resets
        // the button.
        musicPlayer.setOnCompletionListener(player -> stopMusic(player));
    }

    /**
     * Turns a screen touch into at most one drum hit. The drum positions are left and top margins
     * inside rootLayout, below the pieceLayout bar of the full-screen window, so y is shifted into
     * that frame before testing. The checks run in a fixed order and the first rectangle that
     * contains the point wins, so where pieces overlap, the earlier branch takes the touch. Edges
     * count as inside because both bounds use <= and >=.
     */
    private void handleTouch(int x, int y) {
        // make y relative to the area below the top bar
        y = y - pieceLayout.getHeight();

        // Tom 3 is tested first, so it wins over any piece whose rectangle overlaps it. Example:
        // with a 60-pixel bar, a touch at raw y 560 is tested as y 500 against margins that were
        // scaled from the design space.
        if (x >= tom3Left && x <= tom3Left + tom3Width
                && y >= tom3Top && y <= tom3Top + tom3Height) {
            // The arguments are sample 13, left and right volume 1, priority 1, loop 0 (play once)
            // and rate 1f. The same number picks the animation on the next line.
            soundPool.play(13, 1, 1, 1, 0, 1f);
            playAnimation(13);
        } else if (x >= snareLeft && x <= snareLeft + snareWidth
                && y >= snareTop && y <= snareTop + snareHeight) {
            // Number 10 is the snare both in loadSounds and in playAnimation.
            soundPool.play(10, 1, 1, 1, 0, 1f);
            playAnimation(10);
        } else if (x >= closeHatLeft && x <= closeHatLeft + closeHatWidth
                && y >= closeHatTop && y <= closeHatTop + closeHatHeight) {
            soundPool.play(1, 1, 1, 1, 0, 1f);
            playAnimation(1);
            // closing the hi-hat cuts off a ringing open hi-hat
            if (soundStreamId != 0 && this.soundPool != null)
                soundPool.stop(soundStreamId);
        } else if (x >= crash1Left && x <= crash1Left + crash1Width
                && y >= crash1Top && y <= crash1Top + crash1Height) {
            soundPool.play(2, 1, 1, 1, 0, 1f);
            playAnimation(2);
        } else if (x >= crash2Left && x <= crash2Left + crash2Width
                && y >= crash2Top && y <= crash2Top + crash2Height) {
            soundPool.play(3, 1, 1, 1, 0, 1f);
            playAnimation(3);
        } else if (x >= crash3Left && x <= crash3Left + crash3Width
                && y >= crash3Top && y <= crash3Top + crash3Height) {
            soundPool.play(4, 1, 1, 1, 0, 1f);
            playAnimation(4);
        } else if (x >= floorLeft && x <= floorLeft + floorWidth
                && y >= floorTop && y <= floorTop + floorHeight) {
            soundPool.play(5, 1, 1, 1, 0, 1f);
            playAnimation(5);
        } else if (x >= kick1Left && x <= kick1Left + kick1Width
                && y >= kick1Top && y <= kick1Top + kick1Height) {
            soundPool.play(6, 1, 1, 1, 0, 1f);
            playAnimation(6);
        } else if (x >= kick2Left && x <= kick2Left + kick2Width
                && y >= kick2Top && y <= kick2Top + kick2Height) {
            soundPool.play(7, 1, 1, 1, 0, 1f);
            playAnimation(7);
        } else if (x >= openHatLeft && x <= openHatLeft + openHatWidth
                && y >= openHatTop && y <= openHatTop + openHatHeight) {
            // Only the open hi-hat keeps its stream ID, so a later closed hi-hat tap can stop this
            // stream.
            soundStreamId = soundPool.play(8, 1, 1, 1, 0, 1f);
            playAnimation(8);
        } else if (x >= bellLeft && x <= bellLeft + bellWidth
                && y >= bellTop && y <= bellTop + bellHeight) {
            // The bell is tested before the ride, so where their rectangles overlap the bell takes
            // the touch.
            soundPool.play(14, 1, 1, 1, 0, 1f);
            playAnimation(14);
        } else if (x >= rideLeft && x <= rideLeft + rideWidth
                && y >= rideTop && y <= rideTop + rideHeight) {
            soundPool.play(9, 1, 1, 1, 0, 1f);
            playAnimation(9);
        } else if (x >= tom1Left && x <= tom1Left + tom1Width
                && y >= tom1Top && y <= tom1Top + tom1Height) {
            soundPool.play(11, 1, 1, 1, 0, 1f);
            playAnimation(11);
        } else if (x >= tom1bLeft && x <= tom1bLeft + tom1bWidth
                && y >= tom1bTop && y <= tom1bTop + tom1bHeight) {
            soundPool.play(12, 1, 1, 1, 0, 1f);
            playAnimation(12);
        }

    }

    /**
     * Attaches the event callbacks and shows the ad over this activity. Of the callbacks, only
     * dismissal acts: it clears the listener and the reference so the activity no longer holds the
     * ad. Does nothing when no ad is loaded.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {
                    // Called when the ad is shown
                }

                @Override
                public void onAdFailedToShow(@NonNull final AdError error) {
                    // Called when the ad failed to show
                }

                @Override
                public void onAdDismissed() {
                    // Called when ad is dismissed
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() {
                    // Called when a click is recorded for an ad
                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {
                    // Called when an impression is recorded for an ad
                }
            });

            interstitialAd.show(this);
        }
    }


    /**
     * Confirmation dialog whose Yes restarts the app through restartApp. No also goes through
     * restartApp but fails its positive-button check, so the dialog simply closes.
     */
    public void showRestartDialog(String msg) {
        new AlertDialog.Builder(this)
                .setMessage(msg)
                .setPositiveButton(
                "Yes",
                (dialog, which) -> {
                    restartApp(dialog, which);
                })
                .setNegativeButton(
                "No",
                (dialog, which) -> {
                    restartApp(dialog, which);
                })
                .show();
    }

    /**
     * Uses the platform AlertDialog rather than the AppCompat one used by the other dialogs. Its
     * single Close button dismisses it.
     */
    public void showNoInternetDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);

        builder.setTitle("No internet connection");
        builder.setMessage(getString(R.string.iklan_alert));

        builder.setNegativeButton(
                "Close",
                (dialog, id) -> {
                    dismissDialog(dialog, id);
                });
        android.app.AlertDialog alertDialog = builder.create();

        // Show Dialog
        alertDialog.show();
    }

    /**
     * Returns false at the first permission that is not granted. Returns true below API 23, where
     * permissions are granted at install time, and also when context or the array is null. An
     * empty array also yields true.
     */
    boolean hasPermissions(Context context, String... permissions) {
        // check that all permissions are granted
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null &&
        permissions != null) {
            for (String permission: permissions) {
                if (ContextCompat.checkSelfPermission(this, permission)
                        != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Reads the active network from ConnectivityManager. A missing or disconnected network shows
     * the no-internet dialog as a side effect and returns false. onCreate ignores the result, so
     * there the dialog is the only effect.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo == null || !netInfo.isConnected()) {
            showNoInternetDialog();
            Log.d("Network", "Not Connected");
            return false;
        }
        Log.d("Network", "Connected");
        return true;
    }
    
    @Override
    public void onUpdateAvailable(String updateLink) {
        new AlertDialog.Builder(this)
            .setTitle("New Version Available")
            .setMessage("Please Update to new Version to continue use")
            .setPositiveButton("UPDATE", (dialog, id) -> openAppLink(updateLink, dialog, id))
            .setNegativeButton("CANCEL", (dialog, id) -> dismissUpdateDialog(dialog, id))
            .create().show();
    }

    @Override
    public void onSongSelected(String path) {
        try {
            playMusic(path);
            musicPlaying = true;
            musicButton.setBackgroundResource(R.drawable.music_album);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_music_play) {
            // In this branch the player is stopped but kept. A later pick releases it and replaces
            // the field with a new player.
            if(musicPlaying) {
                musicButton.setBackgroundResource(R.drawable.music_album);
                musicPlayer.stop();
                musicPlaying = false;
                stopRotation(); // stop rotating music play button after music stop

            } else {
                // This activity implements SongSelectListener, whose onSongSelected takes the
                // chosen path and starts playback.
                MusicPickerDialog dialog = new MusicPickerDialog();

                dialog.show(getSupportFragmentManager(), "music");
            }
        }
    }

    @RequiresApi
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. requestWindowFeature must precede setContentView, setContentView
        // must precede every findViewById below, and soundIds, rootLayout and the scales must be
        // set before layoutDrumViews and loadSounds at the end.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager
                .LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drum_main_activity_s2);

        // Initialize the Yandex Mobile Ads SDK, then load the interstitial
        MobileAds.initialize(this, () ->
                loadInterstitialAd()
        );

        // Called for its dialog. The returned flag is not used here.
        isNetworkConnected();
        View decorView = getWindow().getDecorView();
        // These flags are overwritten by enableImmersiveMode whenever the window gains focus.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        // The parent layout's background has to be an AnimationDrawable, or this cast throws. It
        // cycles its frames with a 2000 ms fade-in and a 4000 ms fade-out.
        AnimationDrawable mAnimationDrawable = (AnimationDrawable) findViewById(R.id.parent).getBackground();
        mAnimationDrawable.setEnterFadeDuration(2000);
        mAnimationDrawable.setExitFadeDuration(4000);
        mAnimationDrawable.start();

        // Lock to landscape
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Registers this activity as the listener, so a found update arrives at onUpdateAvailable.
        UpdateChecker.with(this).setListener(this).start();

        Button buttonAppS1 = findViewById(R.id.putar);
        buttonAppS1.setOnClickListener(v -> openActivityS1(v));

        Button restartButton = findViewById(R.id.alert);
        restartButton.setOnClickListener(v -> showDelayDialog(v));

        // The request goes out only when hasPermissions finds a permission missing.
        if(!hasPermissions(this, storagePermissions)) {
            ActivityCompat.requestPermissions(this, storagePermissions,
                    permissionRequestCode);
        }

        pieceLayout = findViewById(R.id.relativeLayout1);
        musicButton = findViewById(R.id.btn_music_play);
        musicButton.setOnClickListener(this);

        soundIds = new HashMap<>();

        rootLayout = findViewById(R.id.parent);
        // Tombol volume untuk S2

        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The screen size in pixels as read now. The scales are computed once from it, so the
        // layout fits the size seen at creation.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        
        // scaling
        scaleY = screenHeight / 480.0;
        scaleX = screenWidth / 850.0;
        
        pieceAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        bellAnimation = AnimationUtils.loadAnimation(this, R.anim.animation2);
        
        layoutDrumViews();  // layout views
        loadSounds();       // init sounds
    }

    @Override
    protected void onDestroy() {
        // Clears the loader listener and the ad, then releases the sound and music resources.
        // soundPool is created in onCreate, so it is non-null here whenever onCreate completed.
        super.onDestroy();
        
        // Cleanup Yandex ad resources
        if (interstitialLoader != null) {
            interstitialLoader.setAdLoadListener(null);
            interstitialLoader = null;
        }
        releaseInterstitialAd();
        soundPool.release();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    protected void onStop() {
        super.onStop();
        
        // Playback stops when the activity is no longer visible, and the button is idle when it
        // comes back.
        if(musicPlaying) {
            musicPlayer.stop();
            musicPlaying = false;
            stopRotation();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true consumes the gesture, so its later events keep coming here. Only
        // ACTION_DOWN and ACTION_POINTER_DOWN cause a hit; moves and lifts are ignored.
        int action = event.getAction();
        // Pulls the index of the pointer that changed out of the action word. For example, action
        // 0x0105 is ACTION_POINTER_DOWN (5) for pointer index 1. For a plain ACTION_DOWN the index
        // is 0.
        int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        // These first-pointer coordinates are only logged. A press uses the coordinates of the
        // pointer that changed instead.
        int x = (int) event.getX();
        int y = (int) event.getY();

        Log.d("position X :", x + "");
        Log.d("position Y: ", y + "");

        boolean isPress = false;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_DOWN:
                isPress = true;
                break;
        }

        if (isPress) {
            // For ACTION_POINTER_DOWN this is the finger that just landed, so a second finger can
            // hit a different drum while the first stays down.
            x = (int) event.getX(pointerIndex);
            y = (int) event.getY(pointerIndex);
            handleTouch(x, y);
        }

        return true;
    }

    @Override
    @RequiresApi
    public void onWindowFocusChanged(boolean hasFocus) {
        // Focus comes back after dialogs, the ad or a switch to another app, and reapplying
        // immersive mode hides the bars again.
        super.onWindowFocusChanged(hasFocus);

        // Immersive mode
        if (hasFocus) {
            enableImmersiveMode();
        }
    }

    /**
     * Spins the music button around its center, 0 to 360 degrees every 3000 ms, repeating until
     * stopRotation clears the animation.
     */
    void startRotation () {
        RotateAnimation rotateAnimation = new RotateAnimation(
                0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation
                .RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(3000);
        rotateAnimation.setRepeatCount(
                Animation.INFINITE);
        musicButton.startAnimation(rotateAnimation);
    }

    void stopRotation () {
        musicButton.clearAnimation();
    }
}
