/*
 * Defines a binder interface for a music playback service, with both ends of its wire format: Stub
 * receives numbered transactions on the service side and Proxy2 sends them from a client. Each
 * Proxy2 method writes the interface token and its arguments into a Parcel, calls transact with a
 * fixed code, then reads back an exception header and any result. Stub.onTransact checks the
 * token, switches on the same code, reads the arguments in the same order, runs the call and
 * writes the reply. Many Stub branches cast this to PlaybackServiceImpl and read its fields
 * directly, so a code or argument order must change on both ends together.
 */
package player2;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import dev.android.player.framework.data.model.MusicPlaybackTrack;
import dev.android.player.framework.data.model.Song;
import mediainfo.MetadataProvider;
import queue.PlayQueueItem;
import playqueue.PlayQueueManager;
import strings.StringDecoder;

/**
 * Every abstract method except getCallbackBinder declares RemoteException, which a proxy call
 * raises when the remote side fails or throws. Default methods with no transaction of their own
 * forward to abstract ones, so on a proxy each costs the round trip of the method it reaches.
 */
public interface PlaybackService extends IInterface {
    /** The audio-effect binder of the in-process service; a remote proxy has none. */
    default app.audio.equalizer.EffectBinder getController() {
        // Proxy2 does not override this, so a remote proxy always returns null here; callers must
        // check for null before using the result.
        return null;
    }

    /**
     * Proxy2 sends this as code 59; the service replies with 1 for true and 0 for false.
     */
    boolean isShuffling() throws RemoteException;

    /**
     * Sent as code 32 with no arguments and no result beyond the exception header.
     */
    void stop() throws RemoteException;

    /**
     * Sent as code 8, with the array first, then position, then id, then sourceType; the service
     * reads them back in exactly that order.
     */
    void enqueueTracks(long[] trackIds, int position, long id, int sourceType) throws RemoteException;

    /**
     * Sent as code 52 with the flag packed as an int, 1 for true and 0 for false.
     */
    void setShuffling(boolean value) throws RemoteException;

    /**
     * Sent as code 57; the reply int is read back as true when it is non-zero.
     */
    boolean isRepeating() throws RemoteException;

    /**
     * Sent as code 63; the service replies with the boolean packed as an int.
     */
    boolean isMuted() throws RemoteException;

    /**
     * Sent as code 56 with the flag written as 1 or 0.
     */
    void setRepeating(boolean value) throws RemoteException;

    /**
     * Sent as code 50 with the float before the flag; the boolean result comes back as an int.
     * setPlaybackSpeed forwards here unchanged.
     */
    boolean setSpeed2(float speed, boolean save) throws RemoteException;

    /**
     * Sent as code 54, which is distinct from the code 34 used by seekTo. The default
     * setCrossfadeDuration and setSpeed(long) methods both reach the service through this call.
     */
    void seekToPosition(long position) throws RemoteException;

    /**
     * Sent as code 61; the reply is a 1 or 0 int.
     */
    boolean isPrepared() throws RemoteException;

    /**
     * Sent as code 18 with a single long argument.
     */
    void skipTo(long position) throws RemoteException;

    /**
     * Proxy2 sends code 53, but the service branch for 53 reads the implementation's player
     * directly instead of calling this method.
     */
    boolean isBuffering() throws RemoteException;

    /**
     * Sent as code 31 with the id array; the int result is read from the reply after the exception
     * header.
     */
    int addTracks(long[] trackIds) throws RemoteException;

    /**
     * Sent as code 22; the result travels as a long.
     */
    long getDuration() throws RemoteException;

    /**
     * Sent as code 2 with five values; the service reads the last one as an int and turns any
     * non-zero value into true.
     */
    void openQueue(long[] trackIds, int position, long positionInMs, int sourceType, boolean stopCurrentTrack) throws RemoteException;

    /**
     * Sent as code 45; this is not the same as code 14, which the service answers with the queue's
     * size without calling any method.
     */
    int getQueueSize() throws RemoteException;

    /**
     * Sent as code 35; the result travels as a long.
     */
    long getBufferedPosition() throws RemoteException;

