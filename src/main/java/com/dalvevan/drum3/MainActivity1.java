/*
 * Runs an on-screen drum kit. onCreate sets up a full-screen landscape window, a banner ad and the
 * toolbar buttons, then layoutPads scales fourteen pad images from an 850x480 reference layout to
 * the screen and records each pad's pixel rectangle in fields, and loadSounds fills a SoundPool
 * with one sample per pad. Touches arrive in onTouchEvent, which passes each new finger's point to
 * handleTouchAt; that method tests the stored rectangles in a fixed order and, on the first hit,
 * plays the pad's sample and has animatePad run the press animation on that pad's image. The
 * toolbar buttons share onClick, which opens other screens, dialogs, or a music picker whose
 * chosen file comes back through onActivityResult to playMusicFile. The pad number 1 to 14 is the
 * shared key across loadSounds, handleTouchAt and animatePad.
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
import com.dalvevan.drum3.Drum.DrumMainActivity_S1;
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

/**
 * Implements View.OnClickListener so one onClick serves all seven toolbar buttons, and
 * UpdateChecker.Listener so the update check started in onCreate reports back through
 * onUpdateAvailable.
 */
public class MainActivity1 extends BaseMusicActivity implements View.OnClickListener, UpdateChecker.Listener {
    private BannerAdView bannerAdView;
    /**
     * Stream ID returned by the most recent open hi-hat play. It stays 0 until the open hi-hat is
     * first hit, and handleTouchAt stops this stream when the closed hi-hat is hit.
     */
    private int lastStreamId;
    /**
     * Top bar whose height handleTouchAt subtracts from every touch Y; it is looked up in
     * onCreate.
     */
    private RelativeLayout topLayout;


    // Declare ImageView elements
    ImageView hihatCloseImage, hihatOpenImage, crash1Image, crash2Image, crash3Image, kickImage, kick2Image, snareImage, rideImage, bellImage, tom1Image, tom2Image, tom3Image, floorImage, musicButton, recordButton, toggleButton, playButton, cacheButton, fullscreenButton, gameButton;
    /**
     * Container with id parent that receives every pad ImageView; its background animation is also
     * started in onCreate.
     */
    RelativeLayout rootLayout;
    /**
     * One Animation instance shared by all pads; animatePad starts it on whichever image was hit.
     */
    Animation pressAnimation;

    // Declare Bitmap elements
    Bitmap closeHhBitmap, openHhBitmap, crash1Bitmap, crash2Bitmap, crash3Bitmap, kickBitmap, kick2Bitmap, snareBitmap, rideBitmap, bellBitmap, tom1Bitmap, tom2Bitmap, tom3Bitmap, floorBitmap;


    // Declare X, Y coordinates for each element
    int closeHhX, closeHhY, openHhX, openHhY;
    /**
     * These are scaled screen pixels, filled by layoutPads and read by handleTouchAt as the
     * top-left corner of each pad's hit rectangle; they stay 0 until layoutPads runs.
     */
    int crash1X, crash1Y, crash2X, crash2Y, crash3X, crash3Y;
    int kickX, kickY;
    int kick2X, kick2Y;
    int bellX, bellY;
    int rideX, rideY;
    int snareX, snareY;
    int tom1X, tom1Y, tom2X, tom2Y, tom3X, tom3Y;
    int floorX, floorY;


    // Declare width and height for each element
    int closeHhWidth, closeHhHeight, openHhWidth, openHhHeight;
    /**
     * Sizes are the scaled bitmap dimensions in pixels, so each pad's hit rectangle is exactly the
     * area its ImageView occupies.
     */
    int crash1Width, crash1Height, crash2Width, crash2Height, crash3Width, crash3Height;
    int kickWidth, kickHeight, kick2Width, kick2Height;
    int floorWidth, floorHeight;
    int snareWidth, snareHeight;
    int tom1Width, tom1Height, tom2Width, tom2Height, tom3Width, tom3Height;
    int bellWidth, bellHeight;
    int rideWidth, rideHeight;

    //base coordinates
    int closeHhBaseX = 683, closeHhBaseY = 150, openHhBaseX = 695, openHhBaseY = 250;
    /**
     * Base values are in the 850x480 reference layout and are multiplied by scaleX and scaleY in
     * layoutPads; negative Y values, as for the crashes and bell, place the image partly above the
     * container's top edge.
     */
    int crash1BaseX = 54, crash1BaseY = -40, crash2BaseX = 263, crash2BaseY = -45;
    int crash3BaseX = 457, crash3BaseY = -65, kickBaseX = 180, kickBaseY = 190;
    int kick2BaseX = 443, kick2BaseY = 190, bellBaseX = 743, bellBaseY = -50, rideBaseX = 625, rideBaseY = -45;
    int snareBaseX = 350, snareBaseY = 170;
    int tom1BaseX = 227, tom1BaseY = 93, tom2BaseX = 365, tom2BaseY = 35, tom3BaseX = 503, tom3BaseY = 91;
    int floorBaseX = 0, floorBaseY = 170;

