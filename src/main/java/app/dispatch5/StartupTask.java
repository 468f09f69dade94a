/*
 * Runs one of two startup jobs, chosen by kind. Kind 0 fetches the install referrer, keeps it in
 * InstallReferrerStore and its preferences, may schedule a delayed report, and then records it in
 * ReferrerState. Any other kind returns a boolean extra read from the launching activity's intent.
 */
package app.dispatch5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.Lazy;
import app.core.UnitObject;
import app.function2.Function0;
import app.utils.CommonUtils;

import java.util.LinkedHashMap;

public final class StartupTask implements Function0 {
    public final int kind;
    public final Context context;

    public StartupTask(Context context, int i) {
        this.kind = i;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Context context = this.context;
        switch (i) {
            case 0:
                String fetchInstallReferrer = CommonUtils.fetchInstallReferrer(context, InstallReferrerStore.referrerOptions);
                // A null referrer becomes an empty string, so the value stored in memory, in
                // preferences and in ReferrerState is never null.
                if (fetchInstallReferrer == null) {
                    fetchInstallReferrer = "";
                }
                Lazy reporter = InstallReferrerStore.reporter;
                InstallReferrerStore.referrer = fetchInstallReferrer;
                InstallReferrerStore.prefs(context).edit().putString("fl_meta_referrer", fetchInstallReferrer).apply();
                // When the referrer passes this check, a report is sent after 2500 ms and bu_flag
                // is set to 3 both in memory and in preferences.
                if (com.google.android.play.core.appupdate.d_2.x(InstallReferrerStore.referrer)) {
                    ((AttrsHandler) InstallReferrerStore.reporter.getValue()).sendWithDelay(3, InstallReferrerStore.referrer, 1, 2500L);
                    InstallReferrerStore.buFlag = 3;
                    InstallReferrerStore.prefs(context).edit().putInt("bu_flag", 3).apply();
                }
                LinkedHashMap values = ReferrerState.values;
                ReferrerState.record(InstallReferrerStore.referrerKey, InstallReferrerStore.referrer);
                return UnitObject.INSTANCE;
            default:
                // Only an AppCompatActivity context is inspected; any other context, a missing
                // intent or an absent extra yields false.
                Activity activity = null;
                if (context instanceof AppCompatActivity) {
                    activity = (AppCompatActivity) context;
                }
                boolean flag = false;
                if (activity != null) {
                    Intent intent = activity.getIntent();
                    if (intent != null) {
                        flag = intent.getBooleanExtra(strings.StringDecoder.decode("", ""), false);
                    }
                }
                return flag;
        }
    }
}
