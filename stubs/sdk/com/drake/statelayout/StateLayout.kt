// Stand-in for StateLayout (com.drake.statelayout): only the members this app calls.
package com.drake.statelayout

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

enum class Status { LOADING, EMPTY, ERROR, CONTENT }

/**
 * Shows either its own children (the content) or one of the StateConfig layouts for loading,
 * empty or error. showLoading() calls the onRefresh block, so it starts a load; a click on a retry
 * id (StateConfig.setRetryIds) in the empty or error layout shows loading again.
 */
open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var status = Status.CONTENT
        private set

    private val stateViews = HashMap<Status, View>()
    private var onEmpty: (View.(Any?) -> Unit)? = null
    private var onRefresh: (StateLayout.(Any?) -> Unit)? = null
    private var onError: (View.(Any?) -> Unit)? = null

    /** Called with the empty layout each time it shows. */
    fun onEmpty(block: View.(tag: Any?) -> Unit): StateLayout {
        onEmpty = block
        return this
    }

    /** Called with the error layout each time it shows. */
    fun onError(block: View.(tag: Any?) -> Unit): StateLayout {
        onError = block
        return this
    }

    /** Called each time loading shows: load the content here. */
    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout {
        onRefresh = block
        return this
    }

    @JvmOverloads
    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show(Status.LOADING)
        if (refresh) onRefresh?.invoke(this, tag)
    }

    @JvmOverloads
    fun showEmpty(tag: Any? = null) {
        show(Status.EMPTY)?.let { onEmpty?.invoke(it, tag) }
    }

    @JvmOverloads
    fun showError(tag: Any? = null) {
        show(Status.ERROR)?.let { onError?.invoke(it, tag) }
    }

    @JvmOverloads
    fun showContent(tag: Any? = null) {
        show(Status.CONTENT)
    }

    private fun show(status: Status): View? {
        this.status = status
        val shown = if (status == Status.CONTENT) null else stateView(status)
        val stateSet = stateViews.values.toSet()
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val visible = if (child in stateSet) child === shown else status == Status.CONTENT
            child.visibility = if (visible) View.VISIBLE else View.GONE
        }
        return shown
    }

    private fun stateView(status: Status): View? {
        stateViews[status]?.let { return it }
        val layout = when (status) {
            Status.LOADING -> StateConfig.loadingLayout
            Status.EMPTY -> StateConfig.emptyLayout
            else -> StateConfig.errorLayout
        }
        if (layout == View.NO_ID) return null
        val view = LayoutInflater.from(context).inflate(layout, this, false)
        if (status != Status.LOADING) {
            for (id in StateConfig.retryIds) {
                view.findViewById<View>(id)?.setOnClickListener { showLoading() }
            }
        }
        addView(view)
        stateViews[status] = view
        return view
    }
}
