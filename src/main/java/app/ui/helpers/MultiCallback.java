/*
 * Bundles two objects into one callback that serves four unrelated interfaces, and each method
 * casts source and extra differently, so an instance only works for the method whose pairing it
 * was built with. createEntries wraps each track of a video group as a
 * TrackChooser.VideoTrackEntry and flags which tracks fit the size limits. then caches a completed
 * remote config task. onCheckChanged animates the crossfade options open or shut and forwards the
 * change, and run passes an intent to the player service.
 */
package app.ui.helpers;

import app.prefs.ViewEffects;
import app.prefs.ViewUtils;

import androidx.media3.common.util.Util;

import app.functional.RemoteRunnable;

import app.config.RemoteConfigHolder;

import app.selection.TrackChooser;

import strings.StringDecoder;

import android.content.Intent;
import android.graphics.Point;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.media3.common.Format;
import androidx.media3.common.u_2;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;
import com.google.firebase.remoteconfig.internal.b_2;

import dev.android.player.business.service.PlayerService;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewCrossfadeSettingsSwitchBinding;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsCrossfadeSwitchView;
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat;

public final class MultiCallback implements GuardedSwitchCompat.OriginCheckListener, SuccessContinuation, TrackChooser.TrackEntry.Factory, RemoteRunnable {
    public final Object source;
    public final Object extra;

    public MultiCallback(Object object, Object object2) {
        source = object;
        extra = object2;
    }

    @Override
    public ImmutableList createEntries(int n, u_2 trackGroup, int[] formatSupport) {
        ImmutableList.Builder builder;
        int trackIndex;

        TrackChooser.Constraints constraints = (TrackChooser.Constraints)source;
        int[] rendererSupports = (int[])extra;

        // This is the renderer support value at index n, passed unchanged into every entry built
        // below.
        int rendererIndex = rendererSupports[n];

        int maxWidth = constraints.maxWidth;
        int maxHeight = constraints.maxHeight;
        boolean orientationAware = constraints.orientationAware;
        // Holds the smallest pixel area among tracks that fill the bound. It stays at MAX_VALUE
        // when either limit is unbounded or no track qualifies, and then every track counts as
        // within constraints.
        int minFittingArea = Integer.MAX_VALUE;
        if (maxWidth != Integer.MAX_VALUE && maxHeight != Integer.MAX_VALUE) {
            for (trackIndex = 0; trackIndex < trackGroup.a; ++trackIndex) {
                Format format = trackGroup.d[trackIndex];
                int width = format.width;
                int height = format.height;
                if (width <= 0 || height <= 0) continue;
                Point maxSize = null;
                // The bounds are swapped when the track's orientation differs from theirs.
                int boundWidth = maxWidth;
                int boundHeight = maxHeight;
                if (orientationAware && (width > height) != (maxWidth > maxHeight)) {
                    boundWidth = maxHeight;
                    boundHeight = maxWidth;
                }
                // The bound is scaled to the track's aspect ratio along whichever side limits it.
                // For a 1280x720 track under 1920x1080, 1280*1080 equals 720*1920, so the size
                // becomes 1920 by ceil(1920*720/1280) = 1080.
                if (width * boundHeight >= height * boundWidth) {
                    maxSize = new Point(boundWidth, Util.ceilDivide(boundWidth * height, width));
                } else {
                    maxSize = new Point(Util.ceilDivide(boundHeight * width, height), boundHeight);
                }
                int area = width * height;
                // A track qualifies only when both sides reach 98% of the scaled size. The
                // 1280x720 example fails because 1280 is below 1881, while a 1920x1080 track
                // qualifies with area 2073600.
                if (!(width < (int)((float)maxSize.x * 0.98f))) {
                    if (!(height < (int)((float)maxSize.y * 0.98f))) {
                        if (area < minFittingArea) {
                            minFittingArea = area;
                        }
                    }
                }
            }
        }
        builder = ImmutableList.builder();
        for (trackIndex = 0; trackIndex < trackGroup.a; ++trackIndex) {
            int area;
            Format format = trackGroup.d[trackIndex];
            int width = format.width;
            int height = format.height;
            // An unknown side, marked -1, gives an area of -1, which is never within constraints
            // once a fitting area exists.
            if (width != -1 && height != -1) {
                area = width * height;
            } else {
                area = -1;
            }
            // For example, with minFittingArea at 2073600, a 3840x2160 track is flagged false and
            // a 1280x720 track true.
            boolean isWithinConstraints = minFittingArea == Integer.MAX_VALUE || area != -1 && area <= minFittingArea;
            int rendererStatus = formatSupport[trackIndex];
            builder.add(new TrackChooser.VideoTrackEntry(n, trackGroup, trackIndex, constraints, rendererStatus, rendererIndex, isWithinConstraints));
        }
        return builder.build();
    }

    @Override
    public Task then(Object o) {
        final b_2 config = (b_2)extra;
        final RemoteConfigHolder holder = (RemoteConfigHolder)source;
        synchronized (holder) {
            // The holder's task is replaced under the holder's own lock. The argument o is
            // ignored, and a second completed task with the same config is returned.
            holder.task = Tasks.forResult(config);
        }
        return Tasks.forResult(config);
    }

    @Override
    public void onCheckChanged(final GuardedSwitchCompat switchCompat, final boolean checked, final boolean origin) {
        final SettingsCrossfadeSwitchView settingsCrossfadeSwitchView = (SettingsCrossfadeSwitchView)source;
        final GuardedSwitchCompat.OriginCheckListener originCheckListener = (GuardedSwitchCompat.OriginCheckListener)extra;
        final int default_VALUE = SettingsCrossfadeSwitchView.DEFAULT_VALUE;
        StringDecoder.i("", "");
        final int height = settingsCrossfadeSwitchView.optionHeight;
        final ViewCrossfadeSettingsSwitchBinding binding = settingsCrossfadeSwitchView.binding;
        // The option height is measured once, taken from the second element of the measured array,
        // and cached; a stored 0 means it has not been measured yet.
        if (height == 0) {
            settingsCrossfadeSwitchView.optionHeight = ViewUtils.measureToScreen(binding.optionLayout)[1];
        }
        // Checking animates the options from 0 up to the cached height, and unchecking animates
        // them back to 0.
        if (checked) {
            final LinearLayoutCompat layout = binding.optionLayout;
            StringDecoder.i("", "");
            ViewEffects.animateLayoutValue(layout, 0, settingsCrossfadeSwitchView.optionHeight);
        }
        else {
            final LinearLayoutCompat layout = binding.optionLayout;
            StringDecoder.i("", "");
            ViewEffects.animateLayoutValue(layout, settingsCrossfadeSwitchView.optionHeight, 0);
        }
        // The wrapped listener is told after the animation starts, with the same arguments.
        originCheckListener.onCheckChanged(switchCompat, checked, origin);
    }

    @Override
    public void run() {
        final PlayerService playerService = (PlayerService)source;
        final Intent intent = (Intent)extra;
        final String bind_ACTION = PlayerService.BIND_ACTION;
        playerService.handleAction(intent);
    }
}
