/*
 * Holds an artist's fields and moves them between processes as a Parcel: writeToParcel and the
 * Parcel constructor handle the same five fields in the same order, and CREATOR lets Android
 * rebuild the object. newInstance and copy make a field-by-field copy. equals and hashCode use
 * only id, name and cover, so artists that differ only in albumCount or songCount are equal.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * An artist of the library. Two artists are equal when their ids, names and covers (what the tag
 * editor changes) are equal.
 */
public class Artist extends IndexModel implements Parcelable, Serializable {
    public long id;
    public String name = "";
    public String cover;
    public int albumCount;
    public int songCount;

    public Artist() {
    }

    /**
     * The read order must match writeToParcel exactly; otherwise every later value lands in the
     * wrong field.
     */
    protected Artist(Parcel in) {
        id = in.readLong();
        // readString gives back null when null was written, so name can be null after unparceling
        // despite its empty-string default.
        name = in.readString();
        cover = in.readString();
        albumCount = in.readInt();
        songCount = in.readInt();
    }

    public static final Creator<Artist> CREATOR = new Creator<Artist>() {
        @Override
        public Artist createFromParcel(Parcel in) {
            return new Artist(in);
        }

        @Override
        public Artist[] newArray(int size) {
            return new Artist[size];
        }
    };

    /** A copy of this artist, so that changing it leaves this one as it is. */
    public Artist newInstance() {
        // Every field is a primitive or an immutable String, so this copy shares nothing that can
        // change.
        Artist copy = new Artist();
        copy.id = id;
        copy.name = name;
        copy.cover = cover;
        copy.albumCount = albumCount;
        copy.songCount = songCount;
        return copy;
    }

    public Artist copy() {
        return newInstance();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCover() {
        return cover;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(name);
        dest.writeString(cover);
        dest.writeInt(albumCount);
        dest.writeInt(songCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Artist)) return false;
        Artist artist = (Artist) o;
        return id == artist.id && Objects.equals(name, artist.name) && Objects.equals(cover, artist.cover);
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal artists hash alike in hashed
        // collections.
        return Objects.hash(id, name, cover);
    }

    @Override
    public String toString() {
        return "Artist{id=" + id + ", name='" + name + "'}";
    }
}
