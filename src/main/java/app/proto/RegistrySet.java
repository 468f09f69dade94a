/*
 * Holds one static LinkedHashSet shared across the process, keeping entries in insertion order.
 */
package app.proto;

import java.util.LinkedHashSet;

public final class RegistrySet {
    public static final LinkedHashSet entries = new LinkedHashSet();
}
