/*
 * Binds the fragment_songs layout, a ConstraintLayout holding an ImageView and an
 * IndexFastScrollRecyclerView, both kept as fields. inflate builds the layout, and bind looks up
 * the two children in order, image first. The first missing child makes bind throw a
 * NullPointerException naming its resource.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import dev.android.player.widget.index.IndexFastScrollRecyclerView;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class FragmentSongsBinding implements ViewBinding {
    public final ImageView imageView;
    public final IndexFastScrollRecyclerView recyclerView;
    public final ConstraintLayout rootLayout;

    public FragmentSongsBinding(ConstraintLayout constraintLayout, ImageView imageView, IndexFastScrollRecyclerView indexFastScrollRecyclerView) {
        this.rootLayout = constraintLayout;
        this.imageView = imageView;
        this.recyclerView = indexFastScrollRecyclerView;
    }

    @NonNull
    public static FragmentSongsBinding bind(@NonNull View view) {
        int missingId;
        // The image view is looked up first; if it is null, the recycler view is never looked up
        // and the image's id is reported.
        ImageView imageView = (ImageView) ViewFinder.findChildViewById(2131362219, view);
        if (imageView != null) {
            // Looked up only after the image view was found; if this returns null, missingId is
            // set to the recycler view's id.
            IndexFastScrollRecyclerView indexFastScrollRecyclerView = (IndexFastScrollRecyclerView) ViewFinder.findChildViewById(2131362862, view);
            if (indexFastScrollRecyclerView != null) {
                // The root must be a ConstraintLayout, otherwise this cast throws.
                return new FragmentSongsBinding((ConstraintLayout) view, imageView, indexFastScrollRecyclerView);
            }
            missingId = 2131362862;
        } else {
            missingId = 2131362219;
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException(StringDecoder.decode("", "").concat(resourceName));
    }

    @NonNull
    public static FragmentSongsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentSongsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflated without attaching so bind receives the layout root; when z is true the root is
        // then added to viewGroup, which must not be null.
        View inflate = layoutInflater.inflate(R.layout.fragment_songs, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }
}
