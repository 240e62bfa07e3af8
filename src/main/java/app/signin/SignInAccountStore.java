/*
 * Process-wide store that reads the saved Google sign-in account from a private SharedPreferences
 * file. getInstance lazily builds the single shared instance under a static lock. getSignInAccount
 * reads the default account key first, then reads the JSON stored under a key derived from it and
 * parses that into a GoogleSignInAccount. Every preference read goes through readString, which
 * holds a per-instance lock.
 */
package app.signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.annotation.concurrent.GuardedBy;

import org.json.JSONException;

import common.Checks;

public class SignInAccountStore {
    @GuardedBy("sLk") @Nullable private static SignInAccountStore instance;
    private static final Lock instanceLock = new ReentrantLock();
    @GuardedBy("mLk") private final SharedPreferences prefs;
    private final Lock prefsLock = new ReentrantLock();

    SignInAccountStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.signin", 0);
    }

    @NonNull
    public static SignInAccountStore getInstance(@NonNull Context context) {
        Checks.checkNotNull(context);
        instanceLock.lock();
        try {
            if (instance == null) {
                // The application context is stored rather than the caller's, since the instance
                // lives in a static field for the life of the process.
                instance = new SignInAccountStore(context.getApplicationContext());
            }
            SignInAccountStore signInAccountStore = instance;
            // The lock is released on both the normal and the throwing path before control leaves
            // the method.
            instanceLock.unlock();
            return signInAccountStore;
        } catch (Throwable th) {
            instanceLock.unlock();
            throw th;
        }
    }

    private static final String buildKey(String prefix, String value) {
        // The capacity covers the prefix, the colon and the value: ("googleSignInAccount", "abc")
        // gives 19 + 1 + 3 = 23 and the key "googleSignInAccount:abc"; a null value is appended as
        // "null".
        StringBuilder sb = new StringBuilder((prefix.length() + 1) + String.valueOf(value).length());
        sb.append(prefix);
        sb.append(":");
        sb.append(value);
        return sb.toString();
    }

    @Nullable
    public GoogleSignInAccount getSignInAccount() {
        String accountKey = readString("defaultGoogleSignInAccount");
        // A missing or empty default key means there is no saved account, so null is returned.
        if (!TextUtils.isEmpty(accountKey)) {
            String accountJson = readString(buildKey("googleSignInAccount", accountKey));
            if (accountJson != null) {
                try {
                    // Unparseable JSON is swallowed and falls through to return null.
                    return GoogleSignInAccount.D(accountJson);
                } catch (JSONException unused) {
                }
            }
        }
        return null;
    }

    @Nullable
    protected final String readString(@NonNull String key) {
        // Reads take the per-instance lock, which is released in finally even if the read throws.
        this.prefsLock.lock();
        try {
            return this.prefs.getString(key, null);
        } finally {
            this.prefsLock.unlock();
        }
    }
}
