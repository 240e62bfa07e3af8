/*
 * Client contract for sign-in that can start a connection together with sign-in and can accept a
 * SignInResponse.
 */
package signin;

import api.Api;
import response.SignInResponse;

public interface SignInClient extends Api.Client {
    void handleResponse(SignInResponse parcelableResponse);

    void connectAndSignIn();
}
