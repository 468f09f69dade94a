/*
 * Holds five ints that never change, and toString builds a text form of them that ends with a
 * closing brace.
 */
package app.model;

import strings.StringDecoder;

import app.bootstrap.CallbackHelper;
import app.dispatch2.DispatchHandler;

public final class IntQuintuple {
    public final int fifth;
    public final int first;
    public final int fourth;
    public final int second;
    public final int third;

    @Override
    public final String toString() {
        // first through fourth are appended in order by CallbackHelper.appendIndexed, and then
        // fifth is appended with '}' by DispatchHandler.appendIntAndChar, which also returns the
        // finished string.
        StringBuilder append = new StringBuilder().append(StringDecoder.join("", ""));
        CallbackHelper.appendIndexed(this.first, "", "", append);
        CallbackHelper.appendIndexed(this.second, "", "", append);
        CallbackHelper.appendIndexed(this.third, "", "", append);
        CallbackHelper.appendIndexed(this.fourth, "", "", append);
        return DispatchHandler.appendIntAndChar(append, this.fifth, '}');
    }

    /**
     * The fields are declared in a different order from these parameters; the parameter order,
     * first to fifth, is what toString follows.
     */
    public IntQuintuple(int first, int second, int third, int fourth, int fifth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
    }
}
