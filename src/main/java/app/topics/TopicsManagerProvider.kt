/*
 * Builds a TopicsApiImpl around a t_2 implementation whose class is chosen from numeric values
 * returned by d_2.a.a() and b_2.a.a(). On SDK 33 and above, d_2's value selects a class built from
 * the TopicsManager system service. On SDK 31–32, b_2's value selects a class created through
 * invoke. Every other case yields null. TopicsApiImpl then runs manager.a inside a coroutine and
 * returns a ListenableFuture obtained from M1.b_2.a.
 */
package app.topics

import L1.b_2
import L1.d_2
import Q1.g_2
import Q1.r_2
import Q1.s_2
import Q1.t_2
import Q1.x_2
import Q1.y_2
import Q1.z_2
import android.adservices.topics.TopicsManager
import android.content.Context
import android.os.Build
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

abstract class TopicsManagerProvider {
    companion object {
        // Picks the Topics implementation matching the available AdServices extension level.
        @JvmStatic
        fun create2(context: Context): TopicsApiImpl? {
            // Branches are tested in order and the first match wins. Example: SDK 33 with d_2
            // value 7 skips the ≥11 branch and gets z_2. Below SDK 33 the d_2 checks see 0, so
            // only the SDK 31/32 checks can match.
            val it: t_2 = when {
                (if (Build.VERSION.SDK_INT >= 33) d_2.a.a() else 0) >= 11 -> {
                    val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    x_2(manager)
                }
                (if (Build.VERSION.SDK_INT >= 33) d_2.a.a() else 0) >= 5 -> {
                    val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    z_2(manager)
                }
                (if (Build.VERSION.SDK_INT >= 33) d_2.a.a() else 0) == 4 -> {
                    val manager: TopicsManager = context.getSystemService(TopicsManager::class.java)
                    y_2(manager)
                }
                (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) b_2.a.a() else 0) >= 11 -> try {
                    r_2(context).invoke(context) as t_2?
                } catch (cNFE: NoClassDefFoundError) {
                    if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                        b_2.a.a()
                    }
                    null
                } ?: return null
                (if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) b_2.a.a() else 0) >= 9 -> try {
                    s_2(context).invoke(context) as t_2?
                } catch (cNFE2: NoClassDefFoundError) {
                    if (Build.VERSION.SDK_INT == 31 || Build.VERSION.SDK_INT == 32) {
                        b_2.a.a()
                    }
                    null
                } ?: return null
                else -> return null
            }
            // Reached only when some t_2 was obtained.
            return TopicsApiImpl(it)
        }

    }

    class TopicsApiImpl(@JvmField val manager: t_2) : TopicsManagerProvider() {
        /**
         * Each call starts a new async coroutine on Dispatchers.Main that calls
         * manager.a(request). The Deferred is handed to M1.b_2.a.
         */
        fun getTopicsAsync(request: Q1.b_2): ListenableFuture<g_2> = M1.b_2.a(CoroutineScope(Dispatchers.Main).async { manager.a(request) })
    }
 }
