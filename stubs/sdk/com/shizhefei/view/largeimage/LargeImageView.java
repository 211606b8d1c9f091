// Stand-in for LargeImageView (com.shizhefei): only the members this app calls.
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.shizhefei.view.largeimage.factory.FileBitmapDecoderFactory;

/**
 * Shows an image fitted to its width (its height follows the image's shape), decoding files
 * sampled down to the view's or the screen's width. The stand-in does not zoom, so the scale
 * hook is only kept.
 */
public class LargeImageView extends ImageView {

    /** Lets the app set the zoom limits for an image of a given size. */
    public interface CriticalScaleValueHook {
        float getMinScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMinScale);

        float getMaxScale(LargeImageView largeImageView, int imageWidth, int imageHeight, float suggestMaxScale);
    }

    private CriticalScaleValueHook criticalScaleValueHook;

    public LargeImageView(Context context) {
        this(context, null);
    }

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setImage(FileBitmapDecoderFactory factory) {
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        setImageBitmap(factory.decode(width));
    }

    public void setImage(int drawableResId) {
        setImageResource(drawableResId);
    }

    public void setCriticalScaleValueHook(CriticalScaleValueHook hook) {
        criticalScaleValueHook = hook;
    }
}
