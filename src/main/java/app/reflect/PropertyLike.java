/*
 * Annotated Kotlin declaration container with an accepts check on any object and a describe
 * string.
 */
package app.reflect;

import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KDeclarationContainer;

public interface PropertyLike<T> extends KAnnotatedElement, KDeclarationContainer {
    boolean accepts(Object obj);

    String describe();
}
