/*
 * Runs one of three jobs chosen by type, casting target and arg to what that job needs, so a
 * mismatched pair fails with ClassCastException. Type 0 writes two fetch-timing values under a
 * lock and returns null. Type 1 shrinks, blurs and darkens a bitmap into a BitmapDrawable. Any
 * other type settles a worker's outcome against the stored state of its work and returns a
 * Boolean. The class keeps no state beyond its three constructor values, so each call stands
 * alone.
 */
package app.task2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import androidx.work.WorkInfo
import androidx.work.c_2
import app.ui.special.BaseDetailFragment
import dev.android.stackblur.StackBlurManager
import java.util.concurrent.Callable
import o2.m_2
import p2.M_2

class ActionTask(
    private val type: Int,
    private val target: Any?,
    private val arg: Any?,
) : Callable<Any?> {
    @Throws(Exception::class)
    override fun call(): Any? {
        when (type) {
            0 -> {
                val remoteConfigComponentLoader = this.target as X6.e_2

                val brActivityStateCollector = this.arg as X6.f_2
                val configFetchHandler = remoteConfigComponentLoader.h

                // Holding configFetchHandler.b orders this edit with any other code that locks the
                // same object, and both keys go into a single commit.
                synchronized(configFetchHandler.b) {
                    configFetchHandler.a.edit()
                        .putLong(
                            "fetch_timeout_in_seconds",
                            brActivityStateCollector.a
                        )
                        .putLong(
                            "minimum_fetch_interval_in_seconds",
                            brActivityStateCollector.b
                        )
                        .commit()
                }

                return null
            }
            1 -> {
                val bitmap = this.target as Bitmap
                val detailFragment = this.arg as BaseDetailFragment
                val context = detailFragment.activity

                // Scales so the longer side becomes 128 px and the aspect ratio is kept. A
                // 1024x768 bitmap gives scale 8 and a 128x96 target, while a 64x32 bitmap gives
                // scale 0.5 and is enlarged to 128x64.
                val maxDimension = maxOf(bitmap.width, bitmap.height)
                val scale = maxDimension.toFloat() / 128.0f
                val targetW = (bitmap.width / scale).toInt()
                val targetH = (bitmap.height / scale).toInt()

                // A side that truncates to 0 is raised to 1, since createScaledBitmap rejects zero
                // sizes. For 4000x10, the height 10 / 31.25 = 0.32 becomes 0 and then 1.
                val small: Bitmap? = Bitmap.createScaledBitmap(
                    bitmap,
                    if (targetW == 0) 1 else targetW,
                    if (targetH == 0) 1 else targetH,
                    true
                )

                // Blurs with radius 25. If blurring gives null, the scaled copy is kept; otherwise
                // the scaled copy is recycled at once because only the blurred one is used from
                // here on.
                val blurred: Bitmap? = StackBlurManager.process(small, 25)
                var final: Bitmap? = small
                if (blurred != null) {
                    if (final != null && !final.isRecycled()) {
                        final.recycle()
                    }
                    final = blurred
                }

                // final is non-null here only if createScaledBitmap returned a bitmap; the !!
                // throws otherwise.
                val w = final!!.getWidth()
                val h = final.getHeight()

                val paint = Paint()
                paint.isAntiAlias = true

                // Drawing into a fresh ARGB_8888 bitmap lets final be recycled afterwards while
                // the returned drawable keeps its own copy of the pixels.
                val outputBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(outputBitmap)

                // Draw the bitmap onto the canvas
                canvas.drawBitmap(final, 0f, 0f, paint)

                // Darken the whole image with a translucent black layer
                paint.color = 0x44000000
                canvas.drawRect(0f, 0f, w.toFloat(), h.toFloat(), paint)
                if (!final.isRecycled()) {
                    final.recycle()
                }

                // The fragment must be attached to an activity; a null activity throws here, after
                // the intermediate bitmaps are already recycled.
                return BitmapDrawable(context!!.getResources(), outputBitmap)
            }

            else -> {
                // Applies the worker's resolution and reports whether the work is left pending
                val vh = this.target as M_2.b_2
                val wp = this.arg as M_2

                // u is the work id used for every lookup and update below. rescheduleNow starts
                // true, and each path that sets it to false makes the call return false.
                val u = wp.c
                val workSpecDao = wp.j
                val workSpec = wp.a
                var rescheduleNow = true
                var resolved = false
                // On this path the state stored for u decides the outcome, and wp.i.v().a(u) runs
                // first whatever that state is.
                if (vh is M_2.b_2.b_3) {
                    val result = vh.a
                    val state = workSpecDao.i(u)
                    wp.i.v().a(u)
                    if (state != null) {
                        if (state == WorkInfo.State.RUNNING) {
                            // A c_3 result while RUNNING leads to wp.c() when workSpec.c() holds.
                            // Otherwise the work gets SUCCEEDED and its output, and each dependent
                            // still BLOCKED that passes dependencyDao.c is moved to ENQUEUED with
                            // one shared timestamp.
                            if (result is c_2.a_2.c_3) {
                                m_2.a()
                                if (workSpec.c()) {
                                    wp.c()
                                } else {
                                    workSpecDao.s(WorkInfo.State.SUCCEEDED, u)
                                    val outputData = result.a
                                    workSpecDao.u(u, outputData)
                                    val currentTimeMillis = System.currentTimeMillis()
                                    val dependencyDao = wp.k_2
                                    for (dependentId in dependencyDao.b(u)) {
                                        if (workSpecDao.i(dependentId) == WorkInfo.State.BLOCKED &&
                                            dependencyDao.c(dependentId)
                                        ) {
                                            m_2.a()
                                            workSpecDao.s(WorkInfo.State.ENQUEUED, dependentId)
                                            workSpecDao.t(currentTimeMillis, dependentId)
                                        }
                                    }
                                }
                                rescheduleNow = false
                            } else if (result is c_2.a_2.b_2) {
                                m_2.a()
                                wp.b(-256)
                            } else {
                                m_2.a()
                                if (workSpec.c()) {
                                    wp.c()
                                } else {
                                    // A null result is replaced by a new c_2.a_2.a_3 before it is
                                    // passed to wp.d.
                                    wp.d(result ?: c_2.a_2.a_3())
                                }
                                rescheduleNow = false
                            }
                        } else if (!state.isFinished) {
                            // Work that is not running and not yet finished gets wp.b(-512) and
                            // returns true. Finished work, or a missing state, returns false.
                            wp.b(-512)
                        } else {
                            rescheduleNow = false
                        }
                    } else {
                        rescheduleNow = false
                    }
                    // The b_3 path reports rescheduleNow. The a_2 path never assigns resolved, so
                    // it returns false.
                    resolved = rescheduleNow
                } else if (vh is M_2.b_2.a_2) {
                    val result = vh.a
                    m_2.a()
                    if (workSpec.c()) {
                        wp.c()
                    } else {
                        wp.d(result)
                    }
                } else {
                    if (vh !is M_2.b_2.c_2) {
                        throw NoWhenBranchMatchedException()
                    }
                    val reason = vh.a
                    // y is compared with true, so a null y takes the else path. When y is true,
                    // wp.b(reason) runs and the call returns true.
                    if (workSpec.y == true) {
                        m_2.a()
                        wp.b(reason)
                    } else {
                        val currentState = workSpecDao.i(u)
                        // Unfinished work is set back to ENQUEUED, with the reason and -1L stored
                        // for it, and the call returns true. Finished or unknown work returns
                        // false.
                        if (currentState != null && !currentState.isFinished) {
                            m_2.a()
                            workSpecDao.s(WorkInfo.State.ENQUEUED, u)
                            workSpecDao.w(reason, u)
                            workSpecDao.c(-1L, u)
                        } else {
                            m_2.a()
                            rescheduleNow = false
                        }
                    }
                    resolved = rescheduleNow
                }

                return resolved
            }
        }
    }
}
