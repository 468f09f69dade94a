/*
 * Models a library genre with its id, name, cover and song count, and makes it parcelable and
 * serializable. newInstance, and copy, which just calls it, build a field-by-field copy, so an
 * edit on the copy leaves the original unchanged. Equality and hashing cover id, name and cover
 * but not songCount, so a genre whose count changed still equals its earlier self.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * A genre of the library. Two genres are equal when their ids, names and covers (what the tag
 * editor changes) are equal.
 */
public class Genre extends IndexModel implements Parcelable, Serializable {
    public long id;
    public String name = "";
    public String cover;
    public int songCount;

    public Genre() {
    }

    /**
     * Reads in the same order that writeToParcel writes: id, name, cover, then song count.
     */
    protected Genre(Parcel in) {
        id = in.readLong();
        name = in.readString();
        cover = in.readString();
        songCount = in.readInt();
    }

    public static final Creator<Genre> CREATOR = new Creator<Genre>() {
        @Override
        public Genre createFromParcel(Parcel in) {
            return new Genre(in);
        }

        @Override
        public Genre[] newArray(int size) {
            return new Genre[size];
        }
    };

    /** A copy of this genre, so that changing it leaves this one as it is. */
    public Genre newInstance() {
        // Strings are immutable, so sharing the name and cover references still leaves the copy
        // independent.
        Genre copy = new Genre();
        copy.id = id;
        copy.name = name;
        copy.cover = cover;
        copy.songCount = songCount;
        return copy;
    }

    public Genre copy() {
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
        dest.writeInt(songCount);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Genre)) return false;
        Genre genre = (Genre) o;
        // songCount is left out, so two genres that differ only in count compare equal.
        return id == genre.id && Objects.equals(name, genre.name) && Objects.equals(cover, genre.cover);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the three fields that equals compares, so equal genres hash alike.
        return Objects.hash(id, name, cover);
    }

    @Override
    public String toString() {
        return "Genre{id=" + id + ", name='" + name + "'}";
    }
}
