/*
 * Dispatches a one-argument callback to the action that [kind] picks, casting both the stored
 * target and the argument to the types that action needs. Most branches return Unit. Kind 1
 * returns an Int chosen from a list, and kinds 8 and above return whatever the delegated call
 * returns. A wrongly typed target or argument throws ClassCastException. The actions cover player
 * controls, settings navigation, picking a network image, equalizer mode, player preparation,
 * playlist selection and moving the playback queue to a given uri.
 */
package app.click

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.View
import android.widget.toast.ToastCompat
import app.typeface.SharedHelpers
import app.cache.CommonUtils
import app.pelnorix.NetPicUseDialog
import app.valralix.NetSearchPicFragment
import app.player.multi.MultiMusicPlayer
import text.TextConcat as StringChecks
import com.inmobi.ads.InMobiNative
import com.inmobi.media.Hd_2
import com.inmobi.media.hg
import dev.android.player.app.business.dialog.DialogManager
import dev.android.player.business.service.equalizer.EqualizerActivityV2
import equalizer.EqualizerPrefs
import equalizer.InitViewsLambda
import java.io.File
import java.net.URI
import kotlin.random.Random
import media.MediaInfoHelper
import media.PlayerHandler
import media.PlayerLog
import musicplayer.musicapp.playmusic.mp3player.ui.directory.HiddenFilesActivity
import musicplayer.musicapp.playmusic.mp3player.ui.manager.playlist.PlayListManagerFragmentV2
import musicplayer.musicapp.playmusic.mp3player.ui.nowplaying.widget.PlayerOperateViewNew
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import playback.PlaybackManager
import player.PlayerConfig
import strings.StringDecoder
import task.PlayerEvent

