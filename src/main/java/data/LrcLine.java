package data;

/**
 * One line of lyrics: its text and, for a line of synced (LRC) lyrics ({@link #type} 1), the time
 * it starts at; a line of plain lyrics has type 0 and no time (-1). Lines sort by time.
 */
public final class LrcLine implements Comparable<LrcLine> {
    public static final int TYPE_PLAIN = 0;
    public static final int TYPE_TIMED = 1;

    public final long timeMillis;
    public final String text;
    public final int type;

    public LrcLine(long timeMillis, String text, int type) {
        this.timeMillis = timeMillis;
        this.text = text;
        this.type = type;
    }

    @Override
    public int compareTo(LrcLine other) {
        return Long.compare(timeMillis, other.timeMillis);
    }
}
