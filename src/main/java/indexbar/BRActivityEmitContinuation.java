package indexbar;

/** Told when the index bar's scroller shows or hides. */
public interface BRActivityEmitContinuation {
    void onScrollerBarVisible(boolean visible);
}
