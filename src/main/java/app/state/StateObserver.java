package app.state;

import app.refresh.RefreshState;

/**
 * Observer that receives state updates.
 *
 * @param <StateT> type of state value emitted.
 */
public interface StateObserver<StateT> {

    /**
     * Called when the observable state changes.
     *
     * @param state new state value.
     */
    void onStateChanged(RefreshState state);
}
