/*
 * Base of the property descriptors: a callable with const and lateinit checks, plus its getter
 * type.
 */
package app.reflect;

import kotlin.reflect.KCallable;

public interface ValueDescriptor<V> extends KCallable<V> {
    boolean isConst();

    boolean isLateinit();

    public interface ValueGetter<V> extends FunctionDescriptor<V> {
    }
}
