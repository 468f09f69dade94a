/*
 * Registers broadcast receivers on a context with the RECEIVER_NOT_EXPORTED flag, so they are not
 * exported to other apps. Both register methods pass the same flag and differ only in the
 * parameter types they accept.
 */
package app.system;

import android.content.Context;
import android.content.IntentFilter;

import com.bytedance.sdk.openadsdk.oem.IPBroadcastReceiver;

import dev.android.player.business.service.PlayerService;

public final class ReceiverRegistrar {

  public static void registerPrivateReceiver(
          Context context,
          IPBroadcastReceiver receiver,
          IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void registerPublicReceiver(
          PlayerService context,
          android.content.BroadcastReceiver receiver,
          IntentFilter filter) {
    context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
  }

  public static void release() {

  }

  public static void reset() {

  }
}
