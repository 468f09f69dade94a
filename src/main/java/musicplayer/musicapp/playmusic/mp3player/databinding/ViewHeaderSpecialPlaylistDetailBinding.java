/*
 * Wraps an already-inflated header view and exposes six of its children as typed final fields. The
 * static bind method looks up each child by id in a fixed order, and each lookup runs only after
 * the previous one succeeded. The first lookup that returns null ends the chain with a
 * NullPointerException that names that id's resource. Only when every lookup succeeds does bind
 * call the constructor. There is no inflate method, so callers inflate the layout themselves and
 * pass the resulting view to bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.ActionHeaderInnerView;

import views.ViewFinder;

public final class ViewHeaderSpecialPlaylistDetailBinding implements ViewBinding {
    public final View root;

    public final ActionHeaderInnerView actionHeaderView;

    public final ImageView actionImage, coverImage, moreImage;

    public final RelativeLayout rootLayout;

    public final TextView titleText;

    public static ViewHeaderSpecialPlaylistDetailBinding bind(final View root) {
        // id is set to each lookup's id before that lookup runs, so the throw at the end names the
        // first missing child. For example, if coverImage is not found, id is 2131361941 when
        // control falls through.
        int id = 2131361914;

        final ActionHeaderInnerView actionHeaderView = ViewFinder.findChildView(2131361914, root);

        if (actionHeaderView != null) {
            id = 2131361941;

            final ImageView coverImage = ViewFinder.findChildView(2131361941, root);

            if (coverImage != null) {
                id = 2131362168;

                final TextView titleText = ViewFinder.findChildView(2131362168, root);

                if (titleText != null) {
                    id = 2131362644;

                    final ImageView actionImage = ViewFinder.findChildView(2131362644, root);

                    if (actionImage != null) {
                        id = 2131362695;

                        final ImageView moreImage = ViewFinder.findChildView(2131362695, root);

                        if (moreImage != null) {
                            id = 2131363137;

                            final RelativeLayout rootLayout = ViewFinder.findChildView(2131363137, root);

                            // The constructor takes the views in its own order (cover, title,
                            // action, more) and assigns them by parameter name. Swapping two of
                            // the ImageView arguments here would still compile and would bind the
                            // wrong views.
                            if (rootLayout != null)
                                return new ViewHeaderSpecialPlaylistDetailBinding(root, actionHeaderView,
                                        coverImage, titleText, actionImage, moreImage, rootLayout);
                        }
                    }
                }
            }
        }

        // Reached after any failed lookup. getResourceName turns the saved id into its resource
        // name, and the message is that name appended to the decoded prefix. An id unknown to the
        // resources makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources()
                .getResourceName(id)));
    }

    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Stores the views as given, without checks; going through bind is what ensures none of them
     * are null.
     */
    public ViewHeaderSpecialPlaylistDetailBinding(final View root, final ActionHeaderInnerView actionHeaderView,
                                                  final ImageView coverImage, final TextView titleText, final ImageView actionImage, final ImageView moreImage,
                                                  final RelativeLayout rootLayout) {
        this.root = root;
        this.actionHeaderView = actionHeaderView;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.actionImage = actionImage;
        this.moreImage = moreImage;
        this.rootLayout = rootLayout;
    }
}
