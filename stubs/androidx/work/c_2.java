// Stand-in for the minified name of WorkManager's ListenableWorker and its Result, as the app's
// copied WorkManager code reads them: [a_2.c_3] success with output, [a_2.b_2] retry, [a_2.a_3] failure.
package androidx.work;

public abstract class c_2 {
    public abstract static class a_2 {
        public static final class c_3 extends a_2 {
            public final Data a;

            public c_3(Data output) {
                this.a = output;
            }
        }

        public static final class b_2 extends a_2 {
        }

        public static final class a_3 extends a_2 {
            public a_3() {
            }
        }
    }
}
