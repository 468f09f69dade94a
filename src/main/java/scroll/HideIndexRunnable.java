package scroll;

import indexbar.AppDatabase;

/** Hides a list's index bar once the list has been left alone for a while. */
public final class HideIndexRunnable implements Runnable {
    public final AppDatabase indexBar;

    public HideIndexRunnable(AppDatabase indexBar) {
        this.indexBar = indexBar;
    }

    @Override
    public void run() {
        indexBar.setVisible(false);
    }
}
