package nav

import android.content.Context
import app.nav.AppNavigator

/** Opens the player screen (see [AppNavigator.openPlayer]). */
fun Context.openPlayer() {
    AppNavigator.openPlayer(this)
}
