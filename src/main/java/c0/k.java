package c0;

import android.graphics.Typeface;

import androidx.core.content.res.ResourcesCompat;

/** The minified name of androidx.core's ResourcesCompat; c_2 is its FontCallback. */
public final class k {
    private k() {
    }

    /** Told when a font is loaded: b(typeface), or a(reason) when it can't be. */
    public abstract static class c_2 extends ResourcesCompat.FontCallback {
        public abstract void a(int reason);

        public abstract void b(Typeface typeface);

        @Override
        public void onFontRetrieved(Typeface typeface) {
            b(typeface);
        }

        @Override
        public void onFontRetrievalFailed(int reason) {
            a(reason);
        }
    }
}
