/*
 * Adds yes-or-no checks for Kotlin function modifiers, such as inline and suspend, to a callable
 * that is also a function.
 */
package app.reflect;

import kotlin.Function;
import kotlin.reflect.KCallable;

public interface FunctionDescriptor<R> extends KCallable<R>, Function<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
