/*
 * Binds the item_previous_backup_file layout to an object holding its root and three child views.
 * The inflate overloads inflate the layout and then hand the root to bind, and bind can also take
 * a root that is already inflated. bind looks up fileIcon, fileName and subtitle in that order. If
 * one is absent, it throws a NullPointerException whose message ends with that id's resource name.
 * Otherwise it builds the instance with the root cast to LinearLayoutCompat.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ItemPreviousBackupFileBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    /**
     * Filled in bind from R.id.fileIcon.
     */
    public final AppCompatImageView icon;

    /**
     * Filled in bind from R.id.fileName.
     */
    public final AppCompatTextView title;

    public final AppCompatTextView subtitle;

    public ItemPreviousBackupFileBinding(LinearLayoutCompat rootView,
            AppCompatImageView icon, AppCompatTextView title,
            AppCompatTextView subtitle) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.subtitle = subtitle;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root is not attached and gets no layout params from a
     * parent.
     */
    public static ItemPreviousBackupFileBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ItemPreviousBackupFileBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // The root is inflated against parent only for layout params and then added by hand.
        // parent must therefore be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.item_previous_backup_file, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemPreviousBackupFileBinding bind(View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.fileIcon;
            // A null lookup counts as missing. A view of the wrong type under this id fails the
            // cast with a ClassCastException.
            AppCompatImageView icon = (AppCompatImageView) ViewFinder.findView(id, rootView);
            if (icon == null) {
                break missingId;
            }

            id = R.id.fileName;
            AppCompatTextView title = (AppCompatTextView) ViewFinder.findView(id, rootView);
            if (title == null) {
                break missingId;
            }

            id = R.id.subtitle;
            AppCompatTextView subtitle = (AppCompatTextView) ViewFinder.findView(id, rootView);
            if (subtitle == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if the layout's root is not a
            // LinearLayoutCompat.
            return new ItemPreviousBackupFileBinding((LinearLayoutCompat) rootView, icon, title,
                    subtitle);
        }
        // id still holds the value set just before the failed lookup. If fileName is missing, for
        // example, its name is reported even when subtitle is also missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
