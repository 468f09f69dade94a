/*
 * Describes a property read with two receivers, D and E, as a two-argument function; getDelegate
 * also takes both receivers.
 */
package app.reflect;

import app.function2.Function2;

public interface ExtensionPropertyDescriptor<D, E, V> extends ValueDescriptor<V>, Function2<D, E, V> {

    public interface ExtensionPropertyGetter<D, E, V> extends ValueGetter<V>, Function2<D, E, V> {
    }

    Object getDelegate(D d, E e);

    ExtensionPropertyGetter<D, E, V> getGetter();
}
