/*
 * Holds the state of a list's index bar: style values read from the view when it is built, section
 * names from an adapter that implements SectionIndexer, the bar's rectangle, and the touched
 * section. setAdapter registers an observer, so changes, insertions and removals reread the
 * sections and redraw. updateLayout must run after listViewWidth or listViewHeight change, before
 * getSectionByPoint maps a touch height to a section. scrollToSection then moves the list to that
 * section's first row, and visibility changes are reported to the view's listener.
 */
package indexbar;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.view.View;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.flutter.DeferredTask;
import app.list.RecyclerViewHost;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import java.lang.ref.WeakReference;

import scroll.HideIndexRunnable;

/**
 * The index bar of an IndexFastScrollRecyclerView: the section letters of its adapter in a bar at
 * the list's end edge, the letter under the finger, and the preview of that letter. The view draws
 * it from these fields and hands it its touches; it scrolls the list to the touched section.
 */
public final class AppDatabase extends RecyclerViewHost {
    public final float density;
    public final float scaledDensity;
    public final IndexFastScrollRecyclerView listView;
    public final HideIndexRunnable indexBarHideRunnable;
    public final DeferredTask previewHideRunnable;

    public int indexTextSize;
    public float indexBarWidth;
    public float indexBarMargin;
    public float previewPadding;
    public int indexBarCornerRadius;
    public int indexBarColor;
    public int indexBarAlpha;
    public int indexBarTextColor;
    public int indexBarHighlightTextColor;
    public int indexBarInterval;
    public int previewBackgroundColor;
    public int previewBackgroundAlpha;
    public int previewTextColor;
    public float previewTextSize;
    public int previewCornerRadius;
    public int previewMargin;
    public int previewPosition;
    public Typeface typeface;

    public int listViewWidth;
    public int listViewHeight;
    public RectF indexBarRect = new RectF();
    public String[] sections;
    public SectionIndexer indexer;
    /**
     * -1 means no section is touched; scrollToSection does nothing while this stays negative.
     */
    public int currentSection = -1;
    public boolean isShowing;
    public boolean isIndexing;
    public boolean isTouchEnabled = true;

    /**
     * Only whole changes, insertions and removals reread the sections; moves and item-range
     * changes keep the old names.
     */
    private final RecyclerView.AdapterDataObserver sectionsObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            readSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            readSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            readSections();
        }
    };

    public AppDatabase(Context context, IndexFastScrollRecyclerView view) {
        this.listView = view;
        this.recyclerViewRef = new WeakReference<>(view);
        this.density = context.getResources().getDisplayMetrics().density;
        this.scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        this.indexBarHideRunnable = new HideIndexRunnable(this);
        this.previewHideRunnable = new DeferredTask(this, 5);
        // The look comes from the view's attributes
        this.indexTextSize = view.previewPadding;
        this.indexBarWidth = view.scaleFactor * density;
        this.indexBarMargin = view.indexBarOffsetX * density;
        this.previewPadding = view.indexBarOffsetY * density;
        this.indexBarCornerRadius = view.indexBarMarginEnd;
        this.indexBarColor = view.indexBarBackgroundColor;
        // Alpha factors in 0..1 become 0..255 alpha values; for example, 0.6 gives 153.
        this.indexBarAlpha = (int) (view.indexBarAlphaFactor * 255.0f);
        this.indexBarTextColor = view.indexBarTextColor;
        this.indexBarHighlightTextColor = view.indexBarCornerRadius;
        this.indexBarInterval = view.indexBarTextPadding;
        this.previewBackgroundColor = view.previewBackgroundColor;
        this.previewBackgroundAlpha = (int) (view.indexBarTransparency * 255.0f);
        this.previewTextColor = view.previewBoundsColor;
        this.previewTextSize = view.scrollerFadeDelay;
        this.previewCornerRadius = view.indexBarEdgeGap;
        this.previewMargin = view.indexBarEdgeGap;
        this.previewPosition = view.indexBarGravity;
        // Reading the adapter now fills the sections at once; a null or non-indexing adapter
        // leaves them null.
        setAdapter(view.getAdapter());
    }

    /** Takes the sections of a new adapter, and follows its changes. */
    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        if (adapter instanceof SectionIndexer) {
            adapter.registerAdapterDataObserver(sectionsObserver);
            indexer = (SectionIndexer) adapter;
        } else {
            indexer = null;
        }
        readSections();
    }

    private void readSections() {
        if (indexer == null) {
            sections = null;
            return;
        }
        Object[] found = indexer.getSections();
        // A null sections array becomes an empty one. Each section object becomes its text through
        // String.valueOf, so a null entry reads "null".
        String[] names = new String[found == null ? 0 : found.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = String.valueOf(found[i]);
        }
        sections = names;
        // Redraws so the bar shows the new letters.
        listView.invalidate();
    }

    /** Places the bar at the end edge of the list, over its whole height less the margins. */
    public void updateLayout() {
        // The bar spans the list's height less one margin at the top and one at the bottom; for
        // example, height 1000 and margin 20 give top 20 and bottom 980.
        float top = indexBarMargin;
        float bottom = listViewHeight - indexBarMargin;
        // In right-to-left layouts the bar sits at the left edge, inset by the margin. Otherwise
        // its right side is one margin in from the list's right edge.
        if (listView.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            indexBarRect = new RectF(indexBarMargin, top, indexBarMargin + indexBarWidth, bottom);
        } else {
            float right = listViewWidth - indexBarMargin;
            indexBarRect = new RectF(right - indexBarWidth, top, right, bottom);
        }
    }

    /** The section whose letter is at height y of the list. */
    public int getSectionByPoint(float y) {
        // With no sections, every touch maps to section 0.
        if (sections == null || sections.length == 0) {
            return 0;
        }
        // Touches above the inner top clamp to the first section, and touches at or below the
        // inner bottom clamp to the last.
        if (y < indexBarRect.top + indexBarMargin) {
            return 0;
        }
        if (y >= indexBarRect.top + indexBarRect.height() - indexBarMargin) {
            return sections.length - 1;
        }
        // The inner height is split into equal slots. For example, top 20, height 960, margin 20
        // and 26 sections give a slot of (960−40)/26 ≈ 35.38. Then y = 200 maps to
        // (200−20−20)/35.38 ≈ 4.52, which is section 4.
        float slot = (indexBarRect.height() - 2.0f * indexBarMargin) / sections.length;
        return Math.min(sections.length - 1, (int) ((y - indexBarRect.top - indexBarMargin) / slot));
    }

    /** Scrolls the list to the first row of the current section and tells the view's listener. */
    public void scrollToSection() {
        if (indexer == null || currentSection < 0) {
            return;
        }
        int position = indexer.getPositionForSection(currentSection);
        // A negative position leaves both the list and the listener untouched.
        if (position < 0) {
            return;
        }
        RecyclerView.LayoutManager layoutManager = listView.getLayoutManager();
        // A LinearLayoutManager puts the row at the very top with offset 0; any other layout
        // manager uses its own scrollToPosition.
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else if (layoutManager != null) {
            layoutManager.scrollToPosition(position);
        }
        if (listView.scrollPositionListener != null) {
            listView.scrollPositionListener.g(position);
        }
    }

    /** Shows or hides the bar; the view's listener is told when that changes. */
    public void setVisible(boolean visible) {
        // Repeated calls with the same value neither notify the listener nor redraw.
        if (isShowing == visible) {
            return;
        }
        isShowing = visible;
        if (listView.scrollerBarVisibleListener != null) {
            listView.scrollerBarVisibleListener.onScrollerBarVisible(visible);
        }
        listView.invalidate();
    }
}
