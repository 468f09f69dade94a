/*
 * Single shared instance used as a no-result value, printing as kotlin.Unit.
 */
package app.core;

public final class UnitObject {
    public static final UnitObject INSTANCE = new UnitObject();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
