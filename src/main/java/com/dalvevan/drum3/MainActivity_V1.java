/*
 * Shows a drum kit of fourteen pieces, each an asset image scaled from an 850 by 480 reference
 * layout to the screen and placed in parentLayout, then plays the matching SoundPool sample and
 * runs an animation when a touch lands inside a piece's rectangle. onCreate fills the position and
 * size fields that onTouchEvent reads, so hit testing depends on onCreate having finished. The
 * screen can also record the microphone to an .m4a file while a timer ticks once per second, play
 * a chosen music file through a MediaPlayer, show an AppLovin banner and react to an update check.
 * It can also switch to other screens after clearing the cache directory. Recording state lives in
 * isRecording, recorder, recordTimer and recordTimerTask; finishRecording resets all of it and
 * refreshes the record button through updateRecordUi.
 */
package com.dalvevan.drum3;

import android.Manifest;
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
import com.applovin.sdk.AppLovinSdkUtils;
import com.dalvevan.drum3.Drum.DrumMainActivity_S1;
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
 * Acts as the click listener for its own controls and as UpdateChecker's listener; the kit itself
 * is handled in onTouchEvent, not through listeners on the drum views.
 */
public class MainActivity_V1 extends BaseActivity implements View.OnClickListener, UpdateChecker.Listener {
	/**
	 * Sample pool created in onCreate with room for 14 simultaneous streams; released in
	 * onDestroy.
	 */
	public SoundPool soundPool;
	/**
	 * Maps drum numbers 1 to 14 to the sample IDs returned by SoundPool.load; onTouchEvent passes
	 * those same numbers to soundPool.play and playHitAnimation.
	 */
	public HashMap<Integer, Integer> soundIdMap;

	public ImageView toggleView, playView, musicView, recordView, fullscreenView;
	public TextView recordCounterText;
	/**
	 * Non-null only while a recording runs: set in startRecording and cleared in finishRecording.
	 */
	public MediaRecorder recorder = null;
	public Button cacheButton;
	public boolean isRecording = false;
	public boolean isMusicPlaying = false;
	/**
	 * The timer and its task are created together in startRecording and cancelled and cleared
	 * together in finishRecording.
	 */
	public Timer recordTimer;
	public TimerTask recordTimerTask;

	public RelativeLayout parentLayout;

	/**
	 * Each bitmap is held only while its view is built in onCreate and is set back to null once
	 * the view shows it.
	 */
	public Bitmap closeHhBitmap, crash1Bitmap, crash2Bitmap, crash3Bitmap,
			floorBitmap, kickBitmap, kick2Bitmap, openHhBitmap, bellBitmap,
			rideBitmap, snareBitmap, tom1Bitmap, tom2Bitmap, tom3Bitmap;

	// Define views.
	public ImageView closeHhView, crash1View, crash2View, crash3View,
			floorView, kickView, kick2View, openHhView, bellView, rideView,
			snareView, tom1View, tom2View, tom3View;
	/**
	 * Scaled rectangle of each piece in pixels relative to parentLayout; written in onCreate and
	 * read by the hit tests in onTouchEvent, so they must match the view margins and sizes
	 * exactly.
	 */
	public int closeHhTop, crash1Top, crash2Top, crash3Top, floorTop, kickTop,
			kick2Top, openHhTop, bellTop, rideTop, snareTop, tom1Top, tom2Top,
			tom3Top, closeHhLeft, crash1Left, crash2Left, crash3Left, floorLeft,
			kickLeft, kick2Left, openHhLeft, bellLeft, rideLeft, snareLeft,
			tom1Left, tom2Left, tom3Left, closeHhHeight, crash1Height,
			crash2Height, crash3Height, floorHeight, kickHeight, kick2Height,
			openHhHeight, bellHeight, rideHeight, snareHeight, tom1Height,
			tom2Height, tom3Height, closeHhWidth, crash1Width, crash2Width,
			crash3Width, floorWidth, kickWidth, kick2Width, openHhWidth,
			bellWidth, rideWidth, snareWidth, tom1Width, tom2Width, tom3Width;

	/**
	 * Ratio of the screen size to the 850 by 480 reference layout in which the base values and
	 * asset sizes are expressed.
	 */
	public double screenWidthScale, screenHeightScale;
	/**
	 * One Animation instance is shared by every drum view in playHitAnimation.
	 */
	public Animation hitAnimation;
	/**
	 * Its height is subtracted from touch y so touches line up with the drum margins inside
	 * parentLayout.
	 */
	public RelativeLayout contentLayout;

	/**
	 * Base positions in the 850 by 480 reference layout, multiplied by the scale factors in
	 * onCreate. Negative y values put a cymbal's top above parentLayout's top edge, so part of it
	 * lies outside the layout.
	 */
	public int closeHhBaseXValue = 683;
	public int closeHhBaseYValue = 150;
	public int crash1BaseXValue = 54;
	public int crash1BaseYValue = -40;
	public int crash2BaseXValue = 263;
	public int crash2BaseYValue = -40;
	public int crash3BaseXValue = 455;
	public int crash3BaseYValue = -60;
	public int floorBaseXValue = 0;
	public int floorBaseYValue = 170;
	public int kickBaseXValue = 180;
	public int kickBaseYValue = 190;
	public int kick2BaseXValue = 443;
	public int kick2BaseYValue = 190;
	public int openHhBaseXValue = 695;
	public int openHhBaseYValue = 250;
	public int bellBaseXValue = 743;
	public int bellBaseYValue = -50;
	public int rideBaseXValue = 625;
	public int rideBaseYValue = -45;
	public int snareBaseXValue = 350;
	public int snareBaseYValue = 170;
	public int tom1BaseXValue = 227;
	public int tom1BaseYValue = 93;
	public int tom2BaseXValue = 365;
	public int tom2BaseYValue = 35;
	public int tom3BaseXValue = 503;
	public int tom3BaseYValue = 91;

