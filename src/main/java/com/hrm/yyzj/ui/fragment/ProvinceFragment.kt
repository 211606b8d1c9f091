/*
 * Shows a list of provinces and lets the user pick one, posting the choice on the LiveEventBus
 * "PROVINCE" channel. The list and the preselected name come in through the constructors and are
 * read once, on first visibility, to mark the matching item and scroll to it. Each tap moves the
 * selected flag to the tapped row only.
 */
package com.hrm.yyzj.ui.fragment

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.ProvinceAdapter
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.ProvinceBean
import com.hrm.yyzj.model.bean.ProvinceClickBean
import com.jeremyliao.liveeventbus.LiveEventBus

class ProvinceFragment(
    var datas: List<ProvinceBean> = emptyList()
) : LazyFragment<BaseViewModel>() {
    var page = 1
    private var isEnd = false
    lateinit var adapter: ProvinceAdapter
    /**
     * Name matched against ext_Name; it must be set before the fragment first becomes visible,
     * because only that call reads it.
     */
    var selected: String = ""
    private lateinit var statusLayout: LoadingLayout

    override fun layoutRes(): Int = R.layout.fragment_provice


    override fun onFragmentFirstVisible() {
        datas.forEach {
            // Resets every flag, so when selected is blank no province is marked.
            it.selected = selected.isNotBlank() && selected == it.ext_Name
        }
        requireView().findViewById<RecyclerView>(R.id.rv).layoutManager =
            LinearLayoutManager(mContext, RecyclerView.VERTICAL, false)
        adapter = ProvinceAdapter()
        adapter.bindToRecyclerView(requireView().findViewById(R.id.rv))
        val parent = requireView().findViewById<RecyclerView>(R.id.rv).parent as ViewGroup
        adapter.setEmptyView(R.layout.list_status_layout, parent)
        val layout = adapter.emptyView.findViewById<View>(R.id.status) as LoadingLayout
        statusLayout = layout
        statusLayout.setOnReloadListener {
        }
        adapter.setNewData(datas)
        if (selected.isNotEmpty()) {
            // Each item whose name matches is marked and scrolled to; with duplicate names, the
            // last match sets the final scroll position.
            datas.forEachIndexed { index, it ->
                if (selected == it.ext_Name) {
                    datas[index].selected = true
                    adapter.notifyDataSetChanged()
                    requireView().findViewById<RecyclerView>(R.id.rv).scrollToPosition(index)
                }
            }
        }

        adapter.setOnItemClickListener { _, view, position ->
            view.isEnabled = false
            // Runs 300 ms later with the row disabled in the meantime, so quick repeated taps are
            // ignored.
            view.postDelayed({
                view.isEnabled = true
                adapter.data.forEachIndexed { index, provinceBean ->
                    provinceBean.selected = (index == position)
                }
                adapter.notifyDataSetChanged()
                // Listeners receive the tapped position and its name.
                LiveEventBus.get<Any>("PROVINCE")
                    .post(
                        ProvinceClickBean(
                            position,
                            adapter.data[position].ext_Name
                        )
                    )
            }, 300)


        }
    }


    override fun providerVMClass(): Class<BaseViewModel> = BaseViewModel::class.java

    /**
     * Calls the primary constructor with the list, then stores the preselected name.
     */
    constructor(selected: String, data: List<ProvinceBean>) : this(data) {
        this.selected = selected
    }
}
