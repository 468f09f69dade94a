package qb;

/** The minified name of {@link kotlin.Unit}: the one value that functions which return nothing give back. */
public final class p_2 {
    public static final p_2 a = new p_2();

    private p_2() {
    }

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
