/*
 * Binds a LinearLayoutCompat-rooted layout yet keeps only one text view. bind checks ten text ids
 * in consecutive order, 2131362293 through 2131362302, before the one it keeps, 2131362313. All
 * eleven must be present, or it throws a NullPointerException naming the first missing id. Both
 * inflate overloads build the layout and then run the same bind.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class ViewFaqAnswerBackupRestore2Binding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    /**
     * Holds the view from id 2131362313, the last lookup in bind; the ten views checked before it
     * are not kept.
     */
    public final TextView text1;

    public ViewFaqAnswerBackupRestore2Binding(LinearLayoutCompat rootView, TextView text1) {
        this.rootView = rootView;
        this.text1 = text1;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }

    public static ViewFaqAnswerBackupRestore2Binding inflate(LayoutInflater inflater) {
        return inflate(inflater, (ViewGroup) null, false);
    }

    public static ViewFaqAnswerBackupRestore2Binding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the parent only supplies layout params; addView below does the
        // attaching and throws NullPointerException if attachToParent is true with a null parent.
        View root = inflater.inflate(2131558835, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ViewFaqAnswerBackupRestore2Binding bind(View rootView) {
        // Matches the first lookup, so a missing 2131362293 reaches the throw with this value and
        // no else branch.
        int id = 2131362293;
        // Each nested check only confirms presence and discards the result, so removing a check
        // changes which layouts bind accepts but not the fields it fills.
        if (((TextView) ViewFinder.find(2131362293, rootView)) != null) {
            if (((TextView) ViewFinder.find(2131362294, rootView)) != null) {
                if (((TextView) ViewFinder.find(2131362295, rootView)) != null) {
                    if (((TextView) ViewFinder.find(2131362296, rootView)) != null) {
                        if (((TextView) ViewFinder.find(2131362297, rootView)) != null) {
                            if (((TextView) ViewFinder.find(2131362298, rootView)) != null) {
                                if (((TextView) ViewFinder.find(2131362299, rootView)) != null) {
                                    if (((TextView) ViewFinder.find(2131362300, rootView)) != null) {
                                        if (((TextView) ViewFinder.find(2131362301, rootView)) != null) {
                                            if (((TextView) ViewFinder.find(2131362302, rootView)) != null) {
                                                TextView textView11 = (TextView) ViewFinder.find(2131362313, rootView);
                                                if (textView11 != null) {
                                                    return new ViewFaqAnswerBackupRestore2Binding((LinearLayoutCompat) rootView, textView11);
                                                }
                                                // Reached only when all ten presence checks pass and
                                                // the kept view alone is missing.
                                                id = 2131362313;
                                            } else {
                                                id = 2131362302;
                                            }
                                        } else {
                                            id = 2131362301;
                                        }
                                    } else {
                                        id = 2131362300;
                                    }
                                } else {
                                    id = 2131362299;
                                }
                            } else {
                                id = 2131362298;
                            }
                        } else {
                            id = 2131362297;
                        }
                    } else {
                        id = 2131362296;
                    }
                } else {
                    id = 2131362295;
                }
            } else {
                id = 2131362294;
            }
        }
        // Resolves the numeric id to its resource name, which follows the decoded text in the
        // exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
