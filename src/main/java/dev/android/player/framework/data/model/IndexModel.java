package dev.android.player.framework.data.model;

/**
 * A list item that can name the section (index letter) it belongs to for a sort key.
 */
public interface IndexModel {
    String getIndexer(String key);
}
