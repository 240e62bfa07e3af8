/*
 * Contract for writing unnamed values, a boolean or a nullable string, where each call returns a
 * context so that writes can chain.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext {
    @NonNull
    ValueEncoderContext addBoolean(boolean value) throws IOException, EncodingException;

    @NonNull
    ValueEncoderContext addString(@Nullable String value) throws IOException, EncodingException;
}
