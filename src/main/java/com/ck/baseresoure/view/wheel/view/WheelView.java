/*
 * Vertical picker that draws the adapter's labels around a fractional position, with the row
 * nearest that position shown in the centre between two divider lines. Drags move position
 * directly through the GestureDetector. A fling or a release animates it to a whole row with
 * animateTo, and only an animation that ends without being cancelled reports the selected index.
 * In cyclic mode position is unbounded and indices wrap with floorMod; otherwise clamp keeps it
 * within the items, allowing half a row of overscroll while dragging. Measurement uses the widest
 * label and itemsVisibleCount rows rounded up to an odd number.
 */
package com.ck.baseresoure.view.wheel.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.ck.baseresoure.view.wheel.adapter.ArrayWheelAdapter;
import com.ck.baseresoure.view.wheel.interfaces.IPickerViewData;

/**
 * 滚轮选择器：上下拖动或快速滑动，停下时中间那一行是选中项，并回调 OnItemSelectedListener。
 * (Java 写的，Kotlin 调用方既用 currentItem / isCyclic / adapter 属性，也用 setCurrentItem() 等方法)
 */
public class WheelView extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(int index);
    }

    private ArrayWheelAdapter<?> adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private final Paint paintCenter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintOuter = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintDivider = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float textSize = 18f;
    private int itemsVisibleCount = 7;
    private boolean cyclic = true;
    /**
     * Row height is the text height times this, so 2.0 gives each row twice the text height.
     */
    private float lineSpacingMultiplier = 2.0f;
    private int gravity = Gravity.CENTER;
    /** 中间一行对应的位置 (可以带小数，滚动中)；循环时不限范围 */
    private float position;
    /**
     * Set by onFling so the release handling in onTouchEvent does not start a second snap over the
     * fling animation.
     */
    private boolean flung;
    private ValueAnimator animator;
    private final GestureDetector gestureDetector;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintCenter.setColor(0xFF2A2A2A);
        paintOuter.setColor(0xFFA8A8A8);
        paintDivider.setColor(0xFFD5D5D5);
        paintDivider.setStrokeWidth(getResources().getDisplayMetrics().density);
        setTextSize(textSize);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any snap or fling so the finger takes over from the current
                // position.
                if (animator != null) animator.cancel();
                flung = false;
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // Dragging up gives a positive dy and moves toward later items; e.g. 60 px over 40
                // px rows adds 1.5. Without cycling the drag may pass either end by half a row.
                position = clamp(position + dy / itemHeight(), 0.5f);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                flung = true;
                // Projects the fling: with 50 px rows, an upward fling at 2000 px/s (vy -2000)
                // targets 10 rows further on.
                animateTo(Math.round(position - vy / itemHeight() * 0.25f));
                return true;
            }
        });
    }

    public ArrayWheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        // Re-clamps because the old position may lie past the new list's end.
        position = clamp(position, 0f);
        requestLayout();
        invalidate();
    }

    public int getCurrentItem() {
        int count = count();
        if (count == 0) return 0;
        // Example with 5 items: position 6.6 rounds to 7, giving 2 when cyclic and 4 otherwise;
        // position -3 gives 2 when cyclic and 0 otherwise.
        int index = Math.round(position);
        return cyclic ? Math.floorMod(index, count) : Math.max(0, Math.min(count - 1, index));
    }

    public void setCurrentItem(int currentItem) {
        if (animator != null) animator.cancel();
        // Jumps without animating and without calling the listener.
        position = currentItem;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        // Leaving cyclic mode pulls an unbounded position back into the item range.
        position = clamp(position, 0f);
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public void setTextColorCenter(int color) {
        paintCenter.setColor(color);
        invalidate();
    }

    public void setTextColorOut(int color) {
        paintOuter.setColor(color);
        invalidate();
    }

    public void setDividerColor(int color) {
        paintDivider.setColor(color);
        invalidate();
    }

    /** 字号，sp */
    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        // Converted from sp with scaledDensity, e.g. 18 sp at 3.0 gives 54 px.
        float px = textSize * getResources().getDisplayMetrics().scaledDensity;
        paintCenter.setTextSize(px);
        paintOuter.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public int getItemsVisibleCount() {
        return itemsVisibleCount;
    }

    /** 可见行数；偶数时多显示一行，让选中行在正中 */
    public void setItemsVisibleCount(int itemsVisibleCount) {
        this.itemsVisibleCount = itemsVisibleCount;
        requestLayout();
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
        invalidate();
    }

    public void setLineSpacingMultiplier(float lineSpacingMultiplier) {
        this.lineSpacingMultiplier = lineSpacingMultiplier;
        requestLayout();
        invalidate();
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private float itemHeight() {
        Paint.FontMetrics fm = paintCenter.getFontMetrics();
        // Takes the larger of the font's ascent-to-descent height and the text size, then
        // multiplies by the spacing factor.
        return Math.max(fm.descent - fm.ascent, paintCenter.getTextSize()) * lineSpacingMultiplier;
    }

    private int visibleRows() {
        // OR with 1 rounds an even count up to odd so one row sits exactly in the middle: 6 gives
        // 7 and 7 stays 7, and zero or negative counts give 1.
        return Math.max(1, itemsVisibleCount | 1);
    }

    /** 不循环时位置限制在 [-overScroll, count - 1 + overScroll] */
    private float clamp(float value, float overScroll) {
        if (cyclic) return value;
        // Example with 5 items and overscroll 0.5: the range is -0.5 to 4.5, and an empty list
        // gives -0.5 to 0.5.
        return Math.max(-overScroll, Math.min(Math.max(0, count() - 1) + overScroll, value));
    }

    private String label(int index) {
        Object item = adapter.getItem(index);
        // Items implementing IPickerViewData show their picker text; anything else, including
        // null, goes through String.valueOf.
        return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
    }

    private void animateTo(float target) {
        if (animator != null) animator.cancel();
        // The target is clamped without overscroll, so a snap after a drag past either end lands
        // on the first or last item.
        final float end = clamp(target, 0f);
        animator = ValueAnimator.ofFloat(position, end);
        // Duration starts at 150 ms, grows by 60 ms per row and is capped at 600 ms, e.g. 3 rows
        // take 330 ms and 10 rows take 600 ms.
        animator.setDuration((long) Math.min(600, 150 + Math.abs(end - position) * 60));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(a -> {
            position = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.addListener(new AnimatorListenerAdapter() {
            // A cancelled animator still receives onAnimationEnd, so this per-animation flag keeps
            // it from overwriting the position or reporting a selection.
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator a) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator a) {
                if (cancelled) return;
                // Lands exactly on the target, with no float remainder from the animated value.
                position = end;
                invalidate();
                if (onItemSelectedListener != null && count() > 0) {
                    onItemSelectedListener.onItemSelected(getCurrentItem());
                }
            }
        });
        animator.start();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        int action = event.getActionMasked();
        // The detector runs first, so a fling on this up event has already set flung; a release
        // without a fling snaps to the nearest row instead.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && !flung) {
            animateTo(Math.round(position));
        }
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps scrolling parents from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Consumes every event so the detector receives the whole gesture.
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getSuggestedMinimumWidth();
        for (int i = 0; i < count(); i++) {
            // Width is the widest label measured with the centre paint.
            width = Math.max(width, (int) paintCenter.measureText(label(i)));
        }
        width += getPaddingLeft() + getPaddingRight();
        // Example: 50 px rows and 7 visible rows need 350 px plus vertical padding.
        int height = (int) (itemHeight() * visibleRows()) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = itemHeight();
        float center = getHeight() / 2f;
        // The dividers bound the centre row, one row height apart around the vertical middle.
        canvas.drawLine(0, center - itemHeight / 2, getWidth(), center - itemHeight / 2, paintDivider);
        canvas.drawLine(0, center + itemHeight / 2, getWidth(), center + itemHeight / 2, paintDivider);
        int count = count();
        if (count == 0) return;
        // Example: position 3.25 gives base 3 and frac 0.25, so item 3 is drawn a quarter row
        // above the middle.
        int base = (int) Math.floor(position);
        float frac = position - base;
        // One extra row beyond each visible edge fills partly scrolled rows; with 7 visible rows k
        // runs from -4 to 4.
        int half = visibleRows() / 2 + 1;
        for (int k = -half; k <= half; k++) {
            int index = base + k;
            if (cyclic) {
                index = Math.floorMod(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            float y = center + (k - frac) * itemHeight;
            // The centre paint is used only for the row within half a row of the middle.
            Paint paint = Math.abs(y - center) < itemHeight / 2 ? paintCenter : paintOuter;
            String text = label(index);
            float textWidth = paint.measureText(text);
            float x;
            int horizontal = gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
            if (horizontal == Gravity.LEFT || horizontal == Gravity.START) {
                x = getPaddingLeft();
            } else if (horizontal == Gravity.RIGHT || horizontal == Gravity.END) {
                x = getWidth() - getPaddingRight() - textWidth;
            } else {
                // Any other horizontal gravity, including the default CENTER, centres the text.
                x = (getWidth() - textWidth) / 2;
            }
            Paint.FontMetrics fm = paint.getFontMetrics();
            // Moves the baseline by half of ascent plus descent so the middle of the text falls on
            // y.
            canvas.drawText(text, x, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }
}
