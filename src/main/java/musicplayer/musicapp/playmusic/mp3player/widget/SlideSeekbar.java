/*
 * A custom horizontal slider that draws two rounded end caps joined by a bar, with a thumb (a
 * drawable or a filled circle) placed by currentValue within [minValue, maxValue]. The whole
 * drawing is mirrored when the app declares RTL support and the locale is right-to-left. Touch
 * down and move map the finger's x position onto the value range and pass the result to
 * setCurrentValue. That method snaps, clamps and redraws, and when a listener is set it pushes the
 * new level into the speed dialog reached through that listener. The width and height cached by
 * onSizeChanged drive both drawing and touch mapping.
 */
package musicplayer.musicapp.playmusic.mp3player.widget;

import strings.StringDecoder;

import androidx.collection.SparseArrayCompat;

import app.adapters.GenericCallbackAdapter;

import app.res.ids.StyleableIds;

import app.settings.PlayingSpeedChangeDialog;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class SlideSeekbar extends View {
    // Các thuộc tính tùy chỉnh
    public int backgroundColor;
    /**
     * Radius of the two end-cap rectangles; the middle bar is drawn with square corners.
     */
    public final float cornerRadius;
    /**
     * The thumb's side in pixels. Half of it also insets both end caps from the view edges, so a
     * thumb centred on a cap stays inside the view.
     */
    public final int thumbSize;
    public Drawable thumbDrawable;

    // Các đối tượng vẽ
    public final Paint trackPaint;
    public final Paint thumbPaint;
    /**
     * The three rectangles are reused and recomputed on every onDraw, which avoids allocating
     * during drawing.
     */
    public final RectF leftRect = new RectF();
    public final RectF barRect = new RectF();
    public final RectF rightRect = new RectF();
    /**
     * Height of the end caps only; the bar's thickness comes from trackWidth.
     */
    public final float rectHeight;
    /**
     * Used both as the width of each end cap and as the thickness of the middle bar.
     */
    public final int trackWidth;

    // Các thuộc tính của thanh trượt
    public int minValue = 0;
    public int maxValue = 100;
    public int currentValue = 0;
    /**
     * Granularity used by setCurrentValue when it rounds values down.
     */
    public int stepValue = 1; // Bước nhảy tối thiểu

    // Theo dõi sự kiện chạm
    public final PointF touchPoint = new PointF();
    /**
     * True from ACTION_DOWN until ACTION_UP or ACTION_CANCEL; setCurrentValue reads it as
     * "fromUser".
     */
    public boolean dragging = false;
    /**
     * Cached by onSizeChanged; both stay 0 until the view is first laid out.
     */
    public int width;
    public int height;
    public int thumbColor;

    // Listener cho thay đổi giá trị
    public OnSlideChangeListener slideListener;

    // Biến cờ theo dõi chế độ RTL
    public final boolean rtl;

    static {
        StringDecoder.decode("", "");
    }

    public SlideSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // The indexes below are positions in slideSeekbarAttrs. Each getter supplies its own
        // fallback when the attribute is absent.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableIds.slideSeekbarAttrs);
        trackWidth = ta.getDimensionPixelSize(2, 10);

        backgroundColor = ta.getColor(0, Color.GRAY);
        cornerRadius = ta.getDimensionPixelSize(1, 10);
        thumbSize = ta.getDimensionPixelSize(9, 10);
        this.thumbColor = ta.getColor(7, Color.GRAY);
        // -1 means no drawable was given, and the thumb is then drawn as a circle in thumbColor.
        final int drawableResId = ta.getResourceId(8, -1);
        if (drawableResId != -1) {
            thumbDrawable = context.getDrawable(drawableResId);
            // Bounds sit at the origin, so onDraw translates the canvas to the thumb's position
            // before drawing it.
            thumbDrawable.setBounds(0, 0, thumbSize, thumbSize);
        }

        minValue = ta.getInteger(5, 0);
        maxValue = ta.getInteger(4, 100);
        currentValue = ta.getInteger(10, 0);
        stepValue = ta.getInteger(6, 1);
        rectHeight = ta.getDimension(3, 10);

        // Kiểm tra chế độ RTL
        boolean elfRtl = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_SUPPORTS_RTL) == ApplicationInfo.FLAG_SUPPORTS_RTL;
        Configuration configuration = context.getResources().getConfiguration();
        Locale locale = configuration.locale;
        rtl = elfRtl && TextUtils.getLayoutDirectionFromLocale(locale) == View.LAYOUT_DIRECTION_RTL;

        // Every attribute is read before this point, because the TypedArray must not be used after
        // recycle.
        ta.recycle();

        // Khởi tạo đối tượng vẽ
        trackPaint = new Paint();
        trackPaint.setColor(backgroundColor);
        trackPaint.setStyle(Paint.Style.FILL);
        trackPaint.setAntiAlias(true);

        thumbPaint = new Paint();
        thumbPaint.setColor(thumbColor);
        thumbPaint.setStyle(Paint.Style.FILL);
        thumbPaint.setAntiAlias(true);
    }

    // Phương thức getter đơn giản
    public int getCurrentValue() {
        return currentValue;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Lật Canvas nếu ở chế độ RTL
        if (rtl) {
            canvas.save();
            canvas.scale(-1, 1, width / 2f, height / 2f);
        }

        // Kích thước và vị trí cho hai hình chữ nhật
        int trackStart = thumbSize;
        int trackEnd = height;
        final float rectWidth = trackWidth;

        // Vẽ hình chữ nhật bên trái
        leftRect.set(trackStart / 2f, (trackEnd - rectHeight) / 2f, trackStart / 2f + rectWidth,
                (trackEnd - rectHeight) / 2f + rectHeight);


        // Vẽ hình chữ nhật bên phải
        rightRect.set(width - rectWidth - trackStart / 2f, (trackEnd - rectHeight) / 2f, width - trackStart / 2f,
                (trackEnd - rectHeight) / 2f + rectHeight);

        canvas.drawRoundRect(leftRect, cornerRadius, cornerRadius, trackPaint);
        canvas.drawRoundRect(rightRect, cornerRadius, cornerRadius, trackPaint);

        // Vẽ thanh trượt
        int barHeight = trackWidth;
        // Integer division, so odd heights or thicknesses shift the bar by up to a pixel relative
        // to the caps.
        int barTop = (height / 2) - (barHeight / 2);

        // Đo layout động dựa vào hình chữ nhật bên trái
        float barLeft = leftRect.right; // Bắt đầu ngay sau hình chữ nhật bên trái
        float barRight = rightRect.left; // Kết thúc trước hình chữ nhật bên phải

        barRect.set(barLeft, barTop, barRight, barTop + barHeight);

        canvas.drawRect(barRect, trackPaint);

        // Vẽ biểu tượng thumb
        float thumbPosition = (currentValue - minValue) * 1f / (maxValue - minValue);
        // Adding one cap width makes the run span from the left cap's centre to the right cap's
        // centre. In the example above, trackLength is 230 + 10 = 240, so thumbX runs from 25 at
        // the minimum to 265 at the maximum.
        float trackLength = barRect.width() + trackWidth;
        float thumbX = trackLength * thumbPosition + leftRect.centerX();
        float thumbY = height / 2f;
        // Paint's default stroke width is 0, so with this FILL paint the radius is simply half of
        // thumbSize.
        float thumbRadius = thumbSize / 2f - thumbPaint.getStrokeWidth();

        if (thumbDrawable != null) {
            canvas.save();
            // Shifts by half the thumb size so the drawable's centre lands on (thumbX, thumbY).
            canvas.translate(thumbX - thumbSize / 2f, thumbY - thumbSize / 2f);
            thumbDrawable.draw(canvas);
            canvas.restore();
        } else {
            canvas.drawCircle(thumbX, thumbY, thumbRadius, thumbPaint);
        }

        // Pairs with the save made for the RTL mirror, so the canvas is restored on the same
        // condition.
        if (rtl) {
            canvas.restore();
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        width = w;
        height = h;
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        StringDecoder.decode("", "");
        event.getAction();

        // Returning false when disabled lets the event pass to views behind this one.
        if (!isEnabled())
            return false;

        final int eventAction = event.getAction();
        final boolean isRtl = rtl; // Sao chép giá trị cờ
        final int min = this.minValue;
        final int max = this.maxValue;

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                float eventX = event.getX();
                float eventY = event.getY();
                touchPoint.set(eventX, eventY);
                // Keeps a scrolling parent from taking over the gesture once a drag starts here.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }

                if (isRtl) {
                    // The mapping uses the whole view width rather than the inset track. In RTL
                    // the x is measured from the right edge. Example with width 300, min 1, max 16
                    // and x 150: 150 / 300 * 15 + 1 = 8.5, which rounds to 9.
                    setCurrentValue(Math.round((width - event.getX()) / getWidth() * (max - min) + min));
                } else {
                    setCurrentValue(Math.round(event.getX() / getWidth() * (max - min) + min));
                }
                return true;

            // The value was already set by the last DOWN or MOVE, so UP only ends the drag.
            case MotionEvent.ACTION_UP:
                dragging = false;
                return true;

            case MotionEvent.ACTION_MOVE:
                if (isRtl) {
                    // No clamping happens here; a finger past either edge gives an out-of-range
                    // value that setCurrentValue clamps.
                    setCurrentValue(Math.round((width - event.getX()) / getWidth() * (max - min) + min));
                } else {
                    setCurrentValue(Math.round(event.getX() / getWidth() * (max - min) + min));
                }
                return true;

            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                return true;

            // Other actions are still consumed so the gesture stays with this view.
            default: {
                return true;
            }
        }
    }

    public void setBackgroundStrokeColor(final int backgroundColor) {
        this.backgroundColor = backgroundColor;
        trackPaint.setColor(backgroundColor);

        // invalidate may only be called on the main thread; postInvalidate schedules the same
        // redraw from any other thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    public void setCurrentValue(final int value) {

        // The choice depends on the previous value, not the new one. While the old value is at
        // most maxValue / 2, the new value is rounded down to a multiple of stepValue (step 2,
        // value 7 gives 6); above that point the raw value is kept.
        if (currentValue <= (maxValue / 2)) {
            currentValue = value - value % stepValue;
        }
        else {
            currentValue = value;
        }

        // Đảm bảo value nằm trong phạm vi [minValue, maxValue]
        if (currentValue < minValue) {
            currentValue = minValue;
        }
        if (currentValue > maxValue) {
            currentValue = maxValue;
        }

        // The field is copied into a local once so every later step uses the same listener.
        OnSlideChangeListener listener = this.slideListener;
        if (listener != null) {
            int current = currentValue;
            boolean fromUser = dragging;
            // The listener is expected to be a GenericCallbackAdapter whose target is a
            // PlayingSpeedChangeDialog; any other listener type throws ClassCastException here.
            PlayingSpeedChangeDialog dialog = (PlayingSpeedChangeDialog) ((GenericCallbackAdapter) listener).getTarget();
            // Skipping unchanged levels keeps repeated MOVE events at the same level from
            // resetting the speed or the selection.
            if (dialog.speedLevel != current) {
                StringDecoder.decode("", "");
                dialog.speedLevel = current;
                // Only values that arrive during a drag change playback speed; values set in code
                // update only the stored level and the highlighted views.
                if (fromUser) {
                    // Mỗi mức tăng 0.1, bắt đầu từ 0.5 ở mức 1
                    float speed = (current - 1) / 10.0F + 0.5F;
                    // For example, level 6 gives (6 - 1) / 10 + 0.5 = 1.0, and level 16 gives 2.0.
                    dialog.setSpeed(speed, false, false);
                    dialog.onSpeedChanged(speed);
                }
                // Keys are levels. Exactly the view whose key equals the new level is selected,
                // and every other view is deselected.
                SparseArrayCompat<View> levelViews = dialog.getSpeedViews();
                int count = levelViews.size();
                for (int index = 0; index < count; index++) {
                    int level = levelViews.keyAt(index);
                    levelViews.valueAt(index).setSelected(level == current);
                }
            }
        }

        // Redraws on every call, even when the value did not change.
        invalidate();
    }

    public void setOnSlideChangeListener(OnSlideChangeListener listener) {
        this.slideListener = listener;
    }

    /**
     * Only the circle uses this colour; when thumbDrawable is set the circle is not drawn, so the
     * change has no visible effect.
     */
    public void setThumbColor(final int thumbColor) {
        this.thumbColor = thumbColor;
        thumbPaint.setColor(thumbColor);

        if (Looper.getMainLooper() == Looper.myLooper()) {
            invalidate();
        } else {
            postInvalidate();
        }
    }

    /**
     * Declares no methods; setCurrentValue reaches the dialog by casting the listener instead of
     * calling through this interface.
     */
    public interface OnSlideChangeListener {
    }
}
