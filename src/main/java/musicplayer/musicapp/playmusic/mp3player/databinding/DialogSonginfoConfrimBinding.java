/*
 * Binds a song-info confirmation dialog rooted in a NestedScrollView that holds two buttons and
 * two AppCompatEditText input fields. bind checks seven children in order and constructs the
 * binding only if all exist; otherwise it throws a NullPointerException naming the first absent
 * id. The inflate overloads feed a freshly inflated tree into bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.widget.NestedScrollView;

import dev.android.player.widget.text.CornersButton;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class DialogSonginfoConfrimBinding implements ViewBinding {
    public final CornersButton cancelButton;
    public final CornersButton confirmButton;
    public final AppCompatEditText inputField1;
    public final AppCompatEditText inputField2;
    public final androidx.core.widget.NestedScrollView rootScrollView;

    /**
     * The constructor takes confirm before cancel, and bind supplies the views found at 2131362049
     * and 2131362079 in that same order.
     */
    public DialogSonginfoConfrimBinding(NestedScrollView rootScrollView, CornersButton confirmButton, CornersButton cancelButton, AppCompatEditText inputField1, AppCompatEditText inputField2) {
        this.rootScrollView = rootScrollView;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
        this.inputField1 = inputField1;
        this.inputField2 = inputField2;
    }

    @Override
    public final View getRoot() {
        return this.rootScrollView;
    }

    /**
     * The inputs are looked up after the buttons. The text views at 2131362459 and 2131362460 and
     * the view at 2131363272 are also required for bind to succeed.
     */
    public static DialogSonginfoConfrimBinding bind(View rootView) {
        int id = 2131362049;
        CornersButton confirmButton = (CornersButton) ViewFinder.findChildView(id, rootView);
        if (confirmButton != null) {
            id = 2131362079;
            CornersButton cancelButton = (CornersButton) ViewFinder.findChildView(id, rootView);
            if (cancelButton != null) {
                id = 2131362251;
                // The edit fields are cast to AppCompatEditText, so the layout must declare that
                // class or a subclass at these ids.
                AppCompatEditText inputField1 = (AppCompatEditText) ViewFinder.findChildView(id, rootView);
                if (inputField1 != null) {
                    id = 2131362252;
                    AppCompatEditText inputField2 = (AppCompatEditText) ViewFinder.findChildView(id, rootView);
                    if (inputField2 != null) {
                        id = 2131362459;
                        TextView textView = (TextView) ViewFinder.findChildView(id, rootView);
                        if (textView != null) {
                            id = 2131362460;
                            TextView textView2 = (TextView) ViewFinder.findChildView(id, rootView);
                            if (textView2 != null) {
                                id = 2131363272;
                                TextView titleView = (TextView) ViewFinder.findChildView(id, rootView);
                                if (titleView != null) {
                                    // The root is cast to NestedScrollView only here, so a root of
                                    // another class fails with ClassCastException after all
                                    // lookups succeed.
                                    return new DialogSonginfoConfrimBinding((NestedScrollView) rootView, confirmButton, cancelButton, inputField1, inputField2);
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }

    public static DialogSonginfoConfrimBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The layout is inflated against parent without attaching and then added with addView when
     * requested. parent may be null only when attachToParent is false.
     */
    public static DialogSonginfoConfrimBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558547, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
