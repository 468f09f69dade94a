package app.functional;

/** The app's minified name of RxJava's {@link io.reactivex.rxjava3.functions.Action}. */
@FunctionalInterface
public interface Action extends io.reactivex.rxjava3.functions.Action {
    @Override
    void run();
}
