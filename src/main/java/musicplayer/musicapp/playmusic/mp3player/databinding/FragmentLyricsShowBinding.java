/*
 * Gives direct typed access to every child of one layout, including custom lyric and not-found
 * views. inflate creates the tree and hands it to bind. bind walks the required ids in a fixed
 * order, and the first lookup that returns null stops the walk and throws NullPointerException
 * with that id's resource name. Each field of a binding built this way refers to a view inside
 * rootView, and getRoot returns that root.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import dev.android.player.lyrics.widget.LrcViewComponent;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsNotFoundView;

import views.ViewFinder;

public final class FragmentLyricsShowBinding implements ViewBinding {
    public final ImageView closeIcon;
    public final TextView first;
    public final TextView firstTitle;
    public final ImageView forward;
    public final ImageView imgPause;
    public final ImageView imgPlay;
    public final ImageView imgPre;
    public final LrcViewComponent lrcView;
    public final LyricsNotFoundView lyricsNotFound;
    public final LinearLayout rootView;
    public final SeekBar seekBar;
    public final TextView second;
    public final TextView secondTitle;

    /**
     * The parameters follow the order of the lookups in bind, not the order of the fields. The
     * first TextView found becomes firstTitle, the second becomes secondTitle, and the last two
     * become first and second. Any reordering here must be matched in the call inside bind.
     */
    public FragmentLyricsShowBinding(LinearLayout linearLayout, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5, TextView textView, TextView textView2, LrcViewComponent lrcViewComponent, LyricsNotFoundView lyricsNotFoundView, SeekBar seekBar, TextView textView3, TextView textView4) {
        this.rootView = linearLayout;
        this.closeIcon = imageView;
        this.forward = imageView2;
        this.imgPlay = imageView3;
        this.imgPause = imageView4;
        this.imgPre = imageView5;
        this.firstTitle = textView;
        this.secondTitle = textView2;
        this.lrcView = lrcViewComponent;
        this.lyricsNotFound = lyricsNotFoundView;
        this.seekBar = seekBar;
        this.first = textView3;
        this.second = textView4;
    }

    public static FragmentLyricsShowBinding bind(View view) {
        // i always names the lookup in progress, so the shared throw at the end reports exactly
        // the id whose check failed.
        int i = 2131362057;
        ImageView imageView = (ImageView) ViewFinder.find(i, view);
        if (imageView != null) {
            i = 2131362065;
            ImageView imageView2 = (ImageView) ViewFinder.find(i, view);
            if (imageView2 != null) {
                i = 2131362066;
                ImageView imageView3 = (ImageView) ViewFinder.find(i, view);
                if (imageView3 != null) {
                    i = 2131362067;
                    ImageView imageView4 = (ImageView) ViewFinder.find(i, view);
                    if (imageView4 != null) {
                        i = 2131362072;
                        ImageView imageView5 = (ImageView) ViewFinder.find(i, view);
                        if (imageView5 != null) {
                            i = 2131362180;
                            TextView textView = (TextView) ViewFinder.find(i, view);
                            if (textView != null) {
                                i = 2131362240;
                                TextView textView2 = (TextView) ViewFinder.find(i, view);
                                if (textView2 != null) {
                                    i = 2131362723;
                                    // The lookup is cast to the custom lyric view type. If a
                                    // different view type sits under this id in the layout, the
                                    // cast throws ClassCastException rather than returning null.
                                    LrcViewComponent lrcViewComponent = (LrcViewComponent) ViewFinder.find(i, view);
                                    if (lrcViewComponent != null) {
                                        i = 2131362745;
                                        LyricsNotFoundView lyricsNotFoundView = (LyricsNotFoundView) ViewFinder.find(i, view);
                                        if (lyricsNotFoundView != null) {
                                            i = 2131362829;
                                            SeekBar seekBar = (SeekBar) ViewFinder.find(i, view);
                                            if (seekBar != null) {
                                                i = 2131362990;
                                                TextView textView3 = (TextView) ViewFinder.find(i, view);
                                                if (textView3 != null) {
                                                    i = 2131363001;
                                                    TextView textView4 = (TextView) ViewFinder.find(i, view);
                                                    if (textView4 != null) {
                                                        // This point is reached only after every lookup
                                                        // above returned a view. The root must be a
                                                        // LinearLayout for the cast to succeed.
                                                        return new FragmentLyricsShowBinding((LinearLayout) view, imageView, imageView2, imageView3, imageView4, imageView5, textView, textView2, lrcViewComponent, lyricsNotFoundView, seekBar, textView3, textView4);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reports the resource name of the first required view that is missing.
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(i)));
    }

    public static FragmentLyricsShowBinding inflate(LayoutInflater layoutInflater) {
        // Passes a null parent and no attach, so the returned root has no parent and no
        // parent-derived layout parameters.
        return inflate(layoutInflater, null, false);
    }

    public static FragmentLyricsShowBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflation never attaches directly. The parent, when given, supplies layout parameters,
        // and the root is attached by addView only when z is true.
        View inflate = layoutInflater.inflate(2131558578, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // binding.ViewBinding
    public final View getRoot() {
        // Returns the same view that was passed to bind.
        return this.rootView;
    }
}
