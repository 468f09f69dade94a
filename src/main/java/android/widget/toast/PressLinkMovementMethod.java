/*
 * Handles touches on DelayedClickableSpan links in a TextView. A down event finds the span under
 * the finger, selects its text, sets linkPressed and schedules a check 500 ms later. If the press
 * is still active at that check, the widget gives long-press feedback and drops the press, so a
 * later up event no longer clicks. An up event on a still-pressed span calls its onClick, while
 * moving off the span or any other action cancels the press.
 */
package android.widget.toast;

import android.os.Handler;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * Movement method that tracks presses on {@code DelayedClickableSpan} links,
 * giving haptic feedback on a long press.
 */
public final class PressLinkMovementMethod extends LinkMovementMethod {
    public static PressLinkMovementMethod instance;

    /**
     * Static, so one flag is shared by every instance, and the reset tasks posted after clicks and
     * long presses clear it.
     */
    public static boolean linkPressed;

    /**
     * Span under the current press, or null once the press is cancelled, clicked or turned into a
     * long press.
     */
    public DelayedClickableSpan pressedSpan;

    /**
     * Finds the {@code DelayedClickableSpan} under the touch point.
     *
     * @param widget  widget to search child
     * @param spannable the spannable
     * @param event   motion event
     */
    public static DelayedClickableSpan findClickableSpan(TextView widget, Spannable spannable, MotionEvent event) {
        // Maps the touch point into layout coordinates: for example, x 50 with left padding 10 and
        // scrollX 5 gives 45.
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= widget.getTotalPaddingLeft();
        y -= widget.getTotalPaddingTop();
        x += widget.getScrollX();
        y += widget.getScrollY();
        Layout layout = widget.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        // On the last two offsets of a line, any exception from the span lookup yields null
        // instead of propagating.
        if (off == layout.getLineEnd(line) || off == layout.getLineEnd(line) - 1) {
            // At the end of the line, lookup failures are ignored
            try {
                DelayedClickableSpan link[] = spannable.getSpans(off, off, DelayedClickableSpan.class);
                return link.length > 0 ? link[0] : null;
            } catch (Exception e) {
                return null;
            }
        }
        DelayedClickableSpan link[] = spannable.getSpans(off, off, DelayedClickableSpan.class);
        return link.length > 0 ? link[0] : null;
    }

    @Override
    public final boolean onTouchEvent(final TextView widget, final Spannable spannable, MotionEvent event) {
        // Every path ends in returning true, so the widget consumes all touch events it is given.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = findClickableSpan(widget, spannable, event);
            if (pressedSpan != null) {
                linkPressed = true;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    final
                    public void run() {
                        // The press counts as long only if no move, up or cancel cleared the flag
                        // or the span in the 500 ms since down.
                        if (linkPressed && pressedSpan != null) {
                            // performHapticFeedback does nothing while the view has haptic
                            // feedback disabled, so it is switched on first.
                            if (!widget.isHapticFeedbackEnabled()) {
                                widget.setHapticFeedbackEnabled(true);
                            }
                            widget.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            new Handler().postDelayed(new LinkResetTask(), 500);
                            pressedSpan = null;
                            Selection.removeSelection(spannable);
                        }
                    }
                }, 500);
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            DelayedClickableSpan touchedSpan = findClickableSpan(widget, spannable, event);
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan = null;
                linkPressed = false;
                Selection.removeSelection(spannable);
                return true;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (pressedSpan != null) {
                pressedSpan.onClick(widget);
                pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {
            // Other actions, such as cancel, reach the superclass only while a press is active.
            if (pressedSpan != null) {
                linkPressed = false;
                super.onTouchEvent(widget, spannable, event);
            }
            pressedSpan = null;
            Selection.removeSelection(spannable);
            return true;
        }
        return true;
    }
}
