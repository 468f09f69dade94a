/*
 * Binds the song "more" dialog, a LinearLayout holding a cover image, title text, icons, a content
 * layout and a column of MoreActionItem rows, to typed fields. bind resolves eighteen children in
 * a fixed order and builds the binding only if all are present. Otherwise it throws a
 * NullPointerException whose message ends with the name of the first missing id. The inflate
 * overloads create the view tree from a layout resource and pass it to bind, optionally adding it
 * to a parent.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.view.MoreActionItem;

import views.ViewFinder;

public final class DialogSongMoreBinding implements ViewBinding {
    /**
     * actionItem1 to actionItem4 map to ids 2131361888, 2131361904, 2131361905 and 2131362405. The
     * order of the fields in the class differs from the constructor order.
     */
    public final MoreActionItem actionItem4;
    public final LinearLayout contentLayout;
    public final ShapeableImageView coverImage;
    public final ImageView iconView1;
    public final ImageView iconView2;
    public final LinearLayout rootLayout;
    public final TextView footerText;
    public final TextView titleText;
    public final MoreActionItem actionItem1;
    public final MoreActionItem actionItem2;
    public final MoreActionItem actionItem3;

    /**
     * Parameter order is root, actionItem1 to actionItem3, content layout, cover, title,
     * actionItem4, the two icons and the footer. Many parameters share a type, so a misordered
     * call still compiles.
     */
    public DialogSongMoreBinding(LinearLayout rootLayout, MoreActionItem actionItem1, MoreActionItem actionItem2, MoreActionItem actionItem3, LinearLayout contentLayout, ShapeableImageView coverImage, TextView titleText, MoreActionItem actionItem4, ImageView iconView1, ImageView iconView2, TextView footerText) {
        this.rootLayout = rootLayout;
        this.actionItem1 = actionItem1;
        this.actionItem2 = actionItem2;
        this.actionItem3 = actionItem3;
        this.contentLayout = contentLayout;
        this.coverImage = coverImage;
        this.titleText = titleText;
        this.actionItem4 = actionItem4;
        this.iconView1 = iconView1;
        this.iconView2 = iconView2;
        this.footerText = footerText;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Lookups start at 2131361887 and continue from 2131361888 to 2131361893, then 2131361896,
     * 2131361898, 2131361904 and 2131361905. Of these eleven action-item views, the ones at
     * 2131361888, 2131361904 and 2131361905 become actionItem1 to actionItem3, and all eleven must
     * be present for the binding to be built.
     */
    public static DialogSongMoreBinding bind(View rootView) {
        int id = 2131361887;
        // If this first row is absent, id is still 2131361887 at the throw, so the message names
        // it and none of the later views are checked.
        MoreActionItem otherItem1 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
        if (otherItem1 != null) {
            id = 2131361888;
            MoreActionItem actionItem1 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
            if (actionItem1 != null) {
                id = 2131361889;
                MoreActionItem otherItem2 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                if (otherItem2 != null) {
                    id = 2131361890;
                    MoreActionItem otherItem3 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                    if (otherItem3 != null) {
                        id = 2131361891;
                        MoreActionItem otherItem4 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                        if (otherItem4 != null) {
                            id = 2131361892;
                            MoreActionItem otherItem5 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                            if (otherItem5 != null) {
                                id = 2131361893;
                                MoreActionItem otherItem6 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                                if (otherItem6 != null) {
                                    id = 2131361896;
                                    MoreActionItem otherItem7 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                                    if (otherItem7 != null) {
                                        id = 2131361898;
                                        MoreActionItem otherItem8 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                                        if (otherItem8 != null) {
                                            id = 2131361904;
                                            MoreActionItem actionItem2 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                                            if (actionItem2 != null) {
                                                id = 2131361905;
                                                MoreActionItem actionItem3 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                                                if (actionItem3 != null) {
                                                    id = 2131362154;
                                                    // The cast requires a LinearLayout at this id; a
                                                    // view of another class fails with
                                                    // ClassCastException before the null check.
                                                    LinearLayout contentLayout = (LinearLayout) ViewFinder.findChildView(id, rootView);
                                                    if (contentLayout != null) {
                                                        id = 2131362171;
                                                        // ShapeableImageView comes from the Material
                                                        // Components library, and the cast requires that
                                                        // class or a subclass at this id.
                                                        ShapeableImageView coverImage = (ShapeableImageView) ViewFinder.findChildView(id, rootView);
                                                        if (coverImage != null) {
                                                            id = 2131362207;
                                                            TextView titleText = (TextView) ViewFinder.findChildView(id, rootView);
                                                            if (titleText != null) {
                                                                id = 2131362405;
                                                                MoreActionItem actionItem4 = (MoreActionItem) ViewFinder.findChildView(id, rootView);
                                                                if (actionItem4 != null) {
                                                                    id = 2131362458;
                                                                    ImageView iconView1 = (ImageView) ViewFinder.findChildView(id, rootView);
                                                                    if (iconView1 != null) {
                                                                        id = 2131362966;
                                                                        ImageView iconView2 = (ImageView) ViewFinder.findChildView(id, rootView);
                                                                        if (iconView2 != null) {
                                                                            // 2131363132 is the same id the song-detail binding
                                                                            // checks last; here it is stored as footerText.
                                                                            id = 2131363132;
                                                                            TextView footerText = (TextView) ViewFinder.findChildView(id, rootView);
                                                                            if (footerText != null) {
                                                                                // The root is cast only now, after all eighteen
                                                                                // lookups succeed. A root of the wrong class
                                                                                // therefore fails with ClassCastException rather
                                                                                // than a lookup error.
                                                                                return new DialogSongMoreBinding((LinearLayout) rootView, actionItem1, actionItem2, actionItem3, contentLayout, coverImage, titleText, actionItem4, iconView1, iconView2, footerText);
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
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This point is reached after the first null lookup. Resources.getResourceName turns the
        // stored id into its entry name, which is appended to the decoded prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSongMoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent is given to inflate only for layout params. The addView call is manual, so
     * attachToParent true with a null parent fails there.
     */
    public static DialogSongMoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558546, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
