/*
 * Declares an analytics contract for reading, counting and setting user properties and conditional
 * user properties and for logging events, each keyed by an origin string. The three methods marked
 * @WorkerThread must be called off the main thread.
 */
package analytics.bridge;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.annotation.WorkerThread;

import java.util.List;
import java.util.Map;

public interface AppMeasurementBridge {
	@WorkerThread
	Map<String, Object> getUserProperties(boolean includeInternal);

	@WorkerThread
	int getMaxUserProperties(@NonNull @Size(min = 1) String origin);

	void setConditionalUserProperty(@NonNull ConditionalUserProperty property);

	void logEvent(@NonNull @Size(min = 1L) String origin, @Nullable String name, @Nullable Bundle params);

	void sendEventInternal(@NonNull String origin, @NonNull String name, Bundle params);

	@WorkerThread
	List<ConditionalUserProperty> getConditionalUserProperties(@NonNull String origin, @Nullable @Size(min = 1L) String name);

	void setUserProperty(@NonNull String origin, @NonNull String name, Object value);

	/**
	 * Mutable holder with public fields and no checks; callers fill it for
	 * setConditionalUserProperty, and getConditionalUserProperties returns lists of it.
	 */
	class ConditionalUserProperty {
		public String origin;
		public String name;
		public Object value;
		public String triggerEventName;
		public long timeToLive;
		public long creationTimestamp;
		public long triggerTimeout;
	}

}
