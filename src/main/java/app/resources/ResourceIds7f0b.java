/*
 * Int constants for resource ids, each named after the id in hexadecimal.
 */
package app.resources;

public final class ResourceIds7f0b {
    public static final int ID_7F0B0004 = 2131427332;
    public static final int ID_7F0B0026 = 2131427366;
}
