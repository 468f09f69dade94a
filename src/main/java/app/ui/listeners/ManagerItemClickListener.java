/*
 * Click handler for one adapter row. It toggles the row's item in the adapter's itemMap, keyed by
 * item id. It then rebinds the holder so the row shows its new state and reports the adapter's
 * items to its listener. The item acted on is whichever one sits at the stored position when the
 * click happens.
 */
package app.ui.listeners;

import android.view.View;

import java.util.AbstractMap;
import java.util.Objects;

import musicplayer.musicapp.playmusic.mp3player.ui.manager.KeyedListAdapter;

import strings.StringDecoder;

public final class ManagerItemClickListener implements View.OnClickListener {
    public final KeyedListAdapter manager;
    public final int position;
    public final KeyedListAdapter.ItemViewHolder holder;

    public ManagerItemClickListener(KeyedListAdapter manager, int position, KeyedListAdapter.ItemViewHolder holder) {
        this.manager = manager;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        KeyedListAdapter manager = this.manager;
        Object itemObject = manager.getItem(this.position);
        AbstractMap itemMap = manager.itemMap;
        // Toggle the item in the map keyed by its id
        if (itemMap.containsKey(manager.getItemId(itemObject))) {
            itemMap.remove(Long.valueOf(manager.getItemId(itemObject)));
        } else {
            itemMap.put(manager.getItemId(itemObject), itemObject);
        }
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        Objects.toString(itemMap);
        // Rebinding is done after the map changes so the holder reflects the new membership.
        this.holder.bind(itemObject);
        KeyedListAdapter.ItemsChangedListener listener = manager.listener;
        // The listener is optional; when it is null, the toggle still happens and only the
        // notification is skipped.
        if (listener != null) {
            listener.onItemsChanged(manager.getItems());
        }
    }
}
