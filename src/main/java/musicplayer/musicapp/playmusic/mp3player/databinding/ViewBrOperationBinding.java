/*
 * Binds an operation row layout with a title, a description text and icons. bind checks five
 * children in a fixed order, throws at the first one missing, and passes four of them with the
 * root to the constructor. The constructor then fills a fifth field, syncIcon, itself by searching
 * the root for middle_icon. So the binding ends up holding one view more than it was given.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewBrOperationBinding implements ViewBinding {
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView firstIcon;

    @NonNull
    public final ImageView secondIcon;

    @NonNull
    public final TextView descriptionText;

    /**
     * Not a constructor argument; the constructor assigns it from the root's middle_icon.
     */
    @NonNull
    public final ImageView syncIcon;

    public ViewBrOperationBinding(@NonNull View rootView, @NonNull TextView titleText,
                                  @NonNull ImageView firstIcon, @NonNull ImageView secondIcon,
                                  @NonNull TextView descriptionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.descriptionText = descriptionText;
        // findViewById searches the root's subtree. On the bind path middle_icon has already been
        // confirmed to exist, but a direct constructor call gets whatever findViewById returns,
        // including null when the id is absent.
        this.syncIcon = rootView.findViewById(R.id.middle_icon);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBrOperationBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.operation_title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.first_icon;
            ImageView firstIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (firstIcon == null) {
                break missingId;
            }

            // middle_icon is required here even though the constructor looks it up again, so a
            // layout without it fails bind.
            id = R.id.middle_icon;
            ImageView middleIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (middleIcon == null) {
                break missingId;
            }

            id = R.id.second_icon;
            ImageView secondIcon = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (secondIcon == null) {
                break missingId;
            }

            id = R.id.footer_text;
            // The description text comes from the view with id footer_text.
            TextView descriptionText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (descriptionText == null) {
                break missingId;
            }

            return new ViewBrOperationBinding(rootView, titleText, firstIcon, secondIcon,
                    descriptionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
