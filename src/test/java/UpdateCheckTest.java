/*
 * Starts a local HttpServer that publishes a version code, then checks that each screen in SCREENS
 * runs the update check on start and offers an update only for a higher code. For each screen, the
 * test starts it under Robolectric, waits for the update-check thread to end and idles the main
 * looper so the posted listener fires. It then finds the offer dialog by its message text.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.dalvevan.drum3.Drum.DrumMainActivity_S1;
import com.dalvevan.drum3.Kit;
import com.dalvevan.drum3.Drum.DrumMainActivity_S2;
import com.dalvevan.drum3.Drum.MainActivity_S2;
import com.dalvevan.drum3.MainActivity1;
import com.dalvevan.drum3.MainActivity2;
import com.dalvevan.drum3.MainActivity_V1;
import com.dalvevan.drum3.MainActivity_V2;
import com.dalvevan.drum3.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URI;
import java.util.List;

/** The update check on every screen that starts it, against the stand-in update server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    private static final String MESSAGE = "Please Update to new Version to continue use";
    private static final List<Class<? extends Activity>> SCREENS = List.of(MainActivity1.class,
            MainActivity2.class, DrumMainActivity_S1.class, DrumMainActivity_S2.class,
            MainActivity_V1.class, MainActivity_V2.class, MainActivity_S2.class);

    private HttpServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void publish(int versionCode) throws Exception {
        // The server must listen on the port given in the update_url string, because that is where
        // the app connects; only the port is taken from that string.
        int port = URI.create(RuntimeEnvironment.getApplication().getString(R.string.update_url)).getPort();
        server = UpdateServer.start(port, versionCode, "https://example.org/drum-kit");
    }

    /** Starts the screen and lets its background check finish. */
    private static Activity startAndCheck(Class<? extends Activity> screen) throws InterruptedException {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        boolean checking = true;
        // Polls every 20 ms, up to 250 times (about 5 s), until no thread named update-check is
        // alive. If the thread is still alive after that, the loop ends without failing.
        for (int i = 0; i < 250 && checking; i++) {
            Thread.sleep(20);
            checking = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().equals("update-check"));
        }
        // The checker posts onUpdateAvailable to the main looper, so idling it is what lets the
        // dialog appear.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static AlertDialog updateDialog() {
        return Kit.alertWithMessage(MESSAGE);
    }

    @Test
    public void aHigherVersionIsOfferedOnEveryScreen() throws Exception {
        publish(2);
        for (Class<? extends Activity> screen : SCREENS) {
            Activity activity = startAndCheck(screen);
            AlertDialog offer = updateDialog();
            assertEquals(screen.getSimpleName(), "New Version Available",
                    ((android.widget.TextView) offer.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
            // Positive is expected to open the link_app page through ACTION_VIEW and to leave no
            // dialog with the message showing.
            offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(screen.getSimpleName(), Intent.ACTION_VIEW, store.getAction());
            assertEquals(activity.getString(R.string.link_app), store.getDataString());
            assertNull(updateDialog());

            // Starting the same screen again offers the update again; this time Negative must only
            // dismiss the dialog.
            startAndCheck(screen);
            offer = updateDialog();
            offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(screen.getSimpleName(), offer.isShowing());
        }
    }

    @Test
    public void theSameVersionOrNoServerOffersNothing() throws Exception {
        // With code 1 published (taken by the test's name to be the same version as installed), no
        // dialog appears. After the server is stopped, the connection fails and the checker stays
        // silent.
        publish(1);
        startAndCheck(MainActivity1.class);
        assertNull(updateDialog());
        server.stop(0);
        server = null;
        startAndCheck(MainActivity_V1.class);
        assertNull(updateDialog());
    }
}
