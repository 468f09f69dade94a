// Stand-in for the minified PersistedEvent of Google's datatransport runtime: b() its row id,
// c() its context, a() the event.
package W3;

public abstract class f_2 {
    public abstract Event a();

    public abstract long b();

    public abstract P3.j_2 c();

    /** An event: m() a builder that starts from it. */
    public abstract static class Event {
        public abstract Builder m();
    }

    /** Adds metadata (a) and builds the event (b). */
    public abstract static class Builder {
        public abstract Builder a(String name, String value);

        public abstract Event b();
    }
}
