/*
 * Answers heartbeat queries by checking two once-per-day timers in HeartBeatStorage, one keyed by
 * the given tag and one global, and folding them into a single HeartBeatResult. getComponent
 * registers this type with the component system, declaring Context as a required dependency and
 * HeartBeatFactory as the builder.
 */
package app.heartbeat;

import android.content.Context;

import androidx.annotation.NonNull;

import components.ComponentSpec;
import components.DependencySpec;

public class HeartBeatInfoImpl implements HeartBeatInfo {
    private HeartBeatStorage storage;

    HeartBeatInfoImpl(Context context) {
        this.storage = HeartBeatStorage.getInstance(context);
    }

    @NonNull
    public static ComponentSpec<HeartBeatInfo> getComponent() {
        return ComponentSpec.builder(HeartBeatInfo.class).add(DependencySpec.required(Context.class)).factory(HeartBeatFactory.getComponent()).build();
    }

    @Override
    @NonNull
    public HeartBeatResult getHeartBeatResult(@NonNull String heartBeatTag) {
        long currentTimeMillis = System.currentTimeMillis();
        // Both checks run before any branch, because each due check also stamps its timer with the
        // current time; a due global timer is therefore reset even when the tag's timer is also
        // due and COMBINED is returned.
        boolean isHeartBeatDue = this.storage.isHeartBeatDue(heartBeatTag, currentTimeMillis);
        boolean isGlobalHeartBeatDue = this.storage.isGlobalHeartBeatDue(currentTimeMillis);
        if (isHeartBeatDue && isGlobalHeartBeatDue) {
            return HeartBeatResult.COMBINED;
        }
        if (isGlobalHeartBeatDue) {
            return HeartBeatResult.GLOBAL;
        }
        if (isHeartBeatDue) {
            return HeartBeatResult.SDK;
        }
        return HeartBeatResult.NONE;
    }
}
