package musicplayer.musicapp.playmusic.mp3player.ui.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.d_2
import app.coroutines.CoroutineLauncher
import app.lifecycle.LifecycleScopes
import app.ui.helpers.RecycleBinCountRefresher
import app.ui.helpers.ThemedPaddingLayout
import musicplayer.musicapp.playmusic.mp3player.R
import musicplayer.musicapp.playmusic.mp3player.databinding.ViewSettingsRecycleBinBinding

class SettingsRecycleBinView(context: Context, attrs: AttributeSet?) : ThemedPaddingLayout(context, attrs)
{

    val binding: ViewSettingsRecycleBinBinding

    init {
        LayoutInflater.from(context).inflate(R.layout.view_settings_recycle_bin, this)
        binding = ViewSettingsRecycleBinBinding.bind(this)
    }

    private val lifecycleObserver = object : d_2 {
        override fun a(owner: LifecycleOwner) {

        }

        override fun h(owner: LifecycleOwner) {
            CoroutineLauncher.launch(
                LifecycleScopes.lifecycleScope(owner),
                null,
                null,
                RecycleBinCountRefresher(this@SettingsRecycleBinView, null),
                3
            )
        }

        override fun i(owner: LifecycleOwner) {}
        override fun k(owner: LifecycleOwner) {}
        override fun l(owner: LifecycleOwner) {}
        override fun n(owner: LifecycleOwner) {}
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.a(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        ViewTreeLifecycleOwner.get(this)?.lifecycle?.c(lifecycleObserver)
    }
}
