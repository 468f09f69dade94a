package app.measurement.tasks;

/**
 * Supplier of a value
 */
public interface ValueSupplier {
    /**
     * Single-method interface, so a lambda can implement it.
     */
    Object getValue();
}
