package album;

/** The value that FactorySupplier kind 0 makes lazily; it holds nothing of its own. */
public final class AppDatabase {
}
