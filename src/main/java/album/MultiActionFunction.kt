/*
 * One Function1 whose behavior is picked by kind, with target and the argument cast to a different
 * type in each branch. The branches do the following: filter albums by a regex on the name; apply
 * loaded theme state to ThemeSelectFragment; run a prepared query bound to a prefix and collect
 * column 0; wrap a DataStoreHolder factory result; reset the sleep mode; refresh the recycle bin
 * screen from a song list; or filter a manager fragment's list from search text. Callers must pass
 * the target and argument types that match the kind.
 */
package album

import android.text.Editable
import android.text.TextUtils
import android.widget.toast.ToastCompat
import androidx.sqlite.SQLiteConnection
import app.prefs.ViewEffects
import strings.StringDecoder
import app.theme.viewmodel.ThemeSelectViewModel
import app.themeselect.ThemePageChangeCallback
import app.themeselect.ThemeSelectFragment
import app.trash.TrashSong
import app.ui.helpers.CallbackAdapter
import app.typeface.SharedHelpers
import com.google.android.material.tabs.TabLayoutMediator
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.IndexModel
import datastore.DataStoreHolder
import datastore.DataStoreResult
import musicplayer.musicapp.playmusic.mp3player.databinding.FragmentThemeSelectBinding
import musicplayer.musicapp.playmusic.mp3player.ui.manager.BasicManagerFragment
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinActivity
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinViewModel as RecycleBinStats
import musicplayer.playmusic.audioplayer.themes.ThemeManager
import player2.SleepTimerState
import java.util.regex.Pattern

/**
 * Runs one of several actions chosen by kind, casting target and the argument to the types that
 * kind expects. A mismatched pairing throws ClassCastException.
 */
