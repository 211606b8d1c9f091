// Stand-in for BRV (com.drake.brv): only the members this app calls.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateConfig
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshComponent
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener

/**
 * A SmartRefreshLayout that pages a BindingAdapter list. Its content child is wrapped in a
 * StateLayout (loading/empty/error from StateConfig). onRefresh's block loads page [index]: a
 * refresh resets index to [startIndex], and each addData moves it on to the next page.
 */
open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs), OnRefreshLoadMoreListener {

    companion object {
        /** The first page number. */
        @JvmStatic
        var startIndex = 1

        /** When false, pull-to-refresh is off while the error layout shows. */
        @JvmStatic
        var refreshEnableWhenError = true
    }

    /** The page number to load next. */
    var index = startIndex

    var stateLayout: StateLayout? = null
        private set

    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var loaded = false

    init {
        setOnRefreshLoadMoreListener(this)
    }

    override fun onFinishInflate() {
        val content = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !is RefreshComponent }
        if (content != null) {
            val position = indexOfChild(content)
            val params = content.layoutParams
            removeViewAt(position)
            val state = StateLayout(context)
            state.addView(content, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            state.onRefresh { refresh() }
            addView(state, position, params)
            stateLayout = state
        }
        super.onFinishInflate()
    }

    /** The block that loads page [index]; it runs on each refresh and each load-more. */
    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        onRefresh = block
        return this
    }

    /** Called with the empty layout each time it shows. */
    fun onEmpty(block: View.(tag: Any?) -> Unit): PageRefreshLayout {
        stateLayout?.onEmpty(block)
        return this
    }

    /** The first time, shows the loading layout and loads; later, pulls the header and reloads. */
    override fun autoRefresh(): Boolean {
        val state = stateLayout
        if (!loaded && state != null && onRefresh != null && StateConfig.loadingLayout != View.NO_ID) {
            state.showLoading()
            return true
        }
        return super.autoRefresh()
    }

    private fun refresh() {
        index = startIndex
        setNoMoreData(false)
        onRefresh?.invoke(this)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        refresh()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        onRefresh?.invoke(this)
    }

    /**
     * Shows a loaded page: on the first page it replaces the list (or shows the empty layout when
     * isEmpty), later pages are appended; hasMore (asked after adding) tells whether to page on.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: () -> Boolean = { true }
    ) {
        val target = adapter ?: findList()?.bindingAdapter
            ?: throw NullPointerException("PageRefreshLayout has no RecyclerView with a BindingAdapter")
        val firstPage = index == startIndex
        if (firstPage) {
            target.models = data
            if (isEmpty()) {
                showEmpty()
                return
            }
        } else {
            target.addModels(data)
        }
        val more = hasMore()
        index += 1
        if (firstPage) {
            showContent(more)
        } else {
            finishLoadMore(0, true, !more)
        }
    }

    private fun findList(): RecyclerView? {
        fun search(view: View): RecyclerView? = when (view) {
            is RecyclerView -> view
            is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { search(view.getChildAt(it)) }.firstOrNull()
            else -> null
        }
        return search(this)
    }

    @JvmOverloads
    fun showContent(hasMore: Boolean = true) {
        loaded = true
        setEnableRefresh(true)
        finishRefresh()
        setNoMoreData(!hasMore)
        stateLayout?.showContent()
    }

    fun showEmpty() {
        loaded = true
        setEnableRefresh(true)
        finishRefresh()
        stateLayout?.showEmpty()
    }

    fun showError() {
        if (!refreshEnableWhenError) setEnableRefresh(false)
        finishRefresh(false)
        finishLoadMore(false)
        stateLayout?.showError()
    }

    fun showLoading() {
        stateLayout?.showLoading()
    }
}
