/*
 * Final FaqAnswerView subclass that passes context and attributes to its parent and adds nothing.
 */
package app.faq;

import android.content.Context;
import android.util.AttributeSet;

public final class ConstraintFrameView extends FaqAnswerView {
    public ConstraintFrameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
