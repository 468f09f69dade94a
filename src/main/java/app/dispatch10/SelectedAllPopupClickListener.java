/*
 * On click, replaces any open popup on the header with a new one that holds a PlaylistFilterView
 * of the header's playlists. It shows the popup below the clicked view, turns the header icon to
 * 180 degrees and stores the popup on the header. PopupDismissListener later turns the icon back
 * and clears that stored reference, so the header keeps track of at most one popup.
 */
package app.dispatch10;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import app.prefs.ViewUtils;
import app.ui.popup.WrapContentPopupWindow;

import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSongsChooseHeaderBinding;
import musicplayer.musicapp.playmusic.mp3player.view.PlaylistFilterView;
import musicplayer.musicapp.playmusic.mp3player.view.SelectedAllHeader;

public final class SelectedAllPopupClickListener implements View.OnClickListener {
    public final SelectedAllHeader header;
    public final Context context;

    public SelectedAllPopupClickListener(SelectedAllHeader selectedAllHeader, Context context) {
        this.header = selectedAllHeader;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        SelectedAllHeader selectedAllHeader = this.header;
        Context context = this.context;
        PopupWindow popupWindow = selectedAllHeader.popupWindow;
        ViewSongsChooseHeaderBinding viewSongsChooseHeaderBinding = selectedAllHeader.binding;
        if (popupWindow != null) {
            // Dismissing the old popup runs its dismiss listener, which sets the header's
            // reference to null. The new popup is stored only at the end, after that has happened.
            popupWindow.dismiss();
        }
        WrapContentPopupWindow wrapContentPopupWindow = new WrapContentPopupWindow(context);
        PlaylistFilterView playlistFilterView = new PlaylistFilterView(context);
        // The header itself receives item clicks, and updateSelection is given the header's
        // current playlist and items.
        playlistFilterView.setOnItemClickListener(selectedAllHeader);
        playlistFilterView.updateSelection(selectedAllHeader.playList, selectedAllHeader.items);
        wrapContentPopupWindow.setContentView(playlistFilterView);
        wrapContentPopupWindow.setBackgroundDrawable(context.getDrawable(2131231701));
        // Outside touches and focus let the popup close on a tap elsewhere or on the back key.
        wrapContentPopupWindow.setOutsideTouchable(true);
        wrapContentPopupWindow.setFocusable(true);
        // The animation style is chosen from the layout direction of the binding root, while the
        // offsets below check the header view itself.
        if (ViewUtils.isRtl(viewSongsChooseHeaderBinding.root)) {
            wrapContentPopupWindow.setAnimationStyle(2132017521);
        } else {
            wrapContentPopupWindow.setAnimationStyle(2132017520);
        }
        if (ViewUtils.isRtl(selectedAllHeader)) {
            // Gravity 8388613 is Gravity.END. Under RTL the popup shifts horizontally by d_2.r(3);
            // otherwise it shifts by the negative of d_2.r(145). Both cases shift vertically by
            // d_2.r(10).
            wrapContentPopupWindow.showAsDropDown(view, com.google.android.play.core.appupdate.d_2.r(3), com.google.android.play.core.appupdate.d_2.r(10), 8388613);
        } else {
            wrapContentPopupWindow.showAsDropDown(view, -com.google.android.play.core.appupdate.d_2.r(145), com.google.android.play.core.appupdate.d_2.r(10), 8388613);
        }
        // Uses the same 300 ms that PopupDismissListener uses to turn the icon back.
        viewSongsChooseHeaderBinding.icon.animate().rotation(180.0f).setDuration(300L).start();
        wrapContentPopupWindow.setOnDismissListener(new PopupDismissListener(selectedAllHeader));
        selectedAllHeader.popupWindow = wrapContentPopupWindow;
    }
}
