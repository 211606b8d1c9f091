package com.ck.baseresoure.view.photodraweeview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.net.Uri
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView

/**
 * 可缩放的图片：双指缩放 (1 - 3 倍)、放大后拖动、双击放大/还原、单击回调点击位置
 */
class PhotoDraweeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : SimpleDraweeView(context, attrs, defStyleAttr) {

    fun interface OnPhotoTapListener {
        /** x、y 是点击位置在图片上的比例 (0 - 1) */
        fun onPhotoTap(view: View, x: Float, y: Float)
    }

    private val zoom = Matrix()
    private var scale = 1f
    private var photoTapListener: OnPhotoTapListener? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            zoomTo(scale * detector.scaleFactor, detector.focusX, detector.focusY)
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, dx: Float, dy: Float): Boolean {
            if (scale <= 1f) return false
            zoom.postTranslate(-dx, -dy)
            keepInBounds()
            return true
        }

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            val point = floatArrayOf(e.x, e.y)
            Matrix().also { zoom.invert(it) }.mapPoints(point)
            photoTapListener?.onPhotoTap(this@PhotoDraweeView, point[0] / width, point[1] / height)
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            zoomTo(if (scale > 1f) 1f else 2f, e.x, e.y)
            return true
        }
    })

    fun setOnPhotoTapListener(listener: OnPhotoTapListener?) {
        photoTapListener = listener
    }

    fun setPhotoUri(uri: Uri?) {
        zoom.reset()
        scale = 1f
        controller = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setOldController(controller)
            .build()
    }

    private fun zoomTo(target: Float, focusX: Float, focusY: Float) {
        val newScale = target.coerceIn(1f, MAX_SCALE)
        zoom.postScale(newScale / scale, newScale / scale, focusX, focusY)
        scale = newScale
        keepInBounds()
    }

    /** 放大后的图片始终盖满 View，不露出空白 */
    private fun keepInBounds() {
        val values = FloatArray(9)
        zoom.getValues(values)
        values[Matrix.MTRANS_X] = values[Matrix.MTRANS_X].coerceIn(width * (1 - scale), 0f)
        values[Matrix.MTRANS_Y] = values[Matrix.MTRANS_Y].coerceIn(height * (1 - scale), 0f)
        zoom.setValues(values)
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)
        // While zoomed in, drags move the picture instead of paging the parent.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f || event.pointerCount > 1)
        return true
    }

    override fun onDraw(canvas: Canvas) {
        val count = canvas.save()
        canvas.concat(zoom)
        super.onDraw(canvas)
        canvas.restoreToCount(count)
    }

    private companion object {
        const val MAX_SCALE = 3f
    }
}
