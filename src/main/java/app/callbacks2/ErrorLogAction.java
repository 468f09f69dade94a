package app.callbacks2;

import app.functional.ValueConsumer;
import app.storage.StringCallback;

public final class ErrorLogAction implements ValueConsumer {
    public static final ErrorLogAction INSTANCE = new ErrorLogAction();

    @Override
    public final void accept(Object obj) {
        StringCallback.logException("", "", (Throwable) obj);
    }
}
