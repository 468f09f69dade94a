package gallery.model;

import android.net.Uri;

import dev.drojian.gallery.models.album.entity.Photo;

import java.util.ArrayList;

/** One picture folder in the gallery: its title, the cover picture and its photos. */
public class AlbumItem {
    public String title;
    public Uri uri;
    public final ArrayList<Photo> photos = new ArrayList<>();

    public AlbumItem(String title, Uri uri) {
        this.title = title;
        this.uri = uri;
    }

    public String getName() {
        return title;
    }
}
