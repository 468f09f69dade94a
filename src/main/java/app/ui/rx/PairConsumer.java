/*
 * Forwards each accepted value, cast to android.util.Pair, to the held view holder's
 * updateProgress; a value of another type throws ClassCastException.
 */
package app.ui.rx;

import android.util.Pair;

import app.functional.ValueConsumer;

public final class PairConsumer implements ValueConsumer {
    public final NowPlayingAdapter.BaseViewHolder handler;

    public PairConsumer(NowPlayingAdapter.BaseViewHolder handler) {
        this.handler = handler;
    }

    @Override // app.functional.ValueConsumer
    public final void accept(Object obj) {
        this.handler.updateProgress((Pair) obj);
    }
}
