/*
 * Runs when a folder refresh completes. It sets the adapter's current items back on it, notifies a
 * full data change, dismisses the loading dialog, and shows a toast only while the fragment still
 * has an activity.
 */
package app.playlist;

import app.functional.ValueConsumer;
import app.core.UnitObject;
import app.loading.LoadingDialogFragment;
import app.nav.ToastHelper;

import java.util.ArrayList;

public final class PlaylistRefreshConsumer<T> implements ValueConsumer {
    public final FoldersManagerFragment owner;

    @Override // app.functional.ValueConsumer
    public final void accept(Object obj) {
        UnitObject unitObject = (UnitObject) obj;
        FoldersManagerFragment foldersManagerFragment = this.owner;
        ArrayList items = foldersManagerFragment.getAdapter().getItems();
        // The items are passed back unchanged, so notifyDataSetChanged redraws every row from the
        // existing list.
        foldersManagerFragment.getAdapter().setItems(items);
        foldersManagerFragment.getAdapter().notifyDataSetChanged();
        LoadingDialogFragment.Companion.dismiss();
        androidx.fragment.app.FragmentActivity activity = foldersManagerFragment.getActivity();
        // getActivity returns null once the fragment is detached, and in that case the toast is
        // skipped.
        if (activity == null) {
            return;
        }
        ToastHelper.show(activity, 0);
    }

    public PlaylistRefreshConsumer(FoldersManagerFragment foldersManagerFragment) {
        this.owner = foldersManagerFragment;
    }
}
