/*
 * Binds the backup selector header layout, whose root is itself an AppCompatTextView with no
 * children to look up. bind checks for null, casts once and passes the same view as both rootText
 * and textView. A binding from bind therefore has both fields referring to one object.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class ItemBackupSelectorHeaderBinding implements ViewBinding {

    /** The root view that hosts this layout. */
    public final AppCompatTextView rootText;

    public final AppCompatTextView textView;

    public ItemBackupSelectorHeaderBinding(AppCompatTextView rootText, AppCompatTextView textView) {
        this.rootText = rootText;
        this.textView = textView;
    }

    @Override
    public View getRoot() {
        return rootText;
    }

    public static ItemBackupSelectorHeaderBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }
        // The cast throws ClassCastException if the layout root is not an AppCompatTextView; both
        // constructor arguments reuse this single reference.
        AppCompatTextView root = (AppCompatTextView) view;
        return new ItemBackupSelectorHeaderBinding(root, root);
    }

    public static ItemBackupSelectorHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Passing attachToParent true requires a non-null parent, since the view is added to it after
     * inflation.
     */
    public static ItemBackupSelectorHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        var root = inflater.inflate(R.layout.item_backup_selector_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
