package recycler;

import musicplayer.musicapp.playmusic.mp3player.R;

/** The attributes that IndexFastScrollRecyclerView reads from its layout (res/values/javac.xml). */
public final class IndexStyleable {
    public static final int[] ATTRS = R.styleable.IndexFastScrollRecyclerView;

    private IndexStyleable() {
    }
}
