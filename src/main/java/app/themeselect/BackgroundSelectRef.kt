package app.themeselect

import musicplayer.playmusic.audioplayer.themes.bean.Background

/** What a background list calls when a background is picked: the theme key, the background and its position. */
typealias BackgroundSelectRef = (String?, Background?, Int) -> Unit
