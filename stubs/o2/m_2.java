// Stand-in for the minified name of WorkManager's internal Logger; nothing is logged here.
package o2;

public final class m_2 {
    private static final m_2 INSTANCE = new m_2();

    public static m_2 a() {
        return INSTANCE;
    }
}
