/*
 * Adds writing a value through the same descriptor to the getter.
 */
package app.delegate;

import app.reflect.ValueDescriptor;

public interface PropertySetter<T, V> extends PropertyGetter<T, V> {
    void setValue(T t, ValueDescriptor<?> propertyMeta, V value);
}
