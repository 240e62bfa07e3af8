/*
 * Protobuf message with a string label as field 1 and repeated int64 values as field 2, each value
 * written as its own tagged entry. computeSerializedSize and writeTo apply the same skip rules,
 * leaving out an empty label and a null or empty array, so the computed size matches the bytes
 * written.
 */
package app.proto;

import java.io.IOException;

import nano.ProtoDefaults;
import nano.ProtoMessage;
import nano.ProtoOutput;

public final class LongArrayMessage extends ProtoMessage {
    public String label;
    public long[] values;

    public LongArrayMessage() {
        setDefaults();
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (!this.label.equals("")) {
            size += ProtoOutput.computeStringSize(1, this.label);
        }
        long[] valuesRef = this.values;
        // A null or empty array adds nothing, so only the label's size is returned.
        if (valuesRef == null || valuesRef.length <= 0) {
            return size;
        }
        int i = 0;
        int dataSize = 0;
        while (true) {
            // Example: values {1, 300} give varint sizes 1 + 2 = 3 data bytes, plus two tag bytes,
            // 5 bytes in all.
            long[] current = this.values;
            if (i >= current.length) {
                // each value also takes a one-byte tag
                return size + dataSize + (current.length * 1);
            }
            dataSize += ProtoOutput.computeVarint64Size(current[i]);
            i++;
        }
    }

    @Override
    public void writeTo(ProtoOutput output) throws IOException {
        if (!this.label.equals("")) {
            output.writeString(1, this.label);
        }
        long[] valuesRef = this.values;
        if (valuesRef != null && valuesRef.length > 0) {
            int i = 0;
            while (true) {
                long[] current = this.values;
                if (i >= current.length) {
                    break;
                }
                output.writeInt64(2, current[i]);
                i++;
            }
        }
        // This message's own fields are written before the superclass's output.
        super.writeTo(output);
    }

    /**
     * Used by the constructor; returns this so a call can be chained after resetting an existing
     * message.
     */
    public LongArrayMessage setDefaults() {
        this.label = "";
        this.values = ProtoDefaults.EMPTY_LONG_ARRAY;
        this.cachedSize = -1;
        return this;
    }
}
