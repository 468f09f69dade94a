/*
 * Relays lifecycle, visibility and title callbacks to a wrapped BaseScreen, so a screen can pass
 * what it receives on to another screen. Each override reads the delegate once into a local and
 * calls the same method on it with the same argument. When the delegate is null, the call does
 * nothing.
 */
package app.callback;

import android.content.Context;

import app.base.BaseScreen;

public class ForwardingCallbacks extends BaseScreen {

    /**
     * Set once at construction and may be null, in which case every relayed call is dropped.
     */
    public final BaseScreen delegate;

    public ForwardingCallbacks(BaseScreen baseFragment) {
        this.delegate = baseFragment;
    }

    /**
     * Unlike the other overrides this one is not final, so a subclass may override it and must
     * call super to keep forwarding.
     */
    @Override
    public void onAttach(Context context) {
        BaseScreen screen = this.delegate;
        if (screen != null) {
            screen.onAttach(context);
        }
    }

    @Override
    public final void onDetach(Context context) {
        BaseScreen screen = this.delegate;
        if (screen != null) {
            screen.onDetach(context);
        }
    }

    @Override
    public final void onDestroy() {
        BaseScreen screen = this.delegate;
        if (screen != null) {
            screen.onDestroy();
        }
    }

    @Override
    public final void onPause() {
        BaseScreen screen = this.delegate;
        if (screen != null) {
            screen.onPause();
        }
    }

    @Override
    public final void onStop() {
        BaseScreen screen = this.delegate;
        if (screen != null) {
            screen.onStop();
        }
    }

    @Override
    public final void onUserVisibleChanged(boolean z) {
        BaseScreen screen = this.delegate;
        if (screen != null) {
            screen.onUserVisibleChanged(z);
        }
    }

    @Override
    public final void onTitleChanged(String str) {
        BaseScreen screen = this.delegate;
        if (screen != null) {
            screen.onTitleChanged(str);
        }
    }
}
