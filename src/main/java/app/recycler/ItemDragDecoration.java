/*
 * Lets the user drag list rows by a handle view to reorder them, acting as both item decoration
 * and touch listener over shared drag state. onInterceptTouchEvent starts a drag when a touch
 * lands inside the child's headerId view, snapshotting the child into a bitmap; onTouchEvent then
 * moves that snapshot with the finger, keeps it below the leading non-zero-type rows and
 * autoscrolls near the edges. getItemOffsets hides the original row and shifts its neighbours to
 * open a gap, and onDrawOver paints the snapshot. On release the drop slot is derived from the
 * visible rows' centres and reported to OnItemMovedListener.
 */
package app.recycler;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import strings.StringDecoder;

public final class ItemDragDecoration extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {
    public boolean dragging;
    /**
     * Layout position of the row being dragged; -1 means no drag is active, and getItemOffsets
     * then clears every offset.
     */
    public int fromPosition = -1;
    /**
     * Id of the handle view inside each row; while it stays -1 onInterceptTouchEvent never starts
     * a drag.
     */
    public int headerId = -1;
    /**
     * Latest touch y in RecyclerView coordinates, driving both the snapshot position and the
     * autoscroll.
     */
    public int lastTouchY;
    public OnItemMovedListener listener;
    /**
     * Bitmap snapshot of the dragged row, drawn by onDrawOver; null whenever no drag is shown.
     */
    public BitmapDrawable dragImage = null;
    /**
     * Row bounds when the drag began; after the snapshot is made only its height is used, to size
     * and clamp dragBounds.
     */
    public Rect originalBounds = null;
    /**
     * Current on-screen bounds of the snapshot, moved on each touch event.
     */
    public Rect dragBounds = null;
    /**
     * Distance from the row's top to the first touch, so the row keeps the same point under the
     * finger.
     */
    public int touchOffset = 0;
    public int scrollOffset = 0;
    public final Paint paint = new Paint();
    /**
     * Last position of the leading non-zero-type rows; set to -1 at drag start, which makes
     * onTouchEvent recompute it.
     */
    public int footerPosition = -1;
    public final RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override // androidx.recyclerview.widget.RecyclerView.OnScrollListener
        public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            StringDecoder.i("", "");
            // Runs only if this listener is added to a list; subtracts each vertical scroll delta
            // from scrollOffset.
            ItemDragDecoration.this.scrollOffset -= dy;
        }
    };
    /**
     * Fraction of the list height at the top and at the bottom that triggers autoscroll: 0.1 of
     * 1000 px gives 100 px bands.
     */
    public final float topScrollRatio = 0.1f;
    /**
     * Pixels scrolled per pixel the finger reaches into an autoscroll band.
     */
    public final float scrollSpeed = 0.5f;
    /**
     * Snapshot opacity, turned into the 0-255 alpha 127 in onDrawOver.
     */
    public final float dragAlpha = 0.5f;

    public ItemDragDecoration() {
        StringDecoder.i("", "");
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        super.getItemOffsets(rect, view, recyclerView, state);
        StringDecoder.i("", "");
        StringDecoder.i("", "");
        view.getTop();
        // With no drag, offsets are cleared and the view is made visible again, undoing the hiding
        // of the row that was dragged.
        if (this.fromPosition == -1) {
            rect.top = 0;
            rect.bottom = 0;
            view.setVisibility(0);
            return;
        }
        int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
        StringDecoder.i("", "");
        // Only rows after the leading non-zero-type rows move; rows at or before footerPosition
        // keep zero offsets.
        if (childLayoutPosition > this.footerPosition) {
            // The original row is made INVISIBLE (4) rather than GONE so it still takes up its
            // slot while the snapshot stands in for it.
            if (childLayoutPosition == this.fromPosition) {
                view.setVisibility(4);
                return;
            }
            view.setVisibility(0);
            Rect bounds = this.dragBounds;
            int boundsTop = bounds.top;
            // The height is halved by integer division before the float conversion, so an odd
            // height of 101 gives a half of 50.
            float centerY = (bounds.height() / 2) + boundsTop;
            // Items passed by the dragged item's center shift to open a gap for it
            if (childLayoutPosition > this.fromPosition && view.getTop() < centerY) {
                // The shift grows with how far the centre has passed the row's top, capped at one
                // row: dragBounds top 0 and height 100 give centre 50; a row with top 20 and
                // height 60 gets 30/60 = 0.5, so top -50 and bottom 50 move it up by half the
                // snapshot height.
                float fraction = (centerY - view.getTop()) / view.getHeight();
                if (fraction > 1.0f) {
                    fraction = 1.0f;
                }
                rect.top = (int) ((-this.dragBounds.height()) * fraction);
                rect.bottom = (int) (this.dragBounds.height() * fraction);
            }
            // Mirror case for rows above the dragged one whose bottom lies below the centre:
            // positive top and negative bottom push them down.
            if (childLayoutPosition < this.fromPosition && view.getBottom() > centerY) {
                float fraction = (view.getBottom() - centerY) / view.getHeight();
                if (fraction > 1.0f) {
                    fraction = 1.0f;
                }
                rect.top = (int) (this.dragBounds.height() * fraction);
                rect.bottom = (int) ((-this.dragBounds.height()) * fraction);
            }
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.ItemDecoration
    public final void onDrawOver(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
        BitmapDrawable bitmapDrawable = this.dragImage;
        if (bitmapDrawable != null) {
            // 0.5 times 255 is 127.5, truncated to 127.
            bitmapDrawable.setAlpha((int) (this.dragAlpha * 255.0f));
            this.paint.setColor(0);
            canvas.drawRect(this.dragBounds, this.paint);
            this.dragImage.draw(canvas);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        StringDecoder.i("", "");
        // Touches outside any child never start a drag.
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        if (child == null) {
            return false;
        }
        boolean insideHandle = false;
        if (this.headerId != -1) {
            View handle = child.findViewById(this.headerId);
            // A row without the handle view cannot be dragged.
            if (handle == null) {
                StringDecoder.i("", "");
                StringDecoder.i("", "");
                return false;
            }
            if (handle.getVisibility() == 0) {
                // The handle's window offset from its row is added to the row's left and top,
                // giving the handle's rectangle in RecyclerView coordinates, the same space as the
                // event's x and y.
                int[] childLocation = new int[2];
                child.getLocationInWindow(childLocation);
                int[] handleLocation = new int[2];
                handle.getLocationInWindow(handleLocation);
                int dx = handleLocation[0] - childLocation[0];
                int dy = handleLocation[1] - childLocation[1];
                int left = child.getLeft() + dx;
                int top = child.getTop() + dy;
                int right = child.getLeft() + dx + handle.getWidth();
                int bottom = child.getTop() + dy + handle.getHeight();
                Rect rect = new Rect(left, top, right, bottom);
                insideHandle = rect.contains((int) motionEvent.getX(), (int) motionEvent.getY());
                StringDecoder.i("", "");
                StringDecoder.i("", "");
            }
        }
        if (!insideHandle) {
            return false;
        }
        // Action 3 is CANCEL and 1 is UP; an ongoing drag is finished through onTouchEvent and the
        // event is not claimed.
        if (motionEvent.getAction() == 3 || motionEvent.getAction() == 1) {
            if (this.dragging) {
                onTouchEvent(recyclerView, motionEvent);
            }
            return false;
        }
        StringDecoder.i("", "");
        boolean wasDragging = this.dragging;
        if (true != wasDragging) {
            this.dragging = true;
        }
        // Any other action inside the handle, normally the down event, starts a drag; the row's
        // bounds are recorded in RecyclerView coordinates.
        this.originalBounds = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        Rect bounds = new Rect(this.originalBounds);
        this.dragBounds = bounds;
        this.touchOffset = (int) motionEvent.getY();
        this.scrollOffset = (int) motionEvent.getY();
        // The snapshot is an ARGB_8888 bitmap of the row's size; Bitmap.createBitmap throws for a
        // zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(this.originalBounds.width(), this.originalBounds.height(), Bitmap.Config.ARGB_8888);
        child.draw(new Canvas(bitmap));
        BitmapDrawable drawable = new BitmapDrawable(child.getResources(), bitmap);
        drawable.setBounds(bounds);
        this.dragImage = drawable;
        // touchOffset ends as the touch y minus the row top, while scrollOffset and lastTouchY
        // keep the raw touch y.
        this.touchOffset -= child.getTop();
        this.lastTouchY = this.scrollOffset;
        this.fromPosition = recyclerView.getChildLayoutPosition(child);
        StringDecoder.i("", "");
        // Forces onTouchEvent to recompute footerPosition for this drag.
        this.footerPosition = -1;
        // Returning true makes RecyclerView send the rest of the gesture to onTouchEvent.
        return true;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    @Override // androidx.recyclerview.widget.RecyclerView.OnItemTouchListener
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        StringDecoder.i("", "");
        if (motionEvent.getAction() == 1 || motionEvent.getAction() == 3) {
            // Only UP during a drag reports a move; CANCEL just resets the state below.
            if (motionEvent.getAction() == 1 && this.fromPosition != -1) {
                int childCount = recyclerView.getLayoutManager().getChildCount();
                int below = Integer.MAX_VALUE;
                int above = 0;
                float centerY = (this.dragBounds.height() / 2) + this.dragBounds.top;
                // Among visible rows other than the dragged one, above keeps the largest position
                // whose centre is above the snapshot's centre and below the smallest position
                // whose centre is at or under it.
                for (int index = 0; index < childCount; index++) {
                    View childAt = recyclerView.getLayoutManager().getChildAt(index);
                    if (childAt.getVisibility() == 0) {
                        int childLayoutPosition = recyclerView.getChildLayoutPosition(childAt);
                        if (childLayoutPosition != this.fromPosition) {
                            float childCenterY = (childAt.getHeight() / 2) + childAt.getTop();
                            if (centerY > childCenterY) {
                                if (childLayoutPosition > above) {
                                    above = childLayoutPosition;
                                }
                            } else if (centerY <= childCenterY && childLayoutPosition < below) {
                                below = childLayoutPosition;
                            }
                        }
                    }
                }
                StringDecoder.i("", "");
                StringDecoder.i("", "");
                // With a row below, moving up lands on that row and moving down lands just before
                // it: from 2 with above 4 and below 5 gives 5 - 1 = 4, and from 5 with above 1 and
                // below 2 gives 2. With no row below, the slot is above, plus one when above
                // precedes fromPosition.
                int toPosition = above;
                if (below != Integer.MAX_VALUE) {
                    toPosition = (below < this.fromPosition ? below + 1 : below) - 1;
                } else if (above < this.fromPosition) {
                    toPosition++;
                }
                OnItemMovedListener onItemMovedListener = this.listener;
                if (onItemMovedListener != null) {
                    onItemMovedListener.onItemMoved(this.fromPosition, toPosition);
                }
            }
            if (this.dragging) {
                this.dragging = false;
            }
            // Clearing fromPosition and the snapshot, then invalidating decorations, makes
            // getItemOffsets restore every row's offsets and visibility.
            this.fromPosition = -1;
            this.dragImage = null;
            recyclerView.invalidateItemDecorations();
            return;
        }
        this.lastTouchY = (int) motionEvent.getY();
        BitmapDrawable bitmapDrawable = this.dragImage;
        if (bitmapDrawable != null) {
            // Keeps the same point of the snapshot under the finger.
            this.dragBounds.top = this.lastTouchY - this.touchOffset;
            if (this.footerPosition < 0) {
                // Last position of the leading items whose view type is not 0
                RecyclerView.Adapter adapter = recyclerView.getAdapter();
                int lastHeader = -1;
                int position = 0;
                // Types 1, 1, 0 give 1; a list whose first row is type 0 leaves -1, so this scan
                // then reruns on every move.
                while (position < adapter.getItemCount() && adapter.getItemViewType(position) != 0) {
                    lastHeader = position++;
                }
                this.footerPosition = lastHeader;
            }
            // Walks back from footerPosition to the nearest such row that is laid out and takes
            // its bottom; minBottom stays 0 when none is found.
            int searchPosition = this.footerPosition;
            int minBottom = 0;
            if (searchPosition >= 0) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    while (true) {
                        View findViewByPosition = layoutManager.findViewByPosition(searchPosition);
                        if (findViewByPosition != null) {
                            minBottom = findViewByPosition.getBottom();
                            break;
                        } else if (--searchPosition < 0) {
                            break;
                        }
                    }
                }
            }
            // The snapshot's centre may not rise above that bottom: with minBottom 120 and height
            // 80 its top is held at 80 or more.
            if (this.dragBounds.top < minBottom - (this.originalBounds.height() / 2)) {
                this.dragBounds.top = minBottom - (this.originalBounds.height() / 2);
            }
            Rect rect = this.dragBounds;
            // Bottom follows top so the snapshot keeps its original height.
            rect.bottom = rect.top + this.originalBounds.height();
            this.dragImage.setBounds(this.dragBounds);
        }
        float touchY = this.lastTouchY;
        int viewHeight = recyclerView.getHeight();
        float edge = this.topScrollRatio;
        float lowerEdge = 1.0f - edge;
        // Positive inside the bottom band, negative inside the top band, zero elsewhere: with
        // height 1000, a touch at 950 gives 950 - 900 = 50, scrolled as 25; a touch at 40 gives 40
        // - 100 = -60, scrolled as -30. Scrolling happens only as touch events arrive.
        float overscroll = touchY > ((float) viewHeight) * lowerEdge ? this.lastTouchY - (recyclerView.getHeight() * lowerEdge) : this.lastTouchY < ((float) recyclerView.getHeight()) * edge ? this.lastTouchY - (recyclerView.getHeight() * edge) : 0.0f;
        StringDecoder.i("", "");
        recyclerView.scrollBy(0, (int) (this.scrollSpeed * overscroll));
        // Recomputes every row's gap offsets for the new snapshot position.
        recyclerView.invalidateItemDecorations();
    }

    /**
     * Receives the dragged row's layout position and the computed drop position; moving the data
     * is left to the implementation.
     */
    public interface OnItemMovedListener {
        void onItemMoved(int fromPosition, int toPosition);
    }
}
