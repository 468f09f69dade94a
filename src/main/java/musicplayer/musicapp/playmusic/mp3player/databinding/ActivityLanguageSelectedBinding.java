/*
 * Binds the activity_language_selected layout to typed fields for a flag image, two frames, a
 * Lottie animation, a RecyclerView and a toolbar under a ConstraintLayout root. Both inflate
 * overloads inflate without attaching, optionally add the root to a parent, and call bind, which
 * also accepts a root inflated elsewhere. bind checks six ids in the order written and throws a
 * NullPointerException carrying the resource name of the first one it cannot find.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

/**
 * Every field is final and assigned once in the constructor.
 */
public final class ActivityLanguageSelectedBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView flagImage;

    public final FrameLayout firstFrame;

    public final FrameLayout secondFrame;

    public final LottieAnimationView animationView;

    public final RecyclerView languageList;

    public final Toolbar toolbar;

    public ActivityLanguageSelectedBinding(ConstraintLayout rootView,
                                           ImageView flagImage,
                                           FrameLayout firstFrame,
                                           FrameLayout secondFrame,
                                           LottieAnimationView animationView,
                                           RecyclerView languageList,
                                           Toolbar toolbar) {
        this.rootView = rootView;
        this.flagImage = flagImage;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.animationView = animationView;
        this.languageList = languageList;
        this.toolbar = toolbar;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityLanguageSelectedBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLanguageSelectedBinding inflate(LayoutInflater inflater,
                                                          ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the layout root, which bind needs for
        // its lookups and root cast. A null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_language_selected, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup casts to the field type, so a view of another class with a matching id throws
     * ClassCastException rather than reaching the missing-id path.
     */
    public static ActivityLanguageSelectedBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.flagImage;
            ImageView flagImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (flagImage == null) {
                break missingId;
            }

            // Example: a layout lacking firstFrame fails here after flagImage is found. The
            // message names firstFrame, and secondFrame and the later views are not searched.
            id = R.id.firstFrame;
            FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (firstFrame == null) {
                break missingId;
            }

            id = R.id.secondFrame;
            FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (secondFrame == null) {
                break missingId;
            }

            // Here the id animationView fills a field of the same name, whereas
            // ActivityGuideNewUserBinding stores the view with this id as secondLottieView.
            id = R.id.animationView;
            LottieAnimationView animationView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
            if (animationView == null) {
                break missingId;
            }

            id = R.id.languageList;
            RecyclerView languageList = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (languageList == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(id, rootView);
            if (toolbar == null) {
                break missingId;
            }

            // Built only when all six lookups returned non-null. The top element must be a
            // ConstraintLayout for the root cast to succeed.
            return new ActivityLanguageSelectedBinding((ConstraintLayout) rootView, flagImage, firstFrame,
                    secondFrame, animationView, languageList, toolbar);
        }
        // Converts the id left by the break into its resource name, which ends the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
