package app.ui.clicks

import musicplayer.musicapp.playmusic.mp3player.ui.settings.LanguageSelectionActivity

/** The language screen's extra that says it opens during onboarding. */
val LanguageSelectionActivity.Companion.extraKey: String get() = EXTRA_ONBOARDING
