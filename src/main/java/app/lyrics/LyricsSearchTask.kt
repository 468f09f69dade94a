/*
 * Kind 0 builds a search URL from the song's title and artist and fetches it with a blocking
 * OkHttp call. It strips the HTML with regexes, parses the matched fragment with jsoup and joins
 * up to five matching elements into the lyrics text. It returns an empty string when any step
 * finds nothing. Other kinds load a playlist by id. call() must run off the main thread because
 * the request blocks.
 */
package app.lyrics

import android.net.Uri
import android.text.TextUtils
import app.collections2.CollectionUtils3
import app.dispatch6.SwitchFunction
import app.dom.ElementCollector
import app.httpio.HttpIoUtils
import app.lyrics.listeners.SongInfo
import app.network.client.HttpClientProvider
import app.text.StringUtils
import dev.android.player.framework.data.model.PlayList
import music.library.AppGlobals
import java.io.IOException
import java.io.StringReader
import java.nio.charset.Charset
import java.util.concurrent.Callable
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/** Remote lyrics search (kind 0) or playlist lookup (other kinds). */
class LyricsSearchTask(
    val target: Any?,
    val kind: Int
) : Callable<Any?> {
    @Throws(IOException::class)
    override fun call(): Any? {

        when (kind) {
            0 -> {
                val song = target as SongInfo
                // The query value is a fixed prefix followed by title, a space, then artist. For
                // title "Hello" and artist "Adele" that is prefix + "Hello Adele", and Uri.Builder
                // encodes it.
                val builder = Uri.Builder()
                    .scheme(strings.StringDecoder.i("", ""))
                    .authority(strings.StringDecoder.i("", ""))
                    .appendPath(strings.StringDecoder.i("", ""))
                    .appendQueryParameter(
                        strings.StringDecoder.i("", ""),
                        strings.StringDecoder.i(
                            "",
                            ""
                        ) + (song.title + " " + song.artist)
                    )
                val url = builder.toString()
                val okHttpClient = HttpClientProvider.getClient()
                // execute() blocks the calling thread and throws IOException on network failure,
                // which call() declares and passes on.
                val body = okHttpClient.newCall(okhttp3.Request.Builder().url(url).method("GET", null).build()).execute()
                // The result stays empty unless the response, regexes, selector and joins all
                // succeed.
                var body1 = ""
                if (body.isSuccessful) {
                    val body2 = body.body
                    val html: String = if (body2 != null) {
                        // use() closes the body's source once it has been read, including when the
                        // read throws.
                        body2.source().use { source ->
                            val charset: Charset =
                                body2.contentType()?.charset(Charsets.UTF_8)
                                    ?: Charsets.UTF_8
                            // The charset comes from HttpIoUtils.readBomAsCharset, given the
                            // source and the header's charset, with UTF-8 as the fallback.
                            source.readString(HttpIoUtils.readBomAsCharset(source, charset))
                        }
                    } else {
                        ""
                    }
                    if (!TextUtils.isEmpty(html)) {
                        // The replacements run in a fixed order, primary, secondary, then
                        // quaternary, and each works on the previous output, so reordering them
                        // changes what the later patterns see.
                        val str =
                            PatternHolder.primaryRegex.replace(html, "")
                        val replaceAll = PatternHolder.secondaryRegex.replace(str, "")
                        var replaceAll2 = PatternHolder.quaternaryRegex.replace(
                            replaceAll,
                            strings.StringDecoder.i(
                                "",
                                ""
                            )
                        )
                        // Only the first tertiary match is used, and group() takes the whole
                        // matched text.
                        val matcher =
                            PatternHolder.tertiaryRegex.toPattern().matcher(replaceAll2)
                        if (matcher.find()) {
                            replaceAll2 = matcher.group()
                            // Parse the matched fragment into a document
                            val b: Document = org.jsoup.Jsoup.parse(replaceAll2)

                            val sel = strings.StringDecoder.i(
                                "",
                                ""
                            )
                            // jsoup's Validate throws IllegalArgumentException if the selector is
                            // empty.
                            org.jsoup.helper.Validate.notEmpty(sel)

                            val resultElements: Elements = b.select(sel)
                            // First match or none
                            val container: org.jsoup.nodes.Element? =
                                if (resultElements.size > 0) resultElements[0] else null

                            // With no container, children and matched stay null and the result
                            // stays empty.
                            val children = container?.children()
                            var matched: ArrayList<Any?>? = null
                            if (children != null) {
                                matched = ArrayList()
                                for (element in children) {
                                    val node = element as org.jsoup.nodes.Element
                                    // Only children with the expected tag and at least one child
                                    // node are kept, so empty elements are skipped.
                                    if (node.tagName() == strings.StringDecoder.i("", "") && node.childNodeSize() > 0) {
                                        matched.add(element)
                                    }
                                }
                            }

                            // At most the first five kept elements are used. With eight matches,
                            // the last three are dropped. Each element is turned into text by
                            // SwitchFunction(1), the pieces are joined with no separator, and a
                            // token is replaced by newlines. A null at any step leaves the result
                            // empty.
                            matched?.let { filtered ->
                                CollectionUtils3.take(5, filtered)
                                    ?.let { firstFive ->
                                        CollectionUtils3.joinToString(
                                            firstFive,
                                            "",
                                            null,
                                            null,
                                            { SwitchFunction(1).invoke(it) as CharSequence },
                                            30
                                        )?.let { joined ->
                                            StringUtils.replace(joined, strings.StringDecoder.i(
                                                "",
                                                ""
                                            ) , "\n")
                                        }
                                    }
                            }?.let { body1 = it }
                        }

                    }
                }
                return body1
            }
            else -> {
                // This is the same playlist lookup as kind 1 in MiscWorkTask.
                val list=target as PlayList
                return AppGlobals.Holder.instance.loadPlaylist(list.id)
            }
        }
    }


}
