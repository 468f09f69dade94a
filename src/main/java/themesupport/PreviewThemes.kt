package themesupport

import android.content.Context
import app.nowplaying.support.PreviewThemesLoader
import dev.android.player.framework.data.model.PlayerThemePicInfo

/** The now-playing themes offered for preview, with the remote covers where the config has them. */
suspend fun loadPreviewThemes(context: Context): List<PlayerThemePicInfo> =
    PreviewThemesLoader(context).getPreviewThemes()
