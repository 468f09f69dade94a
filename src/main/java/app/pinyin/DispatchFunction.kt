/*
 * Wraps one payload and an integer kind into a no-argument function, so a single class can serve
 * as a lazy initializer or a callback in many unrelated places. invoke picks a branch by kind,
 * casts payload to the type that branch expects, and returns a built object, a looked-up value or
 * Unit. Whoever creates an instance must pair kind and payload correctly, because the constructor
 * only stores them and a mismatch surfaces as ClassCastException when invoke runs. FieldComparator
 * uses kind 0 to resolve its reflected field on first use.
 */
package app.pinyin

import app.bootstrap.AudioFocusHelper

import app.notification.NotificationChannelHelper

import app.notify.ChannelSettings

import app.channelapi.ChannelApi29Helper

import app.channelconfig.ChannelTweaks

import app.notification.NotificationManagerHelper

import app.notification.NotificationBuilder

import app.source.ItemSource

import provider.scoped.DelegatingProvider

import adapters.RestoreContentAdapter

import app.nowplaying.VinylFragment

import app.nowplaying.NowPlayingBusinessFragment

import app.settings.PlayingSpeedChangeDialog

import app.nowplaying.support.PageScroller

import zd.PlayerGuideOverlay

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.inmobi.media.H1_2
import com.inmobi.media.Sk
import com.inmobi.media.Xn
import com.inmobi.media.bc_2
import com.inmobi.media.vf

import dev.android.player.app.business.dialog.BaseBottomSheetDialog
import dev.android.player.app.business.dialog.BottomSheetHeightController
import dev.android.player.business.service.equalizer.Equalizer10BandsPanelView

import musicplayer.musicapp.playmusic.mp3player.databinding.ActivityHiddenFilesBinding
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewBrSearchBinding
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.BRActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.activity.RestoreSelectorActivity
import musicplayer.musicapp.playmusic.mp3player.ui.backup.dialog.RestoreFailDialog
import musicplayer.musicapp.playmusic.mp3player.ui.backup.fragment.RestoreContentFragment
import musicplayer.musicapp.playmusic.mp3player.ui.backup.helpers.BRBytesEstimator
import musicplayer.musicapp.playmusic.mp3player.ui.backup.model.BRTrackerInfo
import musicplayer.musicapp.playmusic.mp3player.ui.backup.view.BRSearchView
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditAlbumFragment
import musicplayer.musicapp.playmusic.mp3player.ui.guide.NewUserGuideActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeNotificationActivity
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeNotificationHelper
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeSnackBar
import musicplayer.musicapp.playmusic.mp3player.advertise.full.DefaultAdPolicy

import strings.StringDecoder

/**
 * 按 kind 分发的无参函数，每个分支对应一处延迟初始化或回调。
 */
