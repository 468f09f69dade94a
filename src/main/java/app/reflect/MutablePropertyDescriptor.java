/*
 * Adds a setter to the one-receiver property descriptor; the setter takes the receiver and the new
 * value and returns UnitObject.
 */
package app.reflect;

import app.core.UnitObject;
import app.function2.Function2;

public interface MutablePropertyDescriptor<T, V> extends MemberPropertyDescriptor<T, V>, ValueDescriptor {

    public interface MutablePropertySetter<T, V> extends ExtensionFunctionDescriptor<V>, Function2<T, V, UnitObject> {
    }

    MutablePropertySetter<T, V> getSetter();
}
