/*
 * Binds the activity_guide_new_user layout to typed fields: a content frame, two Lottie
 * animations, a page indicator view, a next button and a ViewPager2. The inflate overloads reach
 * bind after optionally attaching the root to a parent. bind looks up six ids in order and either
 * returns the binding built from them or throws a NullPointerException naming the first id that is
 * absent. Found views are cast to their field types, so a type mismatch surfaces as
 * ClassCastException.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;
import musicplayer.musicapp.playmusic.mp3player.view.GuideNewUserIndicators;

import views.ViewFinder;

/**
 * Every field is final and set once by the constructor, and the binding keeps no other state.
 */
public final class ActivityGuideNewUserBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final FrameLayout contentFrame;

    public final LottieAnimationView firstLottieView;

    public final GuideNewUserIndicators pageIndicators;

    public final LottieAnimationView secondLottieView;

    public final CornersButton nextButton;

    public final ViewPager2 viewPager;

    public ActivityGuideNewUserBinding(ConstraintLayout rootView,
                                       FrameLayout contentFrame,
                                       LottieAnimationView firstLottieView,
                                       GuideNewUserIndicators pageIndicators,
                                       LottieAnimationView secondLottieView,
                                       CornersButton nextButton,
                                       ViewPager2 viewPager) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.firstLottieView = firstLottieView;
        this.pageIndicators = pageIndicators;
        this.secondLottieView = secondLottieView;
        this.nextButton = nextButton;
        this.viewPager = viewPager;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityGuideNewUserBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityGuideNewUserBinding inflate(LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root. That root is what bind
        // searches and casts to ConstraintLayout.
        View root = inflater.inflate(R.layout.activity_guide_new_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup breaks out with id naming that view. Later ids are not searched.
     */
    public static ActivityGuideNewUserBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            // contentFrame is read from the view with id firstFrame. The field name and the id
            // differ, so both must change together.
            id = R.id.firstFrame;
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.firstLottieView;
            LottieAnimationView firstLottieView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
            if (firstLottieView == null) {
                break missingId;
            }

            id = R.id.pageIndicators;
            GuideNewUserIndicators pageIndicators = (GuideNewUserIndicators) ViewFinder.findChildViewById(id, rootView);
            if (pageIndicators == null) {
                break missingId;
            }

            // secondLottieView is read from the view with id animationView. Renaming that id in
            // the layout makes bind fail here.
            id = R.id.animationView;
            LottieAnimationView secondLottieView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
            if (secondLottieView == null) {
                break missingId;
            }

            id = R.id.nextButton;
            CornersButton nextButton = (CornersButton) ViewFinder.findChildViewById(id, rootView);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.viewPager;
            // Example: if only viewPager is missing, the five lookups above succeed, id ends as
            // R.id.viewPager, and the exception names viewPager.
            ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new ActivityGuideNewUserBinding((ConstraintLayout) rootView, contentFrame, firstLottieView,
                    pageIndicators, secondLottieView, nextButton, viewPager);
        }
        // Resource name of the first id not found, used as the end of the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
