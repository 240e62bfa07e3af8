/*
 * Turns the screen into a playable drum kit with fourteen pads. onCreate sets up a full-screen
 * landscape window and starts the ad, network and update checks. It then computes scaleX and
 * scaleY from an 850 by 480 design grid, so loadDrumImages can place one scaled ImageView per pad,
 * and loadSounds fills a SoundPool. onTouchEvent passes each first or extra finger-down to
 * handleTouchHit, which tests the point against the pad rectangles, plays a sample and calls
 * playHitAnimation with the same drum number from 1 to 14. The music button either stops a looping
 * MediaPlayer or opens a picker, whose choice comes back through onSongSelected to playMusic.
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

import com.safedk.android.utils.Logger;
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
 * The activity is its own click listener for the music button, and it receives both the song
 * picker's choice and the update checker's notice.
 */
@SuppressLint("UseSparseArrays")
public class DrumMainActivity_S1 extends AppCompatActivity implements View.OnClickListener, SongSelectListener, UpdateChecker.Listener {


    /**
     * Set true only after playMusic returns without throwing. onClick, onStop and the completion
     * listener read it or clear it.
     */
    private Boolean isMusicPlaying=false;
    /**
     * Null until the first song is chosen. playMusic releases and replaces it on each new choice,
     * and onDestroy releases the last one.
     */
    private MediaPlayer musicPlayer;
    private Button musicButton;

