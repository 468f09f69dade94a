/*
 * Page callback for the library pager. Scroll events are ignored. When a page is selected, it
 * requests an ad, stores the selected index in preferences, and asks the fragment to load lazily.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.library;

import app.prefs.AppPrefs;
import app.prefs2.CachedPreferences;
import strings.StringDecoder;

import android.content.SharedPreferences;

import androidx.viewpager2.widget.ViewPager2;

import musicplayer.musicapp.playmusic.mp3player.advertise.full.AdUtils;

public final class LibraryPageChangeListener extends ViewPager2.OnPageChangeCallback {

    /**
     * Despite its name, this field holds the LibraryFragment that owns the pager.
     */
    public final LibraryFragment libraryActivity;

    public LibraryPageChangeListener(LibraryFragment libraryActivity) {
        super();
        this.libraryActivity = libraryActivity;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
        LibraryFragment libraryActivity = this.libraryActivity;
        // Both getActivity() and getContext() are read from the fragment, so this assumes the
        // fragment is attached when pages change.
        AdUtils.showAdForKeyOrDefault(libraryActivity.getActivity(), StringDecoder.decode("", ""), 4);
        // The editor is cast to CachedPreferences.Editor, and that cast throws if the preferences
        // object returns another editor type.
        SharedPreferences.Editor edit = AppPrefs.getInstance(libraryActivity.getContext()).prefs.edit();
        // Remember the selected page.
        CachedPreferences.Editor editor = (CachedPreferences.Editor) edit;
        editor.putInt(AppPrefs.userIdKey, i);
        // apply() writes in the background and does not report failures.
        editor.apply();
        // The lazy load runs after the index is saved.
        libraryActivity.onLazyLoad();
    }
}
