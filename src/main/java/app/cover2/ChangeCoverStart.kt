/*
 * Applies a picked image uri as the new cover of a song, album, artist, genre or playlist, using a
 * handler chosen by the item's runtime type. It writes a preference value, shows a loading dialog
 * and calls the handler's deleteTrack with the handler's id and the uri. On failure it clears that
 * preference value and shows an error toast. On success it runs refreshCover on the IO dispatcher,
 * shows a success toast and logs an event that varies with UCropIntents.freeStyle. Each of the
 * three exits dismisses the loading dialog.
 */
package app.cover2

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Parcelable
import android.widget.toast.ToastCompat
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import app.AppContextHolder
import analytics.EventTracker as Analytics
import app.loading.LoadingDialogFragment
import app.prefs.AppPreferences
import app.prefs.FileLogger
import strings.StringDecoder
import dev.android.player.framework.data.model.Album
import dev.android.player.framework.data.model.Artist
import dev.android.player.framework.data.model.Genre
import dev.android.player.framework.data.model.PlayList
import dev.android.player.framework.data.model.Song
import dev.android.player.framework.ucrop.UCropIntents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * 换封面
 * */
suspend fun changeCoverStart(parcelable: Parcelable, uri: Uri, context: Context) {
    // The checks run in order, so the first matching type wins; any other Parcelable yields null.
    val handler = if (parcelable is Song) {
        SongCoverHandler(parcelable)
    }else if (parcelable is Album){
        AlbumCoverHandler(parcelable)
    }else if (parcelable is Artist){
        ArtistCoverHandler(parcelable)
    }else if (parcelable is Genre){
        GenreCoverHandler(parcelable)
    }else if (parcelable is PlayList){
        PlayListCoverHandler(parcelable)
    }else {
        null
    }
    if (handler == null){
        FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + parcelable.javaClass.simpleName)
        // dismiss runs here even though showDefault has not yet run in this call.
        ToastCompat.b(context, R.string.msg_op_fail).g()
        LoadingDialogFragment.dismiss()
        return
    }
    // This value is overwritten only on the failure path below, so after a successful update it
    // stays set.
    AppPreferences.prefs.edit {
        putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
    //显示等待
    LoadingDialogFragment.showDefault(context as FragmentActivity)
    //执行更新
    val tk = handler.id
    FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + parcelable.javaClass.simpleName + StringDecoder.decode("", "") + tk)
    // The boolean returned by this suspending call alone decides between the restore branch and
    // the refresh branch.
    val success = handler.deleteTrack(context as Activity, tk, uri)
    FileLogger.getInstance(AppContextHolder.instance).log(StringDecoder.decode("", "") + success + StringDecoder.decode("", "") + parcelable.javaClass.simpleName + StringDecoder.decode("", "") + tk)
    if (!success){
        //恢复
        AppPreferences.prefs.edit {
            putString(StringDecoder.decode("", ""), "")
        }
        ToastCompat.c(context, R.string.msg_op_fail, success).g()
        LoadingDialogFragment.dismiss()
        return
    }
    // Only refreshCover runs on IO; once withContext returns, the toast, analytics and dismiss run
    // back on the caller's dispatcher.
    withContext(Dispatchers.IO){
        refreshCover(parcelable)
    }
    ToastCompat.b(context, R.string.success).g()
    Analytics.logEvent(StringDecoder.decode("", ""), if (UCropIntents.freeStyle) StringDecoder.decode("", "") else StringDecoder.decode("", ""))
    LoadingDialogFragment.dismiss()
}
