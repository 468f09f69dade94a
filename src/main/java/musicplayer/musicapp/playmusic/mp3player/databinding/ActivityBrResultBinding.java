/*
 * Binds the activity_br_result layout to typed fields, so screen code can reach its fourteen child
 * views and the root without repeated lookups. Callers either use an inflate overload, which
 * always ends in bind, or pass an already inflated root straight to bind. bind looks up each child
 * by id in a fixed order. It then either builds the binding or throws a NullPointerException whose
 * message ends with the resource name of the first id it could not find.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

/**
 * Holds only final references, each set once in the constructor, and keeps no other state.
 * Inflating the layout again therefore needs a new binding.
 */
public final class ActivityBrResultBinding implements ViewBinding {
    /**
     * Root of the inflated layout. bind casts the view it receives to ConstraintLayout, so the
     * layout's top element must be one.
     */
    public final ConstraintLayout rootView;

    public final CornersButton cornersButton;

    public final LinearLayout firstLinearLayout;

    public final LinearLayout secondLinearLayout;

    public final View dividerView;

    public final LottieAnimationView lottieAnimationView;

    public final Toolbar toolbar;

    public final AppCompatTextView firstTextView;

    public final AppCompatTextView secondTextView;

    public final AppCompatTextView thirdTextView;

    public final AppCompatTextView fourthTextView;

    public final AppCompatTextView fifthTextView;

    public final AppCompatTextView sixthTextView;

    public final AppCompatTextView seventhTextView;

    public final AppCompatTextView eighthTextView;

    /**
     * Stores the views as given, without checks. Going through bind is what guarantees that none
     * of them is null.
     */
    public ActivityBrResultBinding(ConstraintLayout rootView, CornersButton cornersButton,
                                   LinearLayout firstLinearLayout, LinearLayout secondLinearLayout,
                                   View dividerView, LottieAnimationView lottieAnimationView,
                                   Toolbar toolbar, AppCompatTextView firstTextView,
                                   AppCompatTextView secondTextView, AppCompatTextView thirdTextView,
                                   AppCompatTextView fourthTextView, AppCompatTextView fifthTextView,
                                   AppCompatTextView sixthTextView, AppCompatTextView seventhTextView,
                                   AppCompatTextView eighthTextView) {
        this.rootView = rootView;
        this.cornersButton = cornersButton;
        this.firstLinearLayout = firstLinearLayout;
        this.secondLinearLayout = secondLinearLayout;
        this.dividerView = dividerView;
        this.lottieAnimationView = lottieAnimationView;
        this.toolbar = toolbar;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
        this.fourthTextView = fourthTextView;
        this.fifthTextView = fifthTextView;
        this.sixthTextView = sixthTextView;
        this.seventhTextView = seventhTextView;
        this.eighthTextView = eighthTextView;
    }

    /**
     * Satisfies ViewBinding, so generic code can take the root without knowing the concrete
     * binding type.
     */
    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent: the root gets no layout params from a parent and is never attached.
     */
    public static ActivityBrResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Precondition: parent must be non-null when attachToParent is true, otherwise parent.addView
     * throws NullPointerException.
     */
    public static ActivityBrResultBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        // attachToRoot stays false so the inflater returns the layout's own root rather than the
        // parent, while still using parent, when given, to build its layout params. Attaching is
        // done by hand below, so bind always receives that root and not the parent.
        View root = inflater.inflate(R.layout.activity_br_result, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each found view is cast to its field type, so a view of another class carrying a matching id
     * raises ClassCastException rather than being reported as missing.
     */
    public static ActivityBrResultBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        // Example: if firstTextView is absent, the views before it were found and id holds
        // R.id.firstTextView when the break fires. The seven text views after it are never
        // searched, and control drops to the throw below the block.
        missingId: {
            id = R.id.cornersButton;
            CornersButton cornersButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (cornersButton == null) {
                break missingId;
            }

            id = R.id.firstLinearLayout;
            LinearLayout firstLinearLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (firstLinearLayout == null) {
                break missingId;
            }

            id = R.id.secondLinearLayout;
            LinearLayout secondLinearLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (secondLinearLayout == null) {
                break missingId;
            }

            id = R.id.dividerView;
            View dividerView = ViewFinder.findChildViewById(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
            if (lottieAnimationView == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.firstTextView;
            AppCompatTextView firstTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (firstTextView == null) {
                break missingId;
            }

            id = R.id.secondTextView;
            AppCompatTextView secondTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (secondTextView == null) {
                break missingId;
            }

            id = R.id.thirdTextView;
            AppCompatTextView thirdTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (thirdTextView == null) {
                break missingId;
            }

            id = R.id.fourthTextView;
            AppCompatTextView fourthTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (fourthTextView == null) {
                break missingId;
            }

            id = R.id.fifthTextView;
            AppCompatTextView fifthTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (fifthTextView == null) {
                break missingId;
            }

            id = R.id.sixthTextView;
            AppCompatTextView sixthTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (sixthTextView == null) {
                break missingId;
            }

            id = R.id.seventhTextView;
            AppCompatTextView seventhTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (seventhTextView == null) {
                break missingId;
            }

            id = R.id.eighthTextView;
            AppCompatTextView eighthTextView = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
            if (eighthTextView == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups succeeded. The root cast throws
            // ClassCastException if the layout's top view is not a ConstraintLayout.
            return new ActivityBrResultBinding((ConstraintLayout) rootView, cornersButton, firstLinearLayout,
                    secondLinearLayout, dividerView, lottieAnimationView, toolbar, firstTextView, secondTextView,
                    thirdTextView, fourthTextView, fifthTextView, sixthTextView, seventhTextView, eighthTextView);
        }
        // Turns the numeric id left by the break into its resource name, so the failure identifies
        // the layout entry that is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // The thrown message ends with that resource name.
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
