/*
 * Binds the backup tips layout, which holds one text view under a LinearLayoutCompat root. The
 * inflate overloads create the layout and pass its root to bind, which looks up the text view and
 * throws if it is absent. getRoot returns the root cast to LinearLayoutCompat.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewBackupTipsBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final TextView tipsText;

    public ViewBackupTipsBinding(@NonNull LinearLayoutCompat rootView,
                                 @NonNull TextView tipsText) {
        this.rootView = rootView;
        this.tipsText = tipsText;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBackupTipsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBackupTipsBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root. attachToRoot
        // stays false because LayoutInflater would then return the parent instead of the inflated
        // view, so attachment is done by hand below.
        View root = inflater.inflate(R.layout.view_backup_tips, parent, false);
        // A true attachToParent needs a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBackupTipsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tips_text;
            TextView tipsText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (tipsText == null) {
                break missingId;
            }

            // The cast assumes the layout's root is a LinearLayoutCompat; any other root type
            // throws ClassCastException here.
            return new ViewBackupTipsBinding((LinearLayoutCompat) rootView, tipsText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
