/*
 * Singleton factory that the component container calls to build a HeartBeatInfoImpl, taking the
 * Context dependency from the container it is given.
 */
package app.heartbeat;

import android.content.Context;

import components.DependencyContainer;
import components.InstanceFactory;

final class HeartBeatFactory implements InstanceFactory {
    private static final HeartBeatFactory INSTANCE = new HeartBeatFactory();

    public static InstanceFactory getComponent() {
        return INSTANCE;
    }

    private HeartBeatFactory() {
    }

    @Override
    public Object create(DependencyContainer container) {
        return new HeartBeatInfoImpl(container.get(Context.class));
    }
}
