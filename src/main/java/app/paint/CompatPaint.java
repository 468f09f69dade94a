/*
 * Paint subclass whose alpha setter clamps to 0..255 and takes a different path by SDK level, and
 * which ignores text locale lists.
 */
package app.paint;

import misc.ArtistMenuClickListener;

import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public final class CompatPaint extends Paint {
    public CompatPaint() { }

    public CompatPaint(int flags) {
        super(flags);
    }

    public CompatPaint(PorterDuff.Mode composite) {
        super(Paint.ANTI_ALIAS_FLAG);
        this.setXfermode(new PorterDuffXfermode(composite));
    }

    @Override
    public void setAlpha(int alpha) {
        // Below SDK 30 the alpha is written straight into the colour's top byte, keeping the RGB
        // bits; for example alpha 300 clamps to 255 and turns 0x80112233 into 0xFF112233.
        if (Build.VERSION.SDK_INT < 30) {
            int color = this.getColor();
            PointF point = ArtistMenuClickListener.sharedPoint;
            this.setColor(Math.max(0, Math.min(255, alpha)) << 24 | color & 0xffffff);
        } else {
            PointF point = ArtistMenuClickListener.sharedPoint;
            super.setAlpha(Math.max(0, Math.min(255, alpha)));
        }
    }

    /**
     * Left empty, so locale lists passed here never reach the underlying Paint.
     */
    @Override public void setTextLocales(LocaleList textLocales) { }
}
