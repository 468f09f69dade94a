/*
 * Adapts a settings fragment to a one-argument click function that opens another screen and logs
 * the click. Kind 0 opens theme selection, and any other kind opens feedback. Each call takes the
 * clicked View, builds the event name from it, and returns the unit value whatever happens.
 */
package app.ui.helpers;

import app.prefs.MultiTypeCallback;

import app.function2.Function1;

import strings.StringDecoder;

import app.typeface.SharedHelpers;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.core.UnitObject;

import musicplayer.musicapp.playmusic.mp3player.ui.feedback.FeedbackActivity;
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment;
import musicplayer.musicapp.playmusic.mp3player.ui.theme.ThemeSelectActivity;

public final class SettingsNavigator implements Function1 {
    public final SettingsFragment settingsFragment;
    public final int kind;

    public SettingsNavigator(SettingsFragment settingsFragment, int n) {
        this.kind = n;
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                View view = (View)object;
                SettingsFragment settingsFragment = this.settingsFragment;
                String eventName = MultiTypeCallback.decodeWithView("", "", view, "", "");
                String eventValue = StringDecoder.i("", "");
                Context context = settingsFragment.getContext();
                // Without a context, such as when the fragment is detached, the activity does not
                // start and no event is logged. Logging comes only after the start call returns.
                if (context != null) {
                    settingsFragment.startActivity(new Intent(context, (Class)FeedbackActivity.class));
                    SharedHelpers.logEvent(eventName, eventValue);
                }
                return UnitObject.INSTANCE;
            }
            case 0: {
                View view = (View)object;
                SettingsFragment settingsFragment = this.settingsFragment;
                String eventName = MultiTypeCallback.decodeWithView("", "", view, "", "");
                String eventValue = StringDecoder.i("", "");
                Context context = settingsFragment.getContext();
                // The same guard applies as in the feedback branch, so the theme screen opens and
                // the event is logged only while a context is present.
                if (context != null) {
                    settingsFragment.startActivity(new Intent(context, (Class)ThemeSelectActivity.class));
                    SharedHelpers.logEvent(eventName, eventValue);
                }
                return UnitObject.INSTANCE;
            }
        }
    }
}
