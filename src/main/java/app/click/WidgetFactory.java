/*
 * A Function0 that returns one of several objects, chosen by a fixed type code. The results are
 * coroutine scopes on the main dispatcher or on the IO context, list adapters, ad SDK singletons
 * and the unit object. Types outside 0 to 8 yield the unit object.
 */
package app.click;

import app.coroutine.CoroutineScopes;
import app.core.UnitObject;
import app.artist.list.ArtistAdapter;
import app.function2.Function0;
import app.scheduling.IoScheduler;
import app.util3.AppUtils;

import dispatch.DispatcherHolder;

import com.inmobi.media.If;
import com.inmobi.media.bm;
import com.inmobi.media.mk;
import com.inmobi.media.yc_2;

import musicplayer.musicapp.playmusic.mp3player.view.MyFavouriteComponentView;

public final class WidgetFactory implements Function0 {
    public final int type;

    public WidgetFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return CoroutineScopes.create(DispatcherHolder.dispatcher);
            case 1:
                return new ArtistAdapter();
            case 2:
                // Adds AppUtils.newNullCallback() to the IO context before the scope is created,
                // so coroutines in this scope carry that element too.
                return CoroutineScopes.create(IoScheduler.context.plus(AppUtils.newNullCallback()));
            case 3:
                return UnitObject.INSTANCE;
            case 4:
                return new MyFavouriteComponentView.FavouriteAdapter();
            case 5:
                return If.i();
            case 6:
                return bm.a();
            case 7:
                return mk.a();
            case 8:
                return yc_2.a();
            default:
                // Any type other than 0 to 8 gives back the shared unit object.
                return UnitObject.INSTANCE;
        }
    }
}
