package app.auth

import musicplayer.musicapp.playmusic.mp3player.business.sign.AccountInfo

/** Told how a Google sign-in ended. */
interface SignInCallback {
    fun onResult(accountInfo: AccountInfo)

    fun onError(msg: String, t: Throwable?)
}
