/*
 * Builds the time label for the player's seek bar from a position, a duration and a visibility
 * flag. When the flag is true, it builds a two-colour span of position, separator text and
 * duration. It then marks and shows a guide on the player's overlay, if one is present, and hands
 * true and the label to the callback. When the flag is false, it hands false and null to the
 * callback instead.
 */
package app.click;

import app.AppContextHolder;
import app.format.TimeFormatter;
import app.core.UnitObject;
import app.function2.Function2;
import app.function2.Function4;

import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.SeekBar;

import strings.StringDecoder;

import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew;

import zd.PlayerGuideOverlay;

public final class SeekBarProgressHandler implements Function4 {

    public final PlayerOperateViewNew playerView;

    public final Function2 callback;

    public SeekBarProgressHandler(PlayerOperateViewNew playerOperateViewNew, Function2 function2) {
        this.playerView = playerOperateViewNew;
        this.callback = function2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        // Arguments are expected as SeekBar, Long position, Long duration and Boolean; any other
        // type throws ClassCastException, and a null number or flag throws on unboxing.
        SeekBar seekBar = (SeekBar) obj;
        long position = ((Long) obj2).longValue();
        long duration = ((Long) obj3).longValue();
        boolean visible = ((Boolean) obj4).booleanValue();
        if (visible) {
            // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so the text appended after each span does not
            // take on its colour; -1 is opaque white for the position, and the duration uses a
            // colour resource read from the app context.
            SpannableStringBuilder builder = new SpannableStringBuilder()
                    .append(TimeFormatter.formatDuration(position), new ForegroundColorSpan(-1), 33)
                    .append(StringDecoder.decode("", ""))
                    .append(
                            TimeFormatter.formatDuration(duration),
                            new ForegroundColorSpan(AppContextHolder.context.getColor(2131100889)),
                            33
                    );
            PlayerGuideOverlay playerGuideOverlay = playerView.logger;
            if (playerGuideOverlay != null) {
                // The same decoded key is marked pending before the guide for it is shown.
                String s = StringDecoder.decode("", "");
                playerGuideOverlay.markPending(s);
                playerGuideOverlay.showGuide(s);
            }
            // With no callback the label is built but never delivered.
            Function2 function2 = this.callback;
            if (function2 != null) {
                function2.invoke(Boolean.TRUE, builder);
            }
        } else {
            Function2 function22 = this.callback;
            if (function22 != null) {
                function22.invoke(Boolean.FALSE, null);
            }
        }

        return UnitObject.INSTANCE;
    }
}
