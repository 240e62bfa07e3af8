/*
 * Permission policy driven by an allow-list: a permission is forbidden unless it is in the most
 * recently set collection, which starts empty, so at first every permission is forbidden.
 */
package io.appmetrica.analytics.remotepermissions.impl;

import io.appmetrica.analytics.coreapi.internal.permission.PermissionStrategy;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class RemotePermissionStrategy implements PermissionStrategy {

    private Set<String> permissions = SetsKt.emptySet();

    /**
     * Callers must pass a non-null set, because the later contains call would throw on null.
     */
    public synchronized void setPermissions(Set<String> permissions) {
        this.permissions = permissions;
    }

    @Override
    public synchronized boolean forbidUsePermission(final String permission) {
        return !permissions.contains(permission);
    }
}
