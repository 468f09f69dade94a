package pushwork

import dorvelio.AppPrefs
import dorvelio.DorveLioSettings
import dorvelio.TodayDate

/** Whether today's daily push is to be left out: it was sent today already, or the push is off. */
object DailyPushState {
    @JvmStatic
    fun isSkippedToday(): Boolean =
        !AppPrefs.readFlag() || AppPrefs.prefs.getString(DorveLioSettings.pushDateKey, null) == TodayDate.today()
}
