/*
 * A fieldless marker type: every instance equals every other, all share one hash, and nothing is
 * written to the Parcel, so only the type carries meaning.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Marks the play queue as the source of a song list (for menus and the manage screen).
 */
public class PlayQueue implements Parcelable, Serializable {

    public PlayQueue() {
    }

    protected PlayQueue(Parcel in) {
    }

    public static final Creator<PlayQueue> CREATOR = new Creator<PlayQueue>() {
        @Override
        public PlayQueue createFromParcel(Parcel in) {
            return new PlayQueue(in);
        }

        @Override
        public PlayQueue[] newArray(int size) {
            return new PlayQueue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Nothing is written, and the Parcel constructor reads nothing back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    @Override
    public boolean equals(Object o) {
        // Any two instances are equal, which matches the constant class hash below.
        return o instanceof PlayQueue;
    }

    @Override
    public int hashCode() {
        return PlayQueue.class.hashCode();
    }
}
