/*
 * Holds everything the crash reporter is built from in one place. The constructor takes the
 * context from the app, while the markers and the controller are assigned afterwards and stay null
 * until set-up fills them in.
 */
package app.crash.core;

import android.content.Context;

import java.util.concurrent.atomic.AtomicInteger;

import app.breadcrumbs.BreadcrumbRelay;
import app.crash.plugins.DeferredPluginHolder;
import app.crash.plugins.InteropHolder;
import app.crash.workers.Workers;
import app.holder.TaggedPair;
import app.platform.PlatformApp;
import app.relay.EventRelay;
import filestore.FileStore;

/**
 * The crash reporter's core: what it was built from, its file markers, and the controller that
 * handles crashes once set up ({@code null} when set-up failed).
 */
public final class CrashCore {
    public final PlatformApp app;
    public final Context context;
    public final DeviceIdentity identity;
    public final DeferredPluginHolder nativeHolder;
    public final DataCollectionGate collectionGate;
    public final BreadcrumbRelay breadcrumbs;
    public final EventRelay eventSink;
    public final FileStore fileStore;
    public final CrashSessionSubscriber sessionSubscriber;
    public final InteropHolder interopHolder;
    public final Workers workers;
    /**
     * Starts at 0; it is a single AtomicInteger instance, so every holder of this core sees the
     * same count.
     */
    public final AtomicInteger reportLimiter = new AtomicInteger();
    /**
     * Wall-clock milliseconds at the moment this core was constructed.
     */
    public final long startTime = System.currentTimeMillis();
    /**
     * Its first element is the file name that CrashController creates when a crash comes in.
     */
    public TaggedPair crashMarker;
    public TaggedPair initMarker;
    public CrashController controller;

    public CrashCore(PlatformApp app, DeviceIdentity identity, DeferredPluginHolder nativeHolder,
            DataCollectionGate collectionGate, BreadcrumbRelay breadcrumbs, EventRelay eventSink,
            FileStore fileStore, CrashSessionSubscriber sessionSubscriber, InteropHolder interopHolder,
            Workers workers) {
        this.app = app;
        // Read once here, so the context stays fixed for the life of this core.
        this.context = app.getContext();
        this.identity = identity;
        this.nativeHolder = nativeHolder;
        this.collectionGate = collectionGate;
        this.breadcrumbs = breadcrumbs;
        this.eventSink = eventSink;
        this.fileStore = fileStore;
        this.sessionSubscriber = sessionSubscriber;
        this.interopHolder = interopHolder;
        this.workers = workers;
    }
}
