/*
 * A Function0 whose invoke picks what to build from the type fixed at construction. The results
 * are adapters and views, a receiver, the shared unit object, a reflected method, a HandlerThread,
 * ad SDK objects or a folder under the public music directory. Cases that use new create a fresh
 * object on each call. Cases that call static methods return whatever those methods give back.
 */
package app.bootstrap;

import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.HandlerThread;

import app.core.UnitObject;
import app.function2.Function0;
import app.songs.SongAdAdapter;
import app.ui.dispatch.DispatchHolder;

import albums.AlbumsHeaderView;

import app.hidden.ui.HiddenSongsHeaderAdapter;

import com.inmobi.media.K4_2;
import com.inmobi.media.Pl;
import com.inmobi.media.Y5_2;
import com.inmobi.media.y7_2;

import java.io.File;
import java.lang.reflect.Method;

import musicplayer.musicapp.playmusic.mp3player.view.LastAddedComponentView;
import musicplayer.musicapp.playmusic.mp3player.view.RecommendArtistsComponentView;

import strings.StringDecoder;

public final class ComponentFactory implements Function0 {
    /**
     * Read on every invoke call; since it is final, one instance always builds the same kind of
     * object.
     */
    public final int type;
    public ComponentFactory(int type) {
        this.type = type;
    }

    @Override
    public final Object invoke() {
        switch (type) {
            case 0:
                return new ScanHelper.ActivityLifecycleTracker.PrefFlagReceiver();
            case 1:
                return UnitObject.INSTANCE;
            case 2:
                return new LastAddedComponentView.RecentSongsAdapter();
            case 3:
                return new RecommendArtistsComponentView.ArtistAdapter();
            case 4:
                // Hidden SQLiteDatabase method, looked up reflectively; null when unavailable.
                Method method;
                try {
                    // A null parameter-type array selects the no-argument overload, and
                    // setAccessible lets a later invoke skip Java access checks.
                    Method declaredMethod = SQLiteDatabase.class.getDeclaredMethod("getThreadSession", null);
                    declaredMethod.setAccessible(true);
                    method = declaredMethod;
                } catch (Throwable unused) {
                    method = null;
                }
                return method;
            case 5:
                return new HiddenSongsHeaderAdapter();
            case 6:
                return new AlbumsHeaderView.AlbumsAdapter();
            case 7:
                // The thread comes back unstarted, so the caller must start it before asking for
                // its looper.
                return new HandlerThread(StringDecoder.decode("", ""));
            case 8:
                return new SongAdAdapter();
            case 9:
                return K4_2.a();
            case 10:
                return Pl.g();
            case 11:
                return Y5_2.d();
            case 12:
                return y7_2.f();
            case 13:
                File file = new File(
                        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC), StringDecoder.decode("", ""));
                // The mkdirs result is ignored, so the File is returned even when the directory
                // could not be created; mkdirs also returns false when the folder already exists.
                file.mkdirs();
                return file;
            default:
                // Reached for any type outside 0 to 13, including negative values.
                return new DispatchHolder();
        }
    }
}