    // Declare scaling xcale elements
    double scaleY, scaleX;
    /**
     * Maps pad numbers 1 to 14 to the sample IDs returned by SoundPool.load; onCreate creates it
     * before loadSounds fills it.
     */
    private HashMap<Integer, Integer> soundIds;
    /**
     * Created in loadSounds, played from by handleTouchAt and released in onDestroy.
     */
    SoundPool soundPool;
    /**
     * Player for a file chosen in the music picker; each playMusicFile call puts a new one in this
     * field.
     */
    MediaPlayer mediaPlayer;
    /**
     * Decides what the music button does: false opens the picker, true stops playback and restarts
     * the activity. It becomes true only once playback has started, and false on completion or
     * when the user stops playback.
     */
    boolean isPlaying = false;


    /**
     * Decodes an image from the app's assets folder. Try-with-resources closes the stream. The
     * result is null if the file cannot be opened, and BitmapFactory also returns null when it
     * cannot decode the data. layoutPads uses the result directly, so every pad asset path it
     * names must exist.
     */
    public static Bitmap loadBitmap(Context context, String fileName) {
        AssetManager assets = context.getAssets();
        try (InputStream buffer = assets.open(fileName)) {
            return BitmapFactory.decodeStream(buffer);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Hides the status and navigation bars. The LAYOUT_ flags lay the content out as if the bars
     * were already gone, so showing or hiding them does not resize the pads' container.
     */
    @RequiresApi
    private void hideSystemBars() {
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Builds every pad the same way: load the asset, scale its pixel size by scaleX and scaleY,
     * scale its base position the same way, and add an ImageView of exactly that size at that left
     * and top margin in rootLayout. Requires scaleX, scaleY and rootLayout to be set first. Views
     * added later draw above earlier ones, so the hi-hats, ride and bell, added last, are on top
     * where images overlap. Example at 1920x1080: scaleX = 1920/850 ≈ 2.259 and scaleY = 2.25, so
     * the snare's base (350, 170) lands at (790, 382) after truncation.
     */
    private void layoutPads() {
        // Set the separate X, Y values drawable floor
        floorBitmap = loadBitmap(this, "drumicons/a5floor.png");
        // The (int) cast truncates, so a 100-pixel-tall asset at scaleY 2.25 becomes 225, and one
        // 101 pixels tall becomes 227 (227.25 cut down).
        floorHeight = (int) (floorBitmap.getHeight() * scaleY);
        floorWidth = (int) (floorBitmap.getWidth() * scaleX);
        // Filtering true smooths the resized image; the field then holds the scaled copy instead
        // of the decoded original.
        floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth, floorHeight, true);
        floorX = (int) (floorBaseX * scaleX);
        floorY = (int) (floorBaseY * scaleY);
        // Create an ImageView for the drawables
        floorImage = new ImageView(this);
        RelativeLayout.LayoutParams floorParams = new RelativeLayout.LayoutParams(floorWidth, floorHeight);
        floorParams.leftMargin = floorX;
        floorParams.topMargin = floorY;
        // The margins are the pad's stored X and Y, so the view's rectangle matches the one
        // handleTouchAt tests.
        rootLayout.addView(floorImage, floorParams);
        floorImage.setImageBitmap(floorBitmap);
        // Only the field is cleared; the ImageView still shows the scaled bitmap. The same pattern
        // repeats for every pad below.
        floorBitmap = null;


        // Set the separate X, Y values drawable kick drum
        kickBitmap = loadBitmap(this, "drumicons/a6_7kick.png");
        kickHeight = (int) (kickBitmap.getHeight() * scaleY);
        kickWidth = (int) (kickBitmap.getWidth() * scaleX);
        kickBitmap = Bitmap.createScaledBitmap(kickBitmap, kickWidth, kickHeight, true);
        kickX = (int) (kickBaseX * scaleX);
        kickY = (int) (kickBaseY * scaleY);
        // Create an ImageView for the drawables
        kickImage = new ImageView(this);
        RelativeLayout.LayoutParams kickParams = new RelativeLayout.LayoutParams(kickWidth, kickHeight);
        kickParams.leftMargin = kickX;
        kickParams.topMargin = kickY;
        rootLayout.addView(kickImage, kickParams);
        kickImage.setImageBitmap(kickBitmap);
        kickBitmap = null;


        // Set the separate X, Y values drawable kick drum
        kick2Bitmap = loadBitmap(this, "drumicons/a6_7kick.png");
        kick2Height = (int) (kick2Bitmap.getHeight() * scaleY);
        kick2Width = (int) (kick2Bitmap.getWidth() * scaleX);
        kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width, kick2Height, true);
        kick2X = (int) (kick2BaseX * scaleX);
        kick2Y = (int) (kick2BaseY * scaleY);
        // Create an ImageView for the drawables
        kick2Image = new ImageView(this);
        RelativeLayout.LayoutParams kick2Params = new RelativeLayout.LayoutParams(kick2Width, kick2Height);
        kick2Params.leftMargin = kick2X;
        kick2Params.topMargin = kick2Y;
        rootLayout.addView(kick2Image, kick2Params);
        kick2Image.setImageBitmap(kick2Bitmap);
        kick2Bitmap = null;


        // Set the separate X, Y values drawable snare
        snareBitmap = loadBitmap(this, "drumicons/a10snare.png");
        snareHeight = (int) (snareBitmap.getHeight() * scaleY);
        snareWidth = (int) (snareBitmap.getWidth() * scaleX);
        snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth, snareHeight, true);
        snareX = (int) (snareBaseX * scaleX);
        snareY = (int) (snareBaseY * scaleY);
        // Create an ImageView for the drawables
        snareImage = new ImageView(this);
        RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(snareWidth, snareHeight);
        snareParams.leftMargin = snareX;
        snareParams.topMargin = snareY;
        rootLayout.addView(snareImage, snareParams);
        snareImage.setImageBitmap(snareBitmap);
        snareBitmap = null;

        // Set the separate X, Y values drawable tom 1
        tom1Bitmap = loadBitmap(this, "drumicons/a11tom1_2.png");
        tom1Height = (int) (tom1Bitmap.getHeight() * scaleY);
        tom1Width = (int) (tom1Bitmap.getWidth() * scaleX);
        tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width, tom1Height, true);
        tom1X = (int) (tom1BaseX * scaleX);
        tom1Y = (int) (tom1BaseY * scaleY);
        // Create an ImageView for the drawables
        tom1Image = new ImageView(this);
        RelativeLayout.LayoutParams tom1Params = new RelativeLayout.LayoutParams(tom1Width, tom1Height);
        tom1Params.leftMargin = tom1X;
        tom1Params.topMargin = tom1Y;
        rootLayout.addView(tom1Image, tom1Params);
        tom1Image.setImageBitmap(tom1Bitmap);
        tom1Bitmap = null;


