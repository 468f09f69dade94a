package app.dispatch10

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import musicplayer.musicapp.playmusic.mp3player.view.GradientStrokeView

/**
 * 自定义ViewOutlineProvider，用于为渐变描边视图生成圆角矩形轮廓。
 *
 * 此类通过 ViewOutlineProvider 接口重写，为自定义视图生成裁剪轮廓，
 * 使其具有圆角效果。
 *
 * @param strokeView 需要生成轮廓的渐变描边视图实例，用于获取圆角大小信息。
 */
class RoundedOutlineProvider(val strokeView: GradientStrokeView) : ViewOutlineProvider() {

    /**
     * 生成视图的圆角矩形轮廓。
     *
     * @param view 需要生成轮廓的视图。
     * @param outline 用于接收生成的轮廓的对象。
     */
    override fun getOutline(view: View, outline: Outline) {
        // 使用视图的宽度和高度以及圆角半径来设置圆角矩形轮廓
        outline.setRoundRect(0, 0, view.width, view.height, strokeView.cornerRadius)
    }
}
