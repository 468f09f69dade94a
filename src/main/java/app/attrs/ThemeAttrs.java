/*
 * Holds two public static arrays of integer attribute ids in a fixed order.
 */
package app.attrs;

public final class ThemeAttrs {
    public static final int[] attrIds = {2130969363, 2130969948};
    public static final int[] layoutAttrIds = {16842931, 2130969376, 2130969377, 2130969378, 2130969427, 2130969440, 2130969441};
}
