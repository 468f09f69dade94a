/*
 * Two-argument callback whose branch is fixed by the kind chosen at construction. The target
 * fragment is cast to the type that branch expects, so a mismatched kind and fragment fail with
 * ClassCastException on the first invoke. The permission branch reads only p2 as a grant flag. The
 * display branch reads p1 as a show-time flag and p2 as the text. Both branches return
 * UnitObject.INSTANCE.
 */
package app.notifications;

import app.core.UnitObject;
import app.function2.Function2;
import zd.PlayerGuideOverlay;
import app.nowplaying.NowPlayingOvalFragment;
import strings.StringDecoder;
import app.typeface.SharedHelpers;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.o;

import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentNowplayingOvalBinding;
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewPlayerOvalInfoBinding;

public final class FragmentAction implements Function2 {

    /**
     * Must be a NotificationPermissionFragment for kind 0 and a NowPlayingOvalFragment for any
     * other kind.
     */
    public final Fragment target;

    public final int kind;
    public FragmentAction(int kind,Fragment fragment) {
        this.kind=kind;
        this.target=fragment;
    }

    // kind 0 handles the notification permission result, any other kind the now-playing time display
    @Override
    public Object invoke(Object p1, Object p2) {
        switch (kind) {
            case 0: {
                NotificationPermissionFragment fragment = (NotificationPermissionFragment) target;
                NotificationPermission.Callback callback;
                // p2 is unboxed here, so a null value throws NullPointerException.
                if ((Boolean) p2) {
                    if (fragment.shouldLogEvents) {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }
                    // The callback is optional. When none is set, the outcome is simply dropped.
                    callback = fragment.permissionCallback;
                    if (callback != null) {
                        callback.onResult(new NotificationPermission.Result.Granted());
                    }
                } else if (Build.VERSION.SDK_INT >= 33) {
                    if (fragment.shouldLogEvents) {
                        SharedHelpers.logEvent(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""));
                    }
                    String key = StringDecoder.decode("", "");
                    o host = fragment.v;
                    // With a null host, that call is skipped but the callback still runs.
                    if (host != null) {
                        host.t(key);
                    }
                    callback = fragment.permissionCallback;
                    if (callback != null) {
                        callback.onResult(new NotificationPermission.Result.Denied());
                    }
                } else {
                    callback = fragment.permissionCallback;
                    if (callback != null) {
                        callback.onResult(new NotificationPermission.Result.Denied());
                    }
                }
                return UnitObject.INSTANCE;
            }
            default: {
                NowPlayingOvalFragment fragment = (NowPlayingOvalFragment) target;
                // p1 is unboxed, so a null throws NullPointerException. p2 is cast before the
                // branch, so it must be a SpannableStringBuilder or null even when it is not used.
                boolean showTime = (Boolean) p1;
                SpannableStringBuilder builder = (SpannableStringBuilder) p2;
                FragmentNowplayingOvalBinding binding;
                if (showTime) {
                    // Each step re-reads fragment.binding and skips itself when it is null, so a
                    // fragment without a view turns the call into a no-op.
                    binding = fragment.binding;
                    if (binding != null) {
                        ViewPlayerOvalInfoBinding infoBinding = binding.infoBinding;
                        if (infoBinding != null) {
                            View rootView = infoBinding.rootView;
                            if (rootView != null) {
                                // Visibility 4 (INVISIBLE) hides the info view but keeps its
                                // layout space. The time view is made visible with 0 (VISIBLE).
                                rootView.setVisibility(4);
                            }
                        }
                    }
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.timeView.setVisibility(0);
                    }
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.timeView.setText(builder);
                    }
                    PlayerGuideOverlay overlay = fragment.getGuideOverlay();
                    String key = StringDecoder.decode("", "");
                    // The overlay is marked pending and then shown with the same key, in that
                    // order.
                    overlay.markPending(key);
                    overlay.showGuide(key);
                } else {
                    binding = fragment.binding;
                    if (binding != null) {
                        ViewPlayerOvalInfoBinding infoBinding = binding.infoBinding;
                        if (infoBinding != null) {
                            View rootView = infoBinding.rootView;
                            if (rootView != null) {
                                rootView.setVisibility(0);
                            }
                        }
                    }
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.timeView.setVisibility(4);
                    }
                }
                return UnitObject.INSTANCE;
            }
        }
    }



}
