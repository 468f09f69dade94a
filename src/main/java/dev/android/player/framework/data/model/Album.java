/*
 * Holds an album's fields and moves them between processes as a Parcel: writeToParcel and the
 * Parcel constructor handle the same seven fields in the same order, and CREATOR lets Android
 * rebuild the object. newInstance and copy make a field-by-field copy. equals and hashCode use
 * only id, name, artist name and cover, so albums that differ only in artistId, songCount or
 * recent are equal.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * An album of the library. Two albums are equal when their ids, names, artist names and covers
 * (what the tag editor changes) are equal.
 */
public class Album extends IndexModel implements Parcelable, Serializable {
    public long id;
    public String name = "";
    public long artistId;
    public String artistName = "";
    public String cover;
    public int songCount;
    /** Last time a song of the album was played. */
    public long recent;

    public Album() {
    }

    /**
     * The read order must match writeToParcel exactly; reading in any other order shifts every
     * later value into the wrong field.
     */
    protected Album(Parcel in) {
        id = in.readLong();
        // readString gives back null when null was written, so name and artistName can be null
        // after unparceling despite their empty-string defaults.
        name = in.readString();
        artistId = in.readLong();
        artistName = in.readString();
        cover = in.readString();
        songCount = in.readInt();
        recent = in.readLong();
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    /** A copy of this album, so that changing it leaves this one as it is. */
    public Album newInstance() {
        // Every field is a primitive or an immutable String, so a field-by-field copy is enough
        // for changes to the copy not to reach this album.
        Album copy = new Album();
        copy.id = id;
        copy.name = name;
        copy.artistId = artistId;
        copy.artistName = artistName;
        copy.cover = cover;
        copy.songCount = songCount;
        copy.recent = recent;
        return copy;
    }

    public Album copy() {
        return newInstance();
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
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
        dest.writeLong(artistId);
        dest.writeString(artistName);
        dest.writeString(cover);
        dest.writeInt(songCount);
        dest.writeLong(recent);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Album)) return false;
        Album album = (Album) o;
        // Objects.equals accepts nulls, so two albums whose covers are both null compare equal on
        // that field.
        return id == album.id && Objects.equals(name, album.name) && Objects.equals(artistName, album.artistName)
                && Objects.equals(cover, album.cover);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal albums land in the same
        // HashMap or HashSet bucket.
        return Objects.hash(id, name, artistName, cover);
    }

    @Override
    public String toString() {
        return "Album{id=" + id + ", name='" + name + "'}";
    }
}
