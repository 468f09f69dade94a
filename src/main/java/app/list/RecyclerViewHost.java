package app.list;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

/** Something drawn over a list: it holds the list weakly, so that a deferred redraw can reach it. */
public class RecyclerViewHost {
    public WeakReference<RecyclerView> recyclerViewRef;
}
