/*
 * Holds two public constant int arrays, of two entries and one entry.
 */
package player2;

public final class PlayerAttrs {
    public static final int[] ATTRS_PRIMARY = new int[]{
        2130969036,
        2130969262
    };
    public static final int[] ATTRS_SECONDARY = new int[]{
        2130969808
    };
}
