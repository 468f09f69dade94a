/*
 * Single-method callback that receives any value as an untyped Object.
 */
package app.callbacks;

public interface Callback {
    void accept(Object value);
}
