/*
 * Draws time-synchronised lyric lines on a canvas inside a FrameLayout, with inflated child views
 * for a seek indicator, a play button, an empty hint and a loading spinner. setLrcData fills two
 * parallel lists, lyric data and one LrcLineView per line, and dispatchDraw stacks those views
 * downward from contentOffset + scrollOffset, recomputing lineMaxWidth on the first draw of new
 * data. Drags and flings reach scrollBy, which switches the context into SEEKING, shifts and
 * clamps scrollOffset, and schedules a runnable that returns to NORMAL. seekTo maps a playback
 * time to a line index and animates scrollOffset toward that line. currentIndex, highlightIndex,
 * lineTop and totalHeight are rewritten during each draw pass and read by the scroll and touch
 * code.
 */
package dev.android.player.lyrics.widget;

import strings.StringDecoder;

import app.click.ClickDispatcher;

import lrcview.LrcUpdateListener;
import lrcview.LrcViewSeekListener;
import lrcview.LrcViewSetting;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Scroller;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import app.lyrics.listeners.PlaybackStopRunnable;

import app.typeface.SharedHelpers;

import app.dispatch.DispatchTask;

import app.vallavex.EventBus;

import data.LrcLine;
import line.LrcLineView;

import dev.android.player.lyrics.R;

import musicplayer.musicapp.playmusic.mp3player.ui.lyrics.LyricsFragment;

public class LrcViewComponent extends FrameLayout {
    /**
     * Set to 0 in the static block; used as the start index for loops and as the zero x-velocity
     * and x-bounds of a fling.
     */
    public static final int ZERO_INDEX;
    /**
     * Kept parallel to lineViews: setLrcData adds one view per line in the same order, so index i
     * names the same lyric in both lists.
     */
    public final ArrayList<LrcLine> lrcLines = new ArrayList<>();
    public final ArrayList<LrcLineView> lineViews = new ArrayList<>();
    /**
     * Position of the last ACTION_DOWN; both touch handlers measure drag direction from it.
     */
    public final PointF touchPoint = new PointF();
    public final Scroller scroller;
    public final GestureDetector gestureDetector;
    public final View indicatorView;
    public final TextView indicatorText;
    public final View emptyView;
    public final TextView emptyTextView;
    public final ImageView playButton;
    public final MusicLoadingView loadingView;
    public final LrcViewContext lrcViewContext;
    public LrcViewSeekListener seekListener;

    /**
     * Set by seekTo while dataReady is false; the stored time is applied by the next setLrcData
     * call that receives at least one line.
     */
    public boolean pendingSeek;
    public long pendingSeekTime;
    /**
     * -1 means no fling is being tracked; computeScroll then takes the scroller's start Y as the
     * first reference.
     */
    public long lastScrollY = -1L;
    public int currentIndex = 0;
    /**
     * Vertical centre of the current line from the last draw, written only by drawLine in its
     * highlight branch; resetRunnable recentres on it.
     */
    public float currentCenterY = 0.0F;
    /**
     * Index of the line whose bounds contain the view's vertical midpoint, found during drawing; a
     * tap also sets it, and scrollBy reads it for the indicator text.
     */
    public int highlightIndex = 0;
    public float contentOffset = 0.0F;

    /**
     * Running y cursor for one draw pass, reset at the start of the pass and advanced by each
     * line's height.
     */
    public float lineTop = 0.0F;
    public boolean centerMode = true;
    public int lineMaxWidth = 100;

    /**
     * False from setLrcData until the first draw of non-empty data has computed the line width.
     */
    public Boolean dataReady = Boolean.FALSE;
    /**
     * Sum of line heights from the latest draw pass; clampScroll runs before this is zeroed, so it
     * uses the previous pass's total.
     */
    public float totalHeight = 0.0F;
    /**
     * Clamped to zero or below; a more negative value moves the lyrics further up.
     */
    public float scrollOffset = 0.0F;
    public ValueAnimator scrollAnimator;
    /**
     * Ends a seek and recentres: with height 1000 and currentCenterY 700, target is 200 and
     * scrollOffset drops by 200, bringing the current line's centre to y 500.
     */
    public final Runnable resetRunnable = new Runnable() {
        @Override
        public final void run() {
            indicatorView.setVisibility(View.INVISIBLE);
            lrcViewContext.state = LrcViewContext.LrcViewState.NORMAL;
            indicatorView.setVisibility(View.INVISIBLE);
            float target = currentCenterY - (float) getHeight() / 2.0F;
            scrollOffset -= target;
            postInvalidate();
        }
    };
    /**
     * Used outside centre mode, where scrollBy posts it one second after the latest scroll to
     * leave SEEKING.
     */
    public final Runnable normalRunnable = new Runnable() {
        @Override
        public final void run() {
            lrcViewContext.state = LrcViewContext.LrcViewState.NORMAL;
        }
    };

