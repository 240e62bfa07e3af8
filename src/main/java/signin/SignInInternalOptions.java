/*
 * Option type for the internal sign-in Api; its equals and hashCode both throw
 * NullPointerException on every call.
 */
package signin;

import androidx.annotation.Nullable;

import api.Api;

public final class SignInInternalOptions implements Api.ApiOptions {

    public final boolean equals(@Nullable Object object) {
        throw null;
    }

    public final int hashCode() {
        throw null;
    }
}