	/**
	 * Returns null when the asset cannot be opened, because the IOException is swallowed, or when
	 * BitmapFactory cannot decode it. onCreate calls getHeight on the result at once, so every
	 * asset path it lists must exist and decode.
	 */
	public static Bitmap loadBitmapFromAssets(Context c, String path) {
		AssetManager am = c.getAssets();
		Bitmap bitmap = null;
		// try-with-resources closes the stream whether or not decoding succeeds.
		try (InputStream in = am.open(path)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
		}

		return bitmap;
	}

	/**
	 * Setup order matters here: views are bound before listeners are attached, and the scale
	 * factors are computed before any piece is placed, since every placement reads them.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The window flags are set before setContentView so the first layout pass is already full
		// screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		setContentView(R.layout.activity_main1);

		// Must run before the listeners below are attached, since it is what assigns those view
		// fields.
		bindViews();

		toggleView.setOnClickListener(this);
		playView.setOnClickListener(this);
		musicView.setOnClickListener(this);
		recordView.setOnClickListener(this);
		cacheButton.setOnClickListener(this);
		fullscreenView.setOnClickListener(this);

		// With isRecording still false this shows the idle record icon and hides the counter.
		updateRecordUi();

		// SDK settings are applied before initializeSdk; its completion callback does nothing, and
		// the banner load below does not wait for it.
		AppLovinSdk.getInstance(this).getSettings().setVerboseLogging(true);
		AppLovinSdk.getInstance(this).setMediationProvider("max");
		AppLovinSdk.getInstance(this).getSettings().setMuted(true);
		AppLovinSdk.initializeSdk(this, configuration -> {
		});

		// The banner goes into the iklan FrameLayout, and its ad unit ID comes from a string
		// resource.
		final FrameLayout adContainer = findViewById(R.id.iklan);
		final MaxAdView adView = new MaxAdView(getString(R.string.ads_banner_applovin), this);

		int width = ViewGroup.LayoutParams.MATCH_PARENT;
		// The adaptive banner height is given in dp and converted to pixels for the banner's
		// layout params.
		int heightPx = AppLovinSdkUtils.dpToPx(this, MaxAdFormat.BANNER.getAdaptiveSize(this).getHeight());

		adView.setLayoutParams(new FrameLayout.LayoutParams(width, heightPx));
		adView.setBackgroundColor(Color.parseColor("#FFFFFF"));

		adView.setListener(new MaxAdViewAdListener() {
			@Override
			public void onAdLoaded(final MaxAd maxAd) {
				// The container may start hidden and is shown only once an ad has actually loaded.
				if ((adContainer.getVisibility() == View.GONE)) {
					adContainer.setVisibility(View.VISIBLE);
				}
				// A view can have only one parent, so the container is emptied before adding; this
				// lets later onAdLoaded calls for the same adView add it again without an
				// IllegalStateException.
				adContainer.removeAllViews();
				adContainer.addView(adView);
				// Banner ad is ready to be shown.
			}

			@Override
			public void onAdLoadFailed(final String adUnitId, final int errorCode) {
			}

			@Override
			public void onAdDisplayFailed(final MaxAd maxAd, final int errorCode) {
			}

			@Override
			public void onAdClicked(final MaxAd maxAd) {}

			@Override
			public void onAdExpanded(final MaxAd maxAd) {}

			@Override
			public void onAdCollapsed(final MaxAd maxAd) {}

			@Override
			public void onAdDisplayed(final MaxAd maxAd) {
			}

			@Override
			public void onAdHidden(final MaxAd maxAd) {
			}
		});

		// Loading starts at once; the container is filled only in onAdLoaded, and failed loads
		// leave it as it was.
		adView.loadAd();

		Toast.makeText(getApplicationContext(), R.string.putar,
				Toast.LENGTH_SHORT).show();

		RelativeLayout layout = findViewById(R.id.parent);
		// The cast requires the parent layout's background to be an AnimationDrawable; any other
		// drawable throws ClassCastException here.
		AnimationDrawable animationDrawable = (AnimationDrawable) layout
				.getBackground();
		// Durations are in milliseconds, so frames fade in over 2 seconds and out over 4.
		animationDrawable.setEnterFadeDuration(2000);
		animationDrawable.setExitFadeDuration(4000);
		animationDrawable.start();

		// Landscape in either direction, following the sensor; the kit positions assume a wide
		// screen.
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);

		// This activity is passed as the listener, so onUpdateAvailable is called on it.
		UpdateChecker.with(this).setListener(this).start();

		contentLayout = findViewById(R.id.relativeLayout1);

		// Must exist before the sample loads at the end of onCreate put their IDs into it.
		soundIdMap = new HashMap<Integer, Integer>();

		parentLayout = findViewById(R.id.parent);

		// Volume.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		// The scale factors come from the display size read here; the reference layout is 850 wide
		// and 480 high.
		DisplayMetrics displaymetrics = getResources().getDisplayMetrics();

		int screenWidth = displaymetrics.widthPixels;
		int screenHeight = displaymetrics.heightPixels;

		// For a 1700 by 960 pixel display both scales are 2.0, so the snare's base (350, 170)
		// becomes left 700 and top 340, and an asset 100 pixels wide becomes 200. The int casts
		// truncate, so sizes and margins round down.
		screenHeightScale = screenHeight / 480.0;
		screenWidthScale = screenWidth / 850.0;

		// Animation.

		hitAnimation = AnimationUtils
				.loadAnimation(MainActivity_V1.this, R.anim.animation);

		// Floor.
		floorBitmap = loadBitmapFromAssets(this, "drumicons/a5floor.png");

		// Every piece follows the same steps: scale the asset's own size, scale its base position,
		// add an ImageView with those margins, show the scaled bitmap, then clear the field. The
		// size computed here is the same one the hit test uses.
		floorHeight = (int) (floorBitmap.getHeight() * screenHeightScale);
		floorWidth = (int) (floorBitmap.getWidth() * screenWidthScale);

		// Filtering is on, which smooths the scaled image; the unscaled bitmap is no longer
		// referenced afterwards.
		floorBitmap = Bitmap.createScaledBitmap(floorBitmap, floorWidth,
				floorHeight, true);

		floorLeft = (int) (floorBaseXValue * screenWidthScale);
		floorTop = (int) (floorBaseYValue * screenHeightScale);

		floorView = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams floorParams = new RelativeLayout.LayoutParams(
				floorWidth, floorHeight);

		floorParams.leftMargin = floorLeft;
		floorParams.topMargin = floorTop;

		// Views are added in this order, so later pieces such as the crashes, hats, ride and bell
		// are drawn over earlier ones where they overlap. This drawing order is separate from the
		// hit-test order in onTouchEvent.
		parentLayout.addView(floorView, floorParams);

		floorView.setImageBitmap(floorBitmap);

		// The ImageView keeps the bitmap it shows; the field is cleared so it holds no second
		// reference.
		floorBitmap = null;

		// Kick.

		kickBitmap = loadBitmapFromAssets(this, "drumicons/a6_7kick.png");

		kickHeight = (int) (kickBitmap.getHeight() * screenHeightScale);
		kickWidth = (int) (kickBitmap.getWidth() * screenWidthScale);

		kickBitmap = Bitmap.createScaledBitmap(kickBitmap, kickWidth,
				kickHeight, true);

		kickLeft = (int) (kickBaseXValue * screenWidthScale);
		kickTop = (int) (kickBaseYValue * screenHeightScale);

		kickView = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams kickParams = new RelativeLayout.LayoutParams(
				kickWidth, kickHeight);

		kickParams.leftMargin = kickLeft;
		kickParams.topMargin = kickTop;

		parentLayout.addView(kickView, kickParams);

		kickView.setImageBitmap(kickBitmap);

		kickBitmap = null;

		// The second kick reuses the first kick's image, so both kicks have the same size and
		// differ only in position.
		kick2Bitmap = loadBitmapFromAssets(this, "drumicons/a6_7kick.png");

		kick2Height = (int) (kick2Bitmap.getHeight() * screenHeightScale);
		kick2Width = (int) (kick2Bitmap.getWidth() * screenWidthScale);

		kick2Bitmap = Bitmap.createScaledBitmap(kick2Bitmap, kick2Width,
				kick2Height, true);

		kick2Left = (int) (kick2BaseXValue * screenWidthScale);
		kick2Top = (int) (kick2BaseYValue * screenHeightScale);

		kick2View = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams kick2Params = new RelativeLayout.LayoutParams(
				kick2Width, kick2Height);

		kick2Params.leftMargin = kick2Left;
		kick2Params.topMargin = kick2Top;

		parentLayout.addView(kick2View, kick2Params);

		kick2View.setImageBitmap(kick2Bitmap);

		kick2Bitmap = null;

		// Snare.

		snareBitmap = loadBitmapFromAssets(this, "drumicons/a10snare.png");

		snareHeight = (int) (snareBitmap.getHeight() * screenHeightScale);
		snareWidth = (int) (snareBitmap.getWidth() * screenWidthScale);

		snareBitmap = Bitmap.createScaledBitmap(snareBitmap, snareWidth,
				snareHeight, true);

		snareLeft = (int) (snareBaseXValue * screenWidthScale);
		snareTop = (int) (snareBaseYValue * screenHeightScale);

		snareView = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams snareParams = new RelativeLayout.LayoutParams(
				snareWidth, snareHeight);

		snareParams.leftMargin = snareLeft;
		snareParams.topMargin = snareTop;

		parentLayout.addView(snareView, snareParams);

		snareView.setImageBitmap(snareBitmap);

		snareBitmap = null;

		// Tom1.

		tom1Bitmap = loadBitmapFromAssets(this, "drumicons/a11tom1_2.png");

		tom1Height = (int) (tom1Bitmap.getHeight() * screenHeightScale);
		tom1Width = (int) (tom1Bitmap.getWidth() * screenWidthScale);

		tom1Bitmap = Bitmap.createScaledBitmap(tom1Bitmap, tom1Width,
				tom1Height, true);

		tom1Left = (int) (tom1BaseXValue * screenWidthScale);
		tom1Top = (int) (tom1BaseYValue * screenHeightScale);

		tom1View = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams tom1Params = new RelativeLayout.LayoutParams(
				tom1Width, tom1Height);

		tom1Params.leftMargin = tom1Left;
		tom1Params.topMargin = tom1Top;

		parentLayout.addView(tom1View, tom1Params);

		tom1View.setImageBitmap(tom1Bitmap);

		tom1Bitmap = null;

		// Tom2.

		tom2Bitmap = loadBitmapFromAssets(this, "drumicons/a11tom1_2.png");

		// Tom2 is built from the same image as tom1 and differs only in position.
		tom2Height = (int) (tom2Bitmap.getHeight() * screenHeightScale);
		tom2Width = (int) (tom2Bitmap.getWidth() * screenWidthScale);

		tom2Bitmap = Bitmap.createScaledBitmap(tom2Bitmap, tom2Width,
				tom2Height, true);

		tom2Left = (int) (tom2BaseXValue * screenWidthScale);
		tom2Top = (int) (tom2BaseYValue * screenHeightScale);

		tom2View = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams tom2Params = new RelativeLayout.LayoutParams(
				tom2Width, tom2Height);

		tom2Params.leftMargin = tom2Left;
		tom2Params.topMargin = tom2Top;

		parentLayout.addView(tom2View, tom2Params);

		tom2View.setImageBitmap(tom2Bitmap);

		tom2Bitmap = null;

		// Tom3.

		tom3Bitmap = loadBitmapFromAssets(this, "drumicons/a13tom3.png");

		tom3Height = (int) (tom3Bitmap.getHeight() * screenHeightScale);
		tom3Width = (int) (tom3Bitmap.getWidth() * screenWidthScale);

		tom3Bitmap = Bitmap.createScaledBitmap(tom3Bitmap, tom3Width,
				tom3Height, true);

		tom3Left = (int) (tom3BaseXValue * screenWidthScale);
		tom3Top = (int) (tom3BaseYValue * screenHeightScale);

		tom3View = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams tom3Params = new RelativeLayout.LayoutParams(
				tom3Width, tom3Height);

		tom3Params.leftMargin = tom3Left;
		tom3Params.topMargin = tom3Top;

		parentLayout.addView(tom3View, tom3Params);

		tom3View.setImageBitmap(tom3Bitmap);

		tom3Bitmap = null;

		// Crash1.

		crash1Bitmap = loadBitmapFromAssets(this, "drumicons/a2crash1.png");

		crash1Height = (int) (crash1Bitmap.getHeight() * screenHeightScale);
		crash1Width = (int) (crash1Bitmap.getWidth() * screenWidthScale);

		crash1Bitmap = Bitmap.createScaledBitmap(crash1Bitmap, crash1Width,
				crash1Height, true);

		crash1Left = (int) (crash1BaseXValue * screenWidthScale);
		crash1Top = (int) (crash1BaseYValue * screenHeightScale);

		crash1View = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams crash1Params = new RelativeLayout.LayoutParams(
				crash1Width, crash1Height);

		crash1Params.leftMargin = crash1Left;
		crash1Params.topMargin = crash1Top;

		parentLayout.addView(crash1View, crash1Params);

		crash1View.setImageBitmap(crash1Bitmap);

		crash1Bitmap = null;

		// Crash2.

		crash2Bitmap = loadBitmapFromAssets(this, "drumicons/a3crash2.png");

		crash2Height = (int) (crash2Bitmap.getHeight() * screenHeightScale);
		crash2Width = (int) (crash2Bitmap.getWidth() * screenWidthScale);

		crash2Bitmap = Bitmap.createScaledBitmap(crash2Bitmap, crash2Width,
				crash2Height, true);

		crash2Left = (int) (crash2BaseXValue * screenWidthScale);
		crash2Top = (int) (crash2BaseYValue * screenHeightScale);

		crash2View = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams crash2Params = new RelativeLayout.LayoutParams(
				crash2Width, crash2Height);

		crash2Params.leftMargin = crash2Left;
		crash2Params.topMargin = crash2Top;

		parentLayout.addView(crash2View, crash2Params);

		crash2View.setImageBitmap(crash2Bitmap);

		crash2Bitmap = null;

		// Crash3.

		crash3Bitmap = loadBitmapFromAssets(this, "drumicons/a4crash3.png");

		crash3Height = (int) (crash3Bitmap.getHeight() * screenHeightScale);
		crash3Width = (int) (crash3Bitmap.getWidth() * screenWidthScale);

		crash3Bitmap = Bitmap.createScaledBitmap(crash3Bitmap, crash3Width,
				crash3Height, true);

		crash3Left = (int) (crash3BaseXValue * screenWidthScale);
		crash3Top = (int) (crash3BaseYValue * screenHeightScale);

		crash3View = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams crash3Params = new RelativeLayout.LayoutParams(
				crash3Width, crash3Height);

		crash3Params.leftMargin = crash3Left;
		crash3Params.topMargin = crash3Top;

		parentLayout.addView(crash3View, crash3Params);

		crash3View.setImageBitmap(crash3Bitmap);

		crash3Bitmap = null;

		// Open HH ( right hat. )

		openHhBitmap = loadBitmapFromAssets(this, "drumicons/a8openhh.png");

		openHhHeight = (int) (openHhBitmap.getHeight() * screenHeightScale);
		openHhWidth = (int) (openHhBitmap.getWidth() * screenWidthScale);

		openHhBitmap = Bitmap.createScaledBitmap(openHhBitmap, openHhWidth,
				openHhHeight, true);

		openHhLeft = (int) (openHhBaseXValue * screenWidthScale);
		openHhTop = (int) (openHhBaseYValue * screenHeightScale);

		openHhView = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams openHhParams = new RelativeLayout.LayoutParams(
				openHhWidth, openHhHeight);

		openHhParams.leftMargin = openHhLeft;
		openHhParams.topMargin = openHhTop;

		parentLayout.addView(openHhView, openHhParams);

		openHhView.setImageBitmap(openHhBitmap);

		openHhBitmap = null;

		// CloseHH ( left hat. )

		closeHhBitmap = loadBitmapFromAssets(this, "drumicons/a1closehh.png");

		closeHhHeight = (int) (closeHhBitmap.getHeight() * screenHeightScale);
		closeHhWidth = (int) (closeHhBitmap.getWidth() * screenWidthScale);

		closeHhBitmap = Bitmap.createScaledBitmap(closeHhBitmap, closeHhWidth,
				closeHhHeight, true);

		closeHhLeft = (int) (closeHhBaseXValue * screenWidthScale);
		closeHhTop = (int) (closeHhBaseYValue * screenHeightScale);

		closeHhView = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams closeHhParams = new RelativeLayout.LayoutParams(
				closeHhWidth, closeHhHeight);

		closeHhParams.leftMargin = closeHhLeft;
		closeHhParams.topMargin = closeHhTop;

		parentLayout.addView(closeHhView, closeHhParams);

		closeHhView.setImageBitmap(closeHhBitmap);

		closeHhBitmap = null;

		// Ride.

		rideBitmap = loadBitmapFromAssets(this, "drumicons/a9ride.png");

		rideHeight = (int) (rideBitmap.getHeight() * screenHeightScale);
		rideWidth = (int) (rideBitmap.getWidth() * screenWidthScale);

		rideBitmap = Bitmap.createScaledBitmap(rideBitmap, rideWidth,
				rideHeight, true);

		rideLeft = (int) (rideBaseXValue * screenWidthScale);
		rideTop = (int) (rideBaseYValue * screenHeightScale);

		rideView = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams rideParams = new RelativeLayout.LayoutParams(
				rideWidth, rideHeight);

		rideParams.leftMargin = rideLeft;
		rideParams.topMargin = rideTop;

		parentLayout.addView(rideView, rideParams);

		rideView.setImageBitmap(rideBitmap);

		rideBitmap = null;

		// Bell.

		bellBitmap = loadBitmapFromAssets(this, "drumicons/a14bell.png");

		bellHeight = (int) (bellBitmap.getHeight() * screenHeightScale);
		bellWidth = (int) (bellBitmap.getWidth() * screenWidthScale);

		bellBitmap = Bitmap.createScaledBitmap(bellBitmap, bellWidth,
				bellHeight, true);

		bellLeft = (int) (bellBaseXValue * screenWidthScale);
		bellTop = (int) (bellBaseYValue * screenHeightScale);

		bellView = new ImageView(MainActivity_V1.this);

		RelativeLayout.LayoutParams bellParams = new RelativeLayout.LayoutParams(
				bellWidth, bellHeight);

		bellParams.leftMargin = bellLeft;
		bellParams.topMargin = bellTop;

		parentLayout.addView(bellView, bellParams);

		bellView.setImageBitmap(bellBitmap);

		bellBitmap = null;

		// Sounds.

		soundPool = new SoundPool(14, AudioManager.STREAM_MUSIC, 0);

		// The pool above allows 14 streams at once. load returns immediately and decodes in the
		// background, so a touch right after start-up may play nothing until its sample is ready.
		// Keys 6 and 7 load the same kick sample, giving each kick its own entry.
		soundIdMap.put(1,
				soundPool.load(MainActivity_V1.this, R.raw.a1closehh, 1));
		soundIdMap.put(2,
				soundPool.load(MainActivity_V1.this, R.raw.a2crashl, 1));
		soundIdMap.put(3,
				soundPool.load(MainActivity_V1.this, R.raw.a3crashm, 1));
		soundIdMap.put(4,
				soundPool.load(MainActivity_V1.this, R.raw.a4crashr, 1));

		soundIdMap.put(5,
				soundPool.load(MainActivity_V1.this, R.raw.a5floor, 1));
		soundIdMap.put(6,
				soundPool.load(MainActivity_V1.this, R.raw.a6_7kick, 1));
		soundIdMap.put(7,
				soundPool.load(MainActivity_V1.this, R.raw.a6_7kick, 1));
		soundIdMap.put(8,
				soundPool.load(MainActivity_V1.this, R.raw.a8openhh, 1));

		soundIdMap.put(9,
				soundPool.load(MainActivity_V1.this, R.raw.a9ride, 1));
		soundIdMap.put(10,
				soundPool.load(MainActivity_V1.this, R.raw.a10snare, 1));
		soundIdMap.put(11,
				soundPool.load(MainActivity_V1.this, R.raw.a11tom1, 1));
		soundIdMap.put(12,
				soundPool.load(MainActivity_V1.this, R.raw.a12tom2, 1));

		soundIdMap.put(13,
				soundPool.load(MainActivity_V1.this, R.raw.a13tom3, 1));
		soundIdMap.put(14,
				soundPool.load(MainActivity_V1.this, R.raw.a14bell, 1));

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction packs the pointer index into its upper bits for multi-touch events, and the
		// lower bits hold the action itself.
		int action = event.getAction();

		// For ACTION_POINTER_DOWN this gives the index of the finger that just went down; for
		// ACTION_DOWN it is 0. Other actions do not use it.
		int pointerIndex = action >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
		// These log lines read the first pointer, which is not always the one at pointerIndex.
		Log.d("position X :", ((int) event.getX()) + "");
		Log.d("position Y: ", ((int) event.getY()) + "");

		// Only a finger touching down plays a drum; moves and lifts fall through and are still
		// reported as handled.
		switch ((action & MotionEvent.ACTION_MASK)) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			int x = (int) event.getX(pointerIndex);
			// The drum margins are measured inside parentLayout, so contentLayout's height is
			// taken off the raw touch y first; the full-screen window shows no status bar. If the
			// layout above the drums changes height, the hit areas shift with it.
			int y = (int) event.getY(pointerIndex)
					- contentLayout.getHeight();

			// Only the first drum whose area contains the touch is played.
			if (x >= tom3Left && x <= tom3Left + tom3Width) {
				// Bounds are inclusive on both edges. Each break leaves the switch, so overlapping
				// pieces resolve by the order of these checks: tom3, snare, closed hat, the three
				// crashes, floor, both kicks, open hat, bell, ride, tom1, tom2.
				if (y >= tom3Top && y <= tom3Top + tom3Height) {
					// The number given to play and to playHitAnimation is the drum's key in
					// soundIdMap, 13 for tom3.
					soundPool.play(13, 1, 1, 1, 0, 1);
					playHitAnimation(13);
					break;
				}
			}
			if (x >= snareLeft && x <= snareLeft + snareWidth) {
				if (y >= snareTop && y <= snareTop + snareHeight) {
					soundPool.play(10, 1, 1, 1, 0, 1);
					playHitAnimation(10);
					break;
				}
			}
			if (x >= closeHhLeft && x <= closeHhLeft + closeHhWidth) {
				if (y >= closeHhTop && y <= closeHhTop + closeHhHeight) {
					soundPool.play(1, 1, 1, 1, 0, 1);
					playHitAnimation(1);
					break;
				}
			}
			if (x >= crash1Left && x <= crash1Left + crash1Width) {
				if (y >= crash1Top && y <= crash1Top + crash1Height) {
					soundPool.play(2, 1, 1, 1, 0, 1);
					playHitAnimation(2);
					break;
				}
			}

			if (x >= crash2Left && x <= crash2Left + crash2Width) {
				if (y >= crash2Top && y <= crash2Top + crash2Height) {
					soundPool.play(3, 1, 1, 1, 0, 1);
					playHitAnimation(3);
					break;
				}
			}
			if (x >= crash3Left && x <= crash3Left + crash3Width) {
				if (y >= crash3Top && y <= crash3Top + crash3Height) {
					soundPool.play(4, 1, 1, 1, 0, 1);
					playHitAnimation(4);
					break;
				}
			}

			// With both scales at 2.0, a touch at x 50 fails the x test of every earlier piece,
			// since their left edges all lie at 108 or more, so it reaches this check, whose
			// rectangle starts at left 0 and top 340.
			if (x >= floorLeft && x <= floorLeft + floorWidth) {
				if (y >= floorTop && y <= floorTop + floorHeight) {
					soundPool.play(5, 1, 1, 1, 0, 1);
					playHitAnimation(5);
					break;
				}
			}
			if (x >= kickLeft && x <= kickLeft + kickWidth) {
				if (y >= kickTop && y <= kickTop + kickHeight) {
					soundPool.play(6, 1, 1, 1, 0, 1);
					playHitAnimation(6);
					break;
				}
			}
			if (x >= kick2Left && x <= kick2Left + kick2Width) {
				if (y >= kick2Top && y <= kick2Top + kick2Height) {
					soundPool.play(7, 1, 1, 1, 0, 1);
					playHitAnimation(7);
					break;
				}
			}
			if (x >= openHhLeft && x <= openHhLeft + openHhWidth) {
				if (y >= openHhTop && y <= openHhTop + openHhHeight) {
					soundPool.play(8, 1, 1, 1, 0, 1);
					playHitAnimation(8);
					break;
				}
			}

			if (x >= bellLeft && x <= bellLeft + bellWidth) {
				if (y >= bellTop && y <= bellTop + bellHeight) {
					soundPool.play(14, 1, 1, 1, 0, 1);
					playHitAnimation(14);
					break;
				}
			}
			if (x >= rideLeft && x <= rideLeft + rideWidth) {
				if (y >= rideTop && y <= rideTop + rideHeight) {
					soundPool.play(9, 1, 1, 1, 0, 1);

					playHitAnimation(9);
					break;
				}
			}
			if (x >= tom1Left && x <= tom1Left + tom1Width) {
				if (y >= tom1Top && y <= tom1Top + tom1Height) {
					soundPool.play(11, 1, 1, 1, 0, 1);

					playHitAnimation(11);
					break;
				}
			}
			if (x >= tom2Left && x <= tom2Left + tom2Width) {
				if (y >= tom2Top && y <= tom2Top + tom2Height) {
					soundPool.play(12, 1, 1, 1, 0, 1);

					playHitAnimation(12);
					break;
				}
			}

			// A touch outside every piece ends here without sound or animation.
			break;
		}

		// Returning true consumes every event, including touches that hit nothing.
		return true;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// The immersive flags are applied again each time the window regains focus, for example
		// after a dialog closes or the app returns to the foreground, so the system bars are
		// hidden again.
		if (hasFocus) {
			getWindow().getDecorView()
					.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_FULLSCREEN
							| View.SYSTEM_UI_FLAG_IMMERSIVE);
		}
	}

	/**
	 * Errors are printed and ignored and the result of deleteRecursive is dropped, so callers
	 * cannot tell whether the cache was fully removed. The cache directory itself is part of the
	 * deletion.
	 */
	public final void clearCache() {
		try {
			deleteRecursive(getCacheDir());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Deletes depth first. Returns false for null and for a path that is neither a directory nor a
	 * file, such as one that does not exist. Inside a directory, the first child that cannot be
	 * deleted stops the walk and leaves that directory and its remaining children in place.
	 */
	public static boolean deleteRecursive(File fileOrDirectory) {
		if (fileOrDirectory == null) {
			return false;
		}
		if (fileOrDirectory.isDirectory()) {
			for (String s : fileOrDirectory.list()) {
				if (!deleteRecursive(new File(fileOrDirectory, s))) {
					return false;
				}
			}
			// A directory can be deleted only once it is empty, which is why its children go
			// first.
			return fileOrDirectory.delete();
		}
		if (fileOrDirectory.isFile()) {
			return fileOrDirectory.delete();
		} else {
			return false;
		}
	}

	/**
	 * Looks up only the fixed controls from the layout; the drum views are created in code in
	 * onCreate.
	 */
	public void bindViews() {
		toggleView = findViewById(R.id.imgToggle);
		playView = findViewById(R.id.putar);
		musicView = findViewById(R.id.imgMusicFiles);
		recordView = findViewById(R.id.imgRecordSound);
		recordCounterText = findViewById(R.id.txtRecordCounter);
		fullscreenView = findViewById(R.id.fullscreen);
		cacheButton = findViewById(R.id.cachex);
	}

	public void checkPermissionsAndRecord() {
		// Below Android 6.0 permissions are granted at install time, so recording starts at once.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			int recordAudioPermission = ContextCompat.checkSelfPermission(MainActivity_V1.this,
					Manifest.permission.RECORD_AUDIO);
			int writeStoragePermission = ContextCompat.checkSelfPermission(MainActivity_V1.this,
					Manifest.permission.WRITE_EXTERNAL_STORAGE);
			// PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
			// PERMISSION_GRANTED only when both are granted: 0 + 0 gives 0 and records, while 0 +
			// -1 gives -1 and asks again.
			if (recordAudioPermission + writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
				// A rationale dialog comes first if the system says either permission needs one;
				// otherwise both are requested directly. Both paths use request code 256, which
				// onRequestPermissionsResult checks.
				if (ActivityCompat.shouldShowRequestPermissionRationale(MainActivity_V1.this,
						Manifest.permission.RECORD_AUDIO) ||
						ActivityCompat.shouldShowRequestPermissionRationale(MainActivity_V1.this,
								Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					androidx.appcompat.app.AlertDialog.Builder permissionDialog =
							new androidx.appcompat.app.AlertDialog.Builder(MainActivity_V1.this);
					permissionDialog.setMessage("Record Audio and Write External Storage permissions are required to do the task.");
					permissionDialog.setTitle("Please grant those permissions");
					permissionDialog.setPositiveButton("OK",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									ActivityCompat.requestPermissions(MainActivity_V1.this,
											new String[] {
													Manifest.permission.RECORD_AUDIO,
													Manifest.permission.WRITE_EXTERNAL_STORAGE },
											256);
								}
							});
					// With a null listener, Cancel only closes the dialog and nothing is
					// requested.
					permissionDialog.setNeutralButton("Cancel", null);
					permissionDialog.create().show();
				} else {
					ActivityCompat.requestPermissions(MainActivity_V1.this,
							new String[] { Manifest.permission.RECORD_AUDIO,
									Manifest.permission.WRITE_EXTERNAL_STORAGE },
							256);
				}
			} else {
				startRecording();
			}
		} else {
			startRecording();
		}
	}

	/**
	 * Creates the folder under the external storage root if it is missing; the mkdirs result is
	 * not checked. Names carry year, month, day, hour, minute and second, so two recordings
	 * started within the same second resolve to the same path.
	 */
	public static File createRecordFile() {
		File recordFolder = new File(
				Environment.getExternalStorageDirectory() + "/Real Drum Recording/");
		if (!recordFolder.exists()) {
			recordFolder.mkdirs();
		}

		String fileName = new SimpleDateFormat("yyyy_MM_dd_HHmmss",
				Locale.getDefault()).format(new Date());
		return new File(recordFolder, fileName + ".m4a");
	}

	public void startRecording() {
		// State is set before the recorder is prepared, and the catch block undoes it if preparing
		// fails.
		recordSeconds = 0;
		isRecording = true;

		recorder = new MediaRecorder();
		// MediaRecorder requires this order: audio source, then output format, then output file
		// and encoder, then prepare and start.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
		recorder.setOutputFile(createRecordFile().getAbsolutePath());
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
		// Mono AAC audio in an MPEG-4 container, which fits the .m4a file name.
		recorder.setAudioChannels(1);

		try {
			recorder.prepare();
			recorder.start();

			// The first tick comes one second after the start and then one every second at a fixed
			// rate, on the Timer's own thread rather than the UI thread.
			recordTimer = new Timer();
			recordTimerTask = new RecordTimerTask(this);
			recordTimer.scheduleAtFixedRate(recordTimerTask, 1000, 1000);
		} catch (IOException e) {
			Log.e("", "prepare() failed");
			isRecording = false;
			finishRecording(true);
		}
	}

	/**
	 * Posts its work to the UI thread, so it can be called from the timer's background thread as
	 * well as from the UI. The counter text is set in both states, so after finishRecording resets
	 * the seconds it reads 00:00:00.
	 */
	public void updateRecordUi() {
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (isRecording) {
					recordView.setImageResource(R.drawable.ic_rec_start);
					recordCounterText.setVisibility(View.VISIBLE);
				} else {
					recordView.setImageResource(R.drawable.ic_rec_stop);
					recordCounterText.setVisibility(View.GONE);
				}
				recordCounterText.setText(formatDuration(recordSeconds));
			}
		});
	}

	/**
	 * Runs in this order: state reset, alert, timer task cancelled, recorder handed to
	 * stopAndRelease, Timer cancelled, fields cleared, UI refreshed. Each resource is
	 * null-checked, so it also runs when startRecording failed before the timer was created.
	 */
	public void finishRecording(boolean hasError) {
		isRecording = false;
		recordSeconds = 0;

		// hasError picks both the title and the message of the alert.
		showAlert(hasError ? "Error" : "Success",
				hasError ? "There are some problem to recording please try again"
						: "Recording Saved, Location of Folder Name on Your Device ''Real Drum Recording''");

		if (recordTimerTask != null) {
			recordTimerTask.cancel();
			recordTimerTask = null;
		}

		if (recorder != null) {
			stopAndRelease(recorder);
			recorder = null;
		}

		if (recordTimer != null) {
			recordTimer.cancel();
		}

		if (recordTimerTask != null) {
			recordTimerTask.cancel();
		}

		recordTimer = null;
		recordTimerTask = null;

		updateRecordUi();
	}

	/**
	 * Called through the UpdateChecker started in onCreate. The toast shows the updateLink it
	 * receives, while the page opened comes from the link_app string resource.
	 */
	@Override
	public void onUpdateAvailable(final String updateLink) {

		androidx.appcompat.app.AlertDialog.Builder builder =
				new androidx.appcompat.app.AlertDialog.Builder(MainActivity_V1.this);

		builder.setTitle("New Version Available");
		builder.setMessage("Please Update to new Version to continue use");

		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				Toast.makeText(MainActivity_V1.this, updateLink + "", Toast.LENGTH_SHORT).show();

				Intent browse = new Intent(Intent.ACTION_VIEW, Uri
						.parse(getString(R.string.link_app)));
				startActivity(browse);
			}
		};

		// CANCEL only dismisses; the dialog keeps the builder's default cancelable setting, so a
		// back press also closes it.
		builder
				.setPositiveButton(
						"UPDATE",
						dialogClickListener)
				.setNegativeButton(
						"CANCEL",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

		// create() doesn't show the dialog
		androidx.appcompat.app.AlertDialog dialog = builder.create();

		// Now we just show the dialog
		dialog.show();
	}

	/**
	 * Maps the drum number used in onTouchEvent to its view and starts the shared hitAnimation on
	 * that view. Numbers outside 1 to 14 return without animating.
	 */
	public final void playHitAnimation(int soundId) {
		Log.d("animation :", soundId + " ");

		ImageView targetView;
		switch (soundId) {
		case 1:

			targetView = closeHhView; // close hhp
			break;

		case 2:
			targetView = crash1View; // crash 1
			break;

		case 3:
			targetView = crash2View; // crash 2
			break;

		case 4:
			targetView = crash3View; // crash 3
			break;

		case 5:
			targetView = floorView; // floor
			break;

		case 6:
			targetView = kickView; // kick1
			break;

		case 7:
			targetView = kick2View; // kick2
			break;

		case 8:
			targetView = openHhView; // open hhp
			break;

		case 9:
			targetView = rideView; // ride
			break;

		case 10:
			targetView = snareView; // snare
			break;

		case 11:
			targetView = tom1View; // tom1
			break;

		case 12:
			targetView = tom2View; // tom2
			break;

		case 13:
			targetView = tom3View; // tom3
			break;

		case 14:

			targetView = bellView; // bell
			break;

		default:
			return;
		}

		targetView.startAnimation(hitAnimation);
	}

	@Override
	public void onBackPressed() {
		// Steps run in this order: the exit handler, moving the task to the background, clearing
		// the cache, then ending the process.
		exitHandler.onExit();
		moveTaskToBack(true);
		clearCache();
		android.os.Process.killProcess(android.os.Process.myPid());
		System.exit(0);
		finish();
	}

	/**
	 * Formats seconds as HH:MM:SS with zero padding. For 3725: hours 1, remainder 125, minutes 2,
	 * seconds 5, giving 01:02:05. Hours are not capped, so 360000 seconds gives 100:00:00. Expects
	 * a value of zero or more.
	 */
	public static String formatDuration(int durationSeconds) {
		int hours = durationSeconds / 3600;
		int remainingSeconds = durationSeconds - (hours * 3600);
		int minutes = remainingSeconds / 60;
		int seconds = remainingSeconds - (minutes * 60);

		String formatted = "";
		if (hours < 10) {
			formatted += "0";
		}
		formatted += hours + ":";

		if (minutes < 10) {
			formatted += "0";
		}
		formatted += minutes + ":";

		if (seconds < 10) {
			formatted += "0";
		}
		formatted += seconds;

		return formatted;
	}

	/**
	 * Yes and No share one listener, but only the positive button acts; No just closes the dialog.
	 * Yes starts a fresh MainActivity_V1, clears the cache, then ends the process.
	 */
	public void showRestartDialog(String msg) {
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					startActivity(new Intent(getApplicationContext(),
							MainActivity_V1.class));

					clearCache();

					android.os.Process.killProcess(android.os.Process.myPid());

					finish();
					break;
				}
			}
		};

		androidx.appcompat.app.AlertDialog.Builder builder =
				new androidx.appcompat.app.AlertDialog.Builder(this);
		builder.setMessage(msg);
		builder.setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();
	}

	/**
	 * Replaces musicPlayer with a new player. Exceptions from setDataSource or prepare are only
	 * printed; the player is then released and the state stays idle.
	 */
	public void playMusic(String currentAudioPath) {

		try {
			musicPlayer = new MediaPlayer();
			musicPlayer.setDataSource(currentAudioPath);
			musicPlayer.prepare();
			musicPlayer.start();
			isMusicPlaying = true;
			musicView.setImageResource(R.drawable.ic_pause);
		} catch (Exception e) {
			e.printStackTrace();
			musicPlayer.release();
		}


		// The listener is attached after the try block, so it is set on the new player whether or
		// not preparing succeeded. On completion the player releases itself and the music icon
		// returns to its idle image.
		musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {

				isMusicPlaying = false;
				mp.release();
				musicView.setImageResource(R.drawable.ic_music);
			}
		});
	}

	/**
	 * The current music player; replaced on each playMusic call and released in onDestroy if set.
	 */
	public MediaPlayer musicPlayer;

	@Override
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Request code 6 matches the startActivityForResult call for Music1 in onClick. The
		// chosen file path arrives in the "filePath" extra.
		switch (requestCode) {
		// Only RESULT_OK starts playback; a cancelled pick leaves the music state as it was.
		case 6:
			if (resultCode == RESULT_OK) {
				String songUrl = data.getStringExtra("filePath");
				System.out.println("SONG_URL" + songUrl);
				playMusic(songUrl);
			}
			break;
		}
	};

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		// Leaving for MainActivity_V2 clears the cache and finishes this screen, so it is removed
		// from the back stack.
		case R.id.putar:
			Intent play = new Intent(getApplicationContext(), MainActivity_V2.class);
			startActivity(play);
			clearCache();
			finish();
			break;

		case R.id.imgMusicFiles:
			// The music button toggles: when idle it opens Music1 for a result with request code
			// 6, handled in onActivityResult; when playing it releases the player and restores the
			// icon.
			if (!isMusicPlaying) {
				Intent intent = new Intent(this, Music1.class);
				startActivityForResult(intent, 6);
			} else {
				isMusicPlaying = false;
				if (musicPlayer != null) {
					musicPlayer.release();
					musicView.setImageResource(R.drawable.ic_music);
				}
			}

			break;

		case R.id.imgRecordSound:

			// The record button toggles between saving the current recording and the permission
			// check that starts a new one.
			if (isRecording) {
				finishRecording(false);
			} else {
				checkPermissionsAndRecord();
			}

			break;

		case R.id.imgToggle:
			LayoutInflater inflater = LayoutInflater.from(this);
			// The dialog layout is inflated without a parent. Its btn2 opens Lainnya while the
			// dialog stays open, and setCancelable(false) means only Close dismisses it, not back
			// or an outside tap.
			View mView = inflater.inflate(R.layout.alert_store, null);

			// Create the AlertDialog Builder
			AlertDialog.Builder mAlertDialogBuilder = new AlertDialog.Builder(
					MainActivity_V1.this);

			// Create the dialog
			mAlertDialogBuilder.setView(mView);
			mAlertDialogBuilder.setCancelable(false);
			Button lainnyaButton = mView.findViewById(R.id.btn2);

			lainnyaButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(getApplicationContext(), Lainnya.class);
					startActivity(intent);
				}
			});

			mAlertDialogBuilder.setPositiveButton("Close",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();

						}
					});

			mAlertDialogBuilder.show();
			break;

		// Switching to DrumMainActivity_S1 also clears the cache and finishes this screen.
		case R.id.fullscreen:
			Intent i = new Intent(getApplicationContext(), DrumMainActivity_S1.class);
			startActivity(i);
			clearCache();
			finish();
			break;

		case R.id.cachex:
			// Shows the restart dialog with the delay string resource as its message.
			showRestartDialog(getString(R.string.delay));
			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// soundPool is always created in onCreate; the other resources are null-checked because
		// they exist only once music or recording has started.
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

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		// Only request code 256 from checkPermissionsAndRecord is handled. As in the pre-check,
		// the two results sum to PERMISSION_GRANTED only when both are granted; an empty array, as
		// when the request is interrupted, goes to the denied toast.
		if (requestCode == 256) {
			if (grantResults.length > 0 &&
					(grantResults[0] + grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
				startRecording();
			} else {
				Toast.makeText(MainActivity_V1.this,
						"Permissions denied.", Toast.LENGTH_SHORT).show();
			}
		}
	}

}
