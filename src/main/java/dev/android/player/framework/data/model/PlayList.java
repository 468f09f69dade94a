package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A playlist: one of the app's database or a smart one (favourites, recently played, top tracks,
 * last added, daily recommend), which have the negative SPECIAL_ID_* ids.
 * Two playlists are equal when their ids are equal.
 */
public class PlayList extends IndexModel implements Parcelable, Serializable {
    public static final long SPECIAL_ID_CREATE_NEW = -1L;
    public static final long SPECIAL_ID_FAVORITE = -2L;
    public static final long SPECIAL_ID_RECENTLY_PLAYED = -3L;
    public static final long SPECIAL_ID_TOP_TRACKS = -4L;
    public static final long SPECIAL_ID_LAST_ADDED = -5L;
    public static final long SPECIAL_ID_DAILY_PLAYLIST = -6L;
    public static final long SPECIAL_ID_RESTORE = -7L;

    /** Name under which the favourites playlist is stored in the app's database. */
    public static final String FAVORITE_NAME = "favorite";

    /** Favourites, recently played, top tracks and last added. */
    public static final int SMART_PLAYLIST_COUNT = 4;

    /** Cover of a playlist that has no songs. */
    public static final Song DEFAULT_COVER = new Song();

    public static final PlayList CREATE_NEW = new PlayList(SPECIAL_ID_CREATE_NEW, "");
    public static final PlayList FAVORITE = new PlayList(SPECIAL_ID_FAVORITE, FAVORITE_NAME);
    public static final PlayList RECENTLY_PLAYED = new PlayList(SPECIAL_ID_RECENTLY_PLAYED, "");
    public static final PlayList TOP_TRACKS = new PlayList(SPECIAL_ID_TOP_TRACKS, "");
    public static final PlayList LAST_ADDED = new PlayList(SPECIAL_ID_LAST_ADDED, "");
    public static final PlayList DAILY_RECOMMEND = new PlayList(SPECIAL_ID_DAILY_PLAYLIST, "");

    public long id;
    public int type;
    public String name = "";
    public int songCount;
    public int order;
    public List<String> paths = new ArrayList<>();
    public Song cover;
    /** Cover chosen by the user (a file or content uri), or the key of a predefined cover. */
    public String cover2;
    public long addTime;
    public String uuid;

    public PlayList() {
    }

    public PlayList(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public PlayList(long id, int type, String name, int songCount, int order, List<String> paths,
                    Song cover, String cover2, long addTime) {
        this.id = id;
        this.type = type;
        this.name = name;
        this.songCount = songCount;
        this.order = order;
        this.paths = paths;
        this.cover = cover;
        this.cover2 = cover2;
        this.addTime = addTime;
    }

    protected PlayList(Parcel in) {
        id = in.readLong();
        type = in.readInt();
        name = in.readString();
        songCount = in.readInt();
        order = in.readInt();
        paths = new ArrayList<>();
        in.readStringList(paths);
        cover = in.readParcelable(Song.class.getClassLoader());
        cover2 = in.readString();
        addTime = in.readLong();
        uuid = in.readString();
    }

    public static final Creator<PlayList> CREATOR = new Creator<PlayList>() {
        @Override
        public PlayList createFromParcel(Parcel in) {
            return new PlayList(in);
        }

        @Override
        public PlayList[] newArray(int size) {
            return new PlayList[size];
        }
    };

    public static boolean isSpecial(long id) {
        return id == SPECIAL_ID_FAVORITE
                || id == SPECIAL_ID_RECENTLY_PLAYED
                || id == SPECIAL_ID_TOP_TRACKS
                || id == SPECIAL_ID_LAST_ADDED
                || id == SPECIAL_ID_DAILY_PLAYLIST;
    }

    public boolean isSpecial() {
        return isSpecial(id);
    }

    /** Type of a playlist made from a preset; its cover2 holds the preset's key. */
    public static final int TYPE_PREDEFINED = 3;

    /** The key of the preset a playlist was made from, or null for any other playlist. */
    public String getPredefinedKey() {
        return type == TYPE_PREDEFINED ? cover2 : null;
    }

    /** A copy of this playlist, so that changing it leaves this one as it is. */
    public PlayList newInstance() {
        PlayList copy = new PlayList(id, type, name, songCount, order,
                paths == null ? null : new ArrayList<>(paths), cover, cover2, addTime);
        copy.uuid = uuid;
        return copy;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getSongCount() {
        return songCount;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeInt(type);
        dest.writeString(name);
        dest.writeInt(songCount);
        dest.writeInt(order);
        dest.writeStringList(paths);
        dest.writeParcelable(cover, flags);
        dest.writeString(cover2);
        dest.writeLong(addTime);
        dest.writeString(uuid);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PlayList)) return false;
        return id == ((PlayList) o).id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @Override
    public String toString() {
        return "PlayList{id=" + id + ", name='" + name + "', songCount=" + songCount + "}";
    }
}
