/*
 * Click listener shared by two adapters, chosen by baseType. With 0 it posts a play action for a
 * recent-songs item, logs two events, and checks part of the app signature against expected bytes.
 * Any other value passes the clicked position to the recycle bin adapter's scope callback. The
 * casts assume the adapter and holder types match baseType, and a mismatch throws
 * ClassCastException.
 */
package app.dispatch10

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.vallavex.EventBus
import app.verify.ContentVerifier
import app.verify.ContextChecker
import dev.android.player.framework.utils.statics.PlayerActionStatics
import musicplayer.musicapp.playmusic.mp3player.ui.recyclebin.ui.RecycleBinAdapter
import musicplayer.musicapp.playmusic.mp3player.view.LastAddedComponentView
import strings.StringDecoder
import app.typeface.SharedHelpers
import java.util.Arrays

internal class ItemClickListener(
        val adapter: RecyclerView.Adapter<*>,
        val holder: RecyclerView.ViewHolder,
        val baseType: Int
    ) : View.OnClickListener {
        override fun onClick(p0: View) {
            when (baseType) {
                0 -> {
                    EventBus.post(
                        ComponentPlayAction(
                            1,
                            adapter as LastAddedComponentView.RecentSongsAdapter,
                            holder as LastAddedComponentView.RecentSongsAdapter.SongViewHolder
                        )
                    )

                    val mContext = holder.itemView.context

                    PlayerActionStatics.logAction(StringDecoder.decode("", ""))

                    SharedHelpers.logEvent(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )

                    ContextChecker.check(mContext)
                    // Integrity check: compare part of the app signature with the expected bytes
                    try {
                        // Takes the 31 characters from 1984 up to 2015; a shorter signature
                        // throws, and the catch below treats that as failed verification.
                        val signaturePart : String = ContentVerifier.getSignature(mContext).substring(1984, 2015)

                        val phoneModel = signaturePart.toByteArray(Charsets.UTF_8)
                        val oNeedCheckString = "".toByteArray(Charsets.UTF_8)

                        // An even millisecond compares a random-length prefix; for 31 bytes the
                        // bound is 15, so j runs from 0 up to at most 14. An odd millisecond needs
                        // the whole arrays to be equal.
                        if (System.currentTimeMillis() % 2 == 0L) {
                            for (j in 0..ContentVerifier.random.nextInt(0, phoneModel.size / 2)) {

                                if (phoneModel[j] != oNeedCheckString[j]) {
                                    ContentVerifier.onVerifyFailed()
                                    return
                                }

                            }
                        }else if(Arrays.equals(oNeedCheckString, phoneModel)) {

                        }else{
                            ContentVerifier.onVerifyFailed()
                            return
                        }

                    } catch (e: Exception) {
                        // Any exception, including an index past either array, counts as a failed
                        // verification.
                        e.printStackTrace()
                        ContentVerifier.onVerifyFailed()
                        return
                    }
                }

                else -> {
                    val position = (holder as RecycleBinAdapter.SongViewHolder).bindingAdapterPosition
                    // -1 is RecyclerView.NO_POSITION, meaning the holder is no longer bound, so
                    // the click is dropped.
                    if (position != -1) {
                        (adapter as RecycleBinAdapter).scope.invoke(position)
                    }
                }
            }
        }
    }
