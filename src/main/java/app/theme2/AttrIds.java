/*
 * Exposes a shared five-entry int array through a static final field. The reference is fixed, but
 * its entries can still be written.
 */
package app.theme2;

public final class AttrIds {
    // Attribute resource ids.
    public static final int[] attrIds = {2130969319, 2130969780, 2130969842, 2130969956, 2130969957};
}
