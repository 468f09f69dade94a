/*
 * Wraps the activity_feedback_container layout, whose FrameLayout root is itself the only exposed
 * container. Unlike bindings that search for children, bind does no id lookup: it rejects a null
 * root and casts it to FrameLayout.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

public final class ActivityFeedbackContainerBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final FrameLayout containerFrame;

    public ActivityFeedbackContainerBinding(FrameLayout rootView,
                                            FrameLayout containerFrame) {
        this.rootView = rootView;
        this.containerFrame = containerFrame;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attachment.
     */
    public static ActivityFeedbackContainerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFeedbackContainerBinding inflate(LayoutInflater inflater,
                                                           ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so bind receives the layout root. A null parent with
        // attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.activity_feedback_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFeedbackContainerBinding bind(View rootView) {
        // Without this check, a null root would pass the cast without error and yield a binding
        // that holds null.
        if (rootView == null) {
            throw new NullPointerException(StringDecoder.decode("", ""));
        }

        // Throws ClassCastException if the layout's top element is not a FrameLayout.
        FrameLayout containerFrame = (FrameLayout) rootView;

        // The same FrameLayout is passed twice, so rootView and containerFrame are one object, and
        // content placed in containerFrame lands directly in the root.
        return new ActivityFeedbackContainerBinding(containerFrame, containerFrame);
    }
}
