/*
 * Singleton wrapper over one private SharedPreferences file that keeps, per key, when a heartbeat
 * was last reported, and decides whether a full day has passed. The global check is the same test
 * under a fixed key.
 */
package app.heartbeat;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.TimeUnit;

class HeartBeatStorage {
    private static HeartBeatStorage instance;
    private final SharedPreferences prefs;

    private HeartBeatStorage(Context context) {
        this.prefs = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
    }

    static synchronized HeartBeatStorage getInstance(Context context) {
        if (instance == null) {
            instance = new HeartBeatStorage(context);
        }
        return instance;
    }

    synchronized boolean isGlobalHeartBeatDue(long timestamp) {
        return isHeartBeatDue("fire-global", timestamp);
    }

    synchronized boolean isHeartBeatDue(String key, long timestamp) {
        if (this.prefs.contains(key)) {
            // Due once at least a day has passed: stored 1000 and now 86,401,000 differ by exactly
            // 86,400,000 ms, so this returns true and saves the new time.
            if (timestamp - this.prefs.getLong(key, -1) >= TimeUnit.DAYS.toMillis(1)) {
                this.prefs.edit().putLong(key, timestamp).apply();
                return true;
            }
            return false;
        }
        // A key never seen before counts as due at once and starts its timer.
        this.prefs.edit().putLong(key, timestamp).apply();
        return true;
    }
}
