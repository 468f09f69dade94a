/*
 * On click, posts a SwitchCallback with code 3 to the event bus, then records an event through
 * SharedHelpers.logEvent.
 */
package app.dispatch10;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import app.dispatch5.SwitchCallback;
import app.vallavex.EventBus;
import app.typeface.SharedHelpers;

import musicplayer.musicapp.playmusic.mp3player.view.MyFavouriteComponentView;

public final class FavouriteClickListener implements View.OnClickListener {
    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = MyFavouriteComponentView.ZERO;
        Context context = view.getContext();
        // The activity is null when the view's context is not itself an Activity, for example a
        // wrapped context. The callback is posted anyway.
        EventBus.post(new SwitchCallback(context instanceof Activity ? (Activity) context : null, 3));
        SharedHelpers.logEvent(strings.StringDecoder.decode("", ""), strings.StringDecoder.decode("", ""));
    }
}
