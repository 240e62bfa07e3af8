/*
 * Holds the static registration objects for the sign-in API: two Api descriptors, each pairing a
 * name with a client builder and a client key, plus scopes named profile and email. The public API
 * uses SignInClientBuilder, and the internal API uses the package-private
 * SignInInternalClientBuilder.
 */
package signin;

import com.google.android.gms.common.api.Scope;

import api.Api;

public final class SignIn {

    public static final Api.ClientKey<com.google.android.gms.signin.internal.a_2> CLIENT_KEY = new Api.ClientKey<com.google.android.gms.signin.internal.a_2>();

    public static final Api.ClientKey<com.google.android.gms.signin.internal.a_2> INTERNAL_CLIENT_KEY = new Api.ClientKey<com.google.android.gms.signin.internal.a_2>();

    public static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.a_2, SignInOptions> CLIENT_BUILDER =
        new SignInClientBuilder();

    static final Api.AbstractClientBuilder<com.google.android.gms.signin.internal.a_2, SignInInternalOptions> INTERNAL_CLIENT_BUILDER =
        new SignInInternalClientBuilder();

    public static final Scope PROFILE_SCOPE = new Scope("profile");

    public static final Scope EMAIL_SCOPE = new Scope("email");

    /**
     * Declared after the keys and builders it uses, because static fields initialize in textual
     * order and an earlier declaration would capture null.
     */
    public static final Api<SignInOptions> API = new Api<SignInOptions>(
        "SignIn.API", CLIENT_BUILDER, CLIENT_KEY);

    public static final Api<SignInInternalOptions> INTERNAL_API =
        new Api<SignInInternalOptions>("SignIn.INTERNAL_API", INTERNAL_CLIENT_BUILDER, INTERNAL_CLIENT_KEY);

}
