/*
 * Handles a three-argument settings callback by showing only the third argument, a string, as the
 * summary of ninthCommonView. The binding must be non-null when it runs.
 */
package app.ui.helpers

import musicplayer.musicapp.playmusic.mp3player.ui.settings.SettingsFragment

class SummaryUpdater(
  val settings: SettingsFragment,
) : Function3<Any?, Any?, Any?, Any> {
  override fun invoke(
    isChecked: Any?,
    checkedId: Any?,
    detectWhich: Any?,
  ): Any {
    isChecked as Boolean
    checkedId as Long
    val entriesOnResume = detectWhich as String
    val fragmentSettingsV2Binding = settings.binding!!
    fragmentSettingsV2Binding.ninthCommonView.setSummaryText(entriesOnResume)
    return Unit
  }
}
