/*
 * Routes single taps that land on the arc of an ArcSeekBar into that seek bar's touch update and
 * consumes them; taps elsewhere fall back to the default listener, which returns false.
 */
package dev.android.player.widget.misc;

import android.view.GestureDetector;
import android.view.MotionEvent;

public final class SeekBarTapListener extends GestureDetector.SimpleOnGestureListener {
	public final ArcSeekBar seekBar;

	public SeekBarTapListener(ArcSeekBar seekBar) {
		super();
		this.seekBar = seekBar;
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		final var x = e.getX();
		final var y = e.getY();
		if (seekBar.isTouchOnArc(x, y)) {
			seekBar.updateFromTouch(e.getX(), e.getY(), true);
			return true;
		}
		return super.onSingleTapUp(e);
	}
}
