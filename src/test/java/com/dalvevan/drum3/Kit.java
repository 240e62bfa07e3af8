package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.media.SoundPool;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Drives the kit screens as a finger would, and reads what they played. */
public final class Kit {
    /** The 14 pad sounds, named by their raw resources. */
    static final String[] SOUNDS = {"a1closehh", "a2crashl", "a3crashm", "a4crashr", "a5floor", "a6_7kick",
            "a8openhh", "a9ride", "a10snare", "a11tom1", "a12tom2", "a13tom3", "a14bell"};

    private Kit() {
    }

    static <T extends Activity> T start(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main thread until the condition holds (work done on other threads), at most 5 s. */
    static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    static int raw(String name) {
        return org.robolectric.RuntimeEnvironment.getApplication().getResources()
                .getIdentifier(name, "raw", "com.dalvevan.drum3");
    }

    /** The pads, in the order the screen added them to @id/parent. */
    static List<View> pads(Activity activity) {
        ViewGroup parent = activity.findViewById(R.id.parent);
        List<View> pads = new ArrayList<>();
        for (int i = 0; i < parent.getChildCount(); i++) {
            pads.add(parent.getChildAt(i));
        }
        return pads;
    }

    /** A pad's rectangle in @id/parent, as the screen laid it out (edges inclusive). */
    static Rect rect(View pad) {
        RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) pad.getLayoutParams();
        return new Rect(p.leftMargin, p.topMargin, p.leftMargin + p.width, p.topMargin + p.height);
    }

    static boolean inside(Rect r, int x, int y) {
        return x >= r.left && x <= r.right && y >= r.top && y <= r.bottom;
    }

    /** A point of @id/parent inside this pad and no other one. */
    static int[] pointOnlyOn(Activity activity, View pad) {
        Rect own = rect(pad);
        for (int y = Math.max(own.top, 0); y <= own.bottom; y += 2) {
            for (int x = own.left; x <= own.right; x += 2) {
                boolean alone = true;
                for (View other : pads(activity)) {
                    alone &= other == pad || !inside(rect(other), x, y);
                }
                if (alone) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError("pad fully covered");
    }

    /** A point of @id/parent on no pad. */
    static int[] pointOnNoPad(Activity activity) {
        for (int y = 0; y < 400; y += 5) {
            for (int x = 0; x < 850; x += 5) {
                boolean free = true;
                for (View pad : pads(activity)) {
                    free &= !inside(rect(pad), x, y);
                }
                if (free) {
                    return new int[]{x, y};
                }
            }
        }
        throw new AssertionError("no free point");
    }

    /** Window y of a point of @id/parent, where the screen drew it. */
    static float windowY(Activity activity, int y) {
        int[] parent = new int[2];
        activity.findViewById(R.id.parent).getLocationInWindow(parent);
        return y + parent[1];
    }

    /** A finger lands on point (x, y) of @id/parent. */
    static void touch(Activity activity, int x, int y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, windowY(activity, y), 0);
        activity.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, windowY(activity, y), 0);
        activity.dispatchTouchEvent(up);
    }

    static void touchPad(Activity activity, View pad) {
        int[] point = pointOnlyOn(activity, pad);
        touch(activity, point[0], point[1]);
    }

