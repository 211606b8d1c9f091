package com.ck.baseresoure.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * 加载状态布局：布局里的子 View 是内容，成功时显示内容；
 * 空数据、出错、无网络、加载中各显示一个居中的提示页，出错和无网络的提示页点击后回调重新加载
 */
class LoadingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnReloadListener {
        fun onReload(v: View)
    }

    private val stateViews = HashMap<Int, View>()
    private var onReloadListener: OnReloadListener? = null
    private var emptyText: CharSequence = "暂无数据"
    private var emptyImage = 0
    private var errorText: CharSequence = "加载失败，点击重试"

    var status = Success
        @JvmName("status") get
        @JvmName("status") set(value) {
            field = value
            val target = if (value == Success) null else stateViews.getOrPut(value) { createStateView(value) }
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val show = if (target == null) child !in stateViews.values else child === target
                child.visibility = if (show) View.VISIBLE else View.GONE
            }
        }

    fun setStatus(status: Int) {
        this.status = status
    }

    fun setOnReloadListener(listener: OnReloadListener?) {
        onReloadListener = listener
    }

    fun setEmptyText(text: String) {
        emptyText = text
        refreshState(Empty)
    }

    fun setEmptyText(@StringRes resId: Int) = setEmptyText(context.getString(resId))

    fun setEmptyImage(@DrawableRes resId: Int) {
        emptyImage = resId
        refreshState(Empty)
    }

    fun setErrorText(text: String) {
        errorText = text
        refreshState(Error)
    }

    /** 已建好的提示页换成新的文字/图片 */
    private fun refreshState(state: Int) {
        val old = stateViews.remove(state) ?: return
        removeView(old)
        if (status == state) status = state
    }

    private fun createStateView(state: Int): View {
        val density = resources.displayMetrics.density
        val page = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
        }
        if (state == Loading) {
            page.addView(ProgressBar(context))
        } else {
            val image = if (state == Empty) emptyImage else 0
            if (image != 0) page.addView(ImageView(context).apply { setImageResource(image) })
        }
        page.addView(TextView(context).apply {
            text = when (state) {
                Empty -> emptyText
                Error -> errorText
                No_Network -> "网络异常，点击重试"
                else -> "加载中..."
            }
            setTextColor(Color.parseColor("#999999"))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            gravity = Gravity.CENTER
            setPadding(0, (12 * density).toInt(), 0, 0)
        })
        if (state == Error || state == No_Network) {
            page.setOnClickListener { v -> onReloadListener?.onReload(v) }
        }
        addView(page, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        return page
    }

    companion object {
        const val Success = 0
        const val Empty = 1
        const val Error = 2
        const val No_Network = 3
        const val Loading = 4

        const val SUCCESS = Success
        const val EMPTY = Empty
        const val ERROR = Error
        const val NO_NETWORK = No_Network
        const val LOADING = Loading
    }
}
