package h0;

import android.content.ClipDescription;
import android.net.Uri;

import androidx.core.view.inputmethod.InputContentInfoCompat;

/** The minified name of androidx.core's InputContentInfoCompat; a is the content it describes. */
public final class f_2 {
    public final c_2 a;

    public f_2(InputContentInfoCompat info) {
        this.a = new c_2(info);
    }

    /** The content: c() asks for the permission to read it, a() the framework object, b() its uri, d() its link. */
    public static final class c_2 {
        private final InputContentInfoCompat info;

        public c_2(InputContentInfoCompat info) {
            this.info = info;
        }

        public void c() {
            info.requestPermission();
        }

        public Object a() {
            return info.unwrap();
        }

        public ClipDescription getDescription() {
            return info.getDescription();
        }

        public Uri b() {
            return info.getContentUri();
        }

        public Uri d() {
            return info.getLinkUri();
        }
    }
}
