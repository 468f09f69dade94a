package f0;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.view.ContentInfoCompat;

/**
 * The minified name of androidx.core's ContentInfoCompat (info is the served one); b_2 is its
 * builder, a_2 and c_3 the two forms the decompiled code makes (the same builder here).
 */
public final class c_2 {
    public final ContentInfoCompat info;

    public c_2(ContentInfoCompat info) {
        this.info = info;
    }

    /** Builds a c_2: a(uri) sets the link, setExtras the extras. */
    public interface b_2 {
        void a(Uri linkUri);

        void setExtras(Bundle extras);

        c_2 build();
    }

    /** The builder made from a clip and its source. */
    public static final class a_2 implements b_2 {
        private final ContentInfoCompat.Builder builder;

        public a_2(ClipData clip, int source) {
            this.builder = new ContentInfoCompat.Builder(clip, source);
        }

        @Override
        public void a(Uri linkUri) {
            builder.setLinkUri(linkUri);
        }

        @Override
        public void setExtras(Bundle extras) {
            builder.setExtras(extras);
        }

        @Override
        public c_2 build() {
            return new c_2(builder.build());
        }
    }

    /** The builder whose clip a and source b are set as fields. */
    public static final class c_3 implements b_2 {
        public ClipData a;
        public int b;
        private Uri linkUri;
        private Bundle extras;

        @Override
        public void a(Uri linkUri) {
            this.linkUri = linkUri;
        }

        @Override
        public void setExtras(Bundle extras) {
            this.extras = extras;
        }

        @Override
        public c_2 build() {
            return new c_2(new ContentInfoCompat.Builder(a, b).setLinkUri(linkUri).setExtras(extras).build());
        }
    }
}
