package gallery.options;

/** Options of the picture picker. */
public final class GalleryOptions {
    /** Whether more than one picture may be picked. */
    public static boolean enabled = false;

    private GalleryOptions() {
    }
}
