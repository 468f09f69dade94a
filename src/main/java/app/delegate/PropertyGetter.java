/*
 * Reads a typed property value from an object using its descriptor.
 */
package app.delegate;

import app.reflect.ValueDescriptor;

public interface PropertyGetter<T, V> {
    V getValue(T t, ValueDescriptor<?> propertyMeta);
}