    static {
        ZERO_INDEX = 0;
        StringDecoder.decode("", "");
    }

    public LrcViewComponent(final Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        gestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onDown(MotionEvent e) {
                // Touching the view stops any running fling so the lyrics halt under the finger.
                scroller.forceFinished(true);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                int x = (int) e1.getX();
                int y = (int) e1.getY();
                int velY = (int) velocityY;
                // Only vertical velocity is passed and y is unbounded; computeScroll turns the
                // resulting positions into scrollBy calls, where clampScroll limits them.
                scroller.fling(x, y, ZERO_INDEX, velY, ZERO_INDEX, ZERO_INDEX, Integer.MIN_VALUE, Integer.MAX_VALUE);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is positive when the finger moves up, so negating it makes
                // scrollOffset fall and the text follow the finger; the int cast drops fractional
                // pixels.
                int dy = (int) distanceY;
                scrollBy(-dy);
                postInvalidate();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                for (int index = ZERO_INDEX; index < lineViews.size(); index += 1) {
                    LrcLineView lineView = lineViews.get(index);
                    // Hit-tests against bounds from the last layout; the first matching line wins.
                    if (lineView.bounds.contains(e.getX(), e.getY())) {
                        highlightIndex = index;
                        onLineClicked(lineView);
                        return true;
                    }
                }
                return true;
            }
        });
        // Initialize lrcViewContext directly
        lrcViewContext = new LrcViewContext();
        lrcViewContext.state = LrcViewContext.LrcViewState.NORMAL;
        // Hard-coded defaults; the highlight and seek sizes are larger than the normal size, so a
        // line's height changes with the paint it is laid out with.
        LrcViewSetting lrcSetting = new LrcViewSetting();
        lrcSetting.lineSpacing = 40;
        lrcSetting.leftPadding = 10;
        lrcSetting.rightPadding = 10;
        lrcSetting.normalTextSize = 47;
        lrcSetting.highlightTextSize = 67;
        lrcSetting.seekTextSize = 67;
        lrcSetting.highlightColor = Color.WHITE;
        lrcSetting.seekColor = Color.YELLOW;
        lrcSetting.normalColor = Color.GRAY;
        lrcSetting.highlightTypeface = Typeface.DEFAULT;
        lrcSetting.seekTypeface = Typeface.DEFAULT;
        lrcSetting.normalTypeface = Typeface.DEFAULT;
        lrcSetting.fallbackTypeface = Typeface.DEFAULT;
        lrcSetting.dimColor = Color.GRAY;
        lrcSetting.alignment = Paint.Align.CENTER;
        lrcSetting.emptyHintRes = R.string.txt_no_lrc_yet;
        lrcSetting.lineHeight = 80;
        lrcSetting.placeholderRes = R.drawable.ic_def_lrcview_coverall;
        lrcSetting.dimNonCurrent = true;
        lrcViewContext.setting = lrcSetting;
        lrcViewContext.context = getContext();
        // Runs once the setting and context are assigned; dispatchDraw calls it again when new
        // data is first drawn.
        lrcViewContext.reset();
        scroller = new Scroller(this.getContext());
        // Both layouts are inflated into this view, and each lookup follows the inflate that adds
        // its child.
        inflate(this.getContext(), R.layout.lyrics_view, this);
        indicatorView = this.findViewById(R.id.indicator);
        playButton = this.findViewById(R.id.play_btn);
        indicatorText = this.findViewById(R.id.indicator_text);
        playButton.setOnClickListener(new ClickDispatcher(this, 4));
        inflate(this.getContext(), R.layout.empty_view_items, this);
        emptyView = this.findViewById(R.id.empty_view);
        loadingView = this.findViewById(R.id.loading);
        emptyTextView = this.findViewById(R.id.empty_text);
    }

    public static boolean isEmpty(ArrayList list) {
        // Treats null and an empty list alike.
        return (list == null) || (list.size() == 0);
    }

    public final int dpToPx(float dp) {
        float density = getContext().getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives
        // 26.25 + 0.5 = 26.75, so 26.
        return (int) (density * dp + 0.5F);
    }

    /**
     * Lays out and draws one line with the shared highlightPaint, set to highlight size and
     * typeface when base is true and to normal ones otherwise; setters run only when a value
     * differs. It also claims highlightIndex if the line spans the vertical midpoint, advances
     * lineTop and, for the current line, records currentCenterY.
     */
    public final void drawLine(LrcLineView lineView, Canvas canvas, boolean base, int index) {
        RectF bounds = lineView.bounds;
        if (base) {
            if (lrcViewContext.highlightPaint.getTextSize() != getLrcSetting().highlightTextSize) {
                lrcViewContext.highlightPaint.setTextSize(getLrcSetting().highlightTextSize);
            }
            if (lrcViewContext.highlightPaint.getTypeface() != lrcViewContext.highlightTypeface()) {
                lrcViewContext.highlightPaint.setTypeface(lrcViewContext.highlightTypeface());
            }
        } else {
            if (lrcViewContext.highlightPaint.getTextSize() != getLrcSetting().normalTextSize) {
                lrcViewContext.highlightPaint.setTextSize(getLrcSetting().normalTextSize);
            }
            if (lrcViewContext.highlightPaint.getTypeface() != lrcViewContext.normalTypeface()) {
                lrcViewContext.highlightPaint.setTypeface(lrcViewContext.normalTypeface());
            }
        }
        lineView.layout(lrcViewContext.highlightPaint, lineTop, lineMaxWidth);
        lineView.draw(canvas, lrcViewContext.highlightPaint);
        float halfHeight = (float) getHeight() / 2.0F;
        if ((halfHeight >= lineView.bounds.top) && (halfHeight < lineView.bounds.bottom)) {
            highlightIndex = index;
        }
        lineTop += bounds.height();

        if (base) {
            currentCenterY = bounds.centerY();
        }

    }

    /**
     * Scans from the end and returns the last line whose non-negative time is at or before the
     * given time: with times 0, 5000 and 9000, time 6000 yields 1, and time -1 or an empty list
     * yields -1.
     */
    public final int findLineIndex(long time) {
        ArrayList<LrcLine> lines = lrcLines;
        if (!isEmpty(lines)) {
            for (int index = lines.size() - 1; index >= 0; --index) {
                LrcLine line = lines.get(index);
                if ((line.timeMillis <= time) && (line.timeMillis >= 0L)) {
                    return index;
                }
            }
        }

        return -1;
    }

    @Override
    public final void computeScroll() {
        if (scroller.computeScrollOffset()) {
            if (lastScrollY == -1L) {
                lastScrollY = scroller.getStartY();
            }
            // Turns the scroller's absolute position into a delta: from 300 to 340 scrolls by 40,
            // and lastScrollY becomes 340 for the next frame.
            int offset = (int) (scroller.getCurrY() - lastScrollY);
            scrollBy(offset);
            lastScrollY = scroller.getCurrY();
            postInvalidate();
        } else {
            lastScrollY = -1L;
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        ArrayList lines = lrcLines;
        // With no lyrics, the empty hint is shown with the configured text and the indicator is
        // hidden.
        if (isEmpty(lines)) {
            int invisible = View.INVISIBLE;
            indicatorView.setVisibility(invisible);
            int visible = View.VISIBLE;
            emptyView.setVisibility(visible);
            String empty = getLrcSetting().emptyText;
            emptyTextView.setText(empty);
        } else {
            emptyView.setVisibility(View.INVISIBLE);
            // First draw after new data: paints are reset and the wrap width is computed once the
            // view has a width.
            if (!dataReady) {
                dataReady = true;
                lrcViewContext.reset();
                int viewLineWidth;
                int expectedWidth;
                // center mode is used as soon as any line has type 1
                boolean groupedTranslation = false;
                for (Object line : lines) {
                    if (((LrcLine) line).type == 1 || groupedTranslation) {
                        groupedTranslation = true;
                    } else {
                        groupedTranslation = false;
                    }
                }
                centerMode = groupedTranslation;
                // Centre mode subtracts left padding and 80 dp: width 1080, padding 10, density 3
                // gives 1080 - 10 - 240 = 830; otherwise both paddings are subtracted, giving
                // 1060.
                if (centerMode) {
                    viewLineWidth = getWidth() - getLrcSetting().leftPadding;
                    expectedWidth = dpToPx(80.0F);
                } else {
                    viewLineWidth = getWidth();
                    expectedWidth = getLrcSetting().leftPadding + getLrcSetting().rightPadding;
                }

                int resolvedWidth = viewLineWidth - expectedWidth;
                // A negative result, for example while the width is still 0, falls back to the
                // full width.
                if (resolvedWidth < 0) {
                    resolvedWidth = getWidth();
                }

                lineMaxWidth = resolvedWidth;
            }

            clampScroll();
            totalHeight = 0;
            lineTop = contentOffset + scrollOffset;
            int paintHeight = this.getHeight();
            for (int index = 0; index < lineViews.size(); index += 1) {
                LrcLineView lineView = lineViews.get(index);
                RectF bounds = lineView.bounds;
                float lineHeight = bounds.height();
                // The current line and its two neighbours are always laid out and drawn, even off
                // screen, so their heights stay current for centring.
                boolean isVisibleLine = (index >= currentIndex - 1) && (index <= currentIndex + 1);
                // Off-screen lines keep their last height and are only moved; a height of 0, as on
                // a line never laid out, forces one full layout.
                if (lineHeight > 0 && !isVisibleLine && ((lineTop + lineHeight < 0) || (lineTop > paintHeight))) {
                    bounds.offsetTo(bounds.left, lineTop);
                    lineTop += lineHeight;
                    totalHeight += lineHeight;
                } else {
                    if (centerMode) {
                        if (index == currentIndex) {
                            drawLine(lineView, canvas, true, index);
                        } else {
                            if (lrcViewContext.state == LrcViewContext.LrcViewState.SEEKING) {
                                // Laid out with the normal paint first to test the midpoint, then
                                // laid out again with the seek paint when it is the centred line,
                                // so its size matches that paint.
                                lineView.layout(lrcViewContext.normalPaint, lineTop, lineMaxWidth);
                                float centerY = (float) this.getHeight() / 2.0F;
                                if ((centerY >= lineView.bounds.top) && (centerY < lineView.bounds.bottom)) {
                                    lineView.layout(lrcViewContext.seekPaint, lineTop, lineMaxWidth);
                                    lineView.draw(canvas, lrcViewContext.seekPaint);
                                    highlightIndex = index;
                                } else {
                                    lineView.draw(canvas, lrcViewContext.normalPaint);
                                }
                            } else {
                                lineView.layout(lrcViewContext.seekPaint, lineTop, lineMaxWidth);
                                lineView.draw(canvas, lrcViewContext.normalPaint);
                            }
                            lineTop += bounds.height();
                        }
                    } else if (getLrcSetting().dimNonCurrent) {
                        // Outside centre mode every line goes through drawLine at normal size,
                        // which still tracks highlightIndex.
                        drawLine(lineView, canvas, false, index);
                    } else {
                        lineView.layout(lrcViewContext.normalPaint, lineTop, lineMaxWidth);
                        lineView.draw(canvas, lrcViewContext.normalPaint);
                        lineTop += bounds.height();
                    }
                    // Only lines that were laid out add here; skipped lines add in the branch
                    // above.
                    totalHeight += bounds.height();
                }
            }
        }
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - touchPoint.x;
                float deltaY = y - touchPoint.y;
                // A drag that is more vertical than horizontal stops the parent intercepting, so
                // it cannot take over the scroll; ACTION_UP releases this.
                if (Math.abs(deltaY) > Math.abs(deltaX)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            case MotionEvent.ACTION_DOWN:
                touchPoint.x = e.getX();
                touchPoint.y = e.getY();
                break;
        }
        // Events always continue to the normal dispatch after the bookkeeping.
        return super.dispatchTouchEvent(e);
    }

    public final void clampScroll() {
        ArrayList<LrcLineView> lines = lineViews;
        if (isEmpty(lines)) {
            contentOffset = 0.0F;
        } else {
            if (centerMode) {
                LrcLineView firstLine = lineViews.get(ZERO_INDEX);
                // Places the first line's centre at the view's midpoint when scrollOffset is 0.
                contentOffset = (float) getHeight() / 2.0F - firstLine.bounds.height() / 2.0F;
                float currLine = ((LrcLineView) DispatchTask.getFromEnd(lines, 1)).bounds.height() / 2.0F;
                // Keeps scrollOffset between -(totalHeight - half the height of the line from
                // DispatchTask.getFromEnd) and 0: with totalHeight 2000 and a line of 100, the
                // range is -1950 to 0.
                scrollOffset = Math.min(0.0F, Math.max(-(totalHeight - currLine), scrollOffset));
            } else {
                contentOffset = lineViews.get(ZERO_INDEX).bounds.height() + 0.0F;
                // Without centre mode the content starts one first-line height down and may scroll
                // until half the view height of content remains: with totalHeight 2000 and height
                // 1000, the range is -1500 to 0.
                scrollOffset = Math.min(0.0F, Math.max(-(totalHeight - (float) this.getHeight() / 2.0F), scrollOffset));
            }
        }

        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
    }

    public final void onLineClicked(LrcLineView lineView) {
        if (lineView != null) {
            LrcLine line = lineView.lrcLine;
            // Only lines of type 1 respond to a tap.
            if (line.type == 1) {
                if (scroller != null) {
                    scroller.forceFinished(true);
                }
                // A line at time 0 or below posts no playback event, but the view still scrolls to
                // it.
                if ((seekListener != null) && (line.timeMillis > 0L)) {
                    String TAG = LyricsFragment.TAG;
                    SharedHelpers.logEvent(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
                    EventBus.post(new PlaybackStopRunnable(line.timeMillis));
                }

                // Cancels any delayed reset from scrolling before posting one at once.
                removeCallbacks(resetRunnable);
                post(resetRunnable);
                animateToLine(line, highlightIndex);
                // Set after animateToLine, which compares the target with the old currentIndex and
                // does nothing if they match.
                currentIndex = highlightIndex;
                postInvalidate();
            }
        }
    }

    public final void scrollBy(int offset) {
        StringDecoder.decode("", "");
        StringDecoder.decode("", "");
        ArrayList<LrcLine> lines = lrcLines;
        // With no lyrics, scrolling changes nothing and the state stays as it was.
        if (!isEmpty(lines)) {
            lrcViewContext.state = LrcViewContext.LrcViewState.SEEKING;
            scrollOffset += (float) offset;
            clampScroll();
            // In centre mode the indicator shows the line at the midpoint, and every scroll pushes
            // the reset back to 3 seconds after the latest movement.
            if (lines.get(highlightIndex) != null && centerMode) {
                LrcLine line = lines.get(highlightIndex);
                indicatorText.setText(line.text);
                View view = indicatorView;
                view.setVisibility(View.VISIBLE);
                view.removeCallbacks(resetRunnable);
                view.postDelayed(resetRunnable, 3000L);
            } else if (!centerMode) {
                removeCallbacks(normalRunnable);
                postDelayed(normalRunnable, 1000L);
            }

            if (seekListener != null) {
                LrcLine line = lines.get(highlightIndex);
                long time = lines.get(highlightIndex).timeMillis;
                String TAG = LyricsFragment.TAG;
            }
        }
    }

    public LrcViewSetting getLrcSetting() {
        return lrcViewContext.setting;
    }

    /**
     * Does nothing when the index equals currentIndex, the line is null or the views are missing.
     * The lines between the old and new index are laid out again from the first one's top, with
     * the paint each will use, so the target's bounds reflect its final size before the distance
     * is measured.
     */
    public final void animateToLine(LrcLine line, int index) {
        if (index != currentIndex) {
            if ((line != null) && !isEmpty(lineViews) && (currentIndex < lineViews.size())) {
                int startIdx = Math.min(currentIndex, index);
                int endIdx = Math.max(currentIndex, index);
                float currentTop = lineViews.get(startIdx).bounds.top;
                for (int i = startIdx; i <= endIdx; i++) {
                    LrcLineView lv = lineViews.get(i);
                    if (i == currentIndex) {
                        lv.layout(lrcViewContext.highlightPaint, currentTop, lineMaxWidth);
                    } else if (i == highlightIndex) {
                        lv.layout(lrcViewContext.seekPaint, currentTop, lineMaxWidth);
                    } else {
                        lv.layout(lrcViewContext.normalPaint, currentTop, lineMaxWidth);
                    }
                    currentTop += lv.bounds.height();
                }
                // The shift that centres the target line: height 1000, top 1200 and height 80 give
                // 500 - 1200 - 40 = -740.
                float startY = (float) this.getHeight() / 2.0F - lineViews.get(index).bounds.top - lineViews.get(index).bounds.height() / 2.0F;
                LrcLineView currentLine = lineViews.get(currentIndex);
                LrcLineView targetLine = lineViews.get(index);
                StringDecoder.decode("", "");
                float startOffset = scrollOffset;
                // A running animation is cancelled so two animators never drive scrollOffset at
                // once.
                if (scrollAnimator != null) {
                    scrollAnimator.cancel();
                }
                // Animates from 0 to the shift over 400 ms; the listener receives the offset
                // captured at the start.
                scrollAnimator = ValueAnimator.ofFloat(0.0F, startY);
                scrollAnimator.setDuration(400);
                scrollAnimator.addUpdateListener(new LrcUpdateListener(this, startOffset));
                scrollAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public final void onAnimationEnd(Animator animation) {
                        StringDecoder.decode("", "");
                        StringDecoder.decode("", "");
                        LrcViewComponent.this.scrollAnimator = null;
                        // The animation commits the new current line only when it finishes.
                        LrcViewComponent.this.currentIndex = index;
                        LrcViewComponent.this.postInvalidate();
                    }
                });
                scrollAnimator.start();
            }
        }
    }

    /**
     * Before the first draw of new data, only the time is stored; afterwards, seeking works only
     * in centre mode and for times that match a line.
     */
    public final void seekTo(long timeMillis) {
        if (!dataReady) {
            pendingSeek = true;
            pendingSeekTime = timeMillis;
        } else {
            ArrayList<LrcLine> lines = lrcLines;
            if (!isEmpty(lines) && centerMode) {
                int index = findLineIndex(timeMillis);
                if (index != -1) {
                    if (lrcViewContext.state == LrcViewContext.LrcViewState.NORMAL) {
                        LrcLine line = lines.get(index);
                        animateToLine(line, index);
                    } else {
                        currentIndex = index;
                        postInvalidate();
                    }
                }
            }
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ArrayList lines = lrcLines;
        if ((lines != null) && (lines.size() != 0)) {
            float x = event.getX();
            float y = event.getY();
            float dx = 0;
            float dy = 0;
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                    if (centerMode) {
                        // A cancelled gesture in centre mode recentres at once instead of waiting
                        // for the delayed reset.
                        resetRunnable.run();
                    }
                    break;
                case MotionEvent.ACTION_DOWN:
                    touchPoint.x = event.getX();
                    touchPoint.y = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    dx = x - touchPoint.x;
                    dy = y - touchPoint.y;
                    break;
            }
            gestureDetector.onTouchEvent(event);
            Rect r = new Rect();
            getGlobalVisibleRect(r);
            // The visible rect is inset 10 dp at top and bottom, and its left edge is moved to 0
            // before the raw touch point is tested.
            r.set(0, r.top + dpToPx(10), r.right, r.bottom - dpToPx(10));
            // Claims the event only for vertical movement inside that area; ACTION_DOWN is still
            // claimed so later events of the gesture arrive here.
            if (r.contains((int) event.getRawX(), (int) event.getRawY()) && Math.abs(dy) > Math.abs(dx)) {
                return true;
            } else {
                return event.getAction() == MotionEvent.ACTION_DOWN;
            }

        } else {
            return super.onTouchEvent(event);
        }

    }

    @Override
    public final void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Redraws when focus returns so the lines reflect state changed while the window was
        // inactive.
        if (hasWindowFocus) {
            postInvalidate();
        }

    }

    public void setLoadingViewColor(int color) {
        if (loadingView != null) {
            loadingView.setTintColor(color);
        }
    }

    /**
     * Replaces all lyric data and rebuilds the line views; null is treated as an empty list.
     * Clearing dataReady makes the next draw recompute the line width.
     */
    public void setLrcData(List<LrcLine> lines) {
        this.dataReady = false;
        this.currentIndex = 0;
        this.lrcLines.clear();
        this.lineViews.clear();
        if (lines != null) {
            this.lrcLines.addAll(lines);
        }

        for (LrcLine line : this.lrcLines) {
            this.lineViews.add(new LrcLineView(this, line, getLrcSetting()));
        }

        if (pendingSeek && this.lrcLines.size() > 0) {
            pendingSeek = false;
            int index = findLineIndex(pendingSeekTime);
            // A time before every line starts at the first line, and the delayed reset recentres
            // on it after 200 ms.
            currentIndex = (index == -1) ? 0 : index;
            postDelayed(resetRunnable, 200L);
        }

        // Scroll state restarts at the top for the new lyrics.
        this.highlightIndex = 0;
        this.contentOffset = 0.0F;
        this.scrollOffset = 0.0F;
        postInvalidate();
    }

    public void setLrcViewSeekListener(LrcViewSeekListener listener) {
        seekListener = listener;
    }
}
