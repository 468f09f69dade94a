package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import dev.android.player.widget.SupportMaxHeightRecyclerview;

import h2.a_2;

import musicplayer.musicapp.playmusic.mp3player.R;

import p2.J_2;

public final class FragmentAddPlaylistBinding implements a_2 {

    public final LinearLayout rootView;

    public final SupportMaxHeightRecyclerview recyclerView;

    public FragmentAddPlaylistBinding(LinearLayout rootView, SupportMaxHeightRecyclerview recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static FragmentAddPlaylistBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FragmentAddPlaylistBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_add_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentAddPlaylistBinding bind(View rootView) {
        // Each lookup records its id first so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.recycler_tip;
            LinearLayout recyclerTip = (LinearLayout) J_2.m(id, rootView);
            if (recyclerTip == null) {
                break missingId;
            }

            id = R.id.playlist_recycler_view;
            SupportMaxHeightRecyclerview recyclerView = (SupportMaxHeightRecyclerview) J_2.m(id, rootView);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = (TextView) J_2.m(id, rootView);
            if (titleText == null) {
                break missingId;
            }

            return new FragmentAddPlaylistBinding((LinearLayout) rootView, recyclerView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException(StringDecoder.decode("", "").concat(missingId));
    }
}