// One-argument callback shared by several components; [kind] selects which action runs on [target].
class LambdaDispatcher(private val target: Any?, private val kind: Int) : (Any?) -> Any? {
    /**
     * p1 is the single argument passed to the callback, and its expected type depends on [kind].
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val operateView = target as PlayerOperateViewNew
                // The cast only checks that the argument is a View; its value is not used.
                p1 as View
                // A pending mark is recorded on the logger before the seek-start callback runs.
                operateView.logger?.markPending(StringDecoder.decode("", ""))
                operateView.seekStartCallback?.invoke()
                Unit
            }
            1 -> {
                val choice = target as Int?
                val list = p1 as List<*>
                // A choice of 1..3 picks that entry; otherwise a random one is used
                if (choice != null && choice in 1..3) {
                    (list.getOrElse(choice - 1) { (list.random(Random) as Number).toInt() } as Number).toInt()
                } else {
                    (list.random(Random) as Number).toInt()
                }
            }
            2 -> {
                val fragment = target as SettingsFragment
                val category = StringChecks.concat("", "", p1 as View, "", "")
                val action = StringDecoder.decode("", "")
                val context = fragment.context
                // The activity start and the log both need a non-null context, because the
                // fragment may be detached.
                if (context != null) {
                    fragment.startActivity(Intent(context, HiddenFilesActivity::class.java))
                    SharedHelpers.logEvent(category, action)
                }
                Unit
            }
            3 -> {
                val fragment = target as NetSearchPicFragment
                val url = p1 as String?
                if (fragment.isActivityAlive() && fragment.hostActivity != null && !TextUtils.isEmpty(url)) {
                    var extension = ""
                    try {
                        // The extension is taken from the URI path only, so a query string is
                        // ignored: a path ending in /b.png gives "png". A name without a dot, or a
                        // parse failure, leaves the extension empty.
                        val path = URI(url).path
                        val name = File(path).name
                        val dot = name.lastIndexOf('.')
                        if (dot != -1) {
                            extension = name.substring(dot + 1)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // A matching extension shows a toast and returns early without opening the
                    // dialog.
                    if (TextUtils.equals(extension, NetSearchPicFragment.AD_TYPE_NATIVE)) {
                        ToastCompat.c(fragment.requireActivity(), 2131952290, false).g()
                        return Unit
                    }
                    val hostActivity = fragment.hostActivity!!
                    val picUrl = url!!
                    // The fragment's parcelable argument and the picked url are passed on to
                    // NetPicUseDialog through its arguments bundle.
                    val info = fragment.arguments?.getParcelable<Parcelable>(StringDecoder.decode("", ""))
                    val dialog = NetPicUseDialog()
                    val bundle = Bundle()
                    bundle.putParcelable(StringDecoder.decode("", ""), info)
                    bundle.putString(StringDecoder.decode("", ""), picUrl)
                    dialog.arguments = bundle
                    DialogManager.show(hostActivity, dialog)
                }
                Unit
            }
            4 -> {
                val activity = target as EqualizerActivityV2
                val mode = p1 as Int
                // Mode 1 means manual. Manual mode turns the equalizer preference off, unchecks
                // the toolbar switch and hides its badge.
                val manual = mode == 1
                activity.manualMode = manual
                if (manual) {
                    EqualizerPrefs.setEnabled(false)
                    (activity.switchMenu?.binding?.value as? dev.android.player.business.service.databinding.ViewSwitchActionProviderBinding)?.toggleSwitch?.setChecked(false)
                    activity.switchMenu?.setBadgeVisibility(false)
                }
                if (activity.manualMode) {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                // The view is rebuilt with the current preset and mode before the coroutine
                // reinitialises the views in the activity's lifecycle scope.
                activity.setupEqualizerView(activity.currentPreset, activity.manualMode, true)
                app.coroutines.CoroutineLauncher.launch(CommonUtils.getLifecycleScope(activity)) { InitViewsLambda(activity).invoke() }
                Unit
            }
            5 -> {
                val player = target as MultiMusicPlayer
                val prepared = p1 as Boolean
                // A statistics event with code 3 is posted only on success. The playing listener
                // is called in both cases with the flag.
                if (prepared) {
                    val statistics = PlayerConfig.buildStatistics(player.context, player, player.currentPlayer.getStoredSource())
                    val event = PlayerEvent(3, "", statistics)
                    PlayerHandler.handler.post(event)
                }
                player.playingListener.invoke(prepared)
                Unit
            }
            6 -> {
                val fragment = target as PlayListManagerFragmentV2
                val checked = p1 as Boolean
                val adapter = fragment.getAdapter()
                // Checking all replaces the item map with every checked item, notifies the
                // listener and refreshes the list; unchecking clears the items.
                if (checked) {
                    val itemMap = adapter.itemMap
                    itemMap.clear()
                    itemMap.putAll(adapter.allCheckedItems())
                    adapter.listener?.onItemsChanged(adapter.items)
                    adapter.notifyDataSetChanged()
                } else {
                    adapter.clearItems()
                }
                // The manager adapter's all-checked flag is kept in step with the new state.
                fragment.manageAdapter?.setAllPlaylistChecked(checked)
                Unit
            }
            7 -> {
                val manager = target as PlaybackManager
                val isUri = p1 is Uri
                if (isUri) {
                    PlayerLog.logTagged(
                        "",
                        "" + MediaInfoHelper.getInfo(manager.context, p1) + "" + Thread.currentThread()
                    )
                }
                if (isUri) {
                    val queue = manager.playerQueue
                    val uri = p1 as Uri?
                    if (uri != null) {
                        val items = queue.items
                        // Select the queue entry that matches the uri
                        synchronized(items) {
                            var index = 0
                            for (item in items) {
                                if (item.toUri().equals(uri)) {
                                    queue.currentItem = item
                                    queue.setIndex(index)
                                    break
                                }
                                index++
                            }
                        }
                    }
                }
                // onChange receives the argument whether or not it was a Uri.
                manager.onChange.invoke(p1)
                Unit
            }
            8 -> Hd_2.b(target as Hd_2, p1 as InMobiNative)
            else -> hg.a(target as hg, p1 as Throwable)
        }
    }
}
