/*
 * One-shot layout listener for the delete dialog. After the first layout pass it saves the
 * question layout's measured height into openIndex. It then sets that value as the layout's fixed
 * height param, so the view keeps the size it was measured at.
 */
package app.faq;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import strings.StringDecoder;

public final class LayoutHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SongDeleteDialog state;
    public final View view;

    public LayoutHeightListener(View view, SongDeleteDialog songDeleteDialog) {
        this.view = view;
        this.state = songDeleteDialog;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // Removing the listener first makes it run only once, even though setLayoutParams below
        // triggers another layout pass.
        this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        SongDeleteDialog songDeleteDialog = this.state;
        songDeleteDialog.openIndex = songDeleteDialog.binding.questionLayout.getHeight();
        View contentView = this.state.binding.questionLayout;
        StringDecoder.decode("", "");
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        if (layoutParams == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        // openIndex must be stored before this line, because the fixed pixel height is read back
        // from it.
        layoutParams.height = this.state.openIndex;
        contentView.setLayoutParams(layoutParams);
    }
}
