/*
 * Receives a FileExplorer value and hands it to the adapter obtained from the given
 * ExplorerFragment, so each delivered value refreshes the explorer list.
 */
package app.hidden.ui;

import app.functional.ValueConsumer;

import dev.android.player.framework.data.model.FileExplorer;

public final class FileExplorerConsumer implements ValueConsumer {
    public final ExplorerFragment fragment;

    public FileExplorerConsumer(ExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        // Any value that is not a FileExplorer fails this cast.
        FileExplorer fileExplorer = (FileExplorer) obj;
        ((FileExplorerAdapter) fragment.adapter.getValue()).update(fileExplorer);
    }
}
