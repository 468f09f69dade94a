/*
 * Describes a property read from one receiver T as a one-argument function; getDelegate takes that
 * receiver.
 */
package app.reflect;

import app.function2.Function1;

public interface MemberPropertyDescriptor<T, V> extends ValueDescriptor<V>, Function1<T, V> {

    public interface MemberPropertyGetter<T, V> extends ValueGetter<V>, Function1<T, V> {
    }

    Object getDelegate(T t);

    MemberPropertyGetter<T, V> getGetter();
}
