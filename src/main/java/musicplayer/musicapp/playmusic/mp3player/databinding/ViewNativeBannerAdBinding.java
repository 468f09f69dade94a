/*
 * Checks that a native banner ad layout holds eight required child ids and exposes only its
 * RelativeLayout root. inflate loads R.layout.view_native_banner_ad, optionally adds it to a
 * parent, and passes it to bind. bind tests the ids in ascending order, each only after the
 * previous one is found, and throws a NullPointerException naming the first missing one. Found
 * children are not kept.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewNativeBannerAdBinding implements ViewBinding {
    public final RelativeLayout root;

    public static ViewNativeBannerAdBinding bind(final View root) {
        // The bottom banner binding requires the same eight ids in the same order, so both layouts
        // must provide these children for bind to succeed.
        int id = 2131361916;

        if (ViewFinder.findChildView(2131361916, root) != null) {
            id = 2131361918;

            if (ViewFinder.findChildView(2131361918, root) != null) {
                id = 2131361927;

                if (ViewFinder.findChildView(2131361927, root) != null) {
                    id = 2131361931;

                    if (ViewFinder.findChildView(2131361931, root) != null) {
                        id = 2131361932;

                        if (ViewFinder.findChildView(2131361932, root) != null) {
                            id = 2131361933;

                            if (ViewFinder.findChildView(2131361933, root) != null) {
                                id = 2131361938;

                                if (ViewFinder.findChildView(2131361938, root) != null) {
                                    id = 2131361940;

                                    // Reached only when all eight lookups returned non-null. The
                                    // cast then throws ClassCastException if the root is not a
                                    // RelativeLayout.
                                    if (ViewFinder.findChildView(2131361940, root) != null)
                                        return new ViewNativeBannerAdBinding((RelativeLayout) root);
                                }
                            }
                        }
                    }
                }
            }
        }

        // The message is the decoded prefix followed by the resource name of whichever id failed.
        // For example, a missing 2131361938 is reported after the six earlier checks passed.
        throw new NullPointerException(StringDecoder.decode("", "").concat(root.getResources()
                .getResourceName(id)));
    }

    public static ViewNativeBannerAdBinding inflate(final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ViewNativeBannerAdBinding inflate(final LayoutInflater inflater, final ViewGroup parent,
                                                    final boolean attachToParent) {
        // Inflates without attaching so that the parent, when given, only shapes layout params.
        // attachToParent true requires a non-null parent.
        final View root = inflater.inflate(R.layout.view_native_banner_ad, parent, false);

        if (attachToParent) parent.addView(root);

        return bind(root);
    }

    @Override
    public final View getRoot() {
        return root;
    }

    public ViewNativeBannerAdBinding(final RelativeLayout root) {
        this.root = root;
    }
}
