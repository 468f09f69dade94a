/*
 * Producer whose kind, fixed at construction, picks what each invoke returns. Most kinds build a
 * fresh adapter, ImageOptions or lookup map on every call, while some return shared values such as
 * UnitObject.INSTANCE or Boolean.FALSE. Kind 15 also posts an analytics event as a side effect.
 * Kinds outside 0 to 15 fall to the default and get a new SubPicAdapter.
 */
package app.dispatch4;

import albums.AlbumAdapter;
import app.analytics2.AnalyticsBridge;
import app.core.UnitObject;
import app.dispatch5.ReferrerState;
import app.function2.Producer;
import app.hidden.ui.FileExplorerAdapter;
import app.hidden.ui.HiddenFoldersAdapter;
import app.nowplaying.NowPlayingFragmentV2;
import app.ui.rx.SubPicAdapter;

import app.image2.ImageOptions;

import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BackupSelectorActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlayListFragment;
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistAdapter;

import strings.StringDecoder;

import ui.songlist.SearchResultsFragment;

public final class FactorySupplier implements Producer {

	public final int kind;

	public FactorySupplier(int kind) {
		this.kind = kind;
	}

	@Override
        public final Object invoke() {
                Object value;
                switch (kind) {
                        case 0:
                                // This SongAdapter is the one in this package, not the
                                // ui.songlist.SongAdapter of case 1.
                                value = new SongAdapter();
                                break;
                        case 1:
                                int unused = SearchResultsFragment.defaultPosition;
                                value = new ui.songlist.SongAdapter();
                                break;
                        case 2:
                                // Maps each CharDirectionality's getValue() to the constant. The
                                // LinkedHashMap keeps declaration order, and if two constants
                                // shared a value, the later one would win.
                                java.util.Map<Integer, kotlin.text.CharDirectionality> directionalities = new java.util.LinkedHashMap<>();
                                for (kotlin.text.CharDirectionality d : kotlin.text.CharDirectionality.values()) directionalities.put(d.getValue(), d);
                                value = directionalities;
                                break;
                        case 3:
                        // Kinds 3 and 4 share a branch and give the same shared unit value.
                        case 4:
                                value = UnitObject.INSTANCE;
                                break;
                        case 5:
                                // The same drawable resource id serves as the placeholder, error
                                // and fallback image, so every one of those states shows one
                                // picture.
                                value = (ImageOptions) new ImageOptions().withPlaceholder(2131231153).withError(2131231153).withFallback(2131231153);
                                break;
                        case 6:
                                value = new FileExplorerAdapter();
                                break;
                        case 7:
                                value = new HiddenFoldersAdapter();
                                break;
                        case 8:
                                value = new AlbumAdapter();
                                break;
                        case 9:
                                BackupSelectorActivity.Companion launcher = BackupSelectorActivity.Companion;
                                // Kind 9 always yields Boolean.FALSE.
                                value = Boolean.FALSE;
                                break;
                        case 10:
                                String tag = PlayListFragment.actionReloadStats;
                                value = new PlaylistAdapter();
                                break;
                        case 11:
                                // Cases 11 to 14 return whatever these static calls return, so
                                // whether the value is shared or new depends on those calls.
                                value = com.inmobi.media.Ej.A();
                                break;
                        case 12:
                                value = com.inmobi.media.If.h();
                                break;
                        case 13:
                                value = com.inmobi.media.P6_2.b();
                                break;
                        case 14:
                                value = com.inmobi.media.hi.g();
                                break;
                        case 15:
                                // The origin is read before the event is posted. The event name
                                // comes from StringDecoder.decode, and the producer then returns
                                // UnitObject.INSTANCE.
                                String origin = ReferrerState.current();
                                AnalyticsBridge bridge = AnalyticsBridge.instance;
                                String event = StringDecoder.decode("", "");
                                bridge.getClass();
                                AnalyticsBridge.postEvent(event, origin);
                                value = UnitObject.INSTANCE;
                                break;
                        default:
                                int footerLayout = NowPlayingFragmentV2.DEFAULT_FLAG;
                                value = new SubPicAdapter();
                                break;
                }

                return value;
        }

}
