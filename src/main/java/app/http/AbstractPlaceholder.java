/*
 * An abstract type with no members, plus one shared EMPTY instance built from an empty anonymous
 * subclass.
 */
package app.http;

public abstract class AbstractPlaceholder {
    public static final AbstractPlaceholder EMPTY = new AbstractPlaceholder() {
    };
}
