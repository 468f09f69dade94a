// Stand-in for a broadcast receiver of the ByteDance/Pangle ads SDK, which no registry here serves.
// The app's receiver registrar registers it; it loads and shows no ad, so it ignores what it receives.
package com.bytedance.sdk.openadsdk.oem;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class IPBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
