// Stand-in for a minified Crashlytics executor helper (the served Crashlytics keeps its own under its
// real name): j(e) takes an error that a task of its executor threw; crash reporting is off here,
// so it does nothing. a is the task wrapper, this$0 its helper.
package o6;

public class i_2 {
    public void j(Throwable error) {
    }

    public static class a {
        public i_2 this$0;
    }
}
