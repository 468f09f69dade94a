/*
 * Coroutine exception handler tied to one activity. When a coroutine in its context fails, it sets
 * the activity window's background to a color resource and prints the stack trace. Registering
 * under CoroutineExceptionHandler.Key is what lets the coroutine context find it.
 */
package app.model2;

import android.graphics.drawable.ColorDrawable;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final BaseThemeActivity activity;

    public CoroutineErrorHandler(BaseThemeActivity activity) {
        super(CoroutineExceptionHandler.Key);
        this.activity = activity;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // Context.getColor resolves the color against the activity's current theme.
        ColorDrawable colorDrawable = new ColorDrawable(this.activity.getColor(2131099819));
        this.activity.getWindow().setBackgroundDrawable(colorDrawable);
        throwable.printStackTrace();
    }
}