internal class DispatchFunction(val payload: Any?, val kind: Int) : () -> Any? {
  /**
   * Every branch casts payload without checking, so callers must pass the type the chosen kind
   * expects; any kind above 21 falls to the else branch.
   */
  override fun invoke(): Any? {
    when (kind) {
      0 -> return run {
          // 先找本类声明的字段，找不到再找公开字段
          val comparator = payload as FieldComparator<*>
          (try {
            // getDeclaredField finds a field of any visibility declared on the class itself, but
            // not an inherited one. getField covers public fields, inherited ones included. If
            // both lookups fail, the second exception propagates to the lazy caller.
            comparator.fieldType.getDeclaredField(comparator.name)
          } catch (e: Exception) {
            comparator.fieldType.getField(comparator.name)
          }).also { it.isAccessible = true }
      }

      1 -> return ViewBrSearchBinding.bind(payload as BRSearchView)
      2 -> {
        (payload as () -> Any?).invoke()
        return Unit
      }

      3 -> return ActivityHiddenFilesBinding.inflate((payload as HiddenFilesActivity).layoutInflater)
      4 -> return (payload as ItemSource).next().toString()
      // Falls back to 0L when the fragment has no arguments bundle; Bundle.getLong also returns 0L
      // when the key is absent.
      5 -> return (payload as EditAlbumFragment).arguments?.getLong(EditAlbumFragment.ARG_ID) ?: 0L
      6 -> return (payload as DelegatingProvider<*>).get()
      7 -> return run {
          // The dialog must already exist and contain the Material bottom sheet view; otherwise
          // the cast or the !! throws.
          val fragment = payload as BaseBottomSheetDialog
          val bottomSheetDialog = fragment.dialog as BottomSheetDialog
          val bottomSheet: View = bottomSheetDialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
          val behavior = BottomSheetBehavior.from(bottomSheet)
          BottomSheetHeightController(behavior, bottomSheet)
      }

      8 -> {
        DefaultAdPolicy.requestShow(payload as NewUserGuideActivity, NewUserGuideActivity.GuideListener(payload))
        return Unit
      }

      9 -> return (payload as Equalizer10BandsPanelView).binding.let {
        // The list order is the band order, so index 0 holds seekbar 1 and index 9 holds seekbar
        // 10.
        listOf(
          it.equalizerSeekbar1, it.equalizerSeekbar2, it.equalizerSeekbar3, it.equalizerSeekbar4, it.equalizerSeekbar5, it.equalizerSeekbar6,
          it.equalizerSeekbar7, it.equalizerSeekbar8, it.equalizerSeekbar9, it.equalizerSeekbar10,
        )
      }

      10 -> {
        (payload as BRActivity).launchRestoreSelector()
        return Unit
      }

      11 -> {
        return BRBytesEstimator.estimate(payload as kotlin.collections.ArrayList<*>)
      }

      // Missing arguments or a missing mode string give GLOBAL, but a stored name that matches no
      // Mode constant makes valueOf throw IllegalArgumentException.
      12 -> return (payload as RestoreFailDialog).arguments
        ?.getString(RestoreFailDialog.ARG_MODE)
        ?.let { RestoreFailDialog.Mode.valueOf(it) }
        ?: RestoreFailDialog.Mode.GLOBAL
      13 -> return (payload as RestoreContentFragment).let { fragment ->
        RestoreContentAdapter(
          fragment::selectPlaylist,
          fragment::selectSong,
          fragment::showPlaylistDetail,
        )
      }

      14 -> {
          val activity = payload as AppCompatActivity
          val channelId = UpgradeNotificationHelper.CHANNEL_ID
          val context = activity.applicationContext
          val manager = NotificationManagerHelper(context)
          val notificationManager = manager.mNotificationManager
          // The notification is posted only while the app may show notifications; otherwise the
          // reminder goes to the registered snack bars instead.
          if (notificationManager.areNotificationsEnabled()) {
            // Channels exist only from API 26, so older systems build without a channel name and
            // skip all channel setup.
            val builder = if (Build.VERSION.SDK_INT < 26) {
              NotificationBuilder(context, null)
            } else {
              AudioFocusHelper.prepare()
              val channelName = UpgradeNotificationHelper.CHANNEL_NAME
              val sysChannel = NotificationChannelHelper.createChannel(
                channelId, channelName,
              )
              ChannelSettings.applyDefaults(sysChannel)
              if (Build.VERSION.SDK_INT >= 29) ChannelApi29Helper.configure(sysChannel)
              ChannelTweaks.apply(sysChannel)
              NotificationManagerHelper.ChannelApi.createChannel(notificationManager, sysChannel)
              NotificationBuilder(context, channelName)
            }
            val intent = Intent(
              activity,
              UpgradeNotificationActivity::class.java,
            )
            // The PendingIntent is started outside any activity task, so the intent needs NEW_TASK
            // to open the activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // FLAG_IMMUTABLE is required for PendingIntents from API 31; FLAG_UPDATE_CURRENT
            // refreshes an existing matching intent instead of keeping stale extras.
            val pendingIntent = PendingIntent.getActivity(
              context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            )
            val title = context.getString(2131952365) + StringDecoder.decode("", "")
            val content = context.getString(2131952099)
            builder.notification.icon = 2131231307
            builder.setFlag(16, true)
            builder.setDefaults(3)
            builder.priority = 1
            builder.setFlag(2, false)
            builder.setContentTitle(title)
            builder.contentText = NotificationBuilder.limitLength(content)
            builder.visibility = 2
            builder.contentIntent = pendingIntent
            builder.setFlag(128, true)
            builder.channelId = channelId
            val notification = builder.build()
            // The previous notification is cancelled and the id is pre-incremented, so each post
            // uses a fresh id, for example 5 then 6, and only the newest one stays visible.
            UpgradeNotificationHelper.cancelPrevious(context)
            manager.notify(++UpgradeNotificationHelper.notificationId, notification)
          } else {
            // 通知被关闭时改为在各页面内提示
            for (seg in UpgradeSnackBar.observers.entries) {
              // Calls show on every observer currently registered in the map.
              seg.value.show()
            }
          }
          return Unit
      }

      15 -> {
        return H1_2.a(payload as H1_2)
      }

      16 -> {
        return Sk.e(payload as Sk)
      }

      17 -> {
        return Xn.m(payload as Xn)
      }

      18 -> {
        return bc_2.a(payload as bc_2)
      }

      19 -> {
        return vf.h(payload as vf)
      }

      20 -> {
        val value = payload as PlayingSpeedChangeDialog
        // The lazily held value is read as a Number and narrowed to Int to serve as the span's
        // color.
        return ForegroundColorSpan((value.lazyDefaultSpeed.value as Number).toInt())
      }

      21 -> {
        return run {
          val overlay = PlayerGuideOverlay()
          // The overlay is attached to the fragment's content container before it is returned.
          overlay.container = (payload as NowPlayingBusinessFragment).contentContainer
          overlay
        }
      }

      else -> {
        (payload as VinylFragment).doActionViewAnim(false, true)
        // payload is already smart-cast to VinylFragment by the cast on the previous line, so its
        // members are read directly.
        val navigator = (payload.pageScroller as PageScroller)
        val binding = payload.binding!!
        // Targets the page after the current one; if the pager shows item 2, scrollTo receives 3.
        val navigationTab = (binding.pager.currentItem + 1)
        navigator.scrollTo(navigationTab)
        return Unit
      }
    }
  }
}
