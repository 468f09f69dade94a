/*
 * Binds the header of a song choosing screen: an icon, a playlist title with an indicator, and a
 * select-all row with a CheckedTextView. inflate inflates R.layout.view_songs_choose_header and
 * passes the result to bind. bind looks up six children and builds the binding only when all of
 * them exist. The root must be a RelativeLayout because bind casts it. The constructor's parameter
 * names differ from the fields: title becomes playlistTitle, indicator becomes playlistIndicator,
 * container becomes playlistSelector and selectAllCheckBox becomes checkAll.
 */
package musicplayer.musicapp.playmusic.mp3player.databinding;

import strings.StringDecoder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import musicplayer.musicapp.playmusic.mp3player.R;

import views.ViewFinder;

public final class ViewSongsChooseHeaderBinding implements ViewBinding {
    public final RelativeLayout root;
    public final ImageView icon;
    public final TextView playlistTitle;
    public final ImageView playlistIndicator;
    public final LinearLayout playlistSelector;
    public final CheckedTextView checkAll;

    public ViewSongsChooseHeaderBinding(RelativeLayout root, ImageView icon, TextView title,
                                        ImageView indicator, LinearLayout container, CheckedTextView selectAllCheckBox) {
        this.root = root;
        this.icon = icon;
        this.playlistTitle = title;
        this.playlistIndicator = indicator;
        this.playlistSelector = container;
        this.checkAll = selectAllCheckBox;
    }

    public static ViewSongsChooseHeaderBinding bind(View view) {
        int id = R.id.img_col_name_header;
        ImageView icon = (ImageView) ViewFinder.findChildViewById(R.id.img_col_name_header, view);
        if (icon != null) {
            id = R.id.name_header;
            TextView title = (TextView) ViewFinder.findChildViewById(R.id.name_header, view);
            // The indicator is looked up together with the title without updating id, and both
            // must be non-null for bind to go on.
            ImageView indicator = (ImageView) ViewFinder.findChildViewById(R.id.playlist_indicator, view);
            if (title != null && indicator != null) {
                // The LinearLayout under ll_select_all is kept as playlistSelector.
                id = R.id.ll_select_all;
                LinearLayout container = (LinearLayout) ViewFinder.findChildViewById(R.id.ll_select_all, view);
                if (container != null) {
                    id = R.id.select_all_checkbox;
                    CheckedTextView selectAllCheckBox = (CheckedTextView) ViewFinder.findChildViewById(R.id.select_all_checkbox, view);
                    if (selectAllCheckBox != null) {
                        id = R.id.select_all_txt;
                        // select_all_txt is only checked to exist; no field keeps it.
                        if ((TextView) ViewFinder.findChildViewById(R.id.select_all_txt, view) != null) {
                            // The cast of view to RelativeLayout comes after all lookups have
                            // passed and throws ClassCastException if the root has another type.
                            return new ViewSongsChooseHeaderBinding((RelativeLayout) view, icon, title, indicator, container,
                                    selectAllCheckBox);
                        }
                    }
                }
            }
        }
        throw new NullPointerException(StringDecoder.decode("", "").concat(view.getResources().getResourceName(id)));
    }

    public static ViewSongsChooseHeaderBinding inflate(LayoutInflater inflater) {
        // A null parent with false means the inflated root is never added to any view group.
        return inflate(inflater, null, false);
    }

    public static ViewSongsChooseHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // attachToRoot is always false here; the addView call below does the attaching when it is
        // asked for.
        View root = inflater.inflate(R.layout.view_songs_choose_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public View getRoot() {
        return root;
    }
}
