/*
 * Keeps a process-wide list of selected photos, and addSelected marks each photo as selected
 * before appending it.
 */
package gallery.album;

import dev.drojian.gallery.models.album.entity.Photo;
import gallery.options.GalleryOptions;

import java.util.ArrayList;

public final class SelectedPhotos {
    public static ArrayList<Photo> selected = new ArrayList<>();

    public static void addSelected(Photo photo) {
        ArrayList<Photo> arrayList;
        if (selected.isEmpty()) {
            photo.selected = true;
            arrayList = selected;
        } else {
            boolean enabled = GalleryOptions.enabled;
            photo.selected = true;
            arrayList = selected;
        }
        // Duplicates are not checked, so adding the same photo twice lists it twice.
        arrayList.add(photo);
    }
}