    /** The first finger stays on (x1, y1) while a second one lands on (x2, y2). */
    static void secondFinger(Activity activity, int x1, int y1, int x2, int y2) {
        long now = SystemClock.uptimeMillis();
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
        }
        coords[0].x = x1;
        coords[0].y = windowY(activity, y1);
        coords[1].x = x2;
        coords[1].y = windowY(activity, y2);
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN,
                1, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now + 10,
                MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT),
                2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    static ShadowSoundPool sounds(Activity activity) {
        return shadowOf((SoundPool) field(activity, SoundPool.class));
    }

    /** How often each sound was played, e.g. "a10snare=1"; sounds not played are left out. */
    static String played(Activity activity) {
        StringBuilder out = new StringBuilder();
        for (String sound : SOUNDS) {
            int count = sounds(activity).getResourcePlaybacks(raw(sound)).size();
            if (count > 0) {
                out.append(out.length() > 0 ? " " : "").append(sound).append('=').append(count);
            }
        }
        return out.toString();
    }

    /** Each pad, touched where no other pad lies, plays its own sound and animates itself only. */
    static void assertEveryPadPlays(Activity activity, String soundsInPadOrder) {
        String[] expected = soundsInPadOrder.split(" ");
        List<View> pads = pads(activity);
        assertEquals(14, pads.size());
        for (int i = 0; i < pads.size(); i++) {
            for (View pad : pads) {
                pad.clearAnimation();
            }
            sounds(activity).clearPlayed();
            touchPad(activity, pads.get(i));
            String played = played(activity);
            assertTrue("pad " + i + " played " + played, played.startsWith(expected[i] + "="));
            assertEquals("pad " + i + " played " + played, -1, played.indexOf(' '));
            for (View pad : pads) {
                assertEquals("animation of pad " + pads.indexOf(pad) + " after touching pad " + i,
                        pad == pads.get(i), pad.getAnimation() != null);
            }
        }
    }

    /** The first field of the given type, found up the class chain. */
    static Object field(Object owner, Class<?> type) {
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == type) {
                    f.setAccessible(true);
                    try {
                        return f.get(owner);
                    } catch (IllegalAccessException e) {
                        throw new AssertionError(e);
                    }
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " in " + owner.getClass());
    }

    /** The resource that an ImageView shows. */
    static int imageOf(android.widget.ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** Hands the kit a song picked in the music screen, the way the result of request 6 arrives. */
    private static void returnSong(Activity activity, String path) {
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(
                org.robolectric.shadows.util.DataSource.toDataSource(path),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
        org.robolectric.shadows.ShadowActivity.IntentForResult request =
                shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(6, request.requestCode);
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("filePath", path));
        idle();
    }

    /** Plays a song picked in the music screen (picker) that the button opens; returns its player. */
    static android.media.MediaPlayer pickSong(Activity activity, android.widget.ImageView musicButton, Class<?> picker) {
        musicButton.performClick();
        assertEquals(component(picker), shadowOf(activity).peekNextStartedActivityForResult().intent.getComponent());
        returnSong(activity, "/sdcard/Music/groove.mp3");
        return (android.media.MediaPlayer) field(activity, android.media.MediaPlayer.class);
    }

    static android.content.ComponentName next(Activity activity) {
        android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent();
    }

    static android.content.ComponentName component(Class<?> type) {
        return new android.content.ComponentName(org.robolectric.RuntimeEnvironment.getApplication(), type);
    }

    /**
     * The store dialog of version A: not cancelable; btn2 opens Lainnya, give_rate thanks and opens
     * the store page, btn3 opens Game, Close dismisses.
     */
    static void assertStoreDialog(Activity activity, View toggle) {
        toggle.performClick();
        android.app.AlertDialog store = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(store.isShowing());
        assertTrue(!shadowOf(store).isCancelable());
        store.findViewById(R.id.btn2).performClick();
        assertEquals(component(com.dalvevan.drum3.Lainnya.Lainnya.class), next(activity));
        store.findViewById(R.id.give_rate).performClick();
        assertEquals(activity.getString(R.string.give_rate), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        android.content.Intent rate = shadowOf(activity).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_VIEW, rate.getAction());
        assertEquals(activity.getString(R.string.link_app), rate.getDataString());
        store.findViewById(R.id.btn3).performClick();
        assertEquals(component(Game.class), next(activity));
        store.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(!store.isShowing());
    }

    /**
     * Picks a song in the music screen (request 6) and lets it play to its end, then picks another
     * one and stops it with the same button.
     */
    static void assertPickAndStop(Activity activity, android.widget.ImageView musicButton, Class<?> picker) {
        for (int pick = 0; pick < 2; pick++) {
            android.media.MediaPlayer player = pickSong(activity, musicButton, picker);
            assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
            assertEquals(R.drawable.ic_pause, imageOf(musicButton));
            if (pick == 0) {
                // The first song plays to its end; the button must then pick again.
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(1));
            } else {
                musicButton.performClick();
            }
            assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(player).getState());
            assertEquals(R.drawable.ic_music, imageOf(musicButton));
        }
    }

    /** The device has no network. */
    static void goOffline() {
        android.net.ConnectivityManager connectivity = (android.net.ConnectivityManager)
                org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(null);
    }

    /** The restart question: No leaves the screen as it is, Yes starts the same screen afresh. */
    static void assertRestartQuestion(Activity activity, View restart) {
        String question = activity.getString(R.string.delay);
        restart.performClick();
        idle();
        alertWithMessage(question).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(null, next(activity));
        assertTrue(!activity.isFinishing());
        restart.performClick();
        idle();
        alertWithMessage(question).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(component(activity.getClass()), next(activity));
    }

    /** How many stand-in ad screens are showing. */
    static int adsShowing() {
        int ads = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            ViewGroup content = dialog.findViewById(android.R.id.content);
            if (dialog.isShowing() && content.getChildAt(0) instanceof android.widget.TextView
                    && "Ad".contentEquals(((android.widget.TextView) content.getChildAt(0)).getText())) {
                ads++;
            }
        }
        return ads;
    }

    /** Records the streams that a SoundPool is told to stop (Robolectric's own shadow does not). */
    @org.robolectric.annotation.Implements(SoundPool.class)
    public static class StoppingSoundPool extends ShadowSoundPool {
        static final List<Integer> STOPPED = new ArrayList<>();

        @org.robolectric.annotation.Implementation
        protected void stop(int streamId) {
            STOPPED.add(streamId);
        }
    }

    /** The shown androidx alert dialog whose message is this text. */
    public static androidx.appcompat.app.AlertDialog alertWithMessage(String message) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof androidx.appcompat.app.AlertDialog && dialog.isShowing()) {
                android.widget.TextView text = dialog.findViewById(android.R.id.message);
                if (text != null && message.contentEquals(text.getText())) {
                    return (androidx.appcompat.app.AlertDialog) dialog;
                }
            }
        }
        return null;
    }
}
