/*
 * Holds one music folder's path, display name, song counts and hidden flag, and carries them
 * across Android Parcels and Java serialization. Equality and hashing go by path alone, so two
 * instances with different counts or names still match in sets and maps. The Parcel constructor
 * reads the fields in exactly the order writeToParcel writes them.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;
import java.io.Serializable;

/**
 * A folder that holds songs. Two folders are equal when their paths are equal.
 */
public class Directory extends IndexModel implements Parcelable, Serializable {
    public String path = "";
    public String name = "";
    /** All songs in the folder, hidden ones included. */
    public int songCount;
    /** Songs in the folder that are not hidden. */
    public int showSongCount;
    public boolean isHidden;

    public Directory() {
    }

    public Directory(String path) {
        this.path = path;
        // The name is the last path segment as File.getName gives it, e.g. "/sdcard/Music/Rock"
        // gives "Rock".
        this.name = new File(path).getName();
    }

    protected Directory(Parcel in) {
        path = in.readString();
        name = in.readString();
        songCount = in.readInt();
        showSongCount = in.readInt();
        // The hidden flag travels as an int, 1 for true and 0 for false, matching writeToParcel.
        isHidden = in.readInt() == 1;
    }

    public static final Creator<Directory> CREATOR = new Creator<Directory>() {
        @Override
        public Directory createFromParcel(Parcel in) {
            return new Directory(in);
        }

        @Override
        public Directory[] newArray(int size) {
            return new Directory[size];
        }
    };

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field for field; adding or moving a field
        // on one side only shifts every later read.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeInt(songCount);
        dest.writeInt(showSongCount);
        dest.writeInt(isHidden ? 1 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Directory)) return false;
        String other = ((Directory) o).path;
        // Null-aware comparison: two directories whose paths are both null count as equal.
        return path == null ? other == null : path.equals(other);
    }

    @Override
    public int hashCode() {
        // Agrees with equals, with a null path hashing to 0.
        return path == null ? 0 : path.hashCode();
    }

    @Override
    public String toString() {
        return "Directory{path='" + path + "', songCount=" + songCount + "}";
    }
}
