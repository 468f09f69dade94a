/*
 * Adds a setter to the receiverless property descriptor; the setter takes only the new value and
 * returns UnitObject.
 */
package app.reflect;

import app.core.UnitObject;
import app.function2.Function1;

public interface PropertyDescriptor<V> extends DelegatedPropertyDescriptor<V>, ValueDescriptor {

    public interface PropertySetter<V> extends ExtensionFunctionDescriptor<V>, Function1<V, UnitObject> {
    }

    PropertySetter<V> getSetter();
}
