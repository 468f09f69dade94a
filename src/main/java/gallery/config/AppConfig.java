package gallery.config;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/** Settings of the picture picker: how thumbnails load and how the picker screen behaves. */
public final class AppConfig {
    /** Loads one picture into a thumbnail view. */
    public interface ImageLoader {
        void load(Context context, Uri uri, ImageView imageView);
    }

    public static ImageLoader imageLoader = new ImageLoader() {
        @Override
        public void load(Context context, Uri uri, ImageView imageView) {
            Glide.with(context).load(uri).centerCrop().into(imageView);
        }
    };

    /** Whether the picker shows the camera entry. */
    public static boolean enabled = false;
    /** Whether the album header casts a shadow. */
    public static boolean showHeaderShadow = true;
    /** Whether the picker closes when the device has no picture. */
    public static boolean finishWhenEmpty = true;

    private AppConfig() {
    }

    public static boolean finishWhenEmpty() {
        return finishWhenEmpty;
    }
}
