/*
 * Produces a notification bitmap for a Song. Glide is asked for the cover, cropped with the item
 * corner radius. If that fails or times out, today's day of month is drawn onto a bundled image
 * instead, which is then clipped to the same radius. On the fallback path the intermediate bitmaps
 * are recycled once their pixels have been copied or drawn.
 */
package app.notifications

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.util.TypedValue
import app.media.MediaUtils
import dev.android.player.framework.data.model.Song
import imagetransform.CropTransform
import java.util.Calendar
import java.util.concurrent.TimeUnit
import musicplayer.musicapp.playmusic.mp3player.R

/**
 * 通知栏图标加载器，负责从专辑封面加载位图，失败时降级为内置日历图标。
 *
 * @param context Context
 * @param song 歌曲信息
 */
class NotificationBitmapLoader(

    private val context: Context,

    private val song: Song
) {

    /**
     * 加载通知图标位图。
     * 先尝试用 Glide 加载专辑封面，失败时降级为内置日历日期图标。
     */
    suspend fun loadBitmap(): Bitmap {
        // 加载图片设置
        val cornerRadiusPx = MediaUtils.getDimenPx(context, R.dimen.image_item_radius)
        // get blocks the calling thread for up to 3 seconds; runCatching turns load errors and
        // timeouts into a failed result instead of throwing.
        val glideBitmap = runCatching {
            com.bumptech.glide.Glide.with(context).asBitmap()
                .load(song)
                .transform(CropTransform(cornerRadiusPx))
                .override(100, 100)
                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .get(3, TimeUnit.SECONDS)
        }
        if (glideBitmap.isSuccess) {
            return glideBitmap.getOrThrow()
        } else {
            val radius = cornerRadiusPx.toFloat()
            // 在内置日历图标上绘制当天日期
            val dayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)
            val source = BitmapFactory.decodeResource(context.resources, 2131755052)
            val config = Bitmap.Config.ARGB_8888
            // A mutable copy is needed because a Canvas can only draw into a mutable bitmap, and
            // decoded resources are immutable.
            val calendarBitmap = source.copy(config, true)
            source.recycle()
            val canvas = Canvas(calendarBitmap!!)
            val paint = Paint(Paint.ANTI_ALIAS_FLAG)
            paint.color = Color.WHITE
            paint.textSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP,
                13.0f,
                context.resources.displayMetrics
            )
            paint.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
            paint.textAlign = Paint.Align.CENTER
            val centerX = calendarBitmap.width / 2.0f
            // The text is centered horizontally with its baseline at 68% of the height, e.g. 68 px
            // on a 100 px image.
            val baselineY = calendarBitmap.height * 0.68f
            canvas.drawText(dayOfMonth.toString(), centerX, baselineY, paint)
            if (radius > 0.0f) {
                // 按圆角半径裁剪
                val rounded = Bitmap.createBitmap(calendarBitmap.width, calendarBitmap.height, config)
                val roundedCanvas = Canvas(rounded)
                val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
                roundedCanvas.drawRoundRect(
                    RectF(0.0f, 0.0f, calendarBitmap.width.toFloat(), calendarBitmap.height.toFloat()),
                    radius,
                    radius,
                    maskPaint
                )
                // SRC_IN keeps the image only where the rounded rectangle was drawn, so the
                // corners outside it stay transparent.
                maskPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
                roundedCanvas.drawBitmap(calendarBitmap, 0.0f, 0.0f, maskPaint)
                // Recycled because its pixels now live in rounded, which is the bitmap returned.
                calendarBitmap.recycle()
                return rounded
            } else {
                return calendarBitmap
            }
        }
    }
}
