package album;

import kotlin.jvm.functions.Function1;

/** A test of FilterPredicate kind 0: invoke(value) answers whether value passes. */
public final class BRActivityStateCollector {
    public final Function1<Object, Boolean> test;

    public BRActivityStateCollector(Function1<Object, Boolean> test) {
        this.test = test;
    }

    public Object invoke(Object value) {
        return test.invoke(value);
    }
}
