package player2;

import app.audio.equalizer.EffectBinder;
import mediainfo.MetadataProvider;
import playback.PlaybackManager;
import playqueue.PlayQueueManager;
import queue.PlayQueueItem;

/**
 * The service side of {@link PlaybackService}: what the stub's transactions read directly
 * (the playback manager, the play queue, the current item's metadata, the effect binder). {@link PlayerBinder} is one.
 */
public abstract class PlaybackServiceImpl extends PlaybackService.Stub {
    public final PlaybackManager player;
    public final PlayQueueManager<PlayQueueItem> queue;
    public final MetadataProvider metadata;
    /** The audio-effect binder the service hands out; switches the effects on and off. */
    public final EffectBinder serviceController;

    protected PlaybackServiceImpl(PlaybackManager player, PlayQueueManager<PlayQueueItem> queue, MetadataProvider metadata,
                                  EffectBinder serviceController) {
        this.player = player;
        this.queue = queue;
        this.metadata = metadata;
        this.serviceController = serviceController;
    }

    @Override
    public EffectBinder getController() {
        return serviceController;
    }
}
