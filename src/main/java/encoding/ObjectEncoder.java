/*
 * Callback contract that encodes one possibly null value through a context that is passed as a
 * plain Object.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ObjectEncoder<T> {
    void encode(@Nullable Object value, @NonNull Object objectEncoderContext) throws EncodingException, IOException;
}
