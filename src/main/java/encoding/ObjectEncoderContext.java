/*
 * Fluent contract for writing named fields: each method takes a field name and a value, either any
 * object, a primitive int or a primitive long, and returns a context, so calls can be chained.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ObjectEncoderContext {
    @NonNull
    ObjectEncoderContext add(@NonNull String name, @Nullable Object value) throws IOException, EncodingException;

    @NonNull
    ObjectEncoderContext addInt(@NonNull String name, int value) throws IOException, EncodingException;

    @NonNull
    ObjectEncoderContext addLong(@NonNull String name, long value) throws IOException, EncodingException;
}
