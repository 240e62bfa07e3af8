package update;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.dalvevan.drum3.R;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The update check. In the background it reads {"versionCode": N, "url": "..."} from the address
 * in the update_url string; when N is above the installed versionCode, the listener gets url on
 * the main thread. Any failure (no network, no server, bad JSON) calls nothing.
 */
public class UpdateChecker {

    public interface Listener {
        void onUpdateAvailable(String link);
    }

    private final Activity activity;
    private Listener listener;

    private UpdateChecker(Activity activity) {
        this.activity = activity;
    }

    public static UpdateChecker with(Activity activity) {
        return new UpdateChecker(activity);
    }

    public UpdateChecker setListener(Listener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        final String address = activity.getString(R.string.update_url);
        final Handler mainThread = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                int installed = activity.getPackageManager()
                        .getPackageInfo(activity.getPackageName(), 0).versionCode;
                HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                StringBuilder body = new StringBuilder();
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), "UTF-8"))) {
                    String line;
                    while ((line = reader.readLine()) != null) {
                        body.append(line);
                    }
                } finally {
                    connection.disconnect();
                }
                JSONObject published = new JSONObject(body.toString());
                if (published.getInt("versionCode") > installed) {
                    final String url = published.getString("url");
                    mainThread.post(() -> listener.onUpdateAvailable(url));
                }
            } catch (Exception ignored) {
                // No update is offered when the check cannot be made.
            }
        }, "update-check").start();
    }
}
