/*
 * Lets the scroll view take over drags that move over a top band of its content, while other
 * touches stay with its children. onSizeChanged posts a read of the bottom edge of the first view
 * inside the content container. onInterceptTouchEvent then claims only move events that lie above
 * that edge in content coordinates and fall in the first or third quarter of the screen width.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import com.hrm.yyzj.screenWidth

class AlarmSeetingScrollView : NestedScrollView {

    private var topLimit: Float = 0.toFloat()//上限
    private var bottomLimit: Float = 0.toFloat()//下限
    private var screenFour: Float = 0.toFloat()
    private var lastX: Float = 0.toFloat()
    private var lastY: Float = 0.toFloat()

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // A quarter of context.screenWidth sets the width of each intercept column; e.g. 1080
        // gives 270.
        screenFour = context.screenWidth / 4f

    }

    override fun onFinishInflate() {
        super.onFinishInflate()

    }

    override fun onInterceptTouchEvent(event: MotionEvent?): Boolean {

        var intercepted:Boolean = false

        var action  = event?.action
        var x = event?.x
        var y = event?.y
        // Only moves are checked, so down events always reach the children; returning true
        // mid-gesture makes the framework cancel the child and send the rest of the gesture to
        // this view.
        if (action == MotionEvent.ACTION_MOVE){
            // Adding scrollY gives content coordinates, e.g. y 100 at scrollY 300 is compared as
            // 400; until the posted read runs, bottomLimit is 0 and no move is intercepted.
            if (y!! + scrollY < bottomLimit){
                // 仅在屏幕第一和第三个四分之一宽度区域内拦截
                if (x!! > 0f && x < screenFour) {
                    intercepted = true
                } else if (x > screenFour * 2 && x < screenFour * 3) {
                    intercepted = true
                }
            }
        }

        Log.e("sssss", "intercept" + intercepted)

        return intercepted
    }

    //算出wheelView头部和尾部距离父布局的位置
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Requires the scroll child to be a ViewGroup with at least one child.
        val viewGroup = (getChildAt(0) as ViewGroup)
        val child = viewGroup.getChildAt(0)
        val child1 = viewGroup.getChildAt(1)

        // Deferred so the bounds are read after the pending layout has positioned the child.
        post {
            topLimit = child.top.toFloat()
            bottomLimit = child.bottom.toFloat()
        }
    }

    fun aa() {

    }

}
