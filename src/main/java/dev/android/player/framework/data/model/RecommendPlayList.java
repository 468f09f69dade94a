package dev.android.player.framework.data.model;

/**
 * An entry of the "recommended playlists" row: a playlist, album or artist with its title and
 * song count.
 */
public class RecommendPlayList {
    public final Object source;
    public final String title;
    public final int songCount;

    public RecommendPlayList(Object source, String title, int songCount) {
        this.source = source;
        this.title = title;
        this.songCount = songCount;
    }
}
