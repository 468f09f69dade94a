/*
 * Relays touches from a TouchRelayView to its parent ViewGroup. Once a move passes the touch slop,
 * it decides whether the gesture is horizontal (seekState) or vertical (volumeState). The decision
 * and the down coordinates live in fields on the relay view, which the listener shares with it.
 * Each event also goes to the relay's gesture detector when one is set, and the listener always
 * reports the event as consumed.
 */
package app.click;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.TouchRelayView;

public final class TouchRelayListener implements View.OnTouchListener {
    public final TouchRelayView relayView;

    public final ViewGroup parent;

    public final float touchSlop;

    public TouchRelayListener(TouchRelayView relayView, ViewGroup parentView, float touchSlop) {
        this.relayView = relayView;
        this.parent = parentView;
        this.touchSlop = touchSlop;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent motionEvent) {
        if (motionEvent != null) {
            // Action codes: 0 down, 1 up, 2 move, 3 cancel; any other value only reaches the
            // gesture detector.
            int action = motionEvent.getAction();
            TouchRelayView relay = relayView;
            ViewGroup parent = this.parent;
            // The loop runs once; the inner break jumps straight to the gesture-detector step, so
            // the move that makes the decision is not itself dispatched.
            while (true) {
                if (action != 0) {
                    if (action == 1) {
                        parent.dispatchTouchEvent(motionEvent);
                    } else if (action == 2) {
                        int seekState = relay.seekState;
                        float dx = Math.abs(relay.touchDownX - motionEvent.getX());
                        float dy = Math.abs(relay.touchDownY - motionEvent.getY());
                        int state = relay.state;
                        if (state == 0) {
                            float touchSlop = this.touchSlop;
                            // Example with slop 8: dx 12 and dy 5 passes the slop with dx > dy and
                            // picks seekState, while dx 3 and dy 10 picks volumeState.
                            if (dx > touchSlop || dy > touchSlop) {
                                if (dx > dy) {
                                    relay.state = seekState;
                                } else {
                                    relay.state = relay.volumeState;
                                }
                                break;
                            }
                        }
                        // This compares the state read before any decision, so later moves reach
                        // the parent only while the seek direction is chosen; volume moves are not
                        // dispatched here.
                        if (state == seekState) {
                            parent.dispatchTouchEvent(motionEvent);
                        }
                    } else if (action == 3) {
                        parent.dispatchTouchEvent(motionEvent);
                    }
                } else {
                    relay.touchDownX = motionEvent.getX();
                    relay.touchDownY = motionEvent.getY();
                    // Down, up and cancel are always forwarded, so the parent sees each gesture
                    // start and end whichever direction is chosen.
                    parent.dispatchTouchEvent(motionEvent);
                    // Resetting to 0 on each down starts a new, undecided gesture.
                    relay.state = 0;
                }
                break;
            }
            GestureDetector gestureDetector = relay.gestureDetector;
            if (gestureDetector != null) {
                gestureDetector.onTouchEvent(motionEvent);
            }
        }
        // Returning true keeps the later events of this gesture coming to this listener.
        return true;
    }
}
