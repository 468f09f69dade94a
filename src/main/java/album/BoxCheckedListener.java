package album;

/** The owner of the lazily made album value of FactorySupplier kind 0; defaultPosition is its start position. */
public final class BoxCheckedListener {
    public static int defaultPosition;

    private BoxCheckedListener() {
    }
}
