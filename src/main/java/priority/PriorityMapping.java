/*
 * Two-way lookup between Priority values and the integers 0, 1 and 2 for DEFAULT, VERY_LOW and
 * HIGHEST. The static block fills the EnumMap first and then builds the SparseArray from it, so
 * the two directions always agree. A lookup of an unmapped value in either direction throws
 * instead of returning a default.
 */
package priority;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import java.util.EnumMap;

import transport.Priority;

public final class PriorityMapping {

    private static SparseArray<Priority> valueToPriority = new SparseArray<Priority>();

    private static EnumMap<Priority, Integer> priorityToValue = new EnumMap<Priority, Integer>(Priority.class);

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        for (Priority priority : priorityToValue.keySet()) {
            // Unboxing is safe here because every key in keySet was just given a non-null value.
            int intValue = priorityToValue.get(priority);
            valueToPriority.append(intValue, priority);
        }

    }

    /**
     * Throws IllegalStateException for any Priority constant that is not one of the three mapped
     * above.
     */
    public static int toValue(@NonNull Priority priority) {
        Integer value = priorityToValue.get(priority);
        if (value == null) {
            throw new IllegalStateException("PriorityMapping is missing known Priority value " + priority);
        }
        return value;
    }


    @NonNull
    public static Priority toPriority(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority == null) {
            throw new IllegalArgumentException("Unknown Priority for value " + value);
        }
        return priority;
    }
}