    /**
     * Sent as code 47 with the mode as a raw int; the interface itself does not limit its range.
     */
    void setRepeatMode(int value) throws RemoteException;

    /**
     * Sent as code 60 with the flag written as 1 or 0.
     */
    void setMuted(boolean value) throws RemoteException;

    /**
     * Proxy2 sends code 15 here, and the service answers that code with queue.getCurrentIndex()
     * rather than by calling this method.
     */
    int getQueueCount() throws RemoteException;

    /**
     * Sent as code 16; the result travels as a long.
     */
    long getProgress() throws RemoteException;

    /**
     * Sent as code 36 and returned as a long. Code 33 separately returns the current player's
     * session id as an int.
     */
    long getAudioSessionId() throws RemoteException;

    /**
     * Sent as code 5 with no arguments.
     */
    void fastForward() throws RemoteException;

    /**
     * Sent as code 55. getCrossfadeDuration returns this same value.
     */
    long getQueueDuration() throws RemoteException;

    /**
     * Sent as code 13; when the service writes a null array, the reply reads back as null.
     */
    long[] getQueueIds() throws RemoteException;

    /**
     * Sent as code 49 with no arguments.
     */
    void clearQueue() throws RemoteException;

    /**
     * Sent as code 12; a non-zero reply int means true.
     */
    boolean isPlaying() throws RemoteException;

    /**
     * Sent as code 48 with the index as an int.
     */
    void setQueueIndex(int index) throws RemoteException;

    /**
     * Sent as code 62 with the flag written as 1 or 0.
     */
    void setVolumeBoost(boolean enable) throws RemoteException;

    /**
     * Sent as code 46; the mode comes back as a raw int.
     */
    int getRepeatMode() throws RemoteException;

    /**
     * Sent as code 58 with the flag written as 1 or 0.
     */
    void setStereo(boolean enable) throws RemoteException;

    /**
     * Proxy2 sends code 51, but that service branch reads the implementation's player speed
     * directly. getPlaybackSpeed forwards here.
     */
    float getSpeed() throws RemoteException;

    /**
     * Sent as code 7 with no arguments.
     */
    void next() throws RemoteException;

    /**
     * Sent as code 11 with no arguments.
     */
    void prepare() throws RemoteException;

    /**
     * Sent as code 4 with no arguments.
     */
    void pause() throws RemoteException;

    /**
     * Sent as code 17; this is a separate transaction from getProgress's code 16.
     */
    long position() throws RemoteException;

    /**
     * Sent as code 34 with the time as a long.
     */
    void seekTo(long position) throws RemoteException;

    /**
     * Sent as code 65; a non-zero reply int means true.
     */
    boolean isEqualizerOn() throws RemoteException;

    /**
     * Proxy2 sends code 6 with one extra int ahead of the call. The service reads that int and
     * discards it.
     */
    void play() throws RemoteException;

    /**
     * Sent as code 64 with the flag written as 1 or 0.
     */
    void setEqualizer(boolean enable) throws RemoteException;

    /**
     * Sent as code 44. It declares no RemoteException, so Proxy2 rethrows failures unchecked
     * instead.
     */
    IBinder getCallbackBinder();

    /**
     * Sent as code 10 with from written before to; the service reads them in that same order.
     */
    void moveTrack(int from, int to) throws RemoteException;

    /**
     * Sent as code 1 with a single string, which may be null.
     */
    void loadPlaylist(String playlistName) throws RemoteException;

    /**
     * Sent as code 9 with the index as an int.
     */
    void playTrackAt(int position) throws RemoteException;

    /**
     * Sent as code 38 with no arguments.
     */
    void release() throws RemoteException;

    /**
     * Sent as code 23; the result travels as a long.
     */
    long getStartPosition() throws RemoteException;

    /**
     * Sent as code 66, which is handled out of numeric order in the service switch.
     */
    long getNextSongId() throws RemoteException;

    /**
     * Sent as code 67; the reply is a long.
     */
    long getPreviousSongId() throws RemoteException;

    /** Asked by MultiRoleFunction's kind 6 to refresh the service; the binder has no such transaction, so it does nothing. */
    default void update() throws RemoteException {
    }

