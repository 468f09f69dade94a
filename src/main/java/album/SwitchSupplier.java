/*
 * A second kind-indexed supplier: invoke switches on the kind fixed at construction. It either
 * builds a new object (adapters, image options, a DataSubject) or returns a shared or computed
 * value such as the app preferences or a usable screen height.
 */
package album;

import android.app.Application;

import reactive.DataSubject;
import app.AppContextHolder;
import app.hidden.ui.HiddenSongsHeaderAdapter;
import app.media.MediaUtils;
import app.prefs.AppPrefs;
import app.prefs.ScreenUtils;
import app.prefs3.PreferenceKeys;
import app.songs.SongAdAdapter;
import musicplayer.musicapp.playmusic.mp3player.R;
import app.core.p_2;
import strings.StringDecoder;

import com.inmobi.ads.InMobiBanner;
import com.inmobi.media.If;
import com.inmobi.media.P6_2;
import com.inmobi.media.Y5_2;
import com.inmobi.media.zd_2;

public final class SwitchSupplier implements Eb.a_2 {

    public final int kind;

    public SwitchSupplier(int kind) {
        this.kind = kind;
    }

    /**
     * The source argument is not read; this constructor always fixes kind 2, whose invoke returns
     * p_2.a.
     */
    public SwitchSupplier(androidx.room.g_2 source) {
        this.kind = 2;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                Application application = AppContextHolder.application;
                int screenHeight = ScreenUtils.getScreenHeight(application);
                StringDecoder.decode("", "");
                // Screen height minus nav button height in pixels; for example, 1920 minus 144
                // returns 1776.
                return Integer.valueOf(screenHeight - MediaUtils.getDimenPx(application, R.dimen.nav_btn_height));
            }
            case 1:
                // The music-note icon stands in as the placeholder, error and fallback image.
                return new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_music_note).error(R.drawable.ic_music_note).fallback(R.drawable.ic_music_note);
            case 2:
                return p_2.a;
            case 3:
                return new HiddenSongsHeaderAdapter();
            case 4: {
                // Kinds 4 and 6 both build a new SongAdAdapter on every call.
                return new SongAdAdapter();
            }
            case 5:
                return AppPrefs.getInstance(AppContextHolder.application);
            case 6:
                return new SongAdAdapter();
            case 7: {
                StringDecoder.decode("", "");
                Application application = AppContextHolder.application;
                return Boolean.FALSE;
            }
            case 8:
                return InMobiBanner.e();
            case 9:
                return If.f();
            case 10:
                return P6_2.c();
            case 11:
                return Y5_2.c();
            case 12:
                return zd_2.d();
            case 13:
                // Each call creates a separate DataSubject, so callers that need to share one must
                // keep the first result.
                return new DataSubject<>();
            // Negative kinds or kinds above 13 land here and get the same p_2.a as kind 2.
            default:
                return p_2.a;
        }
    }
}
