/*
 * Clamps a scrolling container's height between a minimum and a maximum read from XML attributes,
 * and measures normally when the content fits that range. The constructor reads both limits once.
 * onMeasure measures every child at its natural height, converts the tallest to dp and compares it
 * with the limits.
 */
package com.hrm.yyzj.ui.shop.sku;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.hrm.yyzj.R;
import com.hrm.yyzj.util.Utils;

public class SkuMaxHeightScrollView extends NestedScrollView {
    private int maxHeight;
    private int minHeight;


    public SkuMaxHeightScrollView(Context context) {
        this(context, null);
    }

    public SkuMaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SkuMaxHeightScrollView, 0, 0);
        try {
            // Attributes are read by index into the styleable array, so the max-height entry must
            // stay at index 0 and the min-height entry at index 1; missing values default to 220
            // and 75 dp.
            maxHeight = a.getInt(0, 220);
            minHeight = a.getInt(1, 75);
        } finally {
            a.recycle();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childrenHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its full content height, and only the
            // tallest one counts.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int childHeight = child.getMeasuredHeight();
            if (childHeight > childrenHeight) {
                childrenHeight = childHeight;
            }
        }
        float childHeightdp = Utils.px2dp(getContext(), childrenHeight);
        int maxHeightPx = Utils.dp2px(getContext(), maxHeight);
        int minHeightPx = Utils.dp2px(getContext(), minHeight);

        // maxHeight and minHeight are in dp, so compare against the child height in dp
        if (childHeightdp > maxHeight) {
            // With the defaults, a child 300 dp tall yields a view 220 dp tall whose content
            // scrolls, while a 50 dp child is padded out to 75 dp.
            setMeasuredDimension(width, maxHeightPx);
        } else if (childHeightdp < minHeight) {
            setMeasuredDimension(width, minHeightPx);
        } else {
            // Between the limits, as with a 150 dp child, NestedScrollView measures itself from
            // the original specs.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
