/*
 * Keeps one static connection to the player's PlaybackService and exposes playback controls and
 * queries over it. bindToService binds with a ServiceConnectionWrapper, whose onServiceConnected
 * stores the resolved interface in the static service field and links deathRecipient to its
 * binder. When that binder dies, the recipient clears the field, logs, sends a broadcast inside
 * this app and binds again. Most controls and queries first check service for null and turn a
 * failed remote call into 0, -1 or false. Queue changes run as completables observed through
 * RxJava's CallbackCompletableObserver.
 */
package player2;

import actions.QueueAction;
import app.AppContextHolder;
import app.TaskDispatcher;
import app.auth.ResultCallbackAdapter;
import app.bootstrap.CallbackHelper;
import app.prefs.FileLogger;
import app.ui.helpers.CallbackAdapter2;
import app.ui.special.BaseActivity;
import strings.StringDecoder;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import dev.android.player.business.service.PlayerService;
import dev.android.player.framework.data.model.IdType;

import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;

import java.util.WeakHashMap;

public final class PlayerServiceClient {
    /**
     * Runs when the process behind the service binder dies. The first block unlinks and clears
     * service so no later call reaches the dead binder. The second block checks service again,
     * which is non-null only if the first block failed or a new connection set it meanwhile, then
     * sends the broadcast. Finally it logs and rebinds.
     */
    public static final IBinder.DeathRecipient deathRecipient = new IBinder.DeathRecipient() {
        @Override
        public final void binderDied() {
            try {
                PlaybackService current = PlayerServiceClient.service;
                if (current != null) {
                    current.asBinder().unlinkToDeath(PlayerServiceClient.deathRecipient, 0);
                    PlayerServiceClient.service = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Without the application nothing can be logged, broadcast or rebound, so the handler
            // stops after clearing service.
            Application application = AppContextHolder.application;
            if (application == null) {
                return;
            }
            try {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                FileLogger.getInstance(application).log(StringDecoder.decode("", ""));
                PlaybackService current = PlayerServiceClient.service;
                if (current != null) {
                    boolean binderAlive = current.asBinder().isBinderAlive();
                    StringDecoder.decode("", "");
                    StringDecoder.decode("", "");
                    FileLogger.getInstance(application).log(StringDecoder.decode("", "") + binderAlive);
                    PlayerServiceClient.service.asBinder().unlinkToDeath(PlayerServiceClient.deathRecipient, 0);
                    PlayerServiceClient.service = null;
                }
                Intent intent = new Intent(StringDecoder.decode("", ""));
                // setPackage limits delivery of the broadcast to receivers inside this app's own
                // package.
                intent.setPackage(application.getPackageName());
                application.sendBroadcast(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            StringDecoder.decode("", "");
            StringDecoder.decode("", "");
            FileLogger.getInstance(application).log(StringDecoder.decode("", ""));
            // Rebinding creates a fresh ServiceConnectionWrapper, whose onServiceConnected stores
            // the new binder and links this recipient to it again.
            bindToService(application);
        }
    };

    /**
     * Appends ids to the service's queue through QueueRunnable, doing nothing unless a service is
     * connected and ids is non-null and non-empty. The runnable reads service when it runs, not at
     * this call.
     */
    public static void enqueue(Context context, long[] ids, long position, IdType type) {
        if (service != null && ids != null && ids.length != 0) {
            QueueRunnable runnable = new QueueRunnable(ids, position, type);
            hb.c_2 subscribed = new hb.a_2(runnable).d(mb.a_2.a);
            io.reactivex.rxjava3.core.Scheduler mainScheduler = Za.a_2.a();
            ab.a_2 completable = new hb.b_2(subscribed, mainScheduler);
            ResultCallbackAdapter resultCallback = new ResultCallbackAdapter(context, 8);
            CallbackHelper callbackHelper = new CallbackHelper(13);
            // RxJava 3's CallbackCompletableObserver takes the error consumer first and the
            // completion action second, so callbackHelper receives failures and resultCallback
            // runs on success.
            completable.b(new CallbackCompletableObserver(callbackHelper, resultCallback));
        }
    }

    /** [addToQueue] for a list of song ids. */
    public static void addToQueue2(Context context, java.util.List<?> songs, long position, IdType type) {
        addToQueue(context, songIds(songs), position, type);
    }

    /** [enqueue] for a list of song ids. */
    public static void enqueue(Context context, java.util.List<?> songs, long position, IdType type) {
        enqueue(context, songIds(songs), position, type);
    }

    /**
     * Copies the list into a long array of the same length. Each element must be a non-null
     * Number, or a ClassCastException or NullPointerException is thrown. An empty list gives an
     * empty array, which enqueue ignores.
     */
    private static long[] songIds(java.util.List<?> songs) {
        long[] ids = new long[songs.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = ((Number) songs.get(i)).longValue();
        }
        return ids;
    }

    /**
     * Unlike enqueue, this checks only the connection, so an empty array still reaches
     * QueueAction. Here CallbackAdapter2 runs on completion and TaskDispatcher receives errors.
     */
    public static void addToQueue(Context context, long[] trackIds, long position, IdType type) {
        if (service == null) {
            return;
        }
        QueueAction action = new QueueAction(trackIds, position, type);
        hb.c_2 subscribed = new hb.a_2(action).d(mb.a_2.a);
        io.reactivex.rxjava3.core.Scheduler mainScheduler = Za.a_2.a();
        ab.a_2 completable = new hb.b_2(subscribed, mainScheduler);
        CallbackAdapter2 callbackAdapter = new CallbackAdapter2(context, 4);
        TaskDispatcher dispatcher = new TaskDispatcher(11);
        completable.b(new CallbackCompletableObserver(dispatcher, callbackAdapter));
    }

    /**
     * Returns the service's position(), or 0 when nothing is connected or the call throws
     * IllegalStateException or RemoteException; other runtime exceptions propagate.
     */
    public static final long getPosition() {
        if (service == null) {
            return 0L;
        }
        try {
            return service.position();
        } catch (IllegalStateException | RemoteException unused) {
            return 0L;
        }
    }

    /** The playing position, or -1 while no service answers (the position stream skips it). */
    public static long currentState() {
        if (service == null) {
            return -1L;
        }
        try {
            // Same call as getPosition, but the fallback is -1 instead of 0, so a real position of
            // 0 stays distinguishable from "no answer".
            return service.position();
        } catch (IllegalStateException | RemoteException unused) {
            return -1L;
        }
    }

    /**
     * Forwards to skipTo on the service. Nothing happens when unconnected, and a RemoteException
     * is dropped without a trace.
     */
    public static void seekTo(long position) {
        if (service == null) {
            return;
        }
        try {
            service.skipTo(position);
        } catch (RemoteException unused) {
        }
    }

    /**
     * False both when nothing is connected and when the remote call fails, so callers cannot tell
     * those cases from a paused player.
     */
    public static final boolean isPlaying() {
        if (service == null) {
            return false;
        }
        try {
            return service.isPlaying();
        } catch (RemoteException unused) {
            return false;
        }
    }

    /**
     * A playing service gets pause(), otherwise fastForward(). Every exception, including one from
     * isPlaying(), is swallowed, so a failed toggle leaves no trace.
     */
    public static void togglePlayPause() {
        try {
            if (service == null) {
                return;
            }
            boolean playing = service.isPlaying();
            if (playing) {
                service.pause();
            } else {
                service.fastForward();
            }
        } catch (Exception unused) {
        }
    }

    /** The current song's row was rewritten (a restore set its tags): reads it again and hands it to the song listeners. */
    public static void onCurrentSongUpdated() {
        // With no current song nothing is queried. If the song can no longer be found, the old
        // object stays current and no event is sent.
        dev.android.player.framework.data.model.Song current = PlaybackEvents.currentSong;
        if (current == null) {
            return;
        }
        dev.android.player.framework.data.model.Song updated =
                mediaquery.MediaQueryHelper.getSongById(AppContextHolder.application, current.id);
        if (updated != null) {
            PlaybackEvents.currentSong = updated;
            PlaybackEvents.songEvents.onNext(updated);
        }
    }

    /** The play/pause button of an operate bar was pressed: plays or pauses. */
    public static void onOperate() {
        togglePlayPause();
    }

    /**
     * Calls play() on the service when connected; a RemoteException is printed, not rethrown.
     */
    public static void play() {
        try {
            if (service != null) {
                service.play();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls pause() on the service when connected; a RemoteException is printed, not rethrown.
     */
    public static void pause() {
        try {
            if (service != null) {
                service.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards the value to the service's setQueueIndex when connected; a RemoteException is
     * printed.
     */
    public static void setRepeatMode(int position) {
        try {
            if (service != null) {
                service.setQueueIndex(position);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public static void stop() {
        // Reads the static field once, so the null check and release() use the same reference even
        // if deathRecipient clears the field in between.
        PlaybackService service = PlayerServiceClient.service;
        if (service != null) {
            try {
                service.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes trackIds to the service's addTracks and returns its result. An empty array, no
     * connection or a RemoteException gives 0. trackIds must not be null, because only
     * RemoteException is caught.
     */
    public static final int getCountOf(long[] trackIds) {
        try {
            if (trackIds.length > 0) {
                PlaybackService service = PlayerServiceClient.service;
                if (service != null) {
                    return service.addTracks(trackIds);
                }
                return 0;
            }
        } catch (RemoteException unused) {
        }
        return 0;
    }

    /** Drops the given songs from the play queue; returns how many queue items went. */
    public static int removeSongsFromQueue(long[] songIds) {
        // Same rules as getCountOf: 0 for an empty array or with no service.
        return getCountOf(songIds);
    }

    /**
     * Passes sourceId on as play's startPosition.
     */
    public static void playAll(long[] ids, int i, long sourceId, IdType idType, boolean shuffle) {
        play(ids, i, sourceId, idType, shuffle);
    }

    /**
     * Opens ids as the new queue only when ids is non-null and non-empty and a service is
     * connected. Shuffle replaces the start index with -1. Any exception, for example from a null
     * idType, is printed and not rethrown.
     */
    public static void play(long[] ids, int i, long startPosition, IdType idType, boolean shuffle) {
        int position = shuffle ? -1 : i;
        boolean isShuffling = !shuffle && i >= 0;
        if (ids != null) {
            if (ids.length > 0 && service != null) {
                try {
                    service.openQueue(ids, position, startPosition, idType.mId, true);
                    // Example: shuffle false, i 2 and five ids give position 2 and isShuffling
                    // true, so a five-item queue gets setRepeatMode(0). Shuffle true, i -1 or a
                    // one-item queue gets setRepeatMode(1).
                    if (isShuffling && service.getQueueSize() != 1) {
                        service.setRepeatMode(0);
                    } else {
                        service.setRepeatMode(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns the service's isRepeating(), or false when unconnected or on any exception.
     */
    public static boolean isLoading() {
        if (service == null) {
            return false;
        }
        try {
            return service.isRepeating();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the service's isBuffering(), or false when unconnected or on any exception.
     */
    public static boolean isShuffling() {
        if (service == null) {
            return false;
        }
        try {
            return service.isBuffering();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the service's getQueueSize(), or 0 when unconnected or on a RemoteException.
     */
    public static int getDuration() {
        try {
            if (service != null) {
                return service.getQueueSize();
            }
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the service's getRepeatMode(), or 0 when unconnected or on a RemoteException.
     */
    public static int getCurrentIndex() {
        try {
            if (service != null) {
                return service.getRepeatMode();
            }
            return 0;
        } catch (RemoteException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the service's isEqualizerOn(), or false when unconnected or on any exception.
     */
    public static boolean isRepeating() {
        if (service == null) {
            return false;
        }
        try {
            return service.isEqualizerOn();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns the service's getRepeatMode(), or 0 when unconnected or on a RemoteException.
     */
    public static int getRepeatMode() {
        try {
            if (service != null) {
                return service.getRepeatMode();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Maps the service's boolean isShuffling() to 1 or 0; no connection or a RemoteException gives
     * 0.
     */
    public static int getShuffleMode() {
        try {
            if (service != null && service.isShuffling()) {
                return 1;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Binds with an explicit PlayerService component and an action from StringDecoder. The wrapper
     * has no delegate, so the connection only updates the static state here. Flag 1 is
     * Context.BIND_AUTO_CREATE, which creates the service if it is not already running.
     */
    public static void bindToService(Application context) {
        ComponentName componentName = new ComponentName(context, PlayerService.class);
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Intent intent = new Intent(StringDecoder.decode("", ""));
        intent.setComponent(componentName);
        context.bindService(intent, new ServiceConnectionWrapper(null, context), 1);
    }

    /**
     * Shared connection used by every method here: null until onServiceConnected sets it, and null
     * again after deathRecipient clears it, so callers check it before use.
     */
    public static PlaybackService service;
    /**
     * Maps a context to the wrapper whose connection succeeded for it; a later connection for the
     * same context replaces the entry.
     */
    public static final WeakHashMap<Context, ServiceConnectionWrapper> contextBindings = new WeakHashMap<>();

    public static final class ContextHolder {
        public ContextWrapper context;
    }

    /**
     * Connection callback that first updates the static service state and then forwards each event
     * to an optional delegate ServiceConnection.
     */
    public static final class ServiceConnectionWrapper implements ServiceConnection {
        public final ServiceConnection delegate;
        public final Context context;

        public ServiceConnectionWrapper(BaseActivity activity, ContextWrapper contextWrapper) {
            this.delegate = activity;
            this.context = contextWrapper;
        }

        @Override // android.content.ServiceConnection
        public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            contextBindings.put(context, this);
            // Unlinks the recipient from any previous binder first, so a later death of that old
            // binder cannot clear the new connection and trigger a rebind.
            try {
                if (PlayerServiceClient.service != null) {
                    PlayerServiceClient.service.asBinder().unlinkToDeath(deathRecipient, 0);
                }
            } catch (Exception e) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
                e.toString();
                e.printStackTrace();
            }
            try {
                int stubInit = PlaybackService.Stub.STATIC_INIT;
                PlaybackService connected;
                if (iBinder == null) {
                    connected = null;
                } else {
                    // Use the local interface when in-process, else wrap the binder in a proxy
                    IInterface localInterface = iBinder.queryLocalInterface(StringDecoder.decode("", ""));
                    if (localInterface != null && localInterface instanceof PlaybackService) {
                        connected = (PlaybackService) localInterface;
                    } else {
                        PlaybackService.Stub.Proxy2 proxy = new PlaybackService.Stub.Proxy2();
                        connected = proxy;
                        proxy.remote = iBinder;
                    }
                }
                PlayerServiceClient.service = connected;
                connected.asBinder().linkToDeath(deathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            Context context = this.context;
            if (context != null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
            // The delegate runs only after service has been set, so it can call this client's
            // static methods straight away.
            ServiceConnection serviceConnection = this.delegate;
            if (serviceConnection != null) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }
        }

        @Override // android.content.ServiceConnection
        public final void onServiceDisconnected(ComponentName componentName) {
            // Only forwards the event to the delegate. service is left as it is, and clearing it
            // is handled by deathRecipient.
            ServiceConnection serviceConnection = this.delegate;
            if (serviceConnection != null) {
                serviceConnection.onServiceDisconnected(componentName);
            }
            if (this.context != null) {
                StringDecoder.decode("", "");
                StringDecoder.decode("", "");
            }
        }
    }
}
