/*
 * Builder registered with the internal Api descriptor in SignIn; any request that reaches it ends
 * in an exception instead of a client.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import common.ClientSettings;

final class SignInInternalClientBuilder
    extends Api.AbstractClientBuilder<com.google.android.gms.signin.internal.a_2, SignInInternalOptions> {
    SignInInternalClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings apiOptions,
        SignInInternalOptions options, ApiClient.ConnectionCallbacks callbacks,
        ApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // Only reads the client's static field; building the internal client always fails.
        int ignored = com.google.android.gms.signin.internal.a_2.O;
        // throw null raises a NullPointerException, which is what callers of buildClient receive.
        throw null;
    }
}