    /**
     * This method has no transaction of its own; it returns the value of getQueueDuration, so a
     * proxy makes one code 55 round trip.
     */
    default long getCrossfadeDuration() throws RemoteException {
        return getQueueDuration();
    }

    /**
     * This method has no transaction of its own. The duration is passed unchanged as the position
     * argument of seekToPosition, so it travels as code 54.
     */
    default void setCrossfadeDuration(long duration) throws RemoteException {
        seekToPosition(duration);
    }

    /**
     * This long overload takes the same route as setCrossfadeDuration: the value goes unchanged to
     * seekToPosition and travels as code 54. It is separate from the float speed path.
     */
    default void setSpeed(long duration) throws RemoteException {
        seekToPosition(duration);
    }

    /**
     * This is an alias of getSpeed, so on a proxy it costs one code 51 transaction.
     */
    default float getPlaybackSpeed() throws RemoteException {
        return getSpeed();
    }

    /**
     * This is an alias of setSpeed2 that passes both arguments through and returns its result.
     */
    default boolean setPlaybackSpeed(float speed, boolean save) throws RemoteException {
        return setSpeed2(speed, save);
    }

    /**
     * Service-side base class. Extending Binder lets incoming calls arrive at onTransact, and
     * asBinder returns this object itself. The branches that cast this to PlaybackServiceImpl
     * throw ClassCastException for any other subclass.
     */
    abstract class Stub extends Binder implements PlaybackService {
        /** Read once before a service binder is used, so that this class is initialised. */
        public static final int STATIC_INIT = 0;

        /**
         * Zero is the transact flag for an ordinary two-way call, where the caller blocks for the
         * reply. Proxy2 passes a literal 0 rather than this field.
         */
        public static final int FLAGS_NONE = 0;

        @Override
        public final IBinder asBinder() {
            return this;
        }

