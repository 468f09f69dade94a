/*
 * Activity that forwards its launch intent to MainActivity and finishes at once. getUriFromIntent
 * picks the URI from the intent's data or from an extra, depending on the action. onCreate uses
 * that URI to decide whether to add the read flag before it forwards the intent.
 */
package musicplayer.musicapp.playmusic.mp3player.ui.main;

import crash.CrashReporter;
import strings.StringDecoder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class ExternalMusicPlayerActivity extends androidx.appcompat.app.AppCompatActivity {
    static {
        StringDecoder.decode("", "");
    }

    public static Uri getUriFromIntent(Intent intent) {
        String action = intent.getAction();
        // This throws NullPointerException when the action is null. In onCreate that exception is
        // caught, so the activity still finishes without starting MainActivity.
        action.getClass();
        int hashCode = action.hashCode();
        // 65535 means no action matched. The hash is only a quick filter, and equals() confirms
        // the match.
        char c = 65535;
        if (hashCode != -1173264947) {
            if (hashCode == -1173171990 && action.equals(StringDecoder.decode("", ""))) {
                c = 0;
            }
        } else if (action.equals(StringDecoder.decode("", ""))) {
            c = 1;
        }
        // Case 0 returns the intent data, case 1 returns the parcelable extra, and no match
        // returns null.
        if (c != 0) {
            return c != 1 ? null : (Uri) intent.getParcelableExtra(StringDecoder.decode("", ""));
        }
        return intent.getData();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        intent.addFlags(335544320);
        // The same intent object is redirected, so its action, data and extras carry over to
        // MainActivity.
        intent.setClass(this, MainActivity.class);
        try {
            Uri uriFromIntent = getUriFromIntent(intent);
            // Pass read permission on to the main activity for content URIs.
            if (uriFromIntent != null && TextUtils.equals(uriFromIntent.getScheme(), StringDecoder.decode("", ""))) {
                intent.addFlags(1);
            }
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            CrashReporter.getInstance().recordException(e);
        }
        // Runs whether or not the start succeeded, so this activity never stays open.
        finish();
    }
}
