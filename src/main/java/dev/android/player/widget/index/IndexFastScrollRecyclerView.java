/*
 * A RecyclerView that draws a section index bar over its content, with a preview bubble for the
 * selected section, and lets the user drag along the bar to jump between sections. Bar state and
 * geometry live in the indexBar object. This view reads that state in draw, writes the list size
 * into it in onSizeChanged, and drives currentSection, isIndexing and visibility from its touch
 * handlers. Touch routing has three layers: dispatchTouchEvent stops the parent from taking a drag
 * that starts on the bar, onInterceptTouchEvent claims it from the children, and onTouchEvent maps
 * the finger's y to a section. Grid layouts also get layout animation cells anchored at the last
 * child.
 */
package dev.android.player.widget.index;

import app.typeface.TypefaceCache;

import strings.StringDecoder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.GridLayoutAnimationController;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import recycler.IndexStyleable;

import indexbar.BRActivityLambda;
import indexbar.AppDatabase;
import indexbar.BRActivityEmitContinuation;

import scroll.HideIndexRunnable;

import app.flutter.DeferredTask;

import java.lang.ref.Reference;
import java.util.concurrent.ConcurrentHashMap;

public class IndexFastScrollRecyclerView extends RecyclerView {
   /**
    * Assigned at the end of the constructor. The setters below dereference it directly, so they
    * assume construction has finished.
    */
   public AppDatabase indexBar = null;
   public BRActivityEmitContinuation scrollerBarVisibleListener;
   public BRActivityLambda scrollPositionListener;
   /**
    * Built lazily by the first touch that onTouchEvent does not consume, then reused.
    */
   public GestureDetector gestureDetector = null;
   public int previewPadding;
   public final int indexBarEdgeGap;
   public float scaleFactor;
   public float indexBarOffsetX;
   public int indexBarOffsetY;
   public int indexBarMarginEnd;
   public float indexBarAlphaFactor;
   public int indexBarBackgroundColor;
   public int previewBackgroundColor;
   public int scrollerFadeDelay;
   public int previewBoundsColor;
   public int indexBarTextColor;
   public float indexBarTransparency;
   public int indexBarTextPadding;
   public int indexBarCornerRadius;
   public int indexBarHighlightColor;
   public int indexBarGravity;

   /**
    * Hard defaults are assigned first so every field has a value when attrs is null. Styled
    * attributes then override them, with each getter's second argument as the fallback when an
    * attribute is unset. As ARGB ints, -16777216 is opaque black and -1 is opaque white.
    */
   public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
      super(context, attrs, 2130968581);
      this.previewPadding = 12;
      this.indexBarEdgeGap = 4;
      this.scaleFactor = 20.0F;
      this.indexBarOffsetX = 0.0F;
      this.indexBarOffsetY = 5;
      this.indexBarMarginEnd = 5;
      this.indexBarAlphaFactor = 0.6F;
      this.indexBarBackgroundColor = -16777216;
      this.previewBackgroundColor = -1;
      this.scrollerFadeDelay = 50;
      this.previewBoundsColor = -1;
      this.indexBarTextColor = -16777216;
      this.indexBarTransparency = 0.6F;
      this.indexBarTextPadding = 6;
      this.indexBarCornerRadius = -1;
      this.indexBarHighlightColor = 1;
      this.indexBarGravity = 0;
      if (attrs != null) {
         TypedArray typedArray = context.obtainStyledAttributes(attrs, IndexStyleable.ATTRS, 2130968581, 2132017466);
         if (typedArray != null) {
            try {
               this.previewPadding = typedArray.getInt(7, 12);
               this.scaleFactor = typedArray.getFloat(6, 20.0F);
               this.indexBarOffsetX = typedArray.getFloat(2, 0.0F);
               this.indexBarOffsetY = typedArray.getInt(10, 5);
               this.indexBarMarginEnd = typedArray.getInt(1, 5);
               this.indexBarCornerRadius = typedArray.getColor(3, -1);
               this.indexBarAlphaFactor = typedArray.getFloat(5, 0.6F);
               // The two background colours are read only when the attribute has a value, so an
               // unset attribute keeps the default assigned above.
               if (typedArray.getString(0) != null) {
                  this.indexBarBackgroundColor = typedArray.getColor(0, -16777216);
               }

               if (typedArray.getString(4) != null) {
                  this.previewBackgroundColor = typedArray.getColor(4, -1);
               }

               this.scrollerFadeDelay = typedArray.getInt(14, 50);
               this.previewBoundsColor = typedArray.getInt(13, -1);
               this.indexBarTextColor = typedArray.getColor(8, -16777216);
               this.indexBarTextPadding = typedArray.getInt(12, 6);
               this.indexBarTransparency = typedArray.getFloat(15, 0.6F);
               this.indexBarHighlightColor = typedArray.getInt(11, 1);
               this.indexBarGravity = typedArray.getInt(9, 0);
            } finally {
               // Recycled in finally so the TypedArray is released even if one of the getters
               // throws.
               typedArray.recycle();
            }
         }
      }

