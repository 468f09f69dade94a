/*
 * A queue entry carries the song id, the id and kind of the list it came from, and its position in
 * that list, and it moves between components as a Parcel. The source kind goes over the wire as
 * its IdType int. Equality and hashing use all four fields, so the same song queued from two lists
 * or at two positions counts as two entries.
 */
package dev.android.player.framework.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of the play queue: the song id, the id and kind of the list it was started from,
 * and its position in that list.
 */
public class MusicPlaybackTrack implements Parcelable {
    public long mId;
    public long mSourceId;
    public IdType mSourceType;
    public int mSourcePosition;

    public MusicPlaybackTrack(long id, long sourceId, IdType type, int sourcePosition) {
        mId = id;
        mSourceId = sourceId;
        mSourceType = type;
        mSourcePosition = sourcePosition;
    }

    protected MusicPlaybackTrack(Parcel in) {
        mId = in.readLong();
        mSourceId = in.readLong();
        // The int written by writeToParcel is mapped back through IdType.getTypeById, which throws
        // for an id it does not know.
        mSourceType = IdType.getTypeById(in.readInt());
        mSourcePosition = in.readInt();
    }

    public static final Creator<MusicPlaybackTrack> CREATOR = new Creator<MusicPlaybackTrack>() {
        @Override
        public MusicPlaybackTrack createFromParcel(Parcel in) {
            return new MusicPlaybackTrack(in);
        }

        @Override
        public MusicPlaybackTrack[] newArray(int size) {
            return new MusicPlaybackTrack[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(mId);
        dest.writeLong(mSourceId);
        // Reads mSourceType.mId, so mSourceType must be non-null when the track is parcelled.
        dest.writeInt(mSourceType.mId);
        dest.writeInt(mSourcePosition);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MusicPlaybackTrack)) return false;
        MusicPlaybackTrack other = (MusicPlaybackTrack) o;
        return mId == other.mId && mSourceId == other.mSourceId
                && mSourceType == other.mSourceType && mSourcePosition == other.mSourcePosition;
    }

    @Override
    public int hashCode() {
        // A 31-multiplier hash over the same four fields that equals compares; a null source type
        // adds 0.
        int result = Long.hashCode(mId);
        result = 31 * result + Long.hashCode(mSourceId);
        result = 31 * result + (mSourceType == null ? 0 : mSourceType.hashCode());
        result = 31 * result + mSourcePosition;
        return result;
    }

    @Override
    public String toString() {
        return "MusicPlaybackTrack{id=" + mId + ", sourceId=" + mSourceId + ", sourceType=" + mSourceType
                + ", sourcePosition=" + mSourcePosition + "}";
    }
}
