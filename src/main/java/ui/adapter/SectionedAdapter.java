/*
 * Lays out a RecyclerView as header views, then content rows, then footer views, and supplies
 * section names for fast scrolling. Headers and footers sit in IntKeyedArrays whose keys also
 * serve as view types, so onCreateViewHolder recognizes an extra view by its type and wraps it,
 * while any other type goes to the subclass's createItemViewHolder. Adapter positions become data
 * positions by subtracting the header count. getPositionForSection reads the positions that
 * getSections last recorded.
 */
package ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.recyclerview.widget.RecyclerView;

import arrays.PrimitiveArrays;

import collection.IntKeyedArray;
import collection.IntKeyedArrayHelpers;

import dev.android.player.framework.data.model.IndexModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class SectionedAdapter<D, T extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements SectionIndexer {

    /**
     * Header keys start here and footer keys at 200000; onCreateViewHolder checks header and
     * footer keys before data types, so data view types must avoid these values.
     */
    private static final int HEADER_POS = 100000;
    private static final int FOOTER_POS = 200000;

    public final IntKeyedArray<View> headerViews = new IntKeyedArray<>();
    public final IntKeyedArray<View> footerViews = new IntKeyedArray<>();

    public final List<D> items = Collections.synchronizedList(new ArrayList<>());

    // INDEXER
    public final ArrayList<Integer> sectionPositions = new ArrayList<>();

    public String indexKey = null;

    public final void addFooter(View footer) {
        // The footer key is 200000 plus the current count, so the first footer gets 200000 and the
        // second 200001.
        footerViews.put(footerViews.size() + FOOTER_POS, footer);
    }

    public final void addHeader(View header) {
        int size = headerViews.size();
        // Each header key is one past the last stored key, starting at 100000; with keys 100000
        // and 100001 the next header gets 100002.
        headerViews.put(size == 0 ? HEADER_POS : headerViews.keyAt(size - 1) + 1, header);
    }

    public final void clearExtras() {
        headerViews.clear();
        footerViews.clear();
    }

    public final D getItemAt(int position) {
        // Header positions give null. With 2 headers and 5 items, position 7 passes this check,
        // but getItem(5) is out of range and also gives null, so footer positions give null too.
        if (position < headerViews.size() || position > (headerViews.size() + getDataCount())) {
            return null;
        }
        return getItem(position - headerViews.size());
    }

    public D getItem(int position) {
        if (position < 0 || position >= items.size()) {
            return null;
        }
        return items.get(position);
    }

    public int getDataCount() {
        return items == null ? 0 : items.size();
    }

    public int getContentCount() {
        // Row count between headers and footers; getItemCount, getItemViewType and
        // onBindViewHolder all use it, so an override moves where footers begin.
        return getDataCount();
    }

    @Override
    public final int getItemCount() {
        return headerViews.size() + footerViews.size() + getContentCount();
    }

    @Override
    public final int getItemViewType(int position) {
        // With 2 headers, 5 content rows and 1 footer, position 0 gives 100000, position 7 gives
        // the footer key 200000, and position 3 asks getDataItemViewType(1).
        if (position < headerViews.size()) {
            return headerViews.keyAt(position);
        } else if (position >= headerViews.size() + getContentCount()) {
            return footerViews.keyAt(position - headerViews.size() - getContentCount());
        } else {
            return getDataItemViewType(position - headerViews.size());
        }
    }

    public int getDataItemViewType(int position) {
        return 0;
    }

    public final void moveItem(int fromPosition, int toPosition) {
        if (fromPosition < 0 || fromPosition >= getDataCount() || toPosition < 0 || toPosition >= getDataCount() || fromPosition == toPosition) {
            return;
        }

        final D item = items.get(fromPosition);
        // The target index applies after removal: moving 0 to 2 in [A,B,C,D] gives [B,C,A,D].
        items.remove(fromPosition);
        items.add(toPosition, item);

        notifyDataSetChanged();
    }

    public final void refreshItem(D item) {
        int itemPos = items.indexOf(item);
        if (itemPos != -1) {
            notifyItemChanged(headerViews.size() + itemPos);
        }
    }

    public abstract void bindItem(T holder, int position);

    public abstract RecyclerView.ViewHolder createItemViewHolder(ViewGroup parent, int viewType);

    public final void removeItem(D item) {
        int pos = items.indexOf(item);
        if (pos < 0 || pos < 0 || pos >= getDataCount()) {
            return;
        }
        items.remove(pos);
        notifyItemRemoved(headerViews.size() + pos);
    }

    public final void removeItems(List<D> items1) {
        if (items1 == null || items1.isEmpty()) {
            return;
        }

        // indexOf runs against the list as already shrunk, so each notified position matches the
        // current rows; an item listed twice removes two equal entries if both are present.
        for (D item : items1) {
            int pos = items.indexOf(item);
            if (pos >= 0) {
                items.remove(pos);
                notifyItemRemoved(headerViews.size() + pos);
            }
        }
    }

    /**
     * Removes a header by identity: it compacts the header array if needed, finds the view's slot
     * by a linear scan, marks that key's slot DELETED for a later compaction, then detaches the
     * view from its parent.
     */
    public final void removeExtraView(View view) {
        if (headerViews.garbage) {
            IntKeyedArrayHelpers.gc(headerViews);
        }

        int n = headerViews.size;
        int index = 0;
        // Search the view inside the stored values
        while (true) {
            if (index >= n) {
                index = -1;
                break;
            }
            if (headerViews.values[index] == view) {
                break;
            }
            index++;
        }
        // The key is read from the slot found above. Footers are never searched, only detached.
        int key = index >= 0 ? headerViews.keys[index] : index + HEADER_POS;
        int i = PrimitiveArrays.binarySearchInt(headerViews.size, key, headerViews.keys);
        if (i >= 0 && headerViews.values[i] != IntKeyedArrayHelpers.DELETED) {
            headerViews.values[i] = IntKeyedArrayHelpers.DELETED;
            headerViews.garbage = true;
        }
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headerViews.size()) {
            final View view = headerViews.get(getItemViewType(position));
            if (view != null) {
                view.postInvalidate();
            }
        } else if (position >= headerViews.size() + getContentCount()) {
            final View view = footerViews.get(getItemViewType(position));
            if (view != null) {
                view.postInvalidate();
            }
        } else {
            // Unchecked cast: data-row holders must be of type T, as returned by
            // createItemViewHolder.
            bindItem((T) holder, position - headerViews.size());
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A View can have only one parent, so a stored header or footer is detached before it is
        // wrapped in a new holder.
        if (headerViews.get(viewType) != null) {
            final View view = headerViews.get(viewType);
            Objects.requireNonNull(view);
            final ViewGroup parentView = (ViewGroup) view.getParent();
            if (parentView != null) {
                parentView.removeView(view);
            }
            return new WrappedViewHolder(view);
        }
        if (footerViews.get(viewType) != null) {
            final View view = footerViews.get(viewType);
            Objects.requireNonNull(view);
            final ViewGroup parentView = (ViewGroup) view.getParent();
            if (parentView != null) {
                parentView.removeView(view);
            }
            return new WrappedViewHolder(view);
        }

        return createItemViewHolder(parent, viewType);
    }

    public final void setItems(List<D> items1) {
        // Copies the given entries into the adapter's own list; null or an empty list leaves it
        // cleared.
        items.clear();
        if (items1 != null && !items1.isEmpty()) {
            items.addAll(items1);
        }
        notifyDataSetChanged();
    }

    @Override
    public final Object[] getSections() {
        final String indexKey1 = this.indexKey;
        final ArrayList<String> tags = new ArrayList<>();
        sectionPositions.clear();

        // Scans every adapter position, headers and footers included; those yield null and are
        // skipped, so recorded positions are adapter positions. Items with indexers A, A, B after
        // one header give sections [A, B] at positions [1, 3].
        for (int i = 0; i < getItemCount(); i++) {
            D item = getItemAt(i);
            if (item != null && (item instanceof IndexModel)) {
                final String sectionName = ((IndexModel) item).getIndexer(indexKey1);
                if (!TextUtils.isEmpty(sectionName)) {
                    if (!tags.contains(sectionName)) {
                        tags.add(sectionName);
                        sectionPositions.add(Integer.valueOf(i));
                    }
                }
            }
        }

        return tags.toArray(new String[0]);
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        // Out-of-range indexes, including any asked before getSections has run, give -1.
        if (sectionIndex < 0 || sectionIndex >= sectionPositions.size()) {
            return -1;
        }
        return sectionPositions.get(sectionIndex);
    }

    @Override
    public final int getSectionForPosition(int position) {
        // Everything is a same section
        return 0;
    }

    public static final class WrappedViewHolder extends RecyclerView.ViewHolder {
        public WrappedViewHolder(View view) {
            super(view);
        }
    }
}
