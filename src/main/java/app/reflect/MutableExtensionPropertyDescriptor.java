/*
 * Adds a setter to the two-receiver property descriptor: a three-argument function that takes both
 * receivers and the new value and returns UnitObject.
 */
package app.reflect;

import app.core.UnitObject;
import app.function2.Function3;

public interface MutableExtensionPropertyDescriptor<D, E, V> extends ExtensionPropertyDescriptor<D, E, V>, ValueDescriptor {

    public interface MutableExtensionPropertySetter<D, E, V> extends ExtensionFunctionDescriptor<V>, Function3<D, E, V, UnitObject> {
    }

    MutableExtensionPropertySetter<D, E, V> getSetter();
}
