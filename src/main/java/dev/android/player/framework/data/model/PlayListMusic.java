package dev.android.player.framework.data.model;

/**
 * One row of a playlist in the app's database: the song's path, its position and when it was added.
 */
public class PlayListMusic {
    public long id;
    public String _data;
    public int order;
    public long playlist_id;
    public long add_time;
}
