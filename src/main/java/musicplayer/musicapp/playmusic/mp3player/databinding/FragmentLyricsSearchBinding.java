/*
 * Holds typed references to the children of one inflated layout so that callers reach them through
 * fields instead of repeated lookups. The two inflate methods build the view tree from a layout
 * resource and pass its root to bind. bind looks up each required child by id and builds the
 * binding only when every lookup returns a view. Otherwise it throws NullPointerException naming
 * the id that failed, so a binding from bind never has a null field.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import dev.android.player.widget.misc.MusicWebView;

import androidx.viewbinding.ViewBinding;

import views.ViewFinder;

public final class FragmentLyricsSearchBinding implements ViewBinding {
    public final ImageView first;
    public final ImageView followThisDevice;
    public final LinearLayout rootView;
    public final ProgressBar searchProgress;
    public final MusicWebView webView;

    /**
     * Stores the views exactly as given, with no null checks. Only bind guarantees that every
     * field is filled.
     */
    public FragmentLyricsSearchBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ProgressBar progressBar, MusicWebView musicWebView) {
        this.rootView = linearLayout;
        this.first = imageView;
        this.followThisDevice = imageView2;
        this.searchProgress = progressBar;
        this.webView = musicWebView;
    }

    public static FragmentLyricsSearchBinding bind(View view) {
        // i is reassigned before each lookup, so when a check fails it still holds the id of the
        // view that was missing and the throw reports that id. Moving a lookup without moving its
        // assignment would report the wrong resource.
        int i = 2131361860;
        ImageView imageView = (ImageView) ViewFinder.find(i, view);
        if (imageView != null) {
            i = 2131361868;
            ImageView imageView2 = (ImageView) ViewFinder.find(i, view);
            if (imageView2 != null) {
                i = 2131362019;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.find(i, view);
                if (relativeLayout != null) {
                    i = 2131362832;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.find(i, view);
                    if (progressBar != null) {
                        i = 2131363326;
                        MusicWebView musicWebView = (MusicWebView) ViewFinder.find(i, view);
                        if (musicWebView != null) {
                            // The root passed to bind must itself be a LinearLayout, or this cast
                            // throws ClassCastException.
                            return new FragmentLyricsSearchBinding((LinearLayout) view, imageView, imageView2, progressBar, musicWebView);
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first required view that is missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static FragmentLyricsSearchBinding inflate(LayoutInflater layoutInflater) {
        // Passing a null parent with attach false returns a detached root with no parent.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLyricsSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // The inflater never attaches the view itself. When a parent is given it only supplies
        // layout parameters, and attaching is done by the explicit addView below.
        View inflate = layoutInflater.inflate(2131558577, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
