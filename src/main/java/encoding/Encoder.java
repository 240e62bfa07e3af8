/*
 * Contract for serializing any object either into a supplied Writer or to a returned String, with
 * failures reported as EncodingException.
 */
package encoding;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.io.Writer;

public interface Encoder {
    void encodeTo(@NonNull Object object, @NonNull Writer writer) throws IOException, EncodingException;

    @NonNull
    String encodeToString(@NonNull Object object) throws EncodingException;
}
