/*
 * Int constant for a resource id, named after the id in hexadecimal.
 */
package app.resources;

public final class ResourceIds7f10 {
    public static final int ID_7F100008 = 2131755016;
}
