/*
 * Numbers each kind of queue source with a fixed int for parcels, and getTypeById maps that int
 * back to its constant.
 */
package dev.android.player.framework.data.model;

/**
 * Where a queue of tracks came from.
 */
public enum IdType {
    NA(0),
    Artist(1),
    Album(2),
    Playlist(3),
    Genre(4),
    Song(5),
    ShuffleSource(6);

    public final int mId;

    IdType(int id) {
        mId = id;
    }

    public static IdType getTypeById(int id) {
        for (IdType type : values()) {
            if (type.mId == id) {
                return type;
            }
        }
        // An id outside 0 to 6, e.g. getTypeById(9), ends in this exception.
        throw new IllegalArgumentException("Unrecognized id: " + id);
    }
}
