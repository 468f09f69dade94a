/*
 * One object implements many listener interfaces, and payload holds whatever its method casts it
 * to. A switch change sets volume boost on the player service and logs an event, and a task
 * failure finishes an activity. The inset callback pads or raises a view by a dimension plus a
 * bottom value, or hands off to the policy screen. An item move reorders playlist songs and then
 * starts bound background work. run shows a toast or plays songs, while continuations and events
 * just invoke payload. The object must be built with the payload that the interface in use
 * expects.
 */
package app.ui.helpers

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.toast.ToastCompat
import androidx.credentials.playservices.HiddenActivity
import checks.ParamChecks
import strings.StringDecoder
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.JsonIOException
import com.google.gson.internal.ObjectConstructor
import dev.rotech.common.core.activity.PolicyActivity
import disposables.DisposableBinder
import events.EventBinder
import dimens.DimenUtils as ExtensContext
import f0.Y_2
import f0.s_2
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.operators.flowable.m_2
import io.reactivex.rxjava3.internal.subscribers.LambdaSubscriber
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestorePlaylistGuideDialog as BackupDialog
import musicplayer.musicapp.playmusic.mp3player.ui.playlist.PlaylistDetailFragment
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import player.PlayerRemote
import reorder.ReorderHelper
import app.rx.FlowableSupport
import app.rate.RateThankDialog as BottomInsetFragment
import analytics.EventTracker
import work.BackgroundCall

/**
 * Shared callback implementation; [kind] selects which body runs where one
 * interface method serves several callers.
 */
class CallbackAdapter2(
    val payload: Any,
    val kind: Int = 0,
) : GuardedSwitchCompat.OriginCheckListener,
    OnFailureListener,
    s_2,
    ObjectConstructor<Any?>,
    Action,
    ReorderHelper.OnItemMovedListener,
    Continuation<Any?, Task<Any?>>,
    EventBinder.BinderListener {
  override fun onCheckChanged(
    compat: GuardedSwitchCompat,
    isChecked: Boolean,
    fromUser: Boolean,
  ) {
    val settings = payload as SettingsFragment
    StringDecoder.decode("", "")

    // Only user-driven changes clear firstSwitch, and binding must be non-null at that point.
    if (fromUser) {
      val fragmentSettingsV2Binding = settings.binding!!
      fragmentSettingsV2Binding.firstSwitch.setSwitchChecked(false)
    }

    val service = PlayerRemote.service
    // With no service the boost is skipped, and its errors are only printed, so the event below is
    // tracked either way.
    if (service != null) {
      try {
        service.setVolumeBoost(isChecked)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
    // The logged value is chosen from isChecked.
    EventTracker.track(
      StringDecoder.decode("", ""),
      StringDecoder.decode(
        if (isChecked) "" else "",
        if (isChecked) "" else "",
      ),
    )
  }

  override fun construct(): Any? {
    // Always throws, with payload as the message, so this constructor never yields an object.
    throw JsonIOException(payload as String)
  }

  /**
   * Any failure of the task closes the activity held in payload.
   */
  override fun onFailure(exception: Exception) {
    (payload as HiddenActivity).finish()
  }

  override fun i(
    view: View,
    insets: Y_2,
  ): Y_2 {
    when (kind) {
      // The bottom margin becomes the fragment's dimension plus the bottom value; with a dimension
      // of 16 px and a bottom of 48 it is 64. A view without layout params throws.
      2 -> {
        val fragment = payload as BottomInsetFragment
        ParamChecks.checkParameter("", "", view, "", "")
        // bottom inset of the navigation bars
        val bottom = insets.a.f(2).d
        val layoutParams = view.layoutParams
        if (layoutParams == null) {
          throw NullPointerException(StringDecoder.decode("", ""))
        }
        val params = layoutParams as ViewGroup.MarginLayoutParams
        params.bottomMargin = ExtensContext.getFragmentDimenPx(2131165493, fragment) + bottom
        view.layoutParams = params
        // Returns the same insets object it received, so it does not replace them.
        return insets
      }

      // Uses the same total as kind 2, but applies it as bottom padding and keeps the start, top
      // and end padding.
      5 -> {
        val dialog = payload as BackupDialog
        ParamChecks.checkParameter("", "", view, "", "")
        val bottom = insets.a.f(2).d
        val padding = ExtensContext.getFragmentDimenPx(2131165493, dialog) + bottom
        view.setPaddingRelative(view.paddingStart, view.paddingTop, view.paddingEnd, padding)
        // Every other kind, including the default 0, requires a PolicyActivity payload and wraps
        // what it returns.
        return insets
      }

      else -> return Y_2(PolicyActivity.handleWindowInsets(payload as PolicyActivity, view, insets.insets))
    }
  }

  override fun onItemMoved(
    from: Int,
    to: Int,
  ) {
    val fragment = payload as PlaylistDetailFragment
    // adapter positions include the header rows
    val offset = fragment.songAdapter().header.offset()
    fragment.songAdapter().moveItem(from - offset, to - offset)
    // The move is applied locally first. The background call is then wrapped, prepared and
    // subscribed, and the subscriber is bound to the fragment through DisposableBinder.
    val source = m_2<Any>(BackgroundCall(fragment, 6))
    StringDecoder.decode("", "")
    val scheduled = FlowableSupport.prepare(source.k(mb.a_2.a()), "", "")
    val subscriber: LambdaSubscriber<*> = scheduled.h()
    StringDecoder.decode("", "")
    DisposableBinder.bind(fragment, subscriber)
  }

  override fun run() {
    // Kind 4 needs a Context payload, and any other kind treats payload as a song list, copied
    // with toList before playing.
    when (kind) {
      4 -> {
        val context = payload as Context
        ToastCompat.e(true, context, true, context.resources.getText(2131952308)).g()
      }

      else -> {
        val list = payload as List<*>
        PlayerRemote.playSongs(list.toList())
      }
    }
  }

  /**
   * Ignores the outcome of the incoming task: it runs payload and then returns an already
   * completed task with a null result.
   */
  override fun then(task: Task<Any?>): Task<Any?> {
    (payload as Runnable).run()
    return Tasks.forResult<Any?>(null)
  }

  /**
   * The event value is ignored, and payload is called as a no-argument function.
   */
  override fun onEvent(value: Any?) {
    (payload as Function0<*>).invoke()
  }
}
