/*
 * Supplies a value chosen by the kind code fixed at construction. Each invoke call runs the
 * matching case, so cases that use new hand out a fresh object every time, while the others return
 * whatever the referenced static field or call yields.
 */
package album;

import android.app.Application;

import app.AppContextHolder;
import app.hidden.ui.HiddenFoldersAdapter;
import app.media.MediaUtils;
import app.prefs.ScreenUtils;
import app.prefs3.PreferenceKeys;
import musicplayer.musicapp.playmusic.mp3player.R;
import player2.StatsConfig;
import app.core.p_2;
import strings.StringDecoder;

import com.inmobi.media.If;
import com.inmobi.media.P6_2;
import com.inmobi.media.hi;
import com.inmobi.media.zd_2;

public final class FactorySupplier implements Eb.a_2 {

    public final int kind;

    public FactorySupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 11 falls to the default branch and yields the same p_2.a as kinds
        // 1 and 2.
        switch (this.kind) {
            case 0: {
                int defaultPosition = BoxCheckedListener.defaultPosition;
                return new AppDatabase();
            }
            case 1:
                return p_2.a;
            case 2:
                return p_2.a;
            case 3:
                // Uses the playlist icon as the placeholder, error and fallback image alike, so a
                // loading, failed or null cover all show that icon.
                return new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_music_playlist).error(R.drawable.ic_music_playlist).fallback(R.drawable.ic_music_playlist);
            case 4:
                return new HiddenFoldersAdapter();
            case 5: {
                Application application = AppContextHolder.application;
                int screenHeight = ScreenUtils.getScreenHeight(application);
                StringDecoder.decode("", "");
                // Usable height in pixels is screen height less the nav button height; for
                // example, 2400 minus 168 gives 2232, boxed as an Integer.
                return Integer.valueOf(screenHeight - MediaUtils.getDimenPx(application, R.dimen.nav_btn_height));
            }
            case 6:
                return new StatsConfig.PlayTimeLogger();
            case 7: {
                StringDecoder.decode("", "");
                Application application = AppContextHolder.application;
                return Boolean.FALSE;
            }
            case 8:
                return If.g();
            case 9:
                return P6_2.e();
            case 10:
                return hi.a();
            case 11:
                return zd_2.b();
            default:
                return p_2.a;
        }
    }
}
