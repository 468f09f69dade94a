/*
 * One-shot layout listener that places the third text next to the icon once the icon has a
 * measured width. The margin is 60% of that width, and the side it goes on depends on the layout
 * direction. The listener removes itself first, so the constraint change below does not make it
 * run again.
 */
package app.faq;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import strings.StringDecoder;

public final class MarginWidthListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final FaqAnswerSongRepeatView host;
    public final View view;

    public MarginWidthListener(View view, FaqAnswerSongRepeatView faqAnswerSongRepeatView) {
        this.view = view;
        this.host = faqAnswerSongRepeatView;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        FaqAnswerSongRepeatView faqAnswerSongRepeatView = this.host;
        // The width is read after layout, so it is the real measured size rather than 0.
        int width = faqAnswerSongRepeatView.getBinding().icon.getWidth();
        faqAnswerSongRepeatView.getBinding().icon.getLocationOnScreen(new int[2]);
        Resources resources = faqAnswerSongRepeatView.getResources();
        boolean isRtl = false;
        // Missing resources or configuration are treated as left-to-right.
        if (resources != null) {
            Configuration configuration = resources.getConfiguration();
            // Configuration.getLayoutDirection returns 1 for right-to-left.
            isRtl = configuration != null && configuration.getLayoutDirection() == 1;
        }
        View textView = this.host.getBinding().thirdText;
        if (isRtl) {
            StringDecoder.decode("", "");
            ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
            // Null params throw, and the cast needs a ConstraintLayout parent.
            if (layoutParams == null) {
                throw new NullPointerException(StringDecoder.decode("", ""));
            }
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) layoutParams;
            // -1 clears the start constraint, so the text is anchored by its end to the icon's end
            // instead.
            params.startToStart = -1;
            params.endToEnd = this.host.getBinding().icon.getId();
            // The cast truncates the margin: a width of 33 gives 19.8, which becomes 19.
            params.setMarginEnd((int) (width * 0.6d));
            textView.setLayoutParams(params);
            return;
        }
        StringDecoder.decode("", "");
        ViewGroup.LayoutParams layoutParams2 = textView.getLayoutParams();
        if (layoutParams2 == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        ConstraintLayout.LayoutParams params2 = (ConstraintLayout.LayoutParams) layoutParams2;
        // Left-to-right keeps the existing constraints and only sets the start margin, for example
        // 30 for a width of 50.
        params2.setMarginStart((int) (width * 0.6d));
        textView.setLayoutParams(params2);
    }
}
