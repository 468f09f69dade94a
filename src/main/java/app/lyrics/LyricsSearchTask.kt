package app.lyrics

import android.net.Uri
import android.text.TextUtils
import app.collections2.CollectionUtils3
import app.dispatch6.SwitchFunction
import app.dom.ElementCollector
import app.htmlparse.HtmlParser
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
                val body = okHttpClient.newCall(okhttp3.m_2.a_2().e(url).c("GET", null).a()).execute()
                var body1 = ""
                if (body.g()) {
                    val body2 = body.g
                    val html: String = if (body2 != null) {
                        body2.source().use { source ->
                            val charset: Charset =
                                body2.contentType()?.a(Charsets.UTF_8)
                                    ?: Charsets.UTF_8
                            source.readString(HttpIoUtils.readBomAsCharset(source, charset))
                        }
                    } else {
                        ""
                    }
                    if (!TextUtils.isEmpty(html)) {
                        val str =
                            PatternHolder.getPrimaryRegex().replace(html, "")
                        val replaceAll = PatternHolder.getSecondaryRegex().replace(str, "")
                        var replaceAll2 = PatternHolder.getQuaternaryRegex().replace(
                            replaceAll,
                            strings.StringDecoder.i(
                                "",
                                ""
                            )
                        )
                        val matcher =
                            PatternHolder.getTertiaryRegex().toPattern().matcher(replaceAll2)
                        if (matcher.find()) {
                            replaceAll2 = matcher.group()
                            // Parse the matched fragment into a document
                            val treeBuilder = org.jsoup.parser.a_2()
                            treeBuilder.w(StringReader(replaceAll2), "", HtmlParser(treeBuilder))
                            treeBuilder.f()
                            treeBuilder.b.d()
                            treeBuilder.b = null
                            treeBuilder.c = null
                            treeBuilder.e = null
                            treeBuilder.i = null
                            val b: Document = treeBuilder.d

                            val sel = strings.StringDecoder.i(
                                "",
                                ""
                            )
                            strings.StringDecoder.checkNotEmpty(sel)

                            val combined = org.jsoup.select.c_2.p_2(sel)

                            val resultElements = Elements()
                            org.jsoup.select.d_2.b(
                                ElementCollector(b, resultElements, combined),
                                b
                            )
                            // First match or none
                            val container: org.jsoup.nodes.h? =
                                if (resultElements.size > 0) resultElements[0] else null

                            val children = container?.l()
                            var matched: ArrayList<Any?>? = null
                            if (children != null) {
                                matched = ArrayList()
                                for (element in children) {
                                    val node = element as org.jsoup.nodes.h
                                    if (node.w() == strings.StringDecoder.i("", "") && node.k() > 0) {
                                        matched.add(element)
                                    }
                                }
                            }

                            matched?.let { filtered ->
                                CollectionUtils3.take(5, filtered)
                                    ?.let { firstFive ->
                                        CollectionUtils3.joinToString(
                                            firstFive,
                                            "",
                                            null,
                                            null,
                                            SwitchFunction(1),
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
                val list=target as PlayList
                return AppGlobals.Holder.instance.loadPlaylist(list.id)
            }
        }
    }


}
