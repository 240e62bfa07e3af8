/*
 * Completion callback that reports either success or the exception that caused the failure.
 */
package recordlist;

public interface ResultCallback {
    void onSuccess();
    void onError(Exception e);
}