        // Set the separate X, Y values drawable tom 2
        tom2Bitmap = loadBitmap(this, "drumicons/a11tom1_2.png");
        tom2Height = (int) (tom2Bitmap.getHeight() * scaleY);
        tom2Width = (int) (tom2Bitmap.getWidth() * scaleX);
        tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width, tom2Height, true);
        tom2X = (int) (tom2BaseX * scaleX);
        tom2Y = (int) (tom2BaseY * scaleY);
        // Create an ImageView for the drawables
        tom2Image = new ImageView(this);
        RelativeLayout.LayoutParams tom2Params = new RelativeLayout.LayoutParams(tom2Width, tom2Height);
        tom2Params.leftMargin = tom2X;
        tom2Params.topMargin = tom2Y;
        rootLayout.addView(tom2Image, tom2Params);
        tom2Image.setImageBitmap(tom2Bitmap);
        tom2Bitmap = null;

        // Set the separate X, Y values drawable tom 3
        tom3Bitmap = loadBitmap(this, "drumicons/a13tom3.png");
        tom3Height = (int) (tom3Bitmap.getHeight() * scaleY);
        tom3Width = (int) (tom3Bitmap.getWidth() * scaleX);
        tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width, tom3Height, true);
        tom3X = (int) (tom3BaseX * scaleX);
        tom3Y = (int) (tom3BaseY * scaleY);
        // Create an ImageView for the drawables
        tom3Image = new ImageView(this);
        RelativeLayout.LayoutParams tom3Params = new RelativeLayout.LayoutParams(tom3Width, tom3Height);
        tom3Params.leftMargin = tom3X;
        tom3Params.topMargin = tom3Y;
        rootLayout.addView(tom3Image, tom3Params);
        tom3Image.setImageBitmap(tom3Bitmap);
        tom3Bitmap = null;

        // Set the separate X, Y values drawable crush 1
        crash1Bitmap = loadBitmap(this, "drumicons/a2crash1.png");
        crash1Height = (int) (crash1Bitmap.getHeight() * scaleY);
        crash1Width = (int) (crash1Bitmap.getWidth() * scaleX);
        crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width, crash1Height, true);
        crash1X = (int) (crash1BaseX * scaleX);
        // crash1BaseY is -40, so at scaleY 2.25 the top margin is -90 and the image starts 90
        // pixels above the container's top edge.
        crash1Y = (int) (crash1BaseY * scaleY);
        // Create an ImageView for the drawables
        crash1Image = new ImageView(this);
        RelativeLayout.LayoutParams crash1Params = new RelativeLayout.LayoutParams(crash1Width, crash1Height);
        crash1Params.leftMargin = crash1X;
        crash1Params.topMargin = crash1Y;
        rootLayout.addView(crash1Image, crash1Params);
        crash1Image.setImageBitmap(crash1Bitmap);
        crash1Bitmap = null;


        // Set the separate X, Y values drawable crush 2
        crash2Bitmap = loadBitmap(this, "drumicons/a3crash2.png");
        crash2Height = (int) (crash2Bitmap.getHeight() * scaleY);
        crash2Width = (int) (crash2Bitmap.getWidth() * scaleX);
        crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width, crash2Height, true);
        crash2X = (int) (crash2BaseX * scaleX);
        crash2Y = (int) (crash2BaseY * scaleY);
        // Create an ImageView for the drawables
        crash2Image = new ImageView(this);
        RelativeLayout.LayoutParams crash2Params = new RelativeLayout.LayoutParams(crash2Width, crash2Height);
        crash2Params.leftMargin = crash2X;
        crash2Params.topMargin = crash2Y;
        rootLayout.addView(crash2Image, crash2Params);
        crash2Image.setImageBitmap(crash2Bitmap);
        crash2Bitmap = null;


        // Set the separate X, Y values drawable crush 3
        crash3Bitmap = loadBitmap(this, "drumicons/a4crash3.png");
        crash3Height = (int) (crash3Bitmap.getHeight() * scaleY);
        crash3Width = (int) (crash3Bitmap.getWidth() * scaleX);
        crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width, crash3Height, true);
        crash3X = (int) (crash3BaseX * scaleX);
        // The cast truncates toward zero, so at scaleY 2.25 the base Y of -65 gives -146.25 and
        // becomes -146, one pixel lower rather than higher.
        crash3Y = (int) (crash3BaseY * scaleY);
        // Create an ImageView for the drawables
        crash3Image = new ImageView(this);
        RelativeLayout.LayoutParams crash3Params = new RelativeLayout.LayoutParams(crash3Width, crash3Height);
        crash3Params.leftMargin = crash3X;
        crash3Params.topMargin = crash3Y;
        rootLayout.addView(crash3Image, crash3Params);
        crash3Image.setImageBitmap(crash3Bitmap);
        crash3Bitmap = null;


        // Set the separate X, Y values drawable open hihat
        openHhBitmap = loadBitmap(this, "drumicons/a8openhh.png");
        openHhHeight = (int) (openHhBitmap.getHeight() * scaleY);
        openHhWidth = (int) (openHhBitmap.getWidth() * scaleX);
        openHhBitmap = Bitmap.createScaledBitmap(openHhBitmap, openHhWidth, openHhHeight, true);
        openHhX = (int) (openHhBaseX * scaleX);
        openHhY = (int) (openHhBaseY * scaleY);
        // Create an ImageView for the drawables
        hihatOpenImage = new ImageView(this);
        RelativeLayout.LayoutParams openHhParams = new RelativeLayout.LayoutParams(openHhWidth, openHhHeight);
        openHhParams.leftMargin = openHhX;
        openHhParams.topMargin = openHhY;
        rootLayout.addView(hihatOpenImage, openHhParams);
        hihatOpenImage.setImageBitmap(openHhBitmap);
        openHhBitmap = null;

        // Set the separate X, Y values drawable close hihat
        closeHhBitmap = loadBitmap(this, "drumicons/a1closehh.png");
        closeHhHeight = (int) (closeHhBitmap.getHeight() * scaleY);
        closeHhWidth = (int) (closeHhBitmap.getWidth() * scaleX);
        closeHhBitmap = Bitmap.createScaledBitmap(closeHhBitmap, closeHhWidth, closeHhHeight, true);
        closeHhX = (int) (closeHhBaseX * scaleX);
        closeHhY = (int) (closeHhBaseY * scaleY);
        // Create an ImageView for the drawables
        hihatCloseImage = new ImageView(this);
        RelativeLayout.LayoutParams closeHhParams = new RelativeLayout.LayoutParams(closeHhWidth, closeHhHeight);
        closeHhParams.leftMargin = closeHhX;
        closeHhParams.topMargin = closeHhY;
        rootLayout.addView(hihatCloseImage, closeHhParams);
        hihatCloseImage.setImageBitmap(closeHhBitmap);
        closeHhBitmap = null;


        // Set the separate X, Y values drawable ride
        rideBitmap = loadBitmap(this, "drumicons/a9ride.png");
        rideHeight = (int) (rideBitmap.getHeight() * scaleY);
        rideWidth = (int) (rideBitmap.getWidth() * scaleX);
        rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth, rideHeight, true);
        rideX = (int) (rideBaseX * scaleX);
        rideY = (int) (rideBaseY * scaleY);
        // Create an ImageView for the drawables
        rideImage = new ImageView(this);
        RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(rideWidth, rideHeight);
        rideParams.leftMargin = rideX;
        rideParams.topMargin = rideY;
        rootLayout.addView(rideImage, rideParams);
        rideImage.setImageBitmap(rideBitmap);
        rideBitmap = null;


        // Set the separate X, Y values drawable bell
        bellBitmap = loadBitmap(this, "drumicons/a14bell.png");
        bellHeight = (int) (bellBitmap.getHeight() * scaleY);
        bellWidth = (int) (bellBitmap.getWidth() * scaleX);
        bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth, bellHeight, true);
        bellX = (int) (bellBaseX * scaleX);
        bellY = (int) (bellBaseY * scaleY);

        // Create an ImageView for the drawables
        bellImage = new ImageView(this);
        RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(bellWidth, bellHeight);
        bellParams.leftMargin = bellX;
        bellParams.topMargin = bellY;
        rootLayout.addView(bellImage, bellParams);
        bellImage.setImageBitmap(bellBitmap);
        bellBitmap = null;
    }
    /**
     * Creates a SoundPool that mixes up to 14 streams on the music stream, then loads each sample
     * with priority 1 and stores the returned ID under its pad number. SoundPool loads samples
     * asynchronously, so a hit that arrives before its sample has finished loading plays nothing.
     * Pads 6 and 7 both load the same kick sample.
     */
    private void loadSounds() {
        soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);
        soundIds.put(1, soundPool.load(this, R.raw.a1closehh, 1));
        soundIds.put(2, soundPool.load(this, R.raw.a2crashl, 1));
        soundIds.put(3, soundPool.load(this, R.raw.a3crashm, 1));
        soundIds.put(4, soundPool.load(this, R.raw.a4crashr, 1));
        soundIds.put(5, soundPool.load(this, R.raw.a5floor, 1));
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
     * Maps one touch point to at most one pad. Each pad is tested against its stored rectangle
     * with both edges included. The first match plays that pad's sample, starts its animation and
     * returns, so where rectangles overlap the earlier test wins. The test order (tom 3, snare,
     * closed hi-hat, crashes, floor, kicks, open hi-hat, bell, ride, tom 1, tom 2) is independent
     * of the drawing order in layoutPads. A point that matches no rectangle does nothing.
     */
    private void handleTouchAt(int x, int y) {
        // Convert y to layout coordinates: subtract the top bar height. The window is full screen,
        // so no status bar lies above it.
        y = y - topLayout.getHeight();

        // Check the tom3 first
        if (x >= tom3X && x <= tom3X + tom3Width) {
            if (y >= tom3Y && y <= tom3Y + tom3Height) {
                // The play arguments are left and right volume 1, priority 1, loop 0 (play once)
                // and rate 1f. The first argument is the pad number used as the key in soundIds,
                // and the same number goes to animatePad.
                soundPool.play(13, 1, 1, 1, 0, 1f);
                animatePad(13);
                return;
            }
        }

        if (x >= snareX && x <= snareX + snareWidth) {
            if (y >= snareY && y <= snareY + snareHeight) {
                soundPool.play(10, 1, 1, 1, 0, 1f);
                animatePad(10);
                return;
            }
        }

        if (x >= closeHhX && x <= closeHhX + closeHhWidth) {
            if (y >= closeHhY && y <= closeHhY + closeHhHeight) {
                soundPool.play(1, 1, 1, 1, 0, 1f);
                animatePad(1);
                // Hitting the closed hi-hat stops the last open hi-hat stream, cutting it short.
                // lastStreamId is 0 until the open hi-hat has been played, and stopping a stream
                // that has already ended has no effect.
                if (lastStreamId != 0 && soundPool != null) {
                    soundPool.stop(lastStreamId);
                }
                return;
            }
        }

        if (x >= crash1X && x <= crash1X + crash1Width) {
            if (y >= crash1Y && y <= crash1Y + crash1Height) {
                soundPool.play(2, 1, 1, 1, 0, 1f);
                animatePad(2);
                return;
            }
        }

        if (x >= crash2X && x <= crash2X + crash2Width) {
            if (y >= crash2Y && y <= crash2Y + crash2Height) {
                soundPool.play(3, 1, 1, 1, 0, 1f);
                animatePad(3);
                return;
            }
        }

        if (x >= crash3X && x <= crash3X + crash3Width) {
            if (y >= crash3Y && y <= crash3Y + crash3Height) {
                soundPool.play(4, 1, 1, 1, 0, 1f);
                animatePad(4);
                return;
            }
        }

        if (x >= floorX && x <= floorX + floorWidth) {
            if (y >= floorY && y <= floorY + floorHeight) {
                soundPool.play(5, 1, 1, 1, 0, 1f);
                animatePad(5);
                return;
            }
        }

        if (x >= kickX && x <= kickX + kickWidth) {
            if (y >= kickY && y <= kickY + kickHeight) {
                soundPool.play(6, 1, 1, 1, 0, 1f);
                animatePad(6);
                return;
            }
        }

        if (x >= kick2X && x <= kick2X + kick2Width) {
            if (y >= kick2Y && y <= kick2Y + kick2Height) {
                soundPool.play(7, 1, 1, 1, 0, 1f);
                animatePad(7);
                return;
            }
        }

        if (x >= openHhX && x <= openHhX + openHhWidth) {
            if (y >= openHhY && y <= openHhY + openHhHeight) {
                // Only the open hi-hat keeps its stream ID, so only it can be cut off by the
                // closed hi-hat. A second open hit overwrites the ID, and an earlier open stream
                // that is still ringing is then no longer stopped.
                lastStreamId = soundPool.play(8, 1, 1, 1, 0, 1f);
                animatePad(8);
                return;
            }
        }

        if (x >= bellX && x <= bellX + bellWidth) {
            if (y >= bellY && y <= bellY + bellHeight) {
                soundPool.play(14, 1, 1, 1, 0, 1f);
                animatePad(14);
                return;
            }
        }

        if (x >= rideX && x <= rideX + rideWidth) {
            if (y >= rideY && y <= rideY + rideHeight) {
                soundPool.play(9, 1, 1, 1, 0, 1f);
                animatePad(9);
                return;
            }
        }

        if (x >= tom1X && x <= tom1X + tom1Width) {
            if (y >= tom1Y && y <= tom1Y + tom1Height) {
                soundPool.play(11, 1, 1, 1, 0, 1f);
                animatePad(11);
                return;
            }
        }

        if (x >= tom2X && x <= tom2X + tom2Width) {
            if (y >= tom2Y && y <= tom2Y + tom2Height) {
                soundPool.play(12, 1, 1, 1, 0, 1f);
                animatePad(12);
                return;
            }
        }
    }

    /**
     * Requires bindViews to have run first. Every button goes to the single onClick, which tells
     * them apart by view ID.
     */
    private void setClickListeners() {
        toggleButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        musicButton.setOnClickListener(this);
        cacheButton.setOnClickListener(this);
        fullscreenButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        gameButton.setOnClickListener(this);
    }

    /**
     * Both buttons share one listener, and onRestartConfirmed acts only on Yes; No just lets the
     * dialog close.
     */
    public void showConfirmDialog(String text) {
        DialogInterface.OnClickListener dialogClickListener = (dialog, which) -> {
            onRestartConfirmed(dialog, which);
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(text)
                .setPositiveButton("Yes", dialogClickListener)
                .setNegativeButton("No", dialogClickListener)
                .show();
    }

    /**
     * On Yes, starts a fresh instance of this activity and then kills the current process, so none
     * of the current process's state, such as the SoundPool or a playing file, carries over.
     */
    private void onRestartConfirmed(DialogInterface dialog, int which) {
        if(which == DialogInterface.BUTTON_POSITIVE) {
            startActivity(new Intent(getApplicationContext(), MainActivity1.class));
            android.os.Process.killProcess(android.os.Process.myPid());
            finishAffinity();
            finish();
        }
    }
    private void openLainnyaScreen(View v) {
        startActivity(new Intent(getApplicationContext(), Lainnya.class));
    }

    private void openGameScreen(View v) {
        startActivity(new Intent(getApplicationContext(), Game.class));
    }

    /**
     * Looks up the seven toolbar buttons in the layout from setContentView, so it must run after
     * that call and before setClickListeners.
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

    private static void dismissAlert(DialogInterface dialog, int which) {

        dialog.dismiss();
    }

    /**
     * Called by UpdateChecker when it reports a newer version. UPDATE goes to onUpdateClicked and
     * CANCEL just closes the dialog. No setCancelable(false) is applied, so the back key or an
     * outside tap also closes it.
     */
    @Override
    public void onUpdateAvailable(String updateUrl) {
        new AlertDialog.Builder(this)
                .setTitle("New Version Available")
                .setMessage("Please Update to new Version to continue use")
                .setPositiveButton("UPDATE", (dialog, which) -> onUpdateClicked(updateUrl, dialog, which))
                .setNegativeButton("CANCEL", (dialog, which) -> dismissUpdateDialog(dialog, which)).create().show();
    }

    /**
     * Shows the received URL as a toast, then opens the link in R.string.link_app with
     * ACTION_VIEW; updateUrl itself is only displayed. A null updateUrl shows as the text null.
     */
    private void onUpdateClicked(String updateUrl, DialogInterface dialog, int which) {
        Toast.makeText(this, "" + updateUrl, Toast.LENGTH_SHORT).show();

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app))));
    }

    private static void dismissUpdateDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * Creates a fresh player for each file. isPlaying and the pause icon are set only when it
     * starts; a player that cannot be prepared is released.
     */
    void playMusicFile(String path) {
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
            isPlaying = true;
            musicButton.setImageResource(R.drawable.ic_pause);
        } catch (Exception e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
        mediaPlayer.setOnCompletionListener(mp -> resetMusicIcon(mp));
    }

    /**
     * Completion handler for the player. It clears isPlaying and restores the music icon, so the
     * next tap on the music button opens the picker again, and it releases the finished player.
     */
    private void resetMusicIcon(MediaPlayer mp) {
        isPlaying = false;
        mp.release();
        musicButton.setImageResource(R.drawable.ic_music);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 6 matches the startActivityForResult call for Music1. data is read
        // only when the result is RESULT_OK.
        if (requestCode == 6 && resultCode == RESULT_OK) {
            String selection = data.getStringExtra("filePath");

            System.out.println("SONG_URL" + selection);

            // The picker returns the chosen file in the filePath extra, and
            // MediaPlayer.setDataSource receives it as a path.
            playMusicFile(selection);
        }
    }

    /**
     * Back ends every activity in this task and then the whole process through System.exit(0),
     * instead of returning to an earlier screen.
     */
    @Override
    public void onBackPressed() {
        finishAffinity();
        System.exit(0);
    }

    /**
     * Dispatches by view ID. The putar and fullscreen cases start another drum screen and then
     * kill this process at once, while game and record open their screens on top of this one. Any
     * other ID reaches default and does nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.putar:
                startActivity(new Intent(getApplicationContext(), MainActivity2.class));
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.cachex:
                showConfirmDialog(getString(R.string.delay));
                break;
            case R.id.fullscreen:
                startActivity(new Intent(getApplicationContext(), DrumMainActivity_S1.class));
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            case R.id.game:
                startActivity( new Intent(getApplicationContext(), Game.class));
                break;
            case R.id.record:
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                break;
            case R.id.imgToggle:
                // Builds the dialog from the alert_store layout. btn2 opens Lainnya, give_rate
                // shows a toast and opens R.string.link_app, and btn3 opens Game.
                // setCancelable(false) keeps back and outside taps from closing it; the Close
                // button does.
                final View storeView = LayoutInflater.from(this).inflate(R.layout.alert_store, null);
                final android.app.AlertDialog.Builder storeDialog = new android.app.AlertDialog.Builder(MainActivity1.this);
                storeDialog.setView(storeView);
                storeDialog.setCancelable(false);
                Button lainnyaButton = storeView.findViewById(R.id.btn2);
                lainnyaButton.setOnClickListener(v -> openLainnyaScreen(v));
                Button rateButton = storeView.findViewById(R.id.give_rate);
                rateButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast.makeText(getApplicationContext(),R.string.give_rate,Toast.LENGTH_LONG).show();

                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_app))));
                    }
                });
                Button gameScreenButton = storeView.findViewById(R.id.btn3);
                gameScreenButton.setOnClickListener(v -> openGameScreen(v));
                storeDialog.setPositiveButton("Close", (dialog, which) -> {
                    dismissAlert(dialog, which);
                });
                storeDialog.show();
                break;
            case R.id.imgMusicFiles:
                // When nothing is playing, opens Music1 for a result with request code 6, which
                // onActivityResult checks. When playing, releases the player and restarts this
                // activity by starting it anew and killing the process. If mediaPlayer is null,
                // only isPlaying is cleared and the activity stays.
                if(!isPlaying) {
                    startActivityForResult(new Intent(this, Music1.class), 6);
                } else {
                    isPlaying = false;
                    if(mediaPlayer != null) {
                        mediaPlayer.release();
                        musicButton.setImageResource(R.drawable.ic_music);
                        startActivity(new Intent(getApplicationContext(), MainActivity1.class));
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }

                }
                break;
            default:
                break;
        }

    }

    /**
     * Order matters here: setContentView comes before any findViewById, and bindViews before
     * setClickListeners. topLayout, soundIds, rootLayout, the scale factors and pressAnimation
     * must all be set before layoutPads and loadSounds, which read them. The ads, update check and
     * background animation are independent of the pads.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_1_2);
        // The initialization callback is empty, and onCreate carries on without waiting for it.
        AppLovinSdk.initializeSdk(this, new AppLovinSdk.SdkInitializationListener() {

            public void onSdkInitialized(final AppLovinSdkConfiguration configuration) {


            }
        });
        new AppLovinOpenManager(this);
        bindViews();
        setClickListeners();


        bannerAdView = findViewById(R.id.banner_ad_view);

        String adUnitId = getString(R.string.yandex_banner_ad_unit_id);
        bannerAdView.setAdUnitId(adUnitId);
        int width = getResources().getDisplayMetrics().widthPixels;
        BannerAdSize adSize = BannerAdSize.stickySize(this, width);
        bannerAdView.setAdSize(adSize);


        AdRequest adRequest = new AdRequest.Builder().build();

        // The listener is attached before loadAd, so events from that request reach it.
        bannerAdView.setBannerAdEventListener(new BannerAdEventListener() {
            @Override
            public void onAdLoaded() {
                // If this callback occurred, the ad loaded successfully
                bannerAdView.isShown();
            }

            @Override
            public void onAdFailedToLoad(@NonNull final AdRequestError error) {
                // Ad failed to load with AdRequestError.
            }

            @Override
            public void onAdClicked() {
                // Called when a click is recorded for an ad.
            }

            @Override
            public void onLeftApplication() {
                // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
            }

            @Override
            public void onReturnedToApplication() {
                // Called when user returned to application after click.
            }

            @Override
            public void onImpression(@Nullable final ImpressionData impressionData) {
                // Called when an impression is recorded for an ad.
            }
        });


        bannerAdView.loadAd(adRequest);

        // SYSTEM_UI_FLAG_IMMERSIVE_STICKY exists only from KitKat on, hence the version check.
        // When the window gains focus, hideSystemBars replaces these flags with its own set.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View decorView = getWindow().getDecorView();
            // Hide the navigation bar.
            int uiOptions = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decorView.setSystemUiVisibility(uiOptions);


        }
        Toast.makeText(getApplicationContext(), R.string.putar, Toast.LENGTH_SHORT).show();

        // The cast requires the parent view's background to be an AnimationDrawable. The fades
        // blend each frame in over 2000 ms and out over 4000 ms.
        AnimationDrawable animationDrawable = (AnimationDrawable) findViewById(R.id.parent).getBackground();
        animationDrawable.setEnterFadeDuration(2000);
        animationDrawable.setExitFadeDuration(4000);
        animationDrawable.start();
        // Locks the screen to landscape in either direction, matching the landscape 850x480
        // reference the pads are scaled from.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

        // Results come back through onUpdateAvailable because this activity is the listener.
        UpdateChecker.with(this)
                .setListener(this)
                .start();

        topLayout = findViewById(R.id.relativeLayout1);

        soundIds = new HashMap<>();
        rootLayout = findViewById(R.id.parent);

        // Makes the hardware volume keys adjust the music stream, which the SoundPool uses.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Get scaling  of the screen in relation to the original 850x480 layout
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Separate X and Y factors let the kit stretch to any aspect ratio. An 850x480 screen
        // gives 1.0 for both and leaves every base value unchanged, while a 1600x900 screen gives
        // about 1.882 for X and 1.875 for Y.
        scaleY = screenHeight / 480.0;
        scaleX = screenWidth / 850.0;

        // Set-up animation
        pressAnimation = AnimationUtils.loadAnimation(this, R.anim.animation);

        // Set the X, Y coordinates of the elements

        layoutPads();

        // Sounds are loaded after the pads; soundIds must already exist here.
        loadSounds();
    }

  /**
   * Frees the audio resources held by the SoundPool and by any current music player.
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
     * Selects the ImageView for a pad number, using the same numbering as loadSounds and
     * handleTouchAt, and starts the shared press animation on it. Numbers outside 1 to 14 match no
     * case and do nothing.
     */
    private void animatePad(int id){
        Log.d("animation :",id+" ");
        switch(id){
            case 13:
                tom3Image.startAnimation(pressAnimation);
                break;
            case 1:
                hihatCloseImage.startAnimation(pressAnimation);
                break;
            case 2:
                crash1Image.startAnimation(pressAnimation);
                break;
            case 3:
                crash2Image.startAnimation(pressAnimation);
                break;
            case 4:
                crash3Image.startAnimation(pressAnimation);
                break;
            case 5:
                floorImage.startAnimation(pressAnimation);
                break;
            case 6:
                kickImage.startAnimation(pressAnimation);
                break;
            case 7:
                kick2Image.startAnimation(pressAnimation);
                break;
            case 8:
                hihatOpenImage.startAnimation(pressAnimation);
                break;
            case 9:
                rideImage.startAnimation(pressAnimation);
                break;
            case 10:
                snareImage.startAnimation(pressAnimation);
                break;
            case 11:
                tom1Image.startAnimation(pressAnimation);
                break;
            case 12:
                tom2Image.startAnimation(pressAnimation);
                break;
            case 14:
                bellImage.startAnimation(pressAnimation);
        }
    }


  /**
   * Handles multitouch. ACTION_DOWN is the first finger and ACTION_POINTER_DOWN each further one,
   * and the pointer index shifted out of the action picks that finger's coordinates, so fingers
   * landing together each trigger their own pad. For example, action 0x0105 gives index 1 and
   * masked action 5, ACTION_POINTER_DOWN. Moves and lifts are ignored, so sliding onto a pad does
   * not play it. Returning true keeps the later events of the gesture coming to this activity.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int index = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
          Log.d("position X :",(int) event.getX()+"");
          Log.d("position Y: ",(int) event.getY()+"");
        switch (action & MotionEvent.ACTION_MASK) {
        case MotionEvent.ACTION_DOWN:
        case MotionEvent.ACTION_POINTER_DOWN:
            handleTouchAt((int) event.getX(index), (int) event.getY(index));
            break;
       }

       return true;
  }

    /**
     * Reapplies hideSystemBars each time the window gains focus, such as after one of this
     * screen's dialogs closes. The non-sticky immersive flags can be cleared while the bars are
     * showing.
     */
    @Override
    @RequiresApi
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemBars();
        }
    }
    }
