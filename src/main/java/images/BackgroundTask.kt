/*
 * Runnable that picks one of several unrelated jobs by type: downloading and scaling an ad icon
 * over HTTP, passing a built list to b.c, writing an error event through a tracker's controller,
 * or forwarding its arguments to static calls. Arguments are stored untyped and cast inside run.
 * Each constructor must therefore pair a type with arguments in the order that branch casts them,
 * or run fails with ClassCastException.
 */
package images

import android.content.Context
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import androidx.media3.exoplayer.J_2
import bitmaps.BitmapScaler
import com.google.common.collect.ImmutableList
import com.inmobi.media.Jq
import com.inmobi.media.Oj
import com.inmobi.media.Qm
import com.inmobi.media.Z3_2
import com.inmobi.media.ub_2
import app.analytics.EventMetadata
import crashreport.TimedTracker
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections

class BackgroundTask constructor(
    val type: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?
) : Runnable {

    /**
     * Type 5 is handled by the else branch, which expects the link in firstArg and the target in
     * secondArg, the reverse of this parameter order.
     */
    constructor(target: ub_2, imageLink: String, base64Source: String) : this(5, imageLink, target, base64Source)

    /**
     * Argument order with type last, used with type 0 to pass URL, context and request.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) : this(type, first, second, third)

    constructor(tracker: TimedTracker, error: Throwable) : this(2, tracker, error, Collections.EMPTY_MAP)

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            0 -> {
                val imageUrl = firstArg as String
                val context = secondArg as Context
                val request = thirdArg as AdImageHelper.ImageRequest
                var inputStream: InputStream? = null
                try {
                    val url = URL(imageUrl)
                    val connection = url.openConnection() as HttpURLConnection
                    // Connect timeout is 10 s and read timeout 30 s; exceeding either throws into
                    // the catch, which hides the view.
                    connection.connectTimeout = 10 * 1000
                    connection.readTimeout = 30 * 1000
                    connection.requestMethod = "GET"
                    val code = connection.responseCode
                    when (code) {
                        HttpURLConnection.HTTP_OK -> {
                            inputStream = connection.inputStream
                            val decodeStream = BitmapFactory.decodeStream(inputStream)
                            // A failed decode gives null, and a zero width would make the scale
                            // below divide by zero, so both cases hide the view.
                            if (decodeStream != null && !decodeStream.isRecycled && decodeStream.width != 0 && decodeStream.height != 0) {
                                val dimension = context.resources.getDimension(2131166573)
                                // The factor is dimension / width and is applied to both axes,
                                // e.g. a 150 px dimension over a 300 px width gives 0.5.
                                val scale = dimension / decodeStream.width
                                val scaled = BitmapScaler.scale(decodeStream, scale, scale)
                                if (scaled != null && !scaled.isRecycled) {
                                    AdImageHelper.runOnMainThread(IconBitmapTask(0, request, scaled))
                                } else {
                                    AdImageHelper.hideView(request)
                                }
                            } else {
                                AdImageHelper.hideView(request)
                            }
                        }

                        // Only 302 is followed; other redirect codes reach the else branch and
                        // hide the view. A Location equal to the current URL is refused, and an
                        // accepted one is fetched on a fresh thread with the same request.
                        HttpURLConnection.HTTP_MOVED_TEMP -> {
                            val redirectedUrl = connection.getHeaderField("Location")
                            if (!TextUtils.isEmpty(redirectedUrl) && redirectedUrl != imageUrl) {
                                val backgroundTask = BackgroundTask(redirectedUrl, context, request, 0)
                                Thread(backgroundTask).start()
                            } else {
                                AdImageHelper.hideView(request)
                            }
                        }

                        else -> {
                            AdImageHelper.hideView(request)
                        }
                    }

                    connection.disconnect()

                } catch (th: Throwable) {
                    th.printStackTrace()
                    AdImageHelper.hideView(request)
                } finally {
                    // The stream is opened only in the 200 branch, so on other paths there is
                    // nothing to close.
                    if (inputStream != null) {
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            1 -> {
                val b = firstArg as J_2
                val c = secondArg as ImmutableList.Builder<androidx.media3.exoplayer.source.MediaSource.MediaPeriodId>
                val d = thirdArg as androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
                b.c.v(c.build(), d)
            }

            2 -> {
                val tracker = firstArg as TimedTracker
                val error = secondArg as Throwable

                val metadata = Collections.emptyMap<String, String>()
                val controller = tracker.controller

                val thread = Thread.currentThread()
                val currentTimeMillis = System.currentTimeMillis()
                val handler = controller.handler

                // Nothing is written while the handler reports it is already handling a crash; a
                // null handler counts as not handling.
                if (handler == null || !handler.handlingCrash.get()) {
                    // Timestamp is in whole seconds, e.g. 12345678 ms becomes 12345.
                    val timestampSeconds = currentTimeMillis / 1000
                    val currentSessionId = controller.currentSessionId()

                    // Without a current session the error is dropped.
                    if (currentSessionId != null) {
                        val eventMetadata = EventMetadata(currentSessionId, timestampSeconds, metadata)
                        val writer = controller.writer
                        Log.isLoggable("FirebaseCrashlytics", 2)
                        writer.writeEvent(error, thread, "error", eventMetadata, false)
                    }
                }
            }

            3 -> {
                Qm.a(firstArg as Qm, secondArg as Oj, thirdArg as Map<String, Any?>)
            }

            4 -> {
                Z3_2.a(firstArg as Z3_2, secondArg as ViewGroup, thirdArg as Jq)
            }

            else -> {
                val target = secondArg as ub_2
                val imageLink = firstArg as String
                val base64Source = thirdArg as String
                ub_2.f(target, imageLink, base64Source)
            }
        }
    }
}