class MultiActionFunction(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        val item = p
        when (kind) {
            0 -> {
                // find() succeeds when any part of the name matches, not only the whole name; for
                // example, the pattern "ro" accepts "Heroes".
                val m = (target as Pattern).matcher((item as Album).name)
                return m.find()
            }
            1 -> {
                val state = item as ThemeSelectViewModel.ThemeSelectState?
                val fragment = target as ThemeSelectFragment
                val fallbackTotalPages = ThemeSelectFragment.defaultPage
                val themeList = state?.themes
                // A null state, a missing theme list or an empty one all fall through to the toast
                // and finish below.
                if (themeList != null) {
                    if (!themeList.themes.isEmpty()) {
                        fragment.themeAdapter?.let { adapter ->
                            val colorList = themeList.themes[0].colors
                            val selectedId = ThemeManager.savedBackground.id
                            // Marks selected each color whose id equals the saved background id
                            // and clears the flag on all others.
                            colorList?.forEachIndexed { index, color ->
                                color.isSelected = color.id == selectedId
                            }
                            adapter.setItems(colorList)
                        }
                        val feature = ViewEffects.isFeatureEnabled()
                        if (feature) {
                            val pageCount = ThemeSelectFragment.defaultPage
                            val binding = fragment.binding
                            val pager = (binding as FragmentThemeSelectBinding).pager
                            // Layer type 1 is View.LAYER_TYPE_SOFTWARE, applied only when the
                            // feature check passes.
                            pager.setLayerType(1, null)
                        }
                        val binding = fragment.binding
                        val vp = (binding as FragmentThemeSelectBinding).pager
                        StringDecoder.decode("", "")
                        StringDecoder.decode("", "")
                        val adapter = fragment.ThemePagerAdapter(fragment)
                        // The theme list is given to the pager adapter before it is set on the
                        // pager.
                        adapter.themeList = themeList
                        vp.setAdapter(adapter)
                        (fragment.binding as FragmentThemeSelectBinding).pager.registerOnPageChangeCallback(ThemePageChangeCallback(fragment))
                        val mediator = (fragment.binding as FragmentThemeSelectBinding).scrollView
                        val viewPager = (fragment.binding as FragmentThemeSelectBinding).pager
                        // TabLayoutMediator needs the pager adapter already set, which is why
                        // attach comes last.
                        TabLayoutMediator(mediator, viewPager, CallbackAdapter(themeList)).attach()
                        return Unit
                    }
                }
                // Shows a toast, then finishes the host activity if the fragment has one.
                ToastCompat.c(fragment.requireContext(), 2131952359, false).g()
                val activity = fragment.hostActivity
                if (activity != null) {
                    activity.finish()
                }
                return Unit
            }
            2 -> {
                val prefix = target as String
                val db = item as SQLiteConnection
                val stmt = db.prepare("")
                val results = try {
                    // The prefix fills parameter 1; each step that returns a row adds that row's
                    // column 0 text.
                    stmt.bindText(1, prefix)
                    val list = ArrayList<Any?>()
                    while (stmt.step()) {
                        val ch = stmt.getText(0)
                        list.add(ch)
                    }
                    list
                } finally {
                    stmt.close()
                }
                return results
            }
            3 -> {
                val holder = target as DataStoreHolder
                val job = holder.factory.create(null)
                val result = job
                // The factory result is wrapped with the other two fields null.
                return DataStoreResult(result, null, null)
            }
            4 -> {
                val state = target as SleepTimerState
                // Sets sleepMode to -1; this branch returns null instead of Unit.
                state.sleepMode = -1
                return null
            }
            5 -> {
                val activity = target as RecycleBinActivity
                val songs = item as List<TrashSong>
                // pendingFlag lets the count event log only once while the flag stays set. The
                // event name has the list-size label appended.
                if (!activity.pendingFlag) {
                    val category = StringDecoder.decode("", "")
                    val event = StringDecoder.decode("", "")
                    activity.viewModel
                    SharedHelpers.logEvent(category, event + RecycleBinStats.countLabel(songs.size))
                    activity.pendingFlag = true
                }
                // The list is replaced and fully redrawn.
                activity.adapter.items = songs
                activity.adapter.notifyDataSetChanged()
                // With no songs, both emptyText and selectAll are hidden and edit mode is turned
                // off. Otherwise emptyText shows only outside edit mode and selectAll only inside
                // it.
                if (songs.isEmpty()) {
                    val textView = activity.binding.emptyText
                    StringDecoder.decode("", "")
                    textView.setVisibility(8)
                    val selectView = activity.binding.selectAll
                    StringDecoder.decode("", "")
                    selectView.setVisibility(8)
                    activity.viewModel.setEditMode(false)
                } else {
                    val textView = activity.binding.emptyText
                    StringDecoder.decode("", "")
                    textView.setVisibility((if (!(activity.viewModel.editMode.value)) 0 else 8).toInt())
                    val selectView = activity.binding.selectAll
                    StringDecoder.decode("", "")
                    selectView.setVisibility((if (activity.viewModel.editMode.value) 0 else 8).toInt())
                    activity.updateMenuVisibility()
                }
                // In edit mode, the container bar shows only when at least one adapter item is
                // selected.
                if (activity.viewModel.editMode.value) {
                    var selectedCount = 0
                    for (s in activity.adapter.items) {
                        if (s.selected) {
                            selectedCount += 1
                        }
                    }
                    val bar = activity.binding.container
                    StringDecoder.decode("", "")
                    bar.setVisibility((if (selectedCount > 0) 0 else 8).toInt())
                }
                return Unit
            }
            else -> {
                val fragment = target as BasicManagerFragment<IndexModel>
                val text = (item as Editable?).toString()
                val isEmpty = TextUtils.isEmpty(text)
                // Empty text gives a null predicate, which is passed to applyFilter.
                val predicate = if (!isEmpty) {
                    fragment.createFilter(text)
                } else null
                fragment.adapter.emptyMessage = text
                fragment.adapter.notifyDataSetChanged()
                // The header shows only while the search text is empty.
                val visibility = if (isEmpty) 0 else 8
                val header = fragment.binding!!.selectedAllHeader
                StringDecoder.decode("", "")
                header.setVisibility(visibility.toInt())
                // The list is made invisible and the progress view shown before filtering starts.
                fragment.binding!!.recyclerView.setVisibility(4)
                fragment.progressView?.setVisibility(0)
                fragment.applyFilter(predicate)
                SharedHelpers.logEvent(fragment.screenName, StringDecoder.decode("", ""))
                return Unit
            }
        }
    }
}
