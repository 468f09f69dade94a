/*
 * A base view that inflates its layout into itself at construction. It exposes the scrollable host
 * and the recycler view from that layout through a binding that is created only on first access.
 */
package app.dispatch10;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Lazy;
import kotlin.LazyKt;
import app.album.more.DeferredInit;

import dev.android.player.widget.misc.CustomNestedScrollableHost;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBaseForYourComponentFakeBinding;

public class ForYouComponentView extends ConstraintLayout {
    /**
     * Created on the first getBinding call by DeferredInit, given this view and code 1. Getters
     * must run after the constructor's inflate so that there are children to bind.
     */
    public final Lazy binding$delegate = LazyKt.lazy(new DeferredInit(this, 1));

    public ForYouComponentView(Context context) {
        super(context, null);
        strings.StringDecoder.decode("", "");
        // Attaches the inflated layout directly to this view, which acts as its parent.
        View.inflate(getContext(), 2131558814, this);
    }

    public final ViewBaseForYourComponentFakeBinding getBinding() {
        return (ViewBaseForYourComponentFakeBinding) this.binding$delegate.getValue();
    }

    /**
     * Returns the scrollable host typed only as a FrameLayout, so callers see just the container
     * type.
     */
    public final FrameLayout getLayoutRecyclerview() {
        CustomNestedScrollableHost customNestedScrollableHost = getBinding().scrollableHost;
        strings.StringDecoder.decode("", "");
        return customNestedScrollableHost;
    }

    /**
     * Each call goes through the lazy binding, so the first call from either getter creates it.
     */
    public final RecyclerView getRecyclerview() {
        RecyclerView recyclerView = getBinding().recyclerView;
        strings.StringDecoder.decode("", "");
        return recyclerView;
    }
}
