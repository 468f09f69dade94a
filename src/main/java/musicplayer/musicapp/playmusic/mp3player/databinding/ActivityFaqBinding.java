/*
 * Binds the activity_faq layout into typed fields for a content frame, an action button, two
 * LinearLayoutCompat sections, a scroll view, an icon, a title, a toolbar and a top view stored as
 * dividerView. The inflate overloads inflate without attaching, optionally add the root to the
 * parent, and hand it to bind. bind checks ten ids in a set order and throws a
 * NullPointerException whose message ends with the resource name of the first id not found.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

/**
 * Immutable holder: every field is final and assigned once in the constructor.
 */
public final class ActivityFaqBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout contentFrame;

    public final CornersButton actionButton;

    public final LinearLayoutCompat questionsLayout;

    public final NestedScrollView scrollView;

    public final AppCompatImageView iconImage;

    public final TextView titleText;

    public final MaterialToolbar toolbar;

    public final LinearLayoutCompat contactLayout;

    public final View dividerView;

    public ActivityFaqBinding(ConstraintLayout rootView, FrameLayout contentFrame,
                              CornersButton actionButton, LinearLayoutCompat questionsLayout,
                              NestedScrollView scrollView, AppCompatImageView iconImage,
                              TextView titleText, MaterialToolbar toolbar,
                              LinearLayoutCompat contactLayout, View dividerView) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.actionButton = actionButton;
        this.questionsLayout = questionsLayout;
        this.scrollView = scrollView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.contactLayout = contactLayout;
        this.dividerView = dividerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityFaqBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFaqBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToRoot false makes the call return the layout root, which is what
        // bind expects. Attaching happens afterwards only when asked. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_faq, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the order written. The first null breaks out of the block with id still
     * naming that view, so the error always points at the earliest absent one.
     */
    public static ActivityFaqBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.contentFrame;
            // Each result is cast to its field type, so a view of a different class under the same
            // id fails with ClassCastException instead of the missing-view exception.
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.actionButton;
            CornersButton actionButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (actionButton == null) {
                break missingId;
            }

            id = R.id.questionsLayout;
            LinearLayoutCompat questionsLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
            if (questionsLayout == null) {
                break missingId;
            }

            id = R.id.scrollView;
            NestedScrollView scrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.iconImage;
            AppCompatImageView iconImage = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.titleText;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.titleText2;
            TextView titleText2 = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText2 == null) {
                break missingId;
            }

            id = R.id.toolbar;
            MaterialToolbar toolbar = (MaterialToolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.contactLayout;
            LinearLayoutCompat contactLayout = (LinearLayoutCompat) ViewFinder.findChildViewById(id, rootView);
            if (contactLayout == null) {
                break missingId;
            }

            // dividerView is filled from the view with id topFixedView, so the layout id and this
            // lookup must stay paired if either is renamed.
            id = R.id.topFixedView;
            View dividerView = ViewFinder.findChildViewById(id, rootView);
            if (dividerView == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null. The root must be a
            // ConstraintLayout for the cast to succeed.
            return new ActivityFaqBinding((ConstraintLayout) rootView, contentFrame, actionButton, questionsLayout,
                    scrollView, iconImage, titleText, toolbar, contactLayout, dividerView);
        }
        // Converts the id left by the break into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
