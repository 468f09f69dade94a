package X;

/** The minified name of androidx.core's Insets: the left (a), top (b), right (c) and bottom (d) sizes. */
public final class d_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public d_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    public static d_2 of(androidx.core.graphics.Insets insets) {
        return new d_2(insets.left, insets.top, insets.right, insets.bottom);
    }
}
