/*
 * Mutable holder of three values, all starting null; only the third must be Serializable.
 */
package app.buffer;

import java.io.Serializable;

public final class Triple2 {
    public Object first;
    public Object second;
    public Serializable third;
}
