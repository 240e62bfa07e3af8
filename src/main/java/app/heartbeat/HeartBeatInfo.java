/*
 * Contract for asking, by tag, which kinds of heartbeat are due; the enum pairs each possible
 * answer with a fixed int code from 0 to 3.
 */
package app.heartbeat;

import androidx.annotation.NonNull;

public interface HeartBeatInfo {

    public enum HeartBeatResult {
        NONE(0),
        SDK(1),
        GLOBAL(2),
        COMBINED(3);
        
        private final int code;

        private HeartBeatResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return this.code;
        }
    }

    @NonNull
    HeartBeatResult getHeartBeatResult(@NonNull String heartBeatTag);
}
