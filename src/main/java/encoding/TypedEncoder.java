/*
 * Contract for encoding a single nullable value through a context that is passed as a plain
 * Object.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface TypedEncoder<T> {
    void encode(@Nullable Object value, @NonNull Object valueEncoderContext) throws EncodingException, IOException;
}
