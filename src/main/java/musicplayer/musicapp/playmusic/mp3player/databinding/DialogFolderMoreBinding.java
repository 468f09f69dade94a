/*
 * Binds a dialog layout whose root is a LinearLayout, exposing an inner LinearLayout and two text
 * views to callers. bind first requires six MoreActionItem children and a ShapeableImageView
 * before it reaches the stored views, checking ten ids in all and failing on the first one absent.
 * inflate inflates the layout and passes its root through bind, so both creation paths apply the
 * same checks.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

public final class DialogFolderMoreBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout layout;
    public final TextView firstText;
    public final TextView secondText;

    public DialogFolderMoreBinding(LinearLayout rootLayout, LinearLayout layout, TextView firstText, TextView secondText) {
        this.rootLayout = rootLayout;
        this.layout = layout;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * All ten lookups must succeed before the constructor runs; the action items and image view
     * are still cast to their types, so a view of another class at one of those ids raises
     * ClassCastException rather than the missing-view error.
     */
    public static DialogFolderMoreBinding bind(View rootView) {
        int id;
        // id follows the chain; e.g. if the first two items exist but 2131361890 does not, the
        // error names 2131361890.
        id = 2131361887;
        MoreActionItem firstItem = (MoreActionItem) ViewFinder.find(2131361887, rootView);
        if (firstItem != null) {
            id = 2131361888;
            MoreActionItem secondItem = (MoreActionItem) ViewFinder.find(2131361888, rootView);
            if (secondItem != null) {
                id = 2131361890;
                MoreActionItem thirdItem = (MoreActionItem) ViewFinder.find(2131361890, rootView);
                if (thirdItem != null) {
                    id = 2131361894;
                    MoreActionItem fourthItem = (MoreActionItem) ViewFinder.find(2131361894, rootView);
                    if (fourthItem != null) {
                        id = 2131361895;
                        MoreActionItem fifthItem = (MoreActionItem) ViewFinder.find(2131361895, rootView);
                        if (fifthItem != null) {
                            id = 2131361896;
                            MoreActionItem sixthItem = (MoreActionItem) ViewFinder.find(2131361896, rootView);
                            if (sixthItem != null) {
                                id = 2131362154;
                                // The view at 2131362154 becomes the layout field, separate from
                                // the root passed in.
                                LinearLayout includeLayout = (LinearLayout) ViewFinder.find(2131362154, rootView);
                                if (includeLayout != null) {
                                    id = 2131362171;
                                    ShapeableImageView imageView = (ShapeableImageView) ViewFinder.find(2131362171, rootView);
                                    if (imageView != null) {
                                        id = 2131362801;
                                        TextView firstText = (TextView) ViewFinder.find(2131362801, rootView);
                                        if (firstText != null) {
                                            id = 2131363132;
                                            TextView secondText = (TextView) ViewFinder.find(2131363132, rootView);
                                            if (secondText != null) {
                                                // The root must itself be a LinearLayout for this
                                                // cast.
                                                return new DialogFolderMoreBinding((LinearLayout) rootView, includeLayout, firstText, secondText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a failed lookup, so callers never receive a binding with null fields.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    public static DialogFolderMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogFolderMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the inflated root; attaching afterwards needs
        // a non-null parent.
        final View root = inflater.inflate(2131558512, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
