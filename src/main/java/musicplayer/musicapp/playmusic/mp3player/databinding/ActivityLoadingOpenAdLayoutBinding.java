/*
 * Binds the activity_loading_open_ad_layout layout, exposing an ImageView and a
 * LinearProgressIndicator under a ConstraintLayout root. inflate creates the tree and passes its
 * root to bind. bind verifies three ids, casting the root between the first and second lookups,
 * and throws a NullPointerException naming the first missing id.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

/**
 * Every field is final and set once in the constructor.
 */
public final class ActivityLoadingOpenAdLayoutBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final ImageView adImage;

    public final LinearProgressIndicator progressIndicator;

    public ActivityLoadingOpenAdLayoutBinding(ConstraintLayout rootView,
                                              ImageView adImage,
                                              LinearProgressIndicator progressIndicator) {
        this.rootView = rootView;
        this.adImage = adImage;
        this.progressIndicator = progressIndicator;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static ActivityLoadingOpenAdLayoutBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityLoadingOpenAdLayoutBinding inflate(LayoutInflater inflater,
                                                             ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_loading_open_ad_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first null lookup breaks out with id naming that view, and the ids after it are not
     * checked.
     */
    public static ActivityLoadingOpenAdLayoutBinding bind(View rootView) {
        // Breaks out with the id of the first view that is missing.
        int id;
        missingId: {
            id = R.id.adBg;
            TextView adBg = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (adBg == null) {
                break missingId;
            }

            // The root cast sits between lookups. A root that is not a ConstraintLayout therefore
            // throws ClassCastException only after adBg is found, and before adImage is checked.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

            id = R.id.adImage;
            ImageView adImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (adImage == null) {
                break missingId;
            }

            id = R.id.progressIndicator;
            LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewFinder.findChildViewById(id, rootView);
            if (progressIndicator == null) {
                break missingId;
            }

            // Reuses the root cast above instead of casting again.
            return new ActivityLoadingOpenAdLayoutBinding(constraintLayout, adImage, progressIndicator);
        }
        // Resource name of the id that failed, appended to the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
