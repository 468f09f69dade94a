// Stand-in for the Play Core update library's listener-registry receiver under its minified name
// (l_2). There is no Play Store here, so no install status arrives: it ignores what it receives.
package z5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class l_2 extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
