/*
 * Shows the stored home categories in a vertical list for editing and writes them back on demand.
 * initView clones each entry from homeClassifyListDB into datas, which backs the adapter. The
 * right button passes every item to updateHomeClassify, shows a toast, posts true on the
 * "home_category_onrefresh" bus and closes, while the left button closes without saving.
 */
package com.hrm.yyzj.ui.home

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.CategoryEditorAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.homeClassifyListDB
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.model.bean.HomeClassifyBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.hrm.yyzj.updateHomeClassify
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_editor_list.*

class CategoryEditorActivity : BaseVMActivity<BaseViewModel>() {
    // Holds the clones; the adapter gets this same list, so the save loop reads its state at click
    // time.
    var datas = mutableListOf<HomeClassifyBean>()
    lateinit var adapterList: CategoryEditorAdapter
    override fun initData() {
        super.initData()
    }

    override fun initView() {
        super.initView()
        findViewById<FywTextView>(R.id.tv_left).click {
            // Closing here drops the clones, leaving stored categories untouched.
            finish()
        }
        adapterList = CategoryEditorAdapter()
        val mLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.layoutManager = mLayoutManager
        adapterList.bindToRecyclerView(rv)
        // Edit copies so unsaved changes do not touch the stored categories
        val listTemp = homeClassifyListDB
        // A null homeClassifyListDB throws here via !!.
        val n: Int = listTemp!!.size
        for (i in 0 until n) {
            datas.add(listTemp[i].clone() as HomeClassifyBean)
        }
        adapterList.setNewData(datas)
        findViewById<FywTextView>(R.id.tv_right).click {
            for (i in 0 until datas.size) {
                updateHomeClassify(datas[i])
            }
            showToast("保存成功")
            LiveEventBus.get<Boolean>("home_category_onrefresh").post(true)
            finish()
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_editor_list
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

}
