package app.reflect;

import app.core.BaseFunction;

public interface FunctionDescriptor<R> extends Callable<R>, BaseFunction<R> {
    boolean isExternal();

    boolean isInfix();

    boolean isInline();

    boolean isOperator();

    @Override
    boolean isSuspend();
}
