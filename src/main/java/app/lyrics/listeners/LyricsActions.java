/*
 * Declares four callbacks: hide the keyboard, save, show lyrics, and receive a loaded SongInfo.
 */
package app.lyrics.listeners;

public interface LyricsActions {
    void hideKeyboard();

    void save();

    void showLyrics();

    void onSongLoaded(SongInfo songInfo);
}
