/*
 * Storage depends on kind: kind 1 gives an h and any other kind a 256-slot array. add works only
 * on the array form.
 */
package app.buffer;

import app.collections2.h;

public class ObjectBuffer {

    public int count = 0;
    public final Object buffer;

    public ObjectBuffer(int kind) {
        switch (kind) {
            case 1:
                this.buffer = new h<>();
                break;
            default:
                this.buffer = new Object[256];
                break;
        }
    }

    public void add(androidx.constraintlayout.core.b_2 row) {
        int count = this.count;
        Object[] buffer = (Object[]) this.buffer;
        // Once 256 rows are stored, further rows are dropped without error.
        if (count < buffer.length) {
            buffer[count] = row;
            count++;
            this.count = count;
        }
    }
}
