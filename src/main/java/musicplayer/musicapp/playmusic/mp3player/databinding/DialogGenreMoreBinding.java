/*
 * Wraps an inflated dialog layout in an object whose fields point at its header layout, cover
 * image and two text views, so callers avoid repeated id lookups. The inflate overloads create the
 * view tree and pass its root to bind. bind looks up each expected child in a fixed order and
 * either builds the binding or throws, naming the first absent id. Nothing but the view references
 * is stored, and getRoot returns the view bind was given.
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

public final class DialogGenreMoreBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout headerLayout;
    public final ShapeableImageView coverImage;
    public final TextView contentText;
    public final TextView titleText;

    public DialogGenreMoreBinding(LinearLayout linearLayout, LinearLayout linearLayout2, ShapeableImageView shapeableImageView, TextView textView, TextView textView2) {
        this.rootView = linearLayout;
        this.headerLayout = linearLayout2;
        this.coverImage = shapeableImageView;
        this.contentText = textView;
        this.titleText = textView2;
    }

    public static DialogGenreMoreBinding bind(View view) {
        // i always holds the id being looked up. When any check fails, control falls out of the
        // nesting to the throw with i naming that first missing child.
        int i = 2131361887;
        // The six action items are checked for presence only. No field keeps them, yet bind fails
        // if any is absent, and a view of another class at that id raises ClassCastException.
        if (((MoreActionItem) ViewFinder.findChildViewById(2131361887, view)) != null) {
            i = 2131361888;
            if (((MoreActionItem) ViewFinder.findChildViewById(2131361888, view)) != null) {
                i = 2131361890;
                if (((MoreActionItem) ViewFinder.findChildViewById(2131361890, view)) != null) {
                    i = 2131361891;
                    if (((MoreActionItem) ViewFinder.findChildViewById(2131361891, view)) != null) {
                        i = 2131361895;
                        if (((MoreActionItem) ViewFinder.findChildViewById(2131361895, view)) != null) {
                            i = 2131361896;
                            if (((MoreActionItem) ViewFinder.findChildViewById(2131361896, view)) != null) {
                                i = 2131362154;
                                LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(2131362154, view);
                                if (linearLayout != null) {
                                    i = 2131362171;
                                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(2131362171, view);
                                    if (shapeableImageView != null) {
                                        i = 2131362207;
                                        TextView textView = (TextView) ViewFinder.findChildViewById(2131362207, view);
                                        if (textView != null) {
                                            i = 2131363132;
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(2131363132, view);
                                            if (textView2 != null) {
                                                // The root cast requires bind to be given a
                                                // LinearLayout; any other root type throws
                                                // ClassCastException here.
                                                return new DialogGenreMoreBinding((LinearLayout) view, linearLayout, shapeableImageView, textView, textView2);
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
        // The message ends with the resource name of i. For example, it is the cover image id when
        // every view before it was found but that one was not.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static DialogGenreMoreBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static DialogGenreMoreBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // attachToRoot stays false so the inflated root, not the parent, is returned and bound.
        // When z is true the root is added to the parent by hand, and the parent must not be null.
        View inflate = layoutInflater.inflate(2131558513, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
