package app.actions;

import com.google.android.gms.tasks.OnCanceledListener;

/** Goes back to its first state; a cancelled task resets it. */
public interface Resettable extends OnCanceledListener {
    void reset();

    @Override
    default void onCanceled() {
        reset();
    }
}
