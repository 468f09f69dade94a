package app.library.db;

import dispatch.BinaryFunction;

import java.util.Comparator;

public final class FunctionComparator implements Comparator {
    public final BinaryFunction function;

    public FunctionComparator(BinaryFunction function) {
        this.function = function;
    }

    @Override // java.util.Comparator
    public final int compare(Object a, Object b) {
        return ((Number) this.function.invoke(a, b)).intValue();
    }
}
