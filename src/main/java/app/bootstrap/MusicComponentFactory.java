/*
 * A Function0 that builds one of several components, chosen by a type code fixed at construction.
 * The results include a handler, adapters, work and credential model objects, ad SDK singletons
 * and constant values. The work-database constructor always selects type 9. Any code outside 0 to
 * 14 falls through to zk.d().
 */
package app.bootstrap;

import android.os.Handler;
import android.os.HandlerThread;

import androidx.work.impl.WorkDatabase_Impl;

import app.core.UnitObject;
import app.dispatch10.BioAlbumsView;
import app.function2.Function0;

import com.inmobi.media.Ml;
import com.inmobi.media.P6_2;
import com.inmobi.media.Sq;
import com.inmobi.media.Zg;
import com.inmobi.media.zk;

import musicplayer.musicapp.playmusic.mp3player.view.RecommendAlbumsComponentView;

import recommend.RecommendLoader;

import ui.library.artist.ArtistAdapter;

public final class MusicComponentFactory implements Function0 {
    public final int type;
    public MusicComponentFactory(int type) {
        this.type = type;
    }

    // Used by the work database; always produces the work model component.
    public MusicComponentFactory(WorkDatabase_Impl impl) {
        // The impl argument is not stored; only the type is set.
        this.type = 9;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return Boolean.FALSE;
            case 1:
                // Posts through this Handler run on the RecommendLoader thread, which must already
                // be started so that getLooper returns a looper.
                return new Handler(((HandlerThread) RecommendLoader.thread.getValue()).getLooper());
            case 2:
                return UnitObject.INSTANCE;
            case 3:
                return new BioAlbumsView.AlbumAdapter();
            case 4:
                return new RecommendAlbumsComponentView.AlbumAdapter();
            case 5:
                return new i3.e_2();
            case 6:
                return androidx.credentials.playservices.controllers.CreatePublicKeyCredential.i_2.b();
            case 7:
                return new ArtistAdapter();
            case 8:
                return UnitObject.INSTANCE;
            case 9:
                return new androidx.work.impl.model.k();
            case 10:
                return Ml.a();
            case 11:
                return P6_2.f();
            case 12:
                return Sq.a();
            case 13:
                return Zg.b();
            case 14:
                return com.inmobi.media.e_2.a();
            default:
                // Used for every type not matched above, including negatives and values above 14.
                return zk.d();
        }
    }
}
