/*
 * Function descriptor that returns UnitObject; the setter interfaces in this package extend it.
 */
package app.reflect;

import app.core.UnitObject;

public interface ExtensionFunctionDescriptor<V> extends FunctionDescriptor<UnitObject> {
}
