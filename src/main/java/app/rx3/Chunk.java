/*
 * Queue of five-slot arrays: four slots hold values, the fifth links onward.
 */
package app.rx3;

public final class Chunk<T> {
    public final Object[] values = new Object[5];
    public Object[] tail = values;

    public int size;
}
