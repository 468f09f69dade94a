// Stand-in for the minified AutoValue PersistedEvent of Google's datatransport runtime.
package W3;

/**
 * Unlike AutoValue's class, this has no null checks and no value equality.
 */
public final class b_2 extends f_2 {
    private final long id;
    private final P3.j_2 context;
    private final Event event;

    public b_2(long id, P3.j_2 context, Event event) {
        this.id = id;
        this.context = context;
        this.event = event;
    }

    @Override
    public Event a() {
        return event;
    }

    @Override
    public long b() {
        return id;
    }

    @Override
    public P3.j_2 c() {
        return context;
    }
}
