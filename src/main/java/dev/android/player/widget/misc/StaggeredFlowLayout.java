/*
 * Lays children out in a staggered grid and makes it scrollable. With orientation 1, children get
 * equal-width columns and each goes into the shortest column; otherwise they get equal-height rows
 * and grow sideways, mirrored from the right edge in RTL. onMeasure computes every child's
 * rectangle into childRects and sets maxScrollX and maxScrollY, and onLayout only applies those
 * rectangles, so a measure pass must come first. Touch events feed a GestureDetector whose drag
 * and fling callbacks move the scroll position, and computeScroll steps animated scrolls. Scroll X
 * is kept within 0..maxScrollX in LTR and -maxScrollX..0 in RTL, and scroll Y within
 * 0..maxScrollY.
 */
package dev.android.player.widget.misc;

import strings.StringDecoder;

import app.theme.ThemeAttrs;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.OverScroller;

import java.util.Arrays;
import java.util.Objects;
import java.util.stream.IntStream;

public class StaggeredFlowLayout extends ViewGroup implements
		GestureDetector.OnGestureListener {
	static {
		StringDecoder.decode("", "");
	}

	/**
	 * Keyed by child index; onMeasure fills or reuses the entries and onLayout reads them, in this
	 * view's own coordinates with padding included.
	 */
	public final SparseArray<Rect> childRects;
	public final GestureDetector gestureDetector;
	/**
	 * One entry per column (or row) holding where that lane's next child starts: a y value in
	 * vertical mode, or a distance from the start edge in horizontal mode.
	 */
	public int[] columnOffsets;
	public int horizontalSpacing = 20, verticalSpacing = 20, spanCount = 2,
			orientation, lastTouchX, lastTouchY, maxScrollX, maxScrollY;
	public final OverScroller scroller;
	public final int touchSlop;

	public StaggeredFlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		childRects = new SparseArray();
		columnOffsets = new int[spanCount];
		scroller = new OverScroller(getContext());
		gestureDetector = new GestureDetector(getContext(), this);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// Attribute index 2 is the span count, 0 horizontal spacing, 3 vertical spacing and 1
		// orientation; the defaults match the field initialisers.
		var s = context.obtainStyledAttributes(attrs, ThemeAttrs.shapeAttrs);
		spanCount = s.getInt(2, 2);
		horizontalSpacing = s.getDimensionPixelSize(0, 20);
		verticalSpacing = s.getDimensionPixelSize(3, 20);
		orientation = s.getInt(1, 0);
		s.recycle();
		// Keep one offset slot per column for the span count read from XML
		if (spanCount > 0)
			columnOffsets = new int[spanCount];
	}

	public final void scrollToView(View v, boolean animate) {
		if (v != null && v.getParent() == this) {
			int dx = 0, dy = 0;
			if (orientation == 1)
				dy = v.getTop()
						- verticalSpacing
						- (getHeight() - v.getHeight() - getPaddingTop()
								- getPaddingBottom()) / 2 - getScrollY();
			else {
				// Target scroll that centres the child. For example, left 500, width 200, view
				// width 1000, no padding and spacing 20 give 500 - 20 - 400 = 80.
				var tX = v.getLeft()
						- horizontalSpacing
						- (getWidth() - v.getWidth() - getPaddingLeft() - getPaddingRight()) / 2;
				// Only this horizontal target is clamped here; animated scrolls are also clamped
				// frame by frame in computeScroll.
				dx = (isRtl() ? Math.min(0, Math.max(tX, -maxScrollX))
						: Math.max(0, Math.min(tX, maxScrollX)))
						- getScrollX();
			}
			if (animate) {
				// The scroll runs over 500 ms; invalidate leads to computeScroll calls that
				// advance it.
				scroller.startScroll(getScrollX(), getScrollY(), dx, dy, 500);
				invalidate();
			} else
				scrollBy(dx, dy);
		}
	}

	public final boolean isRtl() {
		return getLayoutDirection() == LAYOUT_DIRECTION_RTL;
	}

	@Override
	public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Children must carry MarginLayoutParams; the generate methods below create them for
		// children added without them.
		return p instanceof ViewGroup.MarginLayoutParams;
	}

	@Override
	public final void computeScroll() {
		// While an animation runs, each frame moves to the scroller's clamped position and posts
		// another invalidate; it stops once computeScrollOffset reports the animation finished.
		if (scroller.computeScrollOffset()) {
			var cX = scroller.getCurrX();
			var cY = scroller.getCurrY();
			scrollTo(isRtl() ? Math.min(0, Math.max(cX, -maxScrollX))
					: Math.max(0, Math.min(cX, maxScrollX)),
					Math.max(0, Math.min(cY, maxScrollY)));
			postInvalidate();
		}
	}

	@Override
	public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
		// -2 is WRAP_CONTENT for both width and height.
		return new ViewGroup.MarginLayoutParams(-2, -2);
	}

	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet a) {
		return new ViewGroup.MarginLayoutParams(getContext(), a);
	}

	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(
			ViewGroup.LayoutParams p) {
		return new ViewGroup.MarginLayoutParams(p);
	}

	@Override
	public final boolean onDown(MotionEvent e) {
		StringDecoder.decode("", "");
		Objects.toString(e);
		// A new touch stops any running fling so the content halts under the finger; returning
		// true lets the detector see the rest of the gesture.
		if (!scroller.isFinished())
			scroller.abortAnimation();
		return true;
	}

	@Override
	public final boolean onFling(MotionEvent e1, MotionEvent e2,
			float velocityX, float velocityY) {
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		// Velocities are negated because a finger moving right or down must lower the scroll
		// offset; the bounds match the clamping ranges used elsewhere.
		if (isRtl())
			scroller.fling(getScrollX(), getScrollY(), (int) -velocityX,
					(int) -velocityY, -maxScrollX, 0, 0, maxScrollY);
		else
			scroller.fling(getScrollX(), getScrollY(), (int) -velocityX,
					(int) -velocityY, 0, maxScrollX, 0, maxScrollY);
		invalidate();
		return true;
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent e) {
		boolean isScrolling = false;
		// The detector is fed here too, so it sees the DOWN even when a child goes on to handle
		// the touch.
		gestureDetector.onTouchEvent(e);
		switch (e.getAction()) {
		case MotionEvent.ACTION_MOVE:
			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			e.getX();
			StringDecoder.decode("", "");
			e.getY();
			final var currentX = e.getX();
			final var currentY = e.getY();
			// lastTouchX and lastTouchY are set only on DOWN, so these are total distances since
			// the press. With slop 8 in horizontal mode, dx 12 and dy 5 intercept, which sends the
			// rest of the gesture to onTouchEvent.
			final int dx = (int) (currentX - lastTouchX), dy = (int) (currentY - lastTouchY);
			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			if (orientation == 1)
				isScrolling = Math.abs(dy) > touchSlop
						&& Math.abs(dy) > Math.abs(dx);
			else
				isScrolling = Math.abs(dx) > touchSlop
						&& Math.abs(dx) > Math.abs(dy);
			StringDecoder.decode("", "");
			break;
		case MotionEvent.ACTION_DOWN:
			lastTouchX = (int) e.getX();
			lastTouchY = (int) e.getY();
			StringDecoder.decode("", "");
			StringDecoder.decode("", "");
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			lastTouchX = 0;
			lastTouchY = 0;
			StringDecoder.decode("", "");
			break;
		}
		return isScrolling;
	}

	@Override
	public final void onLayout(boolean hasChanged, int left, int top, int right, int bottom) {
		// The bounds passed in are ignored; positions come from onMeasure.
		for (var i = 0; i < getChildCount(); i++) {
			var child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				final var position = childRects.get(i);
				child.layout(position.left, position.top, position.right, position.bottom);
			}
		}
	}

	@Override
	public final void onLongPress(MotionEvent e) {
	}

	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final var screenWidth = MeasureSpec.getSize(widthMeasureSpec);
		final var screenHeight = MeasureSpec.getSize(heightMeasureSpec);
		MeasureSpec.getMode(widthMeasureSpec);
		MeasureSpec.getMode(heightMeasureSpec);
		final var paddingLeft = getPaddingLeft();
		final var paddingRight = getPaddingRight();
		final var paddingTop = getPaddingTop();
		final var paddingBottom = getPaddingBottom();
		// Offsets are reset every pass to the starting padding edge; in RTL horizontal mode that
		// edge is the right one.
		if (orientation == 1)
			Arrays.fill(columnOffsets, paddingTop);
		else
			Arrays.fill(columnOffsets, isRtl() ? paddingRight : paddingLeft);
		// A span count of 0 returns with super's measured size, which also avoids dividing by zero
		// below.
		if (spanCount == 0)
			return;
		// Size of one column (vertical) or one row (horizontal)
		final var columnWidth = (screenWidth - paddingLeft - paddingRight - (spanCount - 1)
				* horizontalSpacing)
				/ spanCount;
		// Row height for horizontal mode: height 1000, no padding, 2 rows and spacing 20 give
		// (1000 - 20) / 2 = 490.
		final var columnHeight = (screenHeight - paddingTop - paddingBottom - (spanCount - 1)
				* verticalSpacing)
				/ spanCount;
		for (int i = 0, childCount = getChildCount(); i < childCount; i++) {
			var child = getChildAt(i);
			if (child.getVisibility() == View.GONE)
				continue;
			// The cross axis is fixed at the lane size and the main axis is unspecified, so each
			// child's content decides its length.
			if (orientation == 1) {
				var columnWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth,
						MeasureSpec.EXACTLY);
				var heightSpec = MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED);
				child.measure(columnWidthSpec, heightSpec);
			} else {
				var widthSpec = MeasureSpec.makeMeasureSpec(0,
						MeasureSpec.UNSPECIFIED);
				var columnHeightSpec = MeasureSpec.makeMeasureSpec(
						columnHeight, MeasureSpec.EXACTLY);
				child.measure(widthSpec, columnHeightSpec);
			}
			var childWidth = child.getMeasuredWidth();
			var childHeight = child.getMeasuredHeight();
			// Place the child in the column that currently ends first
			var bestColumn = 0;
			// Strict comparison keeps the lowest index on ties; offsets {300, 300, 250} pick lane
			// 2, and {300, 300} pick lane 0.
			int k = 1;
			while (k < spanCount) {
				if (columnOffsets[k] < columnOffsets[bestColumn])
					bestColumn = k;
				k++;
			}
			// In RTL horizontal mode the child's right edge sits offset pixels from the right:
			// width 1000, offset 16 and child width 200 give left 784.
			var left = orientation == 1 ? paddingLeft
					+ (childWidth + horizontalSpacing) * bestColumn
					: (isRtl() ? screenWidth - childWidth
							- columnOffsets[bestColumn]
							: columnOffsets[bestColumn]);
			var top = orientation == 1 ? columnOffsets[bestColumn]
					: paddingTop + (childHeight + verticalSpacing)
							* bestColumn;
			final var right = left + childWidth;
			final var bottom = top + childHeight;
			// Rectangles are reused across passes, not reallocated.
			Rect childRect = childRects.get(i);
			if (childRect == null)
				childRects.put(i, childRect = new Rect());
			childRect.set(left, top, right, bottom);
			// Advancing by size plus spacing leaves a gap before the lane's next child.
			if (orientation == 1)
				columnOffsets[bestColumn] += childHeight + verticalSpacing;
			else
				columnOffsets[bestColumn] += childWidth + horizontalSpacing;
		}
		// Largest lane end minus the trailing spacing; in horizontal mode this holds a width.
		// Offsets starting at padding 10 with children 200 and 300 give 10 + 220 + 320 - 20 = 530.
		final var maxHeight = orientation == 1 ? IntStream
				.of(columnOffsets).max().orElse(0)
				- verticalSpacing : IntStream.of(columnOffsets).max()
				.orElse(0) - horizontalSpacing;
		final var maxWidth = orientation == 1 ? screenWidth : maxHeight
				+ paddingRight;
		final var finalHeight = orientation == 1 ? maxHeight + paddingBottom
				: screenHeight;
		// resolveSize lets the parent's spec cap the size, while the scroll limits below use the
		// full content size.
		setMeasuredDimension(resolveSize(maxWidth, widthMeasureSpec),
				resolveSize(finalHeight, heightMeasureSpec));
		// Scroll range is the content size minus the spec size, never below 0.
		maxScrollX = maxWidth - screenWidth;
		if (maxScrollX < 0)
			maxScrollX = 0;
		maxScrollY = finalHeight - screenHeight;
		if (maxScrollY < 0)
			maxScrollY = 0;
	}

	@Override
	public final boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		StringDecoder.decode("", "");
		StringDecoder.decode("", "");
		// The detector reports distance as previous minus current position, so adding it makes the
		// content follow the finger.
		final int newScrollX = getScrollX() + (int) distanceX, newScrollY = getScrollY()
				+ (int) distanceY;
		scrollTo(isRtl() ? Math.min(0, Math.max(newScrollX, -maxScrollX))
				: Math.max(0, Math.min(newScrollX, maxScrollX)),
				Math.max(0, Math.min(newScrollY, maxScrollY)));
		return true;
	}

	@Override
	public final void onShowPress(MotionEvent e) {
	}

	@Override
	public final boolean onSingleTapUp(MotionEvent e) {
		return false;
	}

	@Override
	public final boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			StringDecoder.decode("", "");
			break;
		case MotionEvent.ACTION_MOVE:
			StringDecoder.decode("", "");
			break;
		case MotionEvent.ACTION_UP:
			StringDecoder.decode("", "");
			break;
		case MotionEvent.ACTION_CANCEL:
			StringDecoder.decode("", "");
			break;
		}
		// onDown returns true, so the detector's result keeps later events coming to this view.
		return gestureDetector.onTouchEvent(e);
	}

	public void setHorizontalSpacing(int spacing) {
		horizontalSpacing = spacing;
		requestLayout();
	}

	public void setOrientation(int value) {
		orientation = value;
		requestLayout();
	}

	/**
	 * The offsets array is resized to match; every setter requests layout so the value takes
	 * effect at the next measure.
	 */
	public void setSpancount(int count) {
		spanCount = count;
		columnOffsets = new int[spanCount];
		requestLayout();
	}

	public void setVerticalSpacing(int spacing) {
		verticalSpacing = spacing;
		requestLayout();
	}
}
