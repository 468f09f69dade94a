/*
 * Describes a property read without a receiver: calling it as a zero-argument function gives the
 * value, and it also exposes its delegate and its getter.
 */
package app.reflect;

import app.function2.Function0;

public interface DelegatedPropertyDescriptor<V> extends ValueDescriptor<V>, Function0<V> {

    public interface DelegatedPropertyGetter<V> extends ValueGetter<V>, Function0<V> {
    }

    Object getDelegate();

    DelegatedPropertyGetter<V> getGetter();
}