        /**
         * Handles one incoming call. The code picks a branch that reads arguments in the order the
         * matching Proxy2 method wrote them, runs the work, writes the no-exception header and
         * then the result. Every handled branch returns true, and any code not listed falls
         * through to Binder.
         */
        @Override
        public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // The same descriptor serves as the token callers must present and as the answer to
            // interface queries. It therefore has to match the value Proxy2 writes with
            // writeInterfaceToken.
            String descriptor = StringDecoder.decode("", "");
            // The range 1 to 16777215 runs from IBinder.FIRST_CALL_TRANSACTION to
            // LAST_CALL_TRANSACTION. Only user calls carry a token, so system codes skip this
            // check, and a mismatched token makes enforceInterface throw SecurityException.
            if (code >= 1 && code <= 16777215) {
                data.enforceInterface(descriptor);
            }
            // 1598968902 is IBinder.INTERFACE_TRANSACTION. Its reply is the bare descriptor string
            // with no exception header.
            if (code == 1598968902) {
                reply.writeString(descriptor);
                return true;
            }
            // Booleans cross as ints on both sides: the writer sends 1 or 0, and the reader treats
            // any non-zero value as true.
            switch (code) {
                // Getter branches write the no-exception header before the value, because Proxy2
                // calls readException first and then reads the result.
                case 65: {
                    boolean _result = isEqualizerOn();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                // Setter branches write only the header; without it, the proxy's readException
                // would find an empty reply.
                case 64: {
                    boolean _arg = data.readInt() != 0;
                    setEqualizer(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 63: {
                    boolean _result = isMuted();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 62: {
                    boolean _arg = data.readInt() != 0;
                    setVolumeBoost(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 61: {
                    boolean _result = isPrepared();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 60: {
                    boolean _arg = data.readInt() != 0;
                    setMuted(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 59: {
                    boolean _result = isShuffling();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 58: {
                    boolean _arg = data.readInt() != 0;
                    setStereo(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 57: {
                    boolean _result = isRepeating();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 56: {
                    boolean _arg = data.readInt() != 0;
                    setRepeating(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 55: {
                    long _result = getQueueDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // The position arrives as a long and goes to seekToPosition. Code 34 is a
                // different entry that calls seekTo.
                case 54: {
                    long _arg = data.readLong();
                    seekToPosition(_arg);
                    reply.writeNoException();
                    return true;
                }
                // This branch reads the implementation's player directly; the service's own
                // isBuffering method is not used here.
                case 53: {
                    boolean _result = ((PlaybackServiceImpl) this).player.isBuffering();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 52: {
                    boolean _arg = data.readInt() != 0;
                    setShuffling(_arg);
                    reply.writeNoException();
                    return true;
                }
                // The speed comes from the implementation's player rather than from getSpeed, and
                // it is written back as a float.
                case 51: {
                    float _result = ((PlaybackServiceImpl) this).player.getSpeed();
                    reply.writeNoException();
                    reply.writeFloat(_result);
                    return true;
                }
                // The float is read before the flag, matching Proxy2.setSpeed2. Reading them in
                // the other order would misparse both values.
                case 50: {
                    float _arg = data.readFloat();
                    boolean _arg1 = data.readInt() != 0;
                    boolean _result = setSpeed2(_arg, _arg1);
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 49: {
                    clearQueue();
                    reply.writeNoException();
                    return true;
                }
                // The index is passed on as read; this branch applies no range check before
                // setQueueIndex.
                case 48: {
                    int _arg = data.readInt();
                    setQueueIndex(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 47: {
                    int _arg = data.readInt();
                    setRepeatMode(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 46: {
                    int _result = getRepeatMode();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 45: {
                    int _result = getQueueSize();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // writeStrongBinder accepts null, and Proxy2 then reads null back through
                // readStrongBinder.
                case 44: {
                    IBinder _result = getCallbackBinder();
                    reply.writeNoException();
                    reply.writeStrongBinder(_result);
                    return true;
                }
                // Codes 43 down to 39 read nothing and call nothing. They only answer with an
                // empty no-exception reply.
                case 43: {
                    reply.writeNoException();
                    return true;
                }
                case 42: {
                    reply.writeNoException();
                    return true;
                }
                case 41: {
                    reply.writeNoException();
                    return true;
                }
                case 40: {
                    reply.writeNoException();
                    return true;
                }
                case 39: {
                    reply.writeNoException();
                    return true;
                }
                case 38: {
                    release();
                    reply.writeNoException();
                    return true;
                }
                // This branch switches the implementation's serviceController using an int flag.
                // No Proxy2 method sends code 37.
                case 37: {
                    boolean _arg = data.readInt() != 0;
                    ((PlaybackServiceImpl) this).serviceController.setEnabled(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 36: {
                    long _result = getAudioSessionId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // The buffered position is written as a long, as Proxy2.getBufferedPosition
                // expects.
                case 35: {
                    long _result = getBufferedPosition();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 34: {
                    long _arg = data.readLong();
                    seekTo(_arg);
                    reply.writeNoException();
                    return true;
                }
                // This branch returns the session id of the engine's current player, or 0 when
                // there is none, and writes it as an int. That differs from code 36, which returns
                // a long through getAudioSessionId; no Proxy2 method sends code 33.
                case 33: {
                    androidx.appcompat.app.player.core.inner.MediaPlayerWrapper mediaPlayer =
                            ((PlaybackServiceImpl) this).player.engine.getCurrentPlayer();
                    int _result = mediaPlayer != null ? mediaPlayer.getAudioSessionId() : 0;
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                case 32: {
                    stop();
                    reply.writeNoException();
                    return true;
                }
                // createLongArray returns null when the sender wrote a null array, so addTracks
                // can receive null.
                case 31: {
                    long[] _arg = data.createLongArray();
                    int _result = addTracks(_arg);
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // This branch builds a Song for the current track and writes it after a leading 1,
                // the marker a reader checks before unparcelling. An id of 0 yields a default
                // Song, so the reply is never the empty 0 marker.
                case 30: {
                    PlaybackServiceImpl service = (PlaybackServiceImpl) this;
                    MetadataProvider metadata = service.metadata;
                    long id = metadata.getCurrent().getId();
                    Parcelable currentSong;
                    if (id == 0L) {
                        currentSong = new Song();
                    } else {
                        // Each field is read through a fresh metadata.getCurrent() call, in the
                        // same order as the constructor arguments that follow.
                        String album = metadata.getCurrent().getAlbum();
                        long artistId = metadata.getCurrent().getArtistId();
                        String artist = metadata.getCurrent().getArtist();
                        long albumId = metadata.getCurrent().getAlbumId();
                        String title = metadata.getCurrent().getTitle();
                        String path = metadata.getCurrent().getPath();
                        // The duration comes from the engine rather than the metadata. It is
                        // narrowed to int in the constructor call, which keeps only the low 32
                        // bits; a value of 180000 passes through unchanged.
                        long duration = service.player.engine.getDuration();
                        // The arguments go in this order: id, albumId, artistId, title, album,
                        // artist and duration, then two zeros, then path. Any change to Song's
                        // constructor order must be matched here.
                        currentSong = new Song(id, albumId, artistId, title, album, artist, (int) duration, 0, 0, path);
                    }
                    reply.writeNoException();
                    // 1 marks a present Parcelable. The flag 1 passed to writeToParcel is
                    // Parcelable.PARCELABLE_WRITE_RETURN_VALUE.
                    reply.writeInt(1);
                    currentSong.writeToParcel(reply, 1);
                    return true;
                }
                // A null path becomes an empty string, so the reply always holds a non-null
                // String. Codes 28, 27 and 26 do the same for artist, title and album.
                case 29: {
                    String _result = ((PlaybackServiceImpl) this).metadata.getCurrent().getPath();
                    if (_result == null) {
                        _result = "";
                    }
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 28: {
                    String _result = ((PlaybackServiceImpl) this).metadata.getCurrent().getArtist();
                    if (_result == null) {
                        _result = "";
                    }
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 27: {
                    String _result = ((PlaybackServiceImpl) this).metadata.getCurrent().getTitle();
                    if (_result == null) {
                        _result = "";
                    }
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case 26: {
                    String _result = ((PlaybackServiceImpl) this).metadata.getCurrent().getAlbum();
                    if (_result == null) {
                        _result = "";
                    }
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // The album id is read straight from the current metadata and written as a long;
                // code 24 does the same for the artist id.
                case 25: {
                    long _result = ((PlaybackServiceImpl) this).metadata.getCurrent().getAlbumId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 24: {
                    long _result = ((PlaybackServiceImpl) this).metadata.getCurrent().getArtistId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // Codes 67 and 66 appear here out of numeric order; the order of switch cases has
                // no effect on dispatch.
                case 67: {
                    long _result = getPreviousSongId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 66: {
                    long _result = getNextSongId();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 23: {
                    long _result = getStartPosition();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 22: {
                    long _result = getDuration();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // This branch writes the queued track at the given index after a 1 marker, or only
                // a 0 marker otherwise. The 0 case covers a negative index, an index not below
                // queue.size(), an engine that is not initialised, and an item that is not a
                // PlaybackTrackItem. For example, with a queue of 3, index 2 can yield a track
                // while 3 or -1 yields 0.
                case 21: {
                    int _arg = data.readInt();
                    PlaybackServiceImpl service = (PlaybackServiceImpl) this;
                    MusicPlaybackTrack _result = null;
                    if (_arg >= 0) {
                        PlayQueueManager<PlayQueueItem> queue = service.queue;
                        // The bounds test and the engine check must both pass before queue.get is
                        // reached, so get only ever sees an index in the range 0 to size minus 1.
                        if (_arg < queue.size() && service.player.engine.isInitialized()) {
                            PlayQueueItem item = queue.get(_arg);
                            if (item instanceof PlaybackTrackItem) {
                                _result = ((PlaybackTrackItem) item).track;
                            }
                        }
                    }
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // This uses the same presence-marker shape as code 21, but for the queue's current
                // item, and it does not check whether the engine is initialised.
                case 20: {
                    PlayQueueItem current = ((PlaybackServiceImpl) this).queue.current;
                    MusicPlaybackTrack _result = null;
                    if (current instanceof PlaybackTrackItem) {
                        _result = ((PlaybackTrackItem) current).track;
                    }
                    reply.writeNoException();
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, 1);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                // The reply is the current track's mId, or -2147483648, which is Integer.MIN_VALUE
                // widened to long, when there is no current PlaybackTrackItem. Callers can test
                // for that value as a sentinel.
                case 19: {
                    PlayQueueItem current = ((PlaybackServiceImpl) this).queue.current;
                    MusicPlaybackTrack track = null;
                    if (current instanceof PlaybackTrackItem) {
                        track = ((PlaybackTrackItem) current).track;
                    }
                    long _result = track != null ? track.mId : -2147483648L;
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 18: {
                    long _arg = data.readLong();
                    skipTo(_arg);
                    reply.writeNoException();
                    return true;
                }
                case 17: {
                    long _result = position();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                case 16: {
                    long _result = getProgress();
                    reply.writeNoException();
                    reply.writeLong(_result);
                    return true;
                }
                // The current index comes straight from the queue. This is the value
                // Proxy2.getQueueCount receives.
                case 15: {
                    int _result = ((PlaybackServiceImpl) this).queue.getCurrentIndex();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // The queue size is read here without calling getQueueSize. No Proxy2 method sends
                // code 14.
                case 14: {
                    int _result = ((PlaybackServiceImpl) this).queue.size();
                    reply.writeNoException();
                    reply.writeInt(_result);
                    return true;
                }
                // writeLongArray writes a length of -1 for a null array, which Proxy2 turns back
                // into null.
                case 13: {
                    long[] _result = getQueueIds();
                    reply.writeNoException();
                    reply.writeLongArray(_result);
                    return true;
                }
                case 12: {
                    boolean _result = isPlaying();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                }
                case 11: {
                    prepare();
                    reply.writeNoException();
                    return true;
                }
                // The first int is the source index and the second is the target index, in the
                // order Proxy2.moveTrack writes them.
                case 10: {
                    int _arg = data.readInt();
                    int _arg1 = data.readInt();
                    moveTrack(_arg, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case 9: {
                    int _arg = data.readInt();
                    playTrackAt(_arg);
                    reply.writeNoException();
                    return true;
                }
                // The four values are read as array, int, long, int, exactly the order
                // Proxy2.enqueueTracks writes them.
                case 8: {
                    long[] _arg = data.createLongArray();
                    int _arg1 = data.readInt();
                    long _arg2 = data.readLong();
                    int _arg3 = data.readInt();
                    enqueueTracks(_arg, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case 7: {
                    next();
                    reply.writeNoException();
                    return true;
                }
                // This readInt consumes the int that Proxy2.play writes before the call; its value
                // is ignored.
                case 6: {
                    data.readInt();
                    play();
                    reply.writeNoException();
                    return true;
                }
                case 5: {
                    fastForward();
                    reply.writeNoException();
                    return true;
                }
                case 4: {
                    pause();
                    reply.writeNoException();
                    return true;
                }
                // This branch resets the implementation's player directly. No Proxy2 method sends
                // code 3.
                case 3: {
                    ((PlaybackServiceImpl) this).player.reset();
                    reply.writeNoException();
                    return true;
                }
                // The five values are read in the order Proxy2.openQueue writes them. The last is
                // an int, and any non-zero value becomes true.
                case 2: {
                    long[] _arg = data.createLongArray();
                    int _arg1 = data.readInt();
                    long _arg2 = data.readLong();
                    int _arg3 = data.readInt();
                    boolean _arg4 = data.readInt() != 0;
                    openQueue(_arg, _arg1, _arg2, _arg3, _arg4);
                    reply.writeNoException();
                    return true;
                }
                // readString returns null when the sender wrote null, so loadPlaylist can be
                // called with a null name.
                case 1: {
                    String _arg = data.readString();
                    loadPlaylist(_arg);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code goes to Binder.onTransact, which answers system codes such as dump
            // and returns false for unknown ones.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation in which each method marshals exactly one blocking call to
         * remote. No constructor assigns remote, so it must be set before the first call, or
         * transact throws NullPointerException.
         */
        public static final class Proxy2 implements PlaybackService {
            /**
             * This is the service's binder. Every method transacts on it, and asBinder hands it
             * out.
             */
            public IBinder remote;

            @Override
            public final IBinder asBinder() {
                return remote;
            }

            /**
             * Parcels are taken from the pool with obtain and returned in the finally block, reply
             * first and then data. This returns them even when transact or readException throws.
             */
            @Override
            public final void loadPlaylist(String playlistName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeString(playlistName);
                    // Flag 0 makes this a two-way call that waits for the reply. readException
                    // then rethrows any exception the service wrote in place of the header.
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * The arguments go out as array, int, long, int and then a final int, which is the
             * order code 2 reads them on the service side.
             */
            @Override
            public final void openQueue(long[] trackIds, int position, long id, int sourceType, boolean stopCurrentTrack) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeLongArray(trackIds);
                    data.writeInt(position);
                    data.writeLong(id);
                    data.writeInt(sourceType);
                    data.writeInt(1);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 4, which writes no arguments and reads back only the exception header.
             */
            @Override
            public final void pause() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(4, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 5 and reads only the exception header back.
             */
            @Override
            public final void fastForward() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 6 with one int before the call; the service reads that int and discards
             * it.
             */
            @Override
            public final void play() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(1);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 7 and reads only the exception header back.
             */
            @Override
            public final void next() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(7, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Mirrors the service branch for code 8: a long array, the position, the id and the
             * source type, in that order.
             */
            @Override
            public final void enqueueTracks(long[] trackIds, int position, long id, int sourceType) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeLongArray(trackIds);
                    data.writeInt(position);
                    data.writeLong(id);
                    data.writeInt(sourceType);
                    remote.transact(8, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 9 with the index as a single int.
             */
            @Override
            public final void playTrackAt(int position) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(position);
                    remote.transact(9, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 10 with from written before to, matching the read order on the service
             * side.
             */
            @Override
            public final void moveTrack(int from, int to) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(from);
                    data.writeInt(to);
                    remote.transact(10, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 11 and reads only the exception header back.
             */
            @Override
            public final void prepare() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(11, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 12 and reads the boolean back as a 1 or 0 int.
             */
            @Override
            public final boolean isPlaying() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(12, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 13. createLongArray returns null when the service wrote a null array.
             */
            @Override
            public final long[] getQueueIds() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(13, data, reply, 0);
                    reply.readException();
                    return reply.createLongArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 15, which the service answers with the queue's current index from
             * queue.getCurrentIndex().
             */
            @Override
            public final int getQueueCount() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(15, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 16 and reads a long back after the header.
             */
            @Override
            public final long getProgress() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(16, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 17 and reads a long back after the header.
             */
            @Override
            public final long position() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(17, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 18 with the position as a long.
             */
            @Override
            public final void skipTo(long position) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeLong(position);
                    remote.transact(18, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 22 and reads a long back after the header.
             */
            @Override
            public final long getDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(22, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 66 and reads a long back after the header.
             */
            @Override
            public final long getNextSongId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(66, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 67 and reads a long back after the header.
             */
            @Override
            public final long getPreviousSongId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(67, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 23 and reads a long back after the header.
             */
            @Override
            public final long getStartPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(23, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 31 with the id array and reads the int result back after the header.
             */
            @Override
            public final int addTracks(long[] tracks) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeLongArray(tracks);
                    remote.transact(31, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 32 and reads only the exception header back.
             */
            @Override
            public final void stop() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(32, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 34. That is a different entry from seekToPosition's code 54, although
             * both carry one long.
             */
            @Override
            public final void seekTo(long time) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeLong(time);
                    remote.transact(34, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 35 and reads a long back after the header.
             */
            @Override
            public final long getBufferedPosition() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(35, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 36 and reads a long back. The int-valued session id on code 33 has no
             * proxy method.
             */
            @Override
            public final long getAudioSessionId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(36, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 38 and reads only the exception header back.
             */
            @Override
            public final void release() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(38, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * This method declares no checked exception, so any failure, including a
             * RemoteException from transact, is rethrown unchecked through sneakyThrow.
             */
            @Override
            public final IBinder getCallbackBinder() {
                try {
                    Parcel data = Parcel.obtain();
                    Parcel reply = Parcel.obtain();
                    try {
                        data.writeInterfaceToken(StringDecoder.decode("", ""));
                        remote.transact(44, data, reply, 0);
                        reply.readException();
                        // readStrongBinder returns null when the service wrote a null binder.
                        return reply.readStrongBinder();
                    } finally {
                        reply.recycle();
                        data.recycle();
                    }
                } catch (Throwable thrown) {
                    // The throw keyword only satisfies the compiler. sneakyThrow always throws
                    // itself, so this line never returns a value.
                    throw sneakyThrow(thrown);
                }
            }

            /**
             * Sends code 45 and reads an int back after the header.
             */
            @Override
            public final int getQueueSize() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(45, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 46 and reads the mode back as an int.
             */
            @Override
            public final int getRepeatMode() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(46, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 47 with the mode as an int, unchecked on this side.
             */
            @Override
            public final void setRepeatMode(int repeatMode) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(repeatMode);
                    remote.transact(47, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 48 with the index as an int.
             */
            @Override
            public final void setQueueIndex(int index) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(index);
                    remote.transact(48, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 49 and reads only the exception header back.
             */
            @Override
            public final void clearQueue() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(49, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 50 with the float first and the flag second as 1 or 0, then reads the
             * boolean result back as an int.
             */
            @Override
            public final boolean setSpeed2(float speed, boolean changePitch) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeFloat(speed);
                    data.writeInt(((!changePitch) ? 0 : 1));
                    remote.transact(50, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 51 and reads the speed back as a float.
             */
            @Override
            public final float getSpeed() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(51, data, reply, 0);
                    reply.readException();
                    return reply.readFloat();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 52 with the flag written as 1 or 0.
             */
            @Override
            public final void setShuffling(boolean shuffling) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(((!shuffling) ? 0 : 1));
                    remote.transact(52, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 53 and reads a 1 or 0 int back as a boolean.
             */
            @Override
            public final boolean isBuffering() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(53, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 54 with the position as a long.
             */
            @Override
            public final void seekToPosition(long position) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeLong(position);
                    remote.transact(54, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 55 and reads a long back after the header.
             */
            @Override
            public final long getQueueDuration() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(55, data, reply, 0);
                    reply.readException();
                    return reply.readLong();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 56 with the flag written as 1 or 0.
             */
            @Override
            public final void setRepeating(boolean repeating) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(((!repeating) ? 0 : 1));
                    remote.transact(56, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 57 and reads a non-zero int back as true.
             */
            @Override
            public final boolean isRepeating() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(57, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 58 with the flag written as 1 or 0.
             */
            @Override
            public final void setStereo(boolean stereo) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(((!stereo) ? 0 : 1));
                    remote.transact(58, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 59 and reads a non-zero int back as true.
             */
            @Override
            public final boolean isShuffling() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(59, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 60 with the flag written as 1 or 0.
             */
            @Override
            public final void setMuted(boolean muted) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(((!muted) ? 0 : 1));
                    remote.transact(60, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 61 and reads a non-zero int back as true.
             */
            @Override
            public final boolean isPrepared() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(61, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 62 with the flag written as 1 or 0.
             */
            @Override
            public final void setVolumeBoost(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(((!enabled) ? 0 : 1));
                    remote.transact(62, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 63 and reads a non-zero int back as true.
             */
            @Override
            public final boolean isMuted() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                boolean _result;
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(63, data, reply, 0);
                    reply.readException();
                    _result = reply.readInt() != 0;
                    return _result;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 64 with the flag written as 1 or 0.
             */
            @Override
            public final void setEqualizer(boolean enabled) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    data.writeInt(((!enabled) ? 0 : 1));
                    remote.transact(64, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Sends code 65 and returns the comparison directly, without a temporary variable.
             */
            @Override
            public final boolean isEqualizerOn() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(StringDecoder.decode("", ""));
                    remote.transact(65, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            // Rethrows any throwable, checked or not, without declaring it.
            private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                // The cast to T is erased at run time, so the throwable propagates unchanged,
                // keeping its own class and stack trace.
                throw (T) thrown;
            }
        }
    }
}
