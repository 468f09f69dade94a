package dev.drojian.gallery.models.album.entity;

import android.net.Uri;

/** A picture found on the device, as the gallery lists it; selected marks it as picked. */
public class Photo {
    public String displayName;
    public Uri uri;
    public String path;
    public boolean selected;

    public Photo(String displayName, Uri uri, String path) {
        this.displayName = displayName;
        this.uri = uri;
        this.path = path;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Photo)) return false;
        return path != null && path.equalsIgnoreCase(((Photo) o).path);
    }

    @Override
    public int hashCode() {
        return path == null ? 0 : path.toLowerCase().hashCode();
    }
}
