/*
 * Adapts a two-argument Kotlin function into a Comparator: each comparison invokes the function on
 * both objects and uses the int value of the Number it returns as the ordering result.
 */
package app.library.db;

import kotlin.jvm.functions.Function2;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final Function2 function;

    public FunctionComparator(Function2 function) {
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        return ((Number) this.function.invoke(a, b)).intValue();
    }
}
