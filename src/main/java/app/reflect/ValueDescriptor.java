package app.reflect;

public interface ValueDescriptor<V> extends Callable<V> {
    boolean isConst();

    boolean isLateinit();

    public interface ValueGetter<V> extends FunctionDescriptor<V> {
    }
}
