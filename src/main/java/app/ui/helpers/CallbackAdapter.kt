/*
 * Implements several single-method listener interfaces in one class, each override casting target
 * to the type that callback needs. An instance therefore works only for the interface its target
 * matches, and other overrides throw on their cast. The callbacks collect results into an
 * ImmutableList builder, set theme-category tab titles, run a resolver lambda, update an edited
 * song's cover and set the upgrade dialog's bottom margin. The rest forward cues to a player
 * listener, handle the shuffle switch in settings and finish an activity on failure.
 */
package app.ui.helpers

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.credentials.playservices.HiddenActivity
import androidx.media3.common.Player
import androidx.media3.common.text.CueGroup
import app.cover2.UriListener
import app.dispatch9.CueCallback
import app.dispatch9.Resolver
import app.media.MediaUtils
import app.AppContextHolder
import app.prefs.FileLogger
import app.themeselect.ThemeSelectFragment
import app.typeface.SharedHelpers
import app.ui.dispatch.Binder2
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableList
import checks.ParamChecks as ViewArgDecoder
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.ui.edit.EditSongFragment
import musicplayer.musicapp.playmusic.mp3player.ui.main.upgrade.UpgradeDialog
import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment
import musicplayer.musicapp.playmusic.mp3player.view.GuardedSwitchCompat
import musicplayer.playmusic.audioplayer.themes.bean.ThemeList
import player2.PlayerServiceClient
import strings.StringDecoder

class CallbackAdapter(
    val target: Any,
    val kind: Int = 0,
) : GuardedSwitchCompat.OriginCheckListener, TabLayoutMediator.TabConfigurationStrategy, OnFailureListener,
    Resolver.ResolverCallback, UriListener, OnApplyWindowInsetsListener, CueCallback,
    Binder2.BinderListener {

    /**
     * Each result is appended to the builder; a null result throws at the cast to Any.
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any?) {
        (target as ImmutableList.Builder<Any>).add(result as Any)
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val themes = target as ThemeList
        val defaultPage = ThemeSelectFragment.defaultPage
        StringDecoder.i("", "")

        // Titles are offset by one: tab 0 shows themes[1]'s category and tab 1 shows themes[2]'s,
        // so the list needs one more entry than there are tabs.
        val title = themes.themes[position + 1].category.titleRes
        tab.setText(title)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResolved(result: Any?) {
        (target as () -> Any?).invoke()
    }

    override fun onUriChanged(uri: Uri?) {
        val fragment = target as EditSongFragment
        EditSongFragment.Companion
        FileLogger.getInstance(AppContextHolder.context).log(StringDecoder.i("", "") + uri)
        // The cover is updated with the URI's string form, or null when no URI is given.
        fragment.updateCover(uri?.toString())
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val dialog = target as UpgradeDialog
        UpgradeDialog.Companion
        ViewArgDecoder.checkParameter("", "", view, "", "")
        // Bottom margin = navigation-bar inset + the dimen; for example, a 48px inset plus a 16px
        // dimen gives 64px. The params must be MarginLayoutParams, and null params throw. The
        // insets are returned unchanged.
        val bottomInset =
            (insets.getInsets(WindowInsetsCompat.Type.navigationBars())).bottom
        view.layoutParams?.let {
            val params = it as ViewGroup.MarginLayoutParams
            params.bottomMargin = bottomInset + MediaUtils.getFragmentDimenPx(
                R.dimen.bottom_navigation_margin_bottom,
                dialog
            )
            view.layoutParams = params
        } ?: throw NullPointerException(StringDecoder.i("", ""))
        return insets
    }

    /**
     * Forwards the stored CueGroup to the listener's onCues.
     */
    override fun invoke(callbacks: Any?) =
        (callbacks as Player.Listener).onCues(target as CueGroup)

    override fun onCheckChanged(switchCompat: GuardedSwitchCompat, checked: Boolean, isUser: Boolean) {
        val fragment = target as SettingsFragment
        StringDecoder.i("", "")
        // Turning this switch on forces the fifth switch off; turning it off leaves that switch
        // alone.
        if (checked) {
            fragment.binding!!.fifthSwitch.setSwitchChecked(false)
        }
        // Two events are logged, each with arguments chosen by the checked value.
        SharedHelpers.logEvent(
            StringDecoder.i("", ""),
            StringDecoder.i(
                if (checked) "" else "",
                if (checked) "" else ""
            )
        )
        SharedHelpers.logEvent(
            StringDecoder.i("", ""),
            StringDecoder.i(
                if (checked) "" else "",
                if (checked) "" else ""
            )
        )
        // The service is skipped when null. Any exception from setShuffling is printed rather than
        // rethrown, so the switch keeps its new state.
        try {
            PlayerServiceClient.service?.setShuffling(checked)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Any failure finishes the HiddenActivity.
     */
    override fun onFailure(e: Exception) =
        (target as HiddenActivity).finish()
}
