/*
 * Contract for dismissing a dialog, with overridable integer defaults for layout and mode.
 */
package dev.android.player.app.business.dialog;

public interface DialogCallback {
    // 关闭对话框
    void dismiss();

    default int getLayoutType() {
        return 3;
    }

    default int getDefaultMode() {
        return 0;
    }
}
