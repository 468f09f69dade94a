package album

import android.app.Activity
import android.view.View
import app.nav.AppNavigator

class AlbumClickListener(val adapter: AlbumAdapter, val pos: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val ctx = v.context
        val item = adapter.getItem(pos)
        AppNavigator.openSongDetail(ctx as Activity, (item as dev.android.player.framework.data.model.Album).id)
    }
}
