package android.widget.toast;

import android.os.Handler;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Clickable span that resets {@code PressLinkMovementMethod.linkPressed} shortly after a click.
 */
public abstract class DelayedClickableSpan extends ClickableSpan {
    @Override
    public void onClick(View view) {
        // Clears the shared press flag 500 ms after the click; subclasses must call super.onClick.
        new Handler().postDelayed(new ClickResetTask(), 500);
    }
}