    /**
     * Passed to requestPermissions in onCreate, together with requiredPermissions, when
     * hasPermissions finds an entry that is not granted.
     */
    int permissionRequestCode = 1;
    String[] requiredPermissions = { Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Created in loadSounds with room for 14 streams at once. handleTouchHit plays from it and
     * onDestroy releases it.
     */
    SoundPool soundPool;
    /**
     * Maps drum numbers 1 to 14 to the ids that SoundPool.load returned. It is filled in
     * loadSounds.
     */
    private HashMap<Integer, Integer>soundIds;
    /**
     * Stream id of the last open hi-hat hit. It stays zero until the open hat is played, and a
     * closed hi-hat hit uses it to stop that stream.
     */
    private int activeStreamId;
    /**
     * Its height is subtracted from every touch y in handleTouchHit, to line touches up with the
     * pad margins.
     */
    private RelativeLayout contentLayout;
    /**
     * One view per pad. Each is created in loadDrumImages, added to parentLayout and animated by
     * playHitAnimation.
     */
    ImageView hihatCloseView, crash1View, crash2View, crash3View, floorView, kickView, kickleftView;
    ImageView snareView, tom1View, tom2View, tom3View, openHatView, bellView, rideView;
    RelativeLayout parentLayout;
    /**
     * Each bitmap is held only while its pad is being built and is set to null once its view has
     * taken the scaled copy.
     */
    Bitmap hihatCloseBitmap, crash1Bitmap, crash2Bitmap, crash3Bitmap;
    Bitmap floorBitmap, kickBitmap, kickleftBitmap;
    Bitmap snareBitmap, tom1Bitmap, tom2Bitmap, tom3Bitmap;
    Bitmap openHatBitmap, bellBitmap, rideBitmap;
    /**
     * Together with the Height, Width and Left fields below, these give each pad's rectangle in
     * screen pixels. They are written once in loadDrumImages and read on every touch in
     * handleTouchHit.
     */
    int hihatCloseTop, crash1Top, crash2Top, crash3Top, floorTop, kickTop, kickleftTop;
    int snareTop, tom1Top, tom2Top, tom3Top, openHatTop, bellTop, rideTop;
    int hihatCloseHeight, crash1Height, crash2Height, crash3Height, floorHeight, kickHeight, kickleftHeight;
    int snareHeight, tom1Height, tom2Height, tom3Height, openHatHeight, bellHeight, rideHeight;
    int hihatCloseWidth, crash1Width, crash2Width, crash3Width, floorWidth, kickWidth, kickleftWidth;
    int snareWidth, tom1Width, tom2Width, tom3Width, openHatWidth, bellWidth, rideWidth;
    int hihatCloseLeft, crash1Left, crash2Left, crash3Left, floorLeft, kickLeft, kickleftLeft;
    int snareLeft, tom1Left, tom2Left, tom3Left, openHatLeft, bellLeft, rideLeft;
    /**
     * Pad positions on the 850 by 480 design grid; they are multiplied by scaleX and scaleY. For
     * example, snareBaseXInit 350 on a 1700 px wide screen gives scaleX 2.0 and a left margin of
     * 700. Negative Y values put the cymbals partly above the layout's top edge.
     */
    int hihatBaseX = 690, hihatBaseY = 177;
    int crashBaseXInit = 54, crashBaseYInit = -5;
    int crash2BaseXInit = 263, crash2BaseYInit = -15;
    int crash3BaseXInit = 458, crash3BaseYInit = -28;
    int floorBaseXInit = 0, floorBaseYInit = 205;
    int kickBaseXInit = 180, kickBaseYInit = 225;
    int kickleftBaseXInit = 443, kickleftBaseYInit = 225;
    int openHatBaseXInit = 702, openHatBaseYInit = 285;
    int bellBaseXInit = 743, bellBaseYInit = -45;
    int rideBaseXInit = 625, rideBaseYInit = -25;
    int snareBaseXInit = 350, snareBaseYInit = 205;
    int tom1BaseXInit = 227, tom1BaseYInit = 128;
    int tom2BaseXInit = 365, tom2BaseYInit = 70;
    int tom3BaseXInit = 503, tom3BaseYInit = 126;
    /**
     * Screen width divided by 850 and screen height divided by 480. Both are set in onCreate
     * before loadDrumImages reads them.
     */
    double scaleX, scaleY;

    /**
     * hitAnimation is shared by the thirteen pads numbered 1 to 13; bellAnimation is used only for
     * the bell, number 14.
     */
    Animation hitAnimation, bellAnimation;

    //ads
    @Nullable
    private InterstitialAd interstitialAd = null;
    /**
     * The loader is created when the ads SDK has initialized. onDestroy clears its listener before
     * dropping it, so a late load result cannot reach this activity.
     */
    @Nullable
    private InterstitialAdLoader adLoader = null;

    /**
     * Only the music button is handled. While music plays, a tap stops it and resets the button.
     * Otherwise a tap opens the picker, and playback starts later in onSongSelected.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_music_play) {

                if (isMusicPlaying) {
                    musicButton.setBackgroundResource(R.drawable.music_album);
                    // The player is stopped but not released here. The next playMusic call or
                    // onDestroy releases it.
                    musicPlayer.stop();
                    isMusicPlaying = false;
                    stopRotation();
                } else {



                    MusicPickerDialog musicPickerDialog = new MusicPickerDialog();
                    musicPickerDialog.show(getSupportFragmentManager(), "music");
                }

        }

    }


    /**
     * Drum numbers match handleTouchHit and loadSounds: 1 is the closed hi-hat, 2 to 4 the
     * crashes, 5 the floor tom, 6 and 7 the kicks, 8 the open hat, 9 the ride, 10 the snare, 11 to
     * 13 the toms and 14 the bell. Any other number does nothing.
     */
    private void playHitAnimation(int drumPadId) {
        Log.d("animation :", drumPadId + " ");
        switch (drumPadId) {
            case 1:
                hihatCloseView.startAnimation(hitAnimation);
                break;
            case 2:
                crash1View.startAnimation(hitAnimation);
                break;
            case 3:
                crash2View.startAnimation(hitAnimation);
                break;
            case 4:
                crash3View.startAnimation(hitAnimation);
                break;
            case 5:
                floorView.startAnimation(hitAnimation);
                break;
            case 6:
                kickView.startAnimation(hitAnimation);
                break;
            case 7:
                kickleftView.startAnimation(hitAnimation);
                break;
            case 8:
                openHatView.startAnimation(hitAnimation);
                break;
            case 9:
                rideView.startAnimation(hitAnimation);
                break;
            case 10:
                snareView.startAnimation(hitAnimation);
                break;
            case 11:
                tom1View.startAnimation(hitAnimation);
                break;
            case 12:
                tom2View.startAnimation(hitAnimation);
                break;
            case 13:
                tom3View.startAnimation(hitAnimation);
                break;
            case 14:
                bellView.startAnimation(bellAnimation);
                break;
            default:
                break;
        }
    }




    /**
     * Listeners are detached before their references are dropped, so no ad callback runs against a
     * destroyed activity. soundPool was created in onCreate, but musicPlayer is still null if no
     * song was ever chosen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (adLoader != null) {
            adLoader.setAdLoadListener(null);
            adLoader = null;
        }
        releaseInterstitialAd();
        soundPool.release();
        if (musicPlayer != null) {
            musicPlayer.release();
        }
    }



    /**
     * The event listener is detached first, so a dismissal arriving after release no longer clears
     * fields on this activity.
     */
    private void releaseInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(null);
            interstitialAd = null;
        }
    }


    /**
     * Returns null if the asset cannot be opened or decoded. The stream is closed after decoding.
     */
    public static Bitmap loadBitmapFromAssets(Context context, String assetPath) {
        // loadDrumImages uses the result at once, so each asset path it passes must exist under
        // assets and decode to an image.
        AssetManager assetManager = context.getAssets();
        InputStream inputStream = null;
        Bitmap bitmap = null;

        try {
            inputStream = assetManager.open(assetPath);
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {

        }

        // Return the decoded bitmap (may be null if an error occurred)
        return bitmap;
    }

    /**
     * The non-sticky immersive flag lets a swipe bring the bars back. They stay until these flags
     * are applied again, which onWindowFocusChanged does when the window regains focus.
     */
    @RequiresApi
    private void enableImmersiveMode() {
        View decorView = getWindow().getDecorView();
        int uiOptions =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    /**
     * Used as the Close button of the no-internet dialog.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss(); // Ini akan menutup dialog
    }

    /**
     * Both Yes and No route here, but only the positive button acts. No is closed by the dialog's
     * default button handling. Yes starts a fresh instance of this activity and then ends the
     * current process.
     */
    private void onRestartConfirmed(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {


            startActivitySafely(DrumMainActivity_S1.this, new Intent(getApplicationContext(), DrumMainActivity_S1.class));
            android.os.Process.killProcess(android.os.Process.myPid());
            finishAffinity();
        }
    }

    /**
     * Runs from the ads SDK's initialization callback in onCreate. The ad is shown as soon as it
     * loads, and a failed load is not retried, so no ad appears in that case.
     */
    private void loadInterstitialAd() {
        adLoader = new InterstitialAdLoader(this);


        // The listener is set before requestAd so that the load result has a receiver.
        adLoader.setAdLoadListener(new InterstitialAdLoadListener() {
            @Override
            public void onAdLoaded(@NonNull InterstitialAd ad) {
                interstitialAd = ad;
                showInterstitialAd();
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {

            }
        });

        requestAd();
    }


    /**
     * The event listener is attached before show, so that dismissal clears interstitialAd. That
     * way a loaded ad is shown at most once.
     */
    private void showInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.setAdEventListener(new InterstitialAdEventListener() {
                @Override
                public void onAdShown() {

                }

                @Override
                public void onAdFailedToShow(@NonNull AdError adError) {

                }

                @Override
                public void onAdDismissed() {
                    // Clearing the reference here means releaseInterstitialAd later in onDestroy
                    // finds nothing left to release.
                    if (interstitialAd != null) {
                        interstitialAd.setAdEventListener(null);
                        interstitialAd = null;
                    }
                }

                @Override
                public void onAdClicked() {

                }

                @Override
                public void onAdImpression(@Nullable ImpressionData impressionData) {

                }
            });
            interstitialAd.show(this);
        }
    }


    /**
     * The ad unit id comes from a string resource. Nothing is requested once onDestroy has nulled
     * adLoader.
     */
    private void requestAd() {
        if (adLoader != null) {
            final String adUnitId = getString(R.string.yandex_interstitial_ad_unit_id);
            final AdRequestConfiguration configuration = new AdRequestConfiguration.Builder(adUnitId).build();
            adLoader.loadAd(configuration);
        }
    }

    /**
     * Wired as the putar button's click listener. It launches DrumMainActivity_S2 and then ends
     * this process.
     */
    private void openPlayerActivity(View view) {
        Intent intent = new Intent(getApplicationContext(), DrumMainActivity_S2.class);
        startActivitySafely(this, intent);
        android.os.Process.killProcess(android.os.Process.myPid());
        finish();
    }


    /**
     * Wired to the alert button. It shows the restart dialog with the R.string.delay text.
     */
    private void showDelayDialog(View view) {

        showRestartDialog(getString(R.string.delay));



    }

    /**
     * Both buttons share onRestartConfirmed, which decides by the button id it receives.
     */
    public void showRestartDialog(String message) {
        DialogInterface.OnClickListener dialogClickListener = this::onRestartConfirmed;

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(message).setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener).show();
    }

    /**
     * Spins the music button one full turn every 3000 ms around its own centre, since both pivots
     * are 0.5 of its size. It repeats until stopRotation clears it.
     */
    void startRotation()
    {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(3000);
        rotate.setRepeatCount(Animation.INFINITE);
        musicButton.startAnimation(rotate);
    }

    void stopRotation()
    {
        musicButton.clearAnimation();
    }

    /**
     * The toast shows the downloadLink text, while the browser intent opens the R.string.link_app
     * address from resources.
     */
    private void openDownloadLink(String downloadLink, DialogInterface dialogInterface, int i) {
        Toast.makeText(this, "" + downloadLink, Toast.LENGTH_SHORT).show();
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app)));
        startActivitySafely(DrumMainActivity_S1.this, browserIntent);
    }

    private static void dismissUpdateDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Built with the framework AlertDialog and given only a Close button. checkNetwork shows it
     * when no connection is found.
     */
    public void showNoInternetDialog() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle("No internet connection");
        builder.setMessage(getString(R.string.iklan_alert));

        builder.setNegativeButton("Close", DrumMainActivity_S1::dismissDialog);

        android.app.AlertDialog alertDialog = builder.create();
        alertDialog.show();


    }

    /**
     * Returns true below API 23, or when context or permissions is null. Otherwise it returns
     * false at the first permission not granted. For example, a denied WRITE_EXTERNAL_STORAGE
     * gives false, and onCreate then asks for it. An empty array gives true.
     */
    boolean hasPermissions(Context context, String... permissions) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null && permissions != null) {

            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(DrumMainActivity_S1.this, permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }

        }
        return true;
    }

    /**
     * getActiveNetworkInfo is null when no network is active. The false branch shows the dialog as
     * a side effect. onCreate calls this and ignores the return value.
     */
    public boolean checkNetwork() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            Log.d("Network", "Connected");
            return true;
        } else {
            showNoInternetDialog();
            Log.d("Network", "Not Connected");
            return false;
        }
    }

    /**
     * Called by UpdateChecker. UPDATE goes to openDownloadLink, and CANCEL only dismisses the
     * dialog.
     */
    @Override
    public void onUpdateAvailable(String downloadLink) {
        AlertDialog.Builder ad = new AlertDialog.Builder(DrumMainActivity_S1.this)
                .setTitle("New Version Available")
                .setMessage("Please Update to new Version to continue use")
                .setPositiveButton("UPDATE", (dialogInterface, i) -> openDownloadLink(downloadLink, dialogInterface, i))
                .setNegativeButton("CANCEL", (dialogInterface, i) -> dismissUpdateDialog(dialogInterface, i));
        ad.create().show();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Order matters here. requestWindowFeature must come before setContentView. scaleX and scaleY
     * must be set before loadDrumImages, and parentLayout and soundIds must be assigned before the
     * loaders that use them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.drum_main_activity_s1);

        // Ad loading waits for the SDK initialization callback instead of starting at once.
        MobileAds.initialize(this, () -> loadInterstitialAd());
        checkNetwork();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }

        // Animation background
        RelativeLayout mainLayout = findViewById(R.id.parent);
        // The cast requires the background of R.id.parent to be an AnimationDrawable. Each frame
        // fades in over 2000 ms and out over 4000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) mainLayout.getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();

        // Locks the screen to landscape, either way up, to match the wide 850 by 480 design grid.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        UpdateChecker.with(this).setListener(this).start();
        Button putar = findViewById(R.id.putar);
        putar.setOnClickListener(this::openPlayerActivity);
        Button alert = findViewById(R.id.alert);
        alert.setOnClickListener(this::showDelayDialog);
        // Permissions are requested only when at least one is missing. The result callback is not
        // overridden here.
        if (!hasPermissions(this, requiredPermissions)) {
            ActivityCompat.requestPermissions(this, requiredPermissions, permissionRequestCode);
        }

        contentLayout=findViewById(R.id.relativeLayout1);

        musicButton = findViewById(R.id.btn_music_play);
        musicButton.setOnClickListener(this);

        soundIds = new HashMap<Integer, Integer>();
        parentLayout = findViewById(R.id.parent);

        // Lets the hardware volume keys adjust the music stream, which is the stream the SoundPool
        // and the MediaPlayer play on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // For example, a 1920 by 1080 screen gives scaleY 1080 / 480 = 2.25 and scaleX 1920 / 850
        // ≈ 2.259. Every pad margin and size is then multiplied by these values.
        scaleY = screenHeight / 480.0;
        scaleX = screenWidth / 850.0;

        hitAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);
        bellAnimation = AnimationUtils.loadAnimation(this, R.anim.animation2);

        //load images
        loadDrumImages();
        loadSounds();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music does not keep playing while the activity is off screen, and the button is idle
        // when it comes back.
        if (isMusicPlaying) {
            musicPlayer.stop();
            isMusicPlaying = false;
            stopRotation();
        }
    }

    /**
     * 14 is the maximum number of streams that can play at once, so a fifteenth overlapping hit
     * displaces another stream. SoundPool.load works asynchronously, so a hit made before loading
     * finishes may be silent.
     */
    private void loadSounds() {
        soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(1, soundPool.load(this, R.raw.a1closehh, 1));
        soundIds.put(2, soundPool.load(this, R.raw.a2crashl, 1));
        soundIds.put(3, soundPool.load(this, R.raw.a3crashm, 1));
        soundIds.put(4, soundPool.load(this, R.raw.a4crashr, 1));
        soundIds.put(5, soundPool.load(this, R.raw.a5floor, 1));
        // The kick sample is loaded twice, so drum numbers 6 and 7 each get their own entry.
        soundIds.put(6, soundPool.load(this, R.raw.a6_7kick, 1));
        soundIds.put(7, soundPool.load(this, R.raw.a6_7kick, 1));
        soundIds.put(8, soundPool.load(this, R.raw.a8openhh, 1));
        soundIds.put(9, soundPool.load(this, R.raw.a9ride, 1));
        soundIds.put(10, soundPool.load(this, R.raw.a10snare, 1));
        soundIds.put(11, soundPool.load(this, R.raw.a11tom1, 1));
        soundIds.put(12, soundPool.load(this, R.raw.a12tom2, 1));
        soundIds.put(13, soundPool.load(this, R.raw.a13tom3, 1));
        soundIds.put(14, soundPool.load(this, R.raw.a14bell, 1));

    }

    /**
     * A new MediaPlayer is created for every song, after the previous one is released. The
     * exceptions from setDataSource and prepare go to onSongSelected, which leaves isMusicPlaying
     * false when they occur.
     */
    private void playMusic(String musicFile) throws IllegalArgumentException, IllegalStateException, IOException {
        // The previous player is released before a new one is built, so at most one MediaPlayer
        // holds resources at a time.
        if (musicPlayer != null) {
            musicPlayer.release();
        }
        musicPlayer = new MediaPlayer();
        musicPlayer.reset();
        musicPlayer.setDataSource(musicFile);
        // prepare is synchronous and blocks the calling thread until the file is ready. If it
        // throws, start and startRotation never run, and the button does not spin.
        musicPlayer.prepare();
        musicPlayer.start();
        startRotation();
        musicPlayer.setLooping(true);
        // The completion listener resets the flag, releases the player and puts back the idle
        // button image.
        musicPlayer.setOnCompletionListener(mp -> {
            isMusicPlaying = false;
            mp.stop();
            mp.release();
            stopRotation();
            musicButton.setBackgroundResource(R.drawable.music_album);
        });
    }

    /**
     * Each pad goes through the same steps. Its asset is decoded, its size is scaled by scaleX and
     * scaleY, and its margins come from its base position. It is then added to parentLayout and
     * the bitmap field is cleared. For example, a 200 by 150 bitmap on a 1700 by 960 screen
     * becomes 400 by 300. Views added later draw on top of earlier ones, so the bell, added last,
     * covers the ride where they overlap.
     */
    private void loadDrumImages() {
        floorBitmap = loadBitmapFromAssets(this, "drumicons/a5floor.png");
        // The size is truncated by the int cast, so a width of 150 × 2.259 = 338.85 becomes 338.
        floorHeight = (int) (floorBitmap.getHeight() * scaleY);
        floorWidth = (int) (floorBitmap.getWidth() * scaleX);
        floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
        floorLeft = (int) (floorBaseXInit * scaleX);
        floorTop = (int) (floorBaseYInit * scaleY);
        floorView = new ImageView(this);
        RelativeLayout.LayoutParams floorParams = new RelativeLayout.LayoutParams(floorWidth, floorHeight);
        floorParams.leftMargin = floorLeft;
        floorParams.topMargin = floorTop;
        parentLayout.addView(floorView, floorParams);
        floorView.setImageBitmap(floorBitmap);
        // Only the view keeps the scaled bitmap after this; the field is reused as a temporary.
        floorBitmap = null;

        kickBitmap = loadBitmapFromAssets(this, "drumicons/a6_7kick.png");
        kickHeight = (int) (kickBitmap.getHeight() * scaleY);
        kickWidth = (int) (kickBitmap.getWidth() * scaleX);
        kickBitmap = Bitmap.createScaledBitmap(kickBitmap, kickWidth, kickHeight, true);
        kickLeft = (int) (kickBaseXInit * scaleX);
        kickTop = (int) (kickBaseYInit * scaleY);
        kickView = new ImageView(this);
        RelativeLayout.LayoutParams kickParams = new RelativeLayout.LayoutParams(kickWidth, kickHeight);
        kickParams.leftMargin = kickLeft;
        kickParams.topMargin = kickTop;
        parentLayout.addView(kickView, kickParams);
        kickView.setImageBitmap(kickBitmap);
        kickBitmap = null;

        // The second kick uses the same asset as the first, but at kickleftBaseXInit instead of
        // kickBaseXInit.
        kickleftBitmap = loadBitmapFromAssets(this, "drumicons/a6_7kick.png");
        kickleftHeight = (int) (kickleftBitmap.getHeight() * scaleY);
        kickleftWidth = (int) (kickleftBitmap.getWidth() * scaleX);
        kickleftBitmap = Bitmap.createScaledBitmap(kickleftBitmap, kickleftWidth, kickleftHeight, true);
        kickleftLeft = (int) (kickleftBaseXInit * scaleX);
        kickleftTop = (int) (kickleftBaseYInit * scaleY);
        kickleftView = new ImageView(this);
        RelativeLayout.LayoutParams kickleftParams = new RelativeLayout.LayoutParams(kickleftWidth, kickleftHeight);
        kickleftParams.leftMargin = kickleftLeft;
        kickleftParams.topMargin = kickleftTop;
        parentLayout.addView(kickleftView, kickleftParams);
        kickleftView.setImageBitmap(kickleftBitmap);
        kickleftBitmap = null;

        snareBitmap = loadBitmapFromAssets(this, "drumicons/a10snare.png");
        snareHeight = (int) (snareBitmap.getHeight() * scaleY);
        snareWidth = (int) (snareBitmap.getWidth() * scaleX);
        snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
        snareLeft = (int) (snareBaseXInit * scaleX);
        snareTop = (int) (snareBaseYInit * scaleY);
        snareView = new ImageView(this);
        RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(snareWidth, snareHeight);
        snareParams.leftMargin = snareLeft;
        snareParams.topMargin = snareTop;
        parentLayout.addView(snareView, snareParams);
        snareView.setImageBitmap(snareBitmap);
        snareBitmap = null;

        tom1Bitmap = loadBitmapFromAssets(this, "drumicons/a11tom1_2.png");
        tom1Height = (int) (tom1Bitmap.getHeight() * scaleY);
        tom1Width = (int) (tom1Bitmap.getWidth() * scaleX);
        tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
        tom1Left = (int) (tom1BaseXInit * scaleX);
        tom1Top = (int) (tom1BaseYInit * scaleY);
        tom1View = new ImageView(this);
        RelativeLayout.LayoutParams tom1Params = new RelativeLayout.LayoutParams(tom1Width, tom1Height);
        tom1Params.leftMargin = tom1Left;
        tom1Params.topMargin = tom1Top;
        parentLayout.addView(tom1View, tom1Params);
        tom1View.setImageBitmap(tom1Bitmap);
        tom1Bitmap = null;

        // tom2 reuses the tom1 asset. Only its position differs.
        tom2Bitmap = loadBitmapFromAssets(this, "drumicons/a11tom1_2.png");
        tom2Height = (int) (tom2Bitmap.getHeight() * scaleY);
        tom2Width = (int) (tom2Bitmap.getWidth() * scaleX);
        tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width, tom2Height, true);
        tom2Left = (int) (tom2BaseXInit * scaleX);
        tom2Top = (int) (tom2BaseYInit * scaleY);
        tom2View = new ImageView(this);
        RelativeLayout.LayoutParams tom2Params = new RelativeLayout.LayoutParams(tom2Width, tom2Height);
        tom2Params.leftMargin = tom2Left;
        tom2Params.topMargin = tom2Top;
        parentLayout.addView(tom2View, tom2Params);
        tom2View.setImageBitmap(tom2Bitmap);
        tom2Bitmap = null;

        tom3Bitmap = loadBitmapFromAssets(this, "drumicons/a13tom3.png");
        tom3Height = (int) (tom3Bitmap.getHeight() * scaleY);
        tom3Width = (int) (tom3Bitmap.getWidth() * scaleX);
        tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
        tom3Left = (int) (tom3BaseXInit * scaleX);
        tom3Top = (int) (tom3BaseYInit * scaleY);
        tom3View = new ImageView(this);
        RelativeLayout.LayoutParams tom3Params = new RelativeLayout.LayoutParams(tom3Width, tom3Height);
        tom3Params.leftMargin = tom3Left;
        tom3Params.topMargin = tom3Top;
        parentLayout.addView(tom3View, tom3Params);
        tom3View.setImageBitmap(tom3Bitmap);
        tom3Bitmap = null;

        crash1Bitmap = loadBitmapFromAssets(this, "drumicons/a2crash1.png");
        crash1Height = (int) (crash1Bitmap.getHeight() * scaleY);
        crash1Width = (int) (crash1Bitmap.getWidth() * scaleX);
        crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width, crash1Height, true);
        crash1Left = (int) (crashBaseXInit * scaleX);
        crash1Top = (int) (crashBaseYInit * scaleY);
        crash1View = new ImageView(this);
        RelativeLayout.LayoutParams crash1Params = new RelativeLayout.LayoutParams(crash1Width, crash1Height);
        crash1Params.leftMargin = crash1Left;
        crash1Params.topMargin = crash1Top;
        parentLayout.addView(crash1View, crash1Params);
        crash1View.setImageBitmap(crash1Bitmap);
        crash1Bitmap = null;

        crash2Bitmap = loadBitmapFromAssets(this, "drumicons/a3crash2.png");
        crash2Height = (int) (crash2Bitmap.getHeight() * scaleY);
        crash2Width = (int) (crash2Bitmap.getWidth() * scaleX);
        crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width, crash2Height, true);
        crash2Left = (int) (crash2BaseXInit * scaleX);
        crash2Top = (int) (crash2BaseYInit * scaleY);
        crash2View = new ImageView(this);
        RelativeLayout.LayoutParams crash2Params = new RelativeLayout.LayoutParams(crash2Width, crash2Height);
        crash2Params.leftMargin = crash2Left;
        crash2Params.topMargin = crash2Top;
        parentLayout.addView(crash2View, crash2Params);
        crash2View.setImageBitmap(crash2Bitmap);
        crash2Bitmap = null;

        crash3Bitmap = loadBitmapFromAssets(this, "drumicons/a4crash3.png");
        crash3Height = (int) (crash3Bitmap.getHeight() * scaleY);
        crash3Width = (int) (crash3Bitmap.getWidth() * scaleX);
        crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width, crash3Height, true);
        crash3Left = (int) (crash3BaseXInit * scaleX);
        crash3Top = (int) (crash3BaseYInit * scaleY);
        crash3View = new ImageView(this);
        RelativeLayout.LayoutParams crash3Params = new RelativeLayout.LayoutParams(crash3Width, crash3Height);
        crash3Params.leftMargin = crash3Left;
        crash3Params.topMargin = crash3Top;
        parentLayout.addView(crash3View, crash3Params);
        crash3View.setImageBitmap(crash3Bitmap);
        crash3Bitmap = null;

        openHatBitmap = loadBitmapFromAssets(this, "drumicons/a8openhh.png");
        openHatHeight = (int) (openHatBitmap.getHeight() * scaleY);
        openHatWidth = (int) (openHatBitmap.getWidth() * scaleX);
        openHatBitmap = Bitmap.createScaledBitmap(openHatBitmap, openHatWidth, openHatHeight, true);
        openHatLeft = (int) (openHatBaseXInit * scaleX);
        openHatTop = (int) (openHatBaseYInit * scaleY);
        openHatView = new ImageView(this);
        RelativeLayout.LayoutParams openHatParams = new RelativeLayout.LayoutParams(openHatWidth, openHatHeight);
        openHatParams.leftMargin = openHatLeft;
        openHatParams.topMargin = openHatTop;
        parentLayout.addView(openHatView, openHatParams);
        openHatView.setImageBitmap(openHatBitmap);
        openHatBitmap = null;

        hihatCloseBitmap = loadBitmapFromAssets(this, "drumicons/a1closehh.png");
        hihatCloseHeight = (int) (hihatCloseBitmap.getHeight() * scaleY);
        hihatCloseWidth = (int) (hihatCloseBitmap.getWidth() * scaleX);
        hihatCloseBitmap = Bitmap.createScaledBitmap(hihatCloseBitmap, hihatCloseWidth, hihatCloseHeight, true);
        hihatCloseLeft = (int) (hihatBaseX * scaleX);
        hihatCloseTop = (int) (hihatBaseY * scaleY);
        hihatCloseView = new ImageView(this);
        RelativeLayout.LayoutParams hihatCloseParams = new RelativeLayout.LayoutParams(hihatCloseWidth, hihatCloseHeight);
        hihatCloseParams.leftMargin = hihatCloseLeft;
        hihatCloseParams.topMargin = hihatCloseTop;
        parentLayout.addView(hihatCloseView, hihatCloseParams);
        hihatCloseView.setImageBitmap(hihatCloseBitmap);
        hihatCloseBitmap = null;

        rideBitmap = loadBitmapFromAssets(this, "drumicons/a9ride.png");
        rideHeight = (int) (rideBitmap.getHeight() * scaleY);
        rideWidth = (int) (rideBitmap.getWidth() * scaleX);
        rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
        rideLeft = (int) (rideBaseXInit * scaleX);
        rideTop = (int) (rideBaseYInit * scaleY);
        rideView = new ImageView(this);
        RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(rideWidth, rideHeight);
        rideParams.leftMargin = rideLeft;
        rideParams.topMargin = rideTop;
        parentLayout.addView(rideView, rideParams);
        rideView.setImageBitmap(rideBitmap);
        rideBitmap = null;

        bellBitmap = loadBitmapFromAssets(this, "drumicons/a14bell.png");
        bellHeight = (int) (bellBitmap.getHeight() * scaleY);
        bellWidth = (int) (bellBitmap.getWidth() * scaleX);
        bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
        bellLeft = (int) (bellBaseXInit * scaleX);
        bellTop = (int) (bellBaseYInit * scaleY);
        bellView = new ImageView(this);
        RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(bellWidth, bellHeight);
        bellParams.leftMargin = bellLeft;
        bellParams.topMargin = bellTop;
        parentLayout.addView(bellView, bellParams);
        bellView.setImageBitmap(bellBitmap);
        bellBitmap = null;


    }

    /**
     * The pointer index comes from the high bits of the action. For example, a second finger
     * touching down gives action 0x0105, index 1 and masked action 5, which is
     * ACTION_POINTER_DOWN. Moves and lifts are ignored. Returning true keeps the rest of the
     * gesture coming, so later fingers still reach this method.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int action = event.getAction();
        int pointIndex = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        Log.d("position X :", "" + (int) event.getX());
        Log.d("position Y: ", "" + (int) event.getY());
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // For ACTION_DOWN the shifted index is 0, the first finger.
                handleTouchHit((int) event.getX(pointIndex), (int) event.getY(pointIndex));
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                handleTouchHit((int) event.getX(pointIndex), (int) event.getY(pointIndex));
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Pads are tested in a fixed order, and the first rectangle that contains the point wins.
     * Where pads overlap, tom3 and snare take priority over the cymbals and kicks. Each rectangle
     * includes both its edges.
     */
    private void handleTouchHit(int x, int y) {


        // Touch coordinates are moved into the same space as the pad margins by removing the
        // height of contentLayout; the full-screen window shows no status bar. For example, with a
        // 60 px contentLayout, a touch at y = 200 is tested as hitY = 140. Only y is shifted, so
        // pads are assumed to start at the left edge with no horizontal offset.
        int hitY = y - contentLayout.getHeight();


        // Stays -1 when the touch misses every pad, and then nothing plays or animates.
        int drumId = -1;

        // Sound pool sample ids are played directly by drum number
        if (x >= tom3Left && x <= (tom3Left + tom3Width) && hitY >= tom3Top && hitY <= (tom3Top + tom3Height)) {
            drumId = 13;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= snareLeft && x <= (snareLeft + snareWidth) && hitY >= snareTop && hitY <= (snareTop + snareHeight)) {
            drumId = 10;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= hihatCloseLeft && x <= (hihatCloseLeft + hihatCloseWidth) && hitY >= hihatCloseTop && hitY <= (hihatCloseTop + hihatCloseHeight)) {
            drumId = 1;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);
            // A closed hi-hat hit stops the last open-hat stream, which cuts off its ring.
            // SoundPool.stop has no effect if that stream has already ended.
            if (activeStreamId != 0 && soundPool != null) {
                soundPool.stop(activeStreamId);

            }

        } else if (x >= crash1Left && x <= (crash1Left + crash1Width) && hitY >= crash1Top && hitY <= (crash1Top + crash1Height)) {
            drumId = 2;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= crash2Left && x <= (crash2Left + crash2Width) && hitY >= crash2Top && hitY <= (crash2Top + crash2Height)) {
            drumId = 3;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= crash3Left && x <= (crash3Left + crash3Width) && hitY >= crash3Top && hitY <= (crash3Top + crash3Height)) {
            drumId = 4;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= floorLeft && x <= (floorLeft + floorWidth) && hitY >= floorTop && hitY <= (floorTop + floorHeight)) {
            drumId = 5;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= kickLeft && x <= (kickLeft + kickWidth) && hitY >= kickTop && hitY <= (kickTop + kickHeight)) {
            drumId = 6;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= kickleftLeft && x <= (kickleftLeft + kickleftWidth) && hitY >= kickleftTop && hitY <= (kickleftTop + kickleftHeight)) {
            drumId = 7;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= openHatLeft && x <= (openHatLeft + openHatWidth) && hitY >= openHatTop && hitY <= (openHatTop + openHatHeight)) {
            drumId = 8;
            // Only the open hat keeps its stream id, since it is the only sound another pad stops.
            activeStreamId = soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= bellLeft && x <= (bellLeft + bellWidth) && hitY >= bellTop && hitY <= (bellTop + bellHeight)) {
            drumId = 14;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= rideLeft && x <= (rideLeft + rideWidth) && hitY >= rideTop && hitY <= (rideTop + rideHeight)) {
            drumId = 9;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= tom1Left && x <= (tom1Left + tom1Width) && hitY >= tom1Top && hitY <= (tom1Top + tom1Height)) {
            drumId = 11;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        } else if (x >= tom2Left && x <= (tom2Left + tom2Width) && hitY >= tom2Top && hitY <= (tom2Top + tom2Height)) {
            drumId = 12;
            soundPool.play(drumId, 1, 1, 1, 0, 1.0f);


            playHitAnimation(drumId);

        }

    }

    /**
     * Writes a log line, then starts the activity; a null intent returns without starting
     * anything. Every caller here passes this activity as the context.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        context.startActivity(intent);
    }

    /**
     * Reapplies the immersive flags whenever the window regains focus, for example after a dialog
     * closes. These flags replace the sticky flags set in onCreate.
     */
    @RequiresApi
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            enableImmersiveMode();
        }
    }

    /**
     * songName is used directly as the MediaPlayer data source. The playing flag is set only if
     * playMusic does not throw. On an exception the trace is printed and the activity stays in the
     * stopped state.
     */
    @Override
    public void onSongSelected(String songName) {
        try {
            playMusic(songName);
            isMusicPlaying = true;

            // The button gets the same music_album image that onClick uses when stopping; during
            // playback, the button's rotation is what tells the two states apart.
            musicButton.setBackgroundResource(R.drawable.music_album);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