      // Created last and given both the context and this view. Until this runs, indexBar is still
      // null.
      this.indexBar = new AppDatabase(context, this);
   }

   /**
    * For a grid with an adapter, fills grid animation parameters by counting back from the last
    * child, so the final child sits in the bottom-right cell. Example with count 9 and 3 columns:
    * rowsCount is 3. Index 8 has invertedIndex 0, giving column 2 and row 2. Index 4 gives column
    * 1 and row 1. Index 0 gives column 0 and row 0. Any other layout manager falls back to
    * RecyclerView's own handling.
    */
   @Override
   public final void attachLayoutAnimationParameters(View child, ViewGroup.LayoutParams params, int index, int count) {
      LayoutManager layoutManager = this.getLayoutManager();
      Adapter adapter = this.getAdapter();
      if (adapter != null && layoutManager instanceof GridLayoutManager) {
         GridLayoutAnimationController.AnimationParameters animationParameters = (GridLayoutAnimationController.AnimationParameters)params.layoutAnimationParameters;
         // Reuses the parameters a child already carries and allocates them only the first time.
         if (animationParameters == null) {
            animationParameters = new GridLayoutAnimationController.AnimationParameters();
            params.layoutAnimationParameters = animationParameters;
         }

         animationParameters.count = count;
         animationParameters.index = index;
         int columns = ((GridLayoutManager)layoutManager).getSpanCount();
         animationParameters.columnsCount = columns;
         animationParameters.rowsCount = count / columns;
         int invertedIndex = count - 1 - index;
         animationParameters.column = columns - 1 - invertedIndex % columns;
         animationParameters.row = animationParameters.rowsCount - 1 - invertedIndex / columns;
      } else {
         super.attachLayoutAnimationParameters(child, params, index, count);
      }

   }

   /**
    * On ACTION_DOWN (0) inside the visible bar, asks the parent not to intercept, so an enclosing
    * scrolling container cannot take over a drag along the bar. ACTION_UP (1) lifts that request.
    * Every event is still dispatched normally afterwards.
    */
   @Override
   public final boolean dispatchTouchEvent(MotionEvent ev) {
      switch(ev.getAction()) {
      case 0:
         if (this.indexBar.isShowing) {
            float x = ev.getX();
            float y = ev.getY();
            if (this.indexBar.indexBarRect.contains(x, y)) {
               this.getParent().requestDisallowInterceptTouchEvent(true);
            }
         }
         break;
      case 1:
         this.getParent().requestDisallowInterceptTouchEvent(false);
      }

      return super.dispatchTouchEvent(ev);
   }

   /**
    * Draws the bar after the list content so it appears on top. The bar and its labels are drawn
    * only while indexBar is showing and has a non-empty sections array.
    */
   @Override
   public final void draw(Canvas canvas) {
      super.draw(canvas);
      if (this.indexBar != null) {
         Context context = this.getContext();
         // Caches indexBar values for this frame. scaledDensity scales text sizes, while density,
         // held here as edgeGapPx, scales corner radii and the preview's margin.
         int indexBarIndex = this.indexBar.previewMargin;
         float previewPaddingPx = this.indexBar.previewPadding;
         float density = this.indexBar.scaledDensity;
         Reference<?> recyclerViewWeakReference = this.indexBar.recyclerViewRef;
         float edgeGapPx = this.indexBar.density;
         if (this.indexBar.isShowing) {
            // Restart the countdown after which the index bar hides itself
            HideIndexRunnable hideIndexRunnable = this.indexBar.indexBarHideRunnable;
            // Each frame drawn while the bar is showing pushes the hide task back to 3000 ms after
            // that draw, so the countdown restarts as long as the list keeps redrawing. The
            // reference is checked first so nothing is posted once it has been cleared.
            if (recyclerViewWeakReference.get() != null) {
               ((IndexFastScrollRecyclerView)recyclerViewWeakReference.get()).removeCallbacks(hideIndexRunnable);
               ((IndexFastScrollRecyclerView)recyclerViewWeakReference.get()).postDelayed(hideIndexRunnable, 3000L);
            }

            String[] data = this.indexBar.sections;
            if (data != null && data.length > 0) {
               Paint indexBarPaint = new Paint();
               indexBarPaint.setColor(this.indexBar.indexBarColor);
               indexBarPaint.setAlpha(this.indexBar.indexBarAlpha);
               indexBarPaint.setAntiAlias(true);
               RectF bounds = this.indexBar.indexBarRect;
               float radius = (float)this.indexBar.indexBarCornerRadius * edgeGapPx;
               canvas.drawRoundRect(bounds, radius, radius, indexBarPaint);
               Paint indexTextPaint = new Paint();
               indexTextPaint.setColor(this.indexBar.indexBarTextColor);
               indexTextPaint.setAntiAlias(true);
               float textSizeRatio = (float)this.indexBar.indexTextSize;
               indexTextPaint.setTextSize(textSizeRatio * density);
               indexTextPaint.setTypeface(this.indexBar.typeface);
               float paddingSpaceRatio = (float)this.indexBar.indexBarInterval;
               float paddingSpace = paddingSpaceRatio * density;
               // n sections get n + 1 gaps of paddingSpace plus indexBarMargin at the top and
               // bottom, and the remaining height is split evenly. Example: height 400, margin 10,
               // 5 sections and paddingSpace 4 give 6 gaps, so 400 - 20 - 24 = 356 px, or 71.2 px
               // per label.
               int splitCount = this.indexBar.sections.length > 0 ? this.indexBar.sections.length + 1 : 0;
               float viewSizeAvaliable = this.indexBar.indexBarRect.height() - 2.0F * this.indexBar.indexBarMargin - (float)splitCount * paddingSpace;
               float letterViewSize = viewSizeAvaliable / (float)this.indexBar.sections.length;
               // Centers the text vertically in its slot, after the leading gap
               float itemAdjust = (letterViewSize - (indexTextPaint.descent() - indexTextPaint.ascent())) / 2.0F + paddingSpace;
               float selectedIndexPosY = -1.0F;

               for(int i = 0; i < this.indexBar.sections.length; ++i) {
                  // Centres each label horizontally within the bar width.
                  float posX = ((float)this.indexBar.indexBarWidth - indexTextPaint.measureText(this.indexBar.sections[i])) / 2.0F;
                  // Slot i starts at top + margin + i * (letterViewSize + paddingSpace), shifted
                  // by itemAdjust. Subtracting ascent, which is negative, moves from the text's
                  // top to its baseline.
                  float posY = (float)i * paddingSpace + (letterViewSize * (float)i + (this.indexBar.indexBarRect.top + this.indexBar.indexBarMargin) + itemAdjust) - indexTextPaint.ascent();
                  // The current section is drawn in the highlight colour, and its baseline is kept
                  // to anchor the preview. The shared Paint is set back to the normal text colour
                  // on every other label.
                  if (this.indexBar.currentSection >= 0 && i == this.indexBar.currentSection) {
                     indexTextPaint.setColor(this.indexBar.indexBarHighlightTextColor);
                     canvas.drawText(this.indexBar.sections[i], posX + this.indexBar.indexBarRect.left, posY, indexTextPaint);
                     selectedIndexPosY = posY;
                  } else {
                     indexTextPaint.setColor(this.indexBar.indexBarTextColor);
                     canvas.drawText(this.indexBar.sections[i], this.indexBar.indexBarRect.left + posX, posY, indexTextPaint);
                  }
               }

               // Preview bubble for the selected section
               if (this.indexBar.currentSection >= 0 && selectedIndexPosY > 0.0F) {
                  Paint popupBackgroundPaint = new Paint();
                  popupBackgroundPaint.setColor(this.indexBar.previewBackgroundColor);
                  popupBackgroundPaint.setAlpha(this.indexBar.previewBackgroundAlpha);
                  popupBackgroundPaint.setAntiAlias(true);
                  popupBackgroundPaint.setShadowLayer(3.0F, 0.0F, 0.0F, Color.argb(64, 0, 0, 0));
                  Paint popupTextPaint = new Paint();
                  popupTextPaint.setColor(this.indexBar.previewTextColor);
                  popupTextPaint.setAntiAlias(true);
                  float previewRatio = this.indexBar.previewTextSize;
                  popupTextPaint.setTextSize(previewRatio * density);
                  String fontName = StringDecoder.decode("", "");
                  ConcurrentHashMap<String, Typeface> cache = TypefaceCache.typefaceCache;
                  popupTextPaint.setTypeface(TypefaceCache.TypefaceLookup.getCachedTypeface(context, fontName));
                  float popupTextSize = popupTextPaint.measureText(this.indexBar.sections[this.indexBar.currentSection]);
                  // The bubble is a square whose side is the text height plus previewPadding on
                  // each side. The label's width does not change its size.
                  float popupSize = popupTextPaint.descent() + previewPaddingPx * 2.0F - popupTextPaint.ascent();
                  float popupOffsetX;
                  if (this.indexBar.previewPosition == 1) {
                     // Centered in the list
                     float popupCX = this.indexBar.listViewWidth / 2.0F;
                     float popupCY = this.indexBar.listViewHeight / 2.0F;
                     float halfPopup = popupSize / 2.0F;
                     // Here popupOffsetX holds the top edge and popupOffsetY the left edge,
                     // matching RectF's left, top, right, bottom order. With width 1080, height
                     // 1920 and size 100, the bubble spans x 490–590 and y 910–1010.
                     popupOffsetX = popupCY - halfPopup;
                     float popupOffsetY = popupCX - halfPopup;
                     float popupMY = popupCY + halfPopup;
                     halfPopup = popupCX + halfPopup;
                     bounds = new RectF(popupOffsetY, popupOffsetX, halfPopup, popupMY);
                  } else {
                     // Beside the index bar, on the side facing the list content
                     if (((IndexFastScrollRecyclerView)recyclerViewWeakReference.get()).getLayoutDirection() == 1) {
                        // Layout direction 1 is right-to-left, so the bubble starts previewMargin
                        // (scaled by density) to the right of the bar. Otherwise it ends that far,
                        // plus indexBarMargin, to the bar's left.
                        popupOffsetX = this.indexBar.indexBarRect.right + (float)indexBarIndex * edgeGapPx;
                     } else {
                        popupOffsetX = this.indexBar.indexBarRect.left - this.indexBar.indexBarMargin - (float)indexBarIndex * edgeGapPx - popupSize;
                     }

                     float halfPopupY = popupSize / 2.0F;
                     // Vertically centred on the selected label's baseline.
                     bounds = new RectF(popupOffsetX, selectedIndexPosY - halfPopupY, popupOffsetX + popupSize, selectedIndexPosY + halfPopupY);
                  }

                  radius = (float)this.indexBar.previewCornerRadius * edgeGapPx;
                  canvas.drawRoundRect(bounds, radius, radius, popupBackgroundPaint);
                  // Centres the text horizontally in the square and places its top previewPadding
                  // below the bubble's top. The 1 px shifts are fixed offsets.
                  canvas.drawText(this.indexBar.sections[this.indexBar.currentSection], bounds.left + (popupSize - popupTextSize) / 2.0F - 1.0F, bounds.top + previewPaddingPx - popupTextPaint.ascent() + 1.0F, popupTextPaint);
                  DeferredTask deferredZoomInRunnable = this.indexBar.previewHideRunnable;
                  // Reschedules previewHideRunnable 300 ms after each draw that shows the bubble.
                  if (recyclerViewWeakReference.get() != null) {
                     ((IndexFastScrollRecyclerView)recyclerViewWeakReference.get()).removeCallbacks(deferredZoomInRunnable);
                     ((IndexFastScrollRecyclerView)recyclerViewWeakReference.get()).postDelayed(deferredZoomInRunnable, 300L);
                  }
               }

            }
         }
      }
   }

   /**
    * Claims any event that lands on the visible bar, so child views never receive it and this
    * view's onTouchEvent handles the drag.
    */
   @Override
   public final boolean onInterceptTouchEvent(MotionEvent ev) {
      if (this.indexBar != null) {
         float x = ev.getX();
         float y = ev.getY();
         if (this.indexBar.isShowing && this.indexBar.indexBarRect.contains(x, y)) {
            return true;
         }
      }

      return super.onInterceptTouchEvent(ev);
   }

   /**
    * Passes the new size to indexBar and calls updateLayout. The centred preview position is
    * computed from these stored values.
    */
   @Override
   public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
      super.onSizeChanged(width, height, oldWidth, oldHeight);
      if (this.indexBar != null) {
         this.indexBar.listViewWidth = width;
         this.indexBar.listViewHeight = height;
         this.indexBar.updateLayout();
      }

   }

   /**
    * Bar handling runs only while the bar is showing and isTouchEnabled is set. DOWN inside the
    * bar starts indexing, and MOVE while indexing keeps mapping y to a section, scrolling to it
    * and consuming the event. UP or CANCEL ends indexing and sets currentSection to -1, which
    * stops draw from highlighting a label or showing the bubble. In this class isIndexing is set
    * only by DOWN inside the bar.
    */
   @Override
   public final boolean onTouchEvent(MotionEvent event) {
      AppDatabase indexBar = this.indexBar;
      if (indexBar != null && indexBar.isShowing && indexBar.isTouchEnabled) {
         float x;
         float y;
         switch(event.getAction()) {
         case 0:
            x = event.getX();
            y = event.getY();
            if (indexBar.isShowing && indexBar.indexBarRect.contains(x, y)) {
               indexBar.isIndexing = true;
               indexBar.currentSection = indexBar.getSectionByPoint(event.getY());
               indexBar.scrollToSection();
               indexBar.setVisible(true);
               return true;
            }
            break;
         case 1:
         case 3:
            if (indexBar.isIndexing) {
               indexBar.isIndexing = false;
               indexBar.currentSection = -1;
            }
            break;
         case 2:
            if (indexBar.isIndexing) {
               indexBar.currentSection = indexBar.getSectionByPoint(event.getY());
               indexBar.scrollToSection();
               indexBar.setVisible(true);
               return true;
            }
            break;
         default:
            break;
         }
      }

      // Events not consumed above reach the gesture detector and then normal list scrolling. Both
      // a fling and the touch itself mark the bar visible.
      if (this.gestureDetector == null) {
         this.gestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
               IndexFastScrollRecyclerView.this.indexBar.setVisible(true);
               return super.onFling(e1, e2, velocityX, velocityY);
            }
         });
      }

      this.gestureDetector.onTouchEvent(event);
      indexBar.setVisible(true);
      return super.onTouchEvent(event);
   }

   /**
    * Passes the adapter to indexBar only after RecyclerView has accepted it, so both use the same
    * adapter.
    */
   @Override
   public void setAdapter(Adapter adapter) {
      super.setAdapter(adapter);
      if (this.indexBar != null) {
         this.indexBar.setAdapter(adapter);
      }

   }

   /**
    * Colour and radius setters only store the value, which draw uses on its next pass. No redraw
    * is requested here.
    */
   public void setIndexBarColor(int indexBarColor) {
      this.indexBar.indexBarColor = indexBarColor;
   }

   public void setIndexBarCornerRadius(int indexBarCornerRadius) {
      this.indexBar.indexBarCornerRadius = indexBarCornerRadius;
   }

   /**
    * Interval, margin and text size change the slot geometry, so these setters call updateLayout
    * straight away.
    */
   public void setIndexBarInterval(int indexBarInterval) {
      this.indexBar.indexBarInterval = indexBarInterval;
      this.indexBar.updateLayout();
   }

   public void setIndexBarMargin(float indexBarMargin) {
      this.indexBar.indexBarMargin = indexBarMargin;
      this.indexBar.updateLayout();
   }

   public void setIndexBarTextColor(int indexBarTextColor) {
      this.indexBar.indexBarTextColor = indexBarTextColor;
   }

   /**
    * Scales the value by 255 into an alpha: 1 gives 255 (opaque) and 0 gives 0.
    */
   public void setIndexBarTransparentValue(int indexBarTransparentValue) {
      this.indexBar.indexBarAlpha = (int)((float)indexBarTransparentValue * 255.0F);
   }

   public void setIndexBarWidth(float indexBarWidth) {
      this.indexBar.indexBarWidth = indexBarWidth;
   }

   public void setIndexTextSize(int indexTextSize) {
      this.indexBar.indexTextSize = indexTextSize;
      this.indexBar.updateLayout();
   }

   public void setPreviewPadding(int previewPadding) {
      this.indexBar.getClass();
   }

   public void setScrollPositionListener(BRActivityLambda scrollPositionListener) {
      this.scrollPositionListener = scrollPositionListener;
   }

   public void setScrollerBarVisibleListener(BRActivityEmitContinuation scrollerBarVisibleListener) {
      this.scrollerBarVisibleListener = scrollerBarVisibleListener;
   }

   public void setTypeface(Typeface typeface) {
      this.indexBar.typeface = typeface;
   }
}
