/*
 * Wraps an inflated layout whose root is a NestedScrollView and exposes five container, five image
 * and five text views from it as final fields. Callers either inflate the layout through one of
 * the inflate overloads or pass an already inflated root to bind. Both paths end in bind, which
 * looks up each child by resource id in a fixed order and builds the object only when all fifteen
 * are found. If any lookup yields null, bind throws a NullPointerException naming the first
 * missing id rather than returning a partial binding.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewEmptyNotResultLrcBinding implements ViewBinding {
    public final LinearLayout container1;
    public final LinearLayout container2;
    public final LinearLayout container3;
    public final LinearLayout container4;
    public final LinearLayout container5;
    public final ImageView image1;
    public final ImageView image2;
    public final ImageView image3;
    public final ImageView image4;
    public final ImageView image5;
    /**
     * The same object passed to bind, cast to NestedScrollView; getRoot hands it back.
     */
    public final NestedScrollView rootView;
    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;

    /**
     * Takes the root first and then the views in container, image, text order; bind passes them in
     * exactly this order, so any change to the parameter order must be matched at the call in
     * bind.
     */
    public ViewEmptyNotResultLrcBinding(NestedScrollView rootView, LinearLayout container1, LinearLayout container2, LinearLayout container3, LinearLayout container4, LinearLayout container5, ImageView image1, ImageView image2, ImageView image3, ImageView image4, ImageView image5, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5) {
        this.rootView = rootView;
        this.container1 = container1;
        this.container2 = container2;
        this.container3 = container3;
        this.container4 = container4;
        this.container5 = container5;
        this.image1 = image1;
        this.image2 = image2;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    /**
     * Inflates with no parent, so the layout's root gets no layout params from a parent and
     * nothing is attached.
     */
    public static ViewEmptyNotResultLrcBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    /**
     * Inflates with attachToRoot false so that a non-null parent still supplies layout params,
     * while the addView below does the attaching; attachToParent true with a null parent fails
     * with NullPointerException at addView.
     */
    public static ViewEmptyNotResultLrcBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558828, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewEmptyNotResultLrcBinding bind(View rootView) {
        // Starts as the id of the first image so that, when that lookup returns null, the
        // fall-through already reports it; that branch is the only one in the chain without its
        // own else assignment.
        int id = 2131362485;
        // Lookups run containers, then images, then texts, and the first null ends the chain, so
        // only the earliest missing view is reported even when several are absent.
        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(2131362048, rootView);
        if (linearLayout != null) {
            LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(2131362063, rootView);
            if (linearLayout2 != null) {
                LinearLayout linearLayout3 = (LinearLayout) ViewFinder.find(2131362076, rootView);
                if (linearLayout3 != null) {
                    LinearLayout linearLayout4 = (LinearLayout) ViewFinder.find(2131362080, rootView);
                    if (linearLayout4 != null) {
                        LinearLayout linearLayout5 = (LinearLayout) ViewFinder.find(2131362154, rootView);
                        if (linearLayout5 != null) {
                            ImageView imageView = (ImageView) ViewFinder.find(2131362485, rootView);
                            if (imageView != null) {
                                ImageView imageView2 = (ImageView) ViewFinder.find(2131362503, rootView);
                                if (imageView2 != null) {
                                    ImageView imageView3 = (ImageView) ViewFinder.find(2131362516, rootView);
                                    if (imageView3 != null) {
                                        ImageView imageView4 = (ImageView) ViewFinder.find(2131362518, rootView);
                                        if (imageView4 != null) {
                                            // The root is cast only after the first four images
                                            // are found, so a root that is not a NestedScrollView
                                            // fails with ClassCastException only at this point.
                                            NestedScrollView nestedScrollView = (NestedScrollView) rootView;
                                            ImageView imageView5 = (ImageView) ViewFinder.find(2131363033, rootView);
                                            if (imageView5 != null) {
                                                TextView textView = (TextView) ViewFinder.find(2131363178, rootView);
                                                if (textView != null) {
                                                    TextView textView2 = (TextView) ViewFinder.find(2131363252, rootView);
                                                    if (textView2 != null) {
                                                        // Text lookups are not in ascending id order: text2
                                                        // comes from 2131363252 and text3 from 2131363199;
                                                        // which field a view lands in follows this lookup
                                                        // order, not the id value.
                                                        TextView textView3 = (TextView) ViewFinder.find(2131363199, rootView);
                                                        if (textView3 != null) {
                                                            TextView textView4 = (TextView) ViewFinder.find(2131363218, rootView);
                                                            if (textView4 != null) {
                                                                TextView textView5 = (TextView) ViewFinder.find(2131363221, rootView);
                                                                if (textView5 != null) {
                                                                    return new ViewEmptyNotResultLrcBinding(nestedScrollView, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, imageView, imageView2, imageView3, imageView4, imageView5, textView, textView2, textView3, textView4, textView5);
                                                                }
                                                                // Each else stores the id whose lookup just failed;
                                                                // for example, text1 through text4 found but text5
                                                                // null leaves id 2131363221.
                                                                id = 2131363221;
                                                            } else {
                                                                id = 2131363218;
                                                            }
                                                        } else {
                                                            id = 2131363199;
                                                        }
                                                    } else {
                                                        id = 2131363252;
                                                    }
                                                } else {
                                                    id = 2131363178;
                                                }
                                            } else {
                                                id = 2131363033;
                                            }
                                        } else {
                                            id = 2131362518;
                                        }
                                    } else {
                                        id = 2131362516;
                                    }
                                } else {
                                    id = 2131362503;
                                }
                            }
                        } else {
                            id = 2131362154;
                        }
                    } else {
                        id = 2131362080;
                    }
                } else {
                    id = 2131362076;
                }
            } else {
                id = 2131362063;
            }
        } else {
            id = 2131362048;
        }
        // getResourceName turns the numeric id into its package:type/entry name, or throws
        // Resources.NotFoundException if no resource has that id; the name is appended to the text
        // StringDecoder.decode returns to form the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
