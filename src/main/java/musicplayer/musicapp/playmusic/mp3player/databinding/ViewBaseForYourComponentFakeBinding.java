/*
 * Binds the "fake" variant of the "for your" component layout, whose root is a ConstraintLayout.
 * The inflate overloads create the layout from its resource and pass the root to bind. bind looks
 * up six children in a fixed order, throws at the first one missing, and builds the binding from
 * five of them. The title field is filled from the view found under title_text.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dev.android.player.widget.misc.CustomNestedScrollableHost;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewBaseForYourComponentFakeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final CustomNestedScrollableHost scrollableHost;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final TextView footerText;

    /**
     * Set from the view with id title_text, which bind finds first.
     */
    @NonNull
    public final TextView title;

    public ViewBaseForYourComponentFakeBinding(@NonNull ConstraintLayout rootView,
                                               @NonNull CustomNestedScrollableHost scrollableHost,
                                               @NonNull RecyclerView recyclerView,
                                               @NonNull FrameLayout contentFrame,
                                               @NonNull TextView footerText,
                                               @NonNull TextView title) {
        this.rootView = rootView;
        this.scrollableHost = scrollableHost;
        this.recyclerView = recyclerView;
        this.contentFrame = contentFrame;
        this.footerText = footerText;
        this.title = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewBaseForYourComponentFakeBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates the layout with no parent, so its root gets no layout params from a parent and
        // is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewBaseForYourComponentFakeBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to build layout params; attachToRoot is false so that inflate
        // returns the inflated root rather than the parent, and any attachment happens just below.
        View root = inflater.inflate(R.layout.view_base_for_your_component_fake, parent, false);
        // Calling with attachToParent true and a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewBaseForYourComponentFakeBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // title_text and subtitle_text are looked up before the other four, so their absence
            // is reported first. subtitle_text must exist for bind to succeed, but it is not
            // passed to the constructor.
            id = R.id.title_text;
            TextView titleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (subtitleText == null) {
                break missingId;
            }

            // A view under scrollable_host of another type makes this cast throw
            // ClassCastException instead of reaching the missing-id report.
            id = R.id.scrollable_host;
            CustomNestedScrollableHost scrollableHost =
                    (CustomNestedScrollableHost) ViewFinder.findChildViewById(id, rootView);
            if (scrollableHost == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.content_frame;
            FrameLayout contentFrame = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (contentFrame == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (footerText == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all lookups succeed, so a missing
            // child is reported before a wrong root type would be. The titleText found first
            // becomes the title field.
            return new ViewBaseForYourComponentFakeBinding((ConstraintLayout) rootView,
                    scrollableHost, recyclerView, contentFrame, footerText, titleText);
        }
        // The resource name of the failed id is appended to the message, so a failure identifies
        // the absent child.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decrypt("", "").concat(missingId));
    }
}
