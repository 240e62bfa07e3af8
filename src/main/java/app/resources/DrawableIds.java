/*
 * Int constants for drawable resource ids, each named after the id written in hexadecimal.
 */
package app.resources;

public final class DrawableIds {
    public static final int DRAWABLE_7F020001 = 2130837505;
    public static final int DRAWABLE_7F020002 = 2130837506;
    public static final int DRAWABLE_7F020012 = 2130837522;
    public static final int DRAWABLE_7F020013 = 2130837523;
}
