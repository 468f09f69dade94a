package app.geometry;

import format.FormatHelper;
import hashing.HashHelper;
import strings.StringDecoder;
import text.TextHelper;

public final class Bounds {

    /** The X coordinate of the left side of the rectangle */
    public int left;

    /** The Y coordinate of the top of the rectangle */
    public int top;

    /** The X coordinate of the right side of the rectangle */
    public int right;

    /** The Y coordinate of the bottom of the rectangle */
    public int bottom;

    /**
     * Create a new empty Bounds. All coordinates are initially 0.
     */
    public Bounds() {
        this(0, 0, 0, 0);
    }

    /**
     * Create a new rectangle with the specified coordinates. No range
     * checking is performed.
     *
     * @param l The X coordinate of the left side of the rectangle
     * @param t The Y coordinate of the top of the rectangle
     * @param r The X coordinate of the right side of the rectangle
     * @param b The Y coordinate of the bottom of the rectangle
     */
    public Bounds(int l, int t, int r, int b) {
        left = l;
        top = t;
        right = r;
        bottom = b;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Bounds)) return false;
        Bounds r = (Bounds) o;
        if (left != r.left) return false;
        if (top != r.top) return false;
        if (right != r.right) return false;
        return bottom == r.bottom;
    }

    @Override
    public int hashCode() {
        int result = Integer.hashCode(left) * 31;
        result = HashHelper.combine(top, result, 31);
        result = HashHelper.combine(right, result, 31);
        return Integer.hashCode(bottom) + result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append(StringDecoder.decode("", ""));
        FormatHelper.appendField(left, "", "", builder);
        FormatHelper.appendField(top, "", "", builder);
        FormatHelper.appendField(right, "", "", builder);
        return TextHelper.appendLast(builder, bottom, ')');
    }
}
