/*
 * Checked exception for encoding failures, built from a message alone or from a message with the
 * exception that caused it.
 */
package encoding;

import androidx.annotation.NonNull;

public final class EncodingException extends Exception {
    public EncodingException(@NonNull String message) {
        super(message);
    }

    public EncodingException(@NonNull String message, @NonNull Exception cause) {
        super(message, cause);
    }
}
