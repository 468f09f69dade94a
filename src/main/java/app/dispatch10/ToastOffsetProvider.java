/*
 * Supplies a gravity and a vertical offset for toasts. b returns 80, which is Gravity.BOTTOM, and
 * a computes the offset from the screen height.
 */
package app.dispatch10;

import android.content.Context;
import android.content.res.Resources;

import app.AppContextHolder;
import app.media.MediaUtils;

public final class ToastOffsetProvider implements android.widget.toast.b_2 {
    @Override // android.widget.toast.b_2
    public int a(Context context, boolean z) {
        // Uses the application context from AppContextHolder and ignores both arguments.
        Context appContext = AppContextHolder.context;
        int i = appContext.getResources().getDisplayMetrics().heightPixels;
        Resources resources = appContext.getResources();
        // An identifier of 0 means the resource was not found, and it then adds nothing to the
        // offset.
        int identifier = resources.getIdentifier(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
        // For example, with heightPixels of 2000, 20% is 400, and the found dimension is added to
        // that.
        int offset = ((int) (i * 0.2f)) + (identifier > 0 ? resources.getDimensionPixelSize(identifier) : 0);
        // At 900 px or less, the middle term is 4.5% of the height, so 900 gives 40. Taller
        // screens use a dimension resource instead.
        int dimenPx = MediaUtils.getDimenPx(appContext, 2131165265) + MediaUtils.getDimenPx(appContext, 2131165811) + (i <= 900 ? (int) (i * 0.045d) : MediaUtils.getDimenPx(appContext, 2131165801));
        int minOffset = MediaUtils.getDimenPx(appContext, 2131165337) + dimenPx;
        // The larger of the two values wins. A tie returns the minimum, which is the same value.
        if (offset <= minOffset) {
            strings.StringDecoder.decode("", "");
            strings.StringDecoder.decode("", "");
            return minOffset;
        }
        return offset;
    }

    @Override // android.widget.toast.b_2
    public int b() {
        return 80;
    }
}
