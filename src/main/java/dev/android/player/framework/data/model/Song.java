/*
 * Holds one library song's ids, tags, file facts, hidden flag and play statistics, and moves it
 * across Parcels and Java serialization. newInstance builds an independent copy through the
 * ten-argument constructor and then sets the remaining fields. Equality and hashing use id, title,
 * artist, album, genre, cover and EditorTrack, so a tag edit makes a copy unequal to the stale
 * original. Path, size, dates and play statistics do not affect equality.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Objects;

/**
 * One audio file of the library, as read from MediaStore or from the app's database.
 * Two songs are equal when their ids and the fields that the tag editor changes are equal.
 */
public class Song extends IndexModel implements Parcelable, Serializable {
    public long id;
    public String title;
    public String path;
    public long albumId;
    public String albumName;
    public long artistId;
    public String artistName;
    /** Track number without the disc part (the last three digits). */
    public int track;
    /** Track number as stored in the tag, disc part included. */
    public int EditorTrack;
    public long size;
    public int duration;
    public long dateAdded;
    public long dateModified;
    public long genreId;
    public String genre;
    public String mimeType;
    public String cover;
    /** 1 when the song is hidden, 0 otherwise. */
    public int isHide;
    public String cloudFileId;
    /** Last time the song was played. */
    public long recent;
    /** How many times the song was played. */
    public int count;

    /**
     * Sets title, album, artist and path to empty strings rather than null; the other string
     * fields stay null.
     */
    public Song() {
        title = "";
        albumName = "";
        artistName = "";
        path = "";
    }

    /**
     * The fields not taken here, namely EditorTrack, size, the dates, the genre name, mime type,
     * cover, hidden flag, cloud id and play statistics, keep their defaults.
     */
    public Song(long id, long albumId, long artistId, String title, String albumName, String artistName,
                int duration, int track, long genreId, String path) {
        this.id = id;
        this.albumId = albumId;
        this.artistId = artistId;
        this.title = title;
        this.albumName = albumName;
        this.artistName = artistName;
        this.duration = duration;
        this.track = track;
        this.genreId = genreId;
        this.path = path;
    }

    /**
     * Reads all twenty-one fields in exactly writeToParcel's order, so a new field must go in at
     * the same position on both sides.
     */
    protected Song(Parcel in) {
        id = in.readLong();
        title = in.readString();
        path = in.readString();
        albumId = in.readLong();
        albumName = in.readString();
        artistId = in.readLong();
        artistName = in.readString();
        track = in.readInt();
        EditorTrack = in.readInt();
        size = in.readLong();
        duration = in.readInt();
        dateAdded = in.readLong();
        dateModified = in.readLong();
        genreId = in.readLong();
        genre = in.readString();
        mimeType = in.readString();
        cover = in.readString();
        isHide = in.readInt();
        cloudFileId = in.readString();
        recent = in.readLong();
        count = in.readInt();
    }

    public static final Creator<Song> CREATOR = new Creator<Song>() {
        @Override
        public Song createFromParcel(Parcel in) {
            return new Song(in);
        }

        @Override
        public Song[] newArray(int size) {
            return new Song[size];
        }
    };

    /** A copy of this song, so that changing it leaves this one as it is. */
    public Song newInstance() {
        // The constructor covers ten fields and the lines below copy the other eleven, so a newly
        // added field must be copied here too, or copies lose it.
        Song song = new Song(id, albumId, artistId, title, albumName, artistName, duration, track, genreId, path);
        song.EditorTrack = EditorTrack;
        song.size = size;
        song.dateAdded = dateAdded;
        song.dateModified = dateModified;
        song.genre = genre;
        song.mimeType = mimeType;
        song.cover = cover;
        song.isHide = isHide;
        song.cloudFileId = cloudFileId;
        song.recent = recent;
        song.count = count;
        return song;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getAlbumId() {
        return albumId;
    }

    public String getAlbumName() {
        return albumName;
    }

    public long getArtistId() {
        return artistId;
    }

    public String getArtistName() {
        return artistName;
    }

    public int getDuration() {
        return duration;
    }

    public long getGenreId() {
        return genreId;
    }

    public String getGenre() {
        return genre;
    }

    public String getCover() {
        return cover;
    }

    /**
     * Every Song reports the MediaStore audio media type, whatever its mime type.
     */
    public int getMediaType() {
        return MediaEntity.TYPE_AUDIO;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(path);
        dest.writeLong(albumId);
        dest.writeString(albumName);
        dest.writeLong(artistId);
        dest.writeString(artistName);
        dest.writeInt(track);
        dest.writeInt(EditorTrack);
        dest.writeLong(size);
        dest.writeInt(duration);
        dest.writeLong(dateAdded);
        dest.writeLong(dateModified);
        dest.writeLong(genreId);
        dest.writeString(genre);
        dest.writeString(mimeType);
        dest.writeString(cover);
        dest.writeInt(isHide);
        dest.writeString(cloudFileId);
        dest.writeLong(recent);
        dest.writeInt(count);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Song)) return false;
        Song song = (Song) o;
        // Path, size, dates and play statistics are left out; e.g. a song replayed with a higher
        // count still equals its earlier copy.
        return id == song.id && EditorTrack == song.EditorTrack && Objects.equals(title, song.title)
                && Objects.equals(artistName, song.artistName) && Objects.equals(albumName, song.albumName)
                && Objects.equals(genre, song.genre) && Objects.equals(cover, song.cover);
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares.
        return Objects.hash(id, title, artistName, albumName, genre, cover, EditorTrack);
    }

    @Override
    public String toString() {
        return "Song{id=" + id + ", title='" + title + "', path='" + path + "'}";
    }
}
