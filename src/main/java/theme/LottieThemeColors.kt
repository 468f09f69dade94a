package theme

import app.dispatch10.applyThemeColors as applyLottieThemeColors
import com.airbnb.lottie.LottieAnimationView
import musicplayer.musicapp.playmusic.mp3player.config.LottieName

/** Colours the Lottie animation [view] ([name]) with the current theme's colours. */
fun applyThemeColors(view: LottieAnimationView, name: LottieName) = view.applyLottieThemeColors(name)
