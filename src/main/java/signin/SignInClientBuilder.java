/*
 * Builder registered with the public sign-in Api. Its buildClient passes the context, looper,
 * client settings, connection callbacks and failure listener to the constructor of the client it
 * returns.
 */
package signin;

import android.content.Context;
import android.os.Looper;

import api.Api;
import api.ApiClient;
import common.ClientSettings;

final class SignInClientBuilder extends Api.AbstractClientBuilder<com.google.android.gms.signin.internal.a_2, SignInOptions> {
    SignInClientBuilder() {
    }

    @Override
    public final Api.Client buildClient(Context context, Looper looper, ClientSettings apiOptions, SignInOptions options,
        ApiClient.ConnectionCallbacks callbacks, ApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        // The same settings object goes in twice, once directly and once through a_2.j0.
        return new com.google.android.gms.signin.internal.a_2(context, looper, true, apiOptions, com.google.android.gms.signin.internal.a_2.j0(apiOptions), callbacks,
            onConnectionFailedListener);
    }
}
