/*
 * A click handler with two behaviours. Action 0 logs an event and opens the daily-recommend
 * playlist detail; any other action opens the play queue. Both paths act only when the stored
 * context is an AppCompatActivity and otherwise ignore the click.
 */
package app.dispatch10;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.nav.AppNavigator;

import dev.android.player.framework.data.model.PlayList;

import musicplayer.musicapp.playmusic.mp3player.view.ForYouDorveLioView;
import musicplayer.musicapp.playmusic.mp3player.widget.PlayerOperateView;

import app.typeface.SharedHelpers;
import app.helpers.TaggedCallback;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Context context;

    public MultiActionClickListener(Context context, int i) {
        this.action = i;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        androidx.appcompat.app.AppCompatActivity activity = null;
        int i = this.action;
        Context context = this.context;
        switch (i) {
            case 0:
                int i2 = ForYouDorveLioView.DEFAULT_FLAG;
                // The cast-or-null here only tests whether the context is an AppCompatActivity.
                // The local activity stays null, and the context itself is cast to Activity for
                // navigation.
                if ((context instanceof androidx.appcompat.app.AppCompatActivity ? (androidx.appcompat.app.AppCompatActivity) context : activity) != null) {
                    SharedHelpers.logEvent(TaggedCallback.combineStrings("", "", strings.StringDecoder.decode("", ""), "", ""), strings.StringDecoder.decode("", ""));
                    AppNavigator.openPlaylistDetail((Activity) context, PlayList.DAILY_RECOMMEND);
                }
                return;
            default:
                int i5 = PlayerOperateView.DEFAULT_MODE;
                // Any other context, such as an application context, leaves activity null, and the
                // click does nothing.
                if (context instanceof androidx.appcompat.app.AppCompatActivity) {
                    activity = (androidx.appcompat.app.AppCompatActivity) context;
                }
                if (activity != null) {
                    AppNavigator.openQueue(activity);
                }
                return;
        }
    }
}
