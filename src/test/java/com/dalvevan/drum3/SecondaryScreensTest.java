/*
 * Back must finish both screens. Lainnya, started through Kit.start, also shows one ad. Game is
 * built and resumed directly, and the looper idles only after back, so it shows no ad.
 */
package com.dalvevan.drum3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalvevan.drum3.Lainnya.Lainnya;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Game and Lainnya: AppLovin interstitial shown on back once it is ready. */
@RunWith(RobolectricTestRunner.class)
public class SecondaryScreensTest {

    @Test
    public void backShowsTheInterstitialOnceReady() {
        Lainnya screen = Kit.start(Lainnya.class);
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
        assertEquals(1, Kit.adsShowing());
    }

    @Test
    public void backBeforeTheAdIsReadyOnlyCloses() {
        // Built without setup or Kit.start, and not idled before back is pressed.
        Game screen = Robolectric.buildActivity(Game.class).create().start().resume().get();
        screen.onBackPressed();
        Kit.idle();
        assertTrue(screen.isFinishing());
        assertEquals(0, Kit.adsShowing());
    }
}
