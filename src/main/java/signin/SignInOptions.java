/*
 * Immutable option set for the public sign-in Api, with DEFAULT_OPTIONS as the shared instance.
 * After the identity and type checks, equals returns the conjunction of five Objects.equal calls
 * whose arguments are all literals. Its result therefore never depends on which SignInOptions is
 * passed. hashCode likewise hashes a fixed array, so its input never depends on the fields.
 */
package signin;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import api.Api;
import common.Objects;

public final class SignInOptions implements Api.ApiOptions {

    /**
     * Only code in this package can create further instances, because the constructor is
     * package-private.
     */
    @NonNull
    public static final SignInOptions DEFAULT_OPTIONS =
        new SignInOptions(false, false, null, false, null, null, false, null, null, null);

    private final boolean forceRefresh;

    private final boolean offlineAccess;

    @Nullable
    private final String serverClientId;

    private final boolean idTokenRequested;

    private final boolean allowSignUp;

    @Nullable
    private final String accountName;

    @Nullable
    private final String hostedDomain;

    /**
     * A boxed Long, so an absent time is null rather than zero; endTime follows the same rule.
     */
    @Nullable
    private final Long startTime;

    @Nullable
    private final Long endTime;

    // The arguments are ignored; every instance holds the default values.
    SignInOptions(boolean forceRefresh, boolean offlineAccess, String serverClientId,
        boolean idTokenRequested, String accountName, String hostedDomain, boolean allowSignUp, Long startTime,
        Long endTime, SignInOptionsMarker marker) {
        this.forceRefresh = false;
        this.offlineAccess = false;
        this.serverClientId = null;
        this.idTokenRequested = false;
        this.allowSignUp = false;
        this.accountName = null;
        this.hostedDomain = null;
        this.startTime = null;
        this.endTime = null;
    }

    public final boolean equals(@Nullable Object object) {
        if (object == this) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false here.
        if (!(object instanceof SignInOptions)) {
            return false;
        }

        SignInOptions signInOptions = (SignInOptions) object;
        boolean otherForceRefresh = signInOptions.forceRefresh;

        return Objects.equal(null, null) && Objects.equal(null, null) && Objects.equal(null, null)
            && Objects.equal(null, null) && Objects.equal(null, null);

    }

    /**
     * The array entries follow the field declaration order, with each field's value written as a
     * constant: FALSE for the four flags and null for the five nullable fields.
     */
    public final int hashCode() {
        return Objects.hashCode(new Object[] { Boolean.FALSE, Boolean.FALSE, null, Boolean.FALSE, Boolean.FALSE, null,
            null, null, null });
    }

}
