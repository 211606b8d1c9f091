/*
 * Lets the user search for people by typed text, tick some of the results and return them to the
 * calling screen. Each non-blank edit calls goSearchPerson, which asks DkViewModel for matches,
 * and the mTreeGroupBean observer loads them into datas and the adapter. When the adapter reports
 * an item change, showSelectedData rebuilds selectedDatas and the "已选择：" label from the ticked
 * rows. Tapping the label opens HolidaySelectedActivity with the key "delsearch", and removals
 * posted on that LiveEventBus channel untick matching rows. The confirm button returns
 * selectedDatas as the "selected" extra.
 */
package com.hrm.yyzj.ui.dk

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.ck.baseresoure.view.LoadingLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.click
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.hideKeyBoard
import com.hrm.yyzj.isNetworkAvailable
import com.hrm.yyzj.showKeyBoard
import com.hrm.yyzj.adapter.PersonSearchAdapter
import com.hrm.yyzj.model.bean.NodeBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.android.synthetic.main.activity_holiday_search_person.*

/**
 * 打开请假部门树搜索页面
 */
class HolidayPersonSearchActivity : BaseVMActivity<DkViewModel>() {
    //list
    var datas = mutableListOf<NodeBean>()

    // Assigned in initView, so reading it before that throws UninitializedPropertyAccessException.
    lateinit var adapter: PersonSearchAdapter

    //选中的数据
    var selectedDatas = ArrayList<NodeBean>()

    // Reused buffer that showSelectedData clears and refills on every call.
    var sb: StringBuilder = StringBuilder()

    override fun getLayoutResId(): Int {
        return R.layout.activity_holiday_search_person
    }

    /**
     * 根据请求状态改变btn请求状态
     */
    fun changeBtnStatus(isCanClick: Boolean) {
        // Colour and clickability are changed together, so a pale button never reacts to taps.
        if (isCanClick) {
            tv_confirm.setSolid(colorInApp(this@HolidayPersonSearchActivity, R.color.colorAccent))
            tv_confirm.isClickable = true
        } else {
            tv_confirm.setSolid(colorInApp(this@HolidayPersonSearchActivity, R.color.colorAccent35))
            tv_confirm.isClickable = false
        }
    }

    override fun providerVMClass(): Class<DkViewModel> {
        return DkViewModel::class.java
    }

    private fun goSearchPerson() {
        // When offline, no request is sent and the loading layout shows its no-network state; its
        // reload listener calls this method again.
        if (isNetworkAvailable(this)) {
            mViewModel.getHolidayPersonSearch(
                et.text.toString(),
            )
        } else {
            showToast(R.string.network_error)
            loadLayout.status = LoadingLayout.No_Network
        }
    }

    /**
     * 显示选择了的人员
     */
    private fun showSelectedData() {
        // Rebuilt from scratch out of the adapter's current rows, in list order. For example, rows
        // A (ticked), B and C (ticked) give "已选择：A、C".
        selectedDatas.clear()
        sb.clear()
        sb.append("已选择：")
        for (i in 0 until adapter.data.size) {
            if (adapter.data[i].isSelected) {
                selectedDatas.add(adapter.data[i])
            }
        }
        selectedDatas.forEachIndexed { index, bean ->
            if (index == 0) {
                sb.append(bean.name)
            } else {
                sb.append("、${bean.name}")
            }
        }
        tv_selected.text = sb.toString()
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Runs only when the finger lifts, so drags and presses never hide the keyboard.
        if (ev?.action == MotionEvent.ACTION_UP) {
            val view = currentFocus
            if (view != null && view is EditText) {
                //1、获取用户点击的控件区域
                val location = IntArray(2)
                view.getLocationInWindow(location)
                //2、判断是否点击的为EditText区域
                if (ev.x > location[0] && ev.x < location[0] + view.width
                    && ev.y > location[1] && ev.y < location[1] + view.height
                ) {
                    return super.dispatchTouchEvent(ev)
                } else {
                    //3、不是该区域则隐藏键盘
                    et.hideKeyBoard()
                }
            }
        }
        // The touch is always passed on; hiding the keyboard does not consume it.
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        super.initData()
        mViewModel.apply {
            //部门获取人列表\搜索人
            mTreeGroupBean.observe(this@HolidayPersonSearchActivity) {
                // Success is set first and then replaced by Error if the response carries a
                // message.
                loadLayout.status = LoadingLayout.Success
                // A blank errorMsg is treated as a successful response.
                if (it.errorMsg.isNullOrBlank()) {
                    datas.clear()
                    datas.addAll(it.data)
                    if (it.data.isNotEmpty()) {
                        ll_empty.visibility = View.GONE
                        changeBtnStatus(true)
                    } else {
                        changeBtnStatus(false)
                        // No matches: the current query is shown in the empty tip and confirm is
                        // disabled.
                        tv_empty_tip.text = "找不到关于“${et.text}”的联系人"
                        ll_empty.visibility = View.VISIBLE
                    }
                    // The adapter is given the same datas instance that later clears act on.
                    adapter.setNewData(datas)
                } else {
                    loadLayout.status = LoadingLayout.Error
                    showToast(it.errorMsg)
                }
            }
        }
        // Items are cast to NodeBean and matched by id. Only the first matching row is unticked,
        // and ids not in the current list are ignored.
        LiveEventBus.get<Any>("delsearch").observe(this@HolidayPersonSearchActivity) {
            val list = it as List<*>
            if (list.isNotEmpty()) {
                for (selec in list) {
                    for (i in 0 until adapter.data.size) {
                        if ((selec as NodeBean).id==adapter.data[i].id) {
                            adapter.data[i].isSelected = false
                            adapter.notifyItemChanged(i)
                            break
                        }
                    }
                }
                // The label is rebuilt only when the posted list is non-empty.
                showSelectedData()
            }
        }
    }

    override fun initView() {
        super.initView()
        //取消
        tv_cancel.click {
            finish()
        }

        tv_selected.text = "已选择："
        // Confirm stays disabled until a search returns at least one person.
        changeBtnStatus(false)

        //搜索变化
        et.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {
            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int,
            ) {

            }

            override fun afterTextChanged(edit: Editable?) {
                val text = edit?.toString()
                // Empty or whitespace-only text clears the list instead of sending a search.
                if (!text.isNullOrBlank()) {
                    goSearchPerson()
                } else {
                    datas.clear()
                    ll_empty.visibility = View.GONE
                    adapter.setNewData(datas)
                }
            }

        })


        loadLayout.setOnReloadListener { goSearchPerson() }

        adapter = PersonSearchAdapter()

        //列表
        adapter.bindToRecyclerView(rv)

        //清空
        iv_cha.click {
            // This fires afterTextChanged with empty text, so the blank branch also runs.
            et.setText("")
            datas.clear()
            adapter.notifyDataSetChanged()
            et.showKeyBoard()
            //获取焦点
            et.requestFocus()
            changeBtnStatus(false)
        }


        rv.layoutManager = LinearLayoutManager(this@HolidayPersonSearchActivity,RecyclerView.VERTICAL,false)
        // All animations are zeroed and change animations are turned off, so notifyItemChanged
        // redraws a toggled row in place without a fade.
        rv.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
            (this as SimpleItemAnimator).supportsChangeAnimations = false
        }

        // Refreshes selectedDatas and the label each time the adapter calls this listener.
        adapter.onItemChangeListener = object :PersonSearchAdapter.OnItemChangeListener{
            override fun getData() {
                showSelectedData()
            }

        }
        //跳到已选择页面进行删除
        tv_selected.click {
            // Opens only when something is selected. The "key" extra equals the LiveEventBus
            // channel observed in initData.
            if(selectedDatas.isNotEmpty()){
                val intent = Intent(this@HolidayPersonSearchActivity, HolidaySelectedActivity::class.java)
                intent.putParcelableArrayListExtra("data", selectedDatas)
                intent.putExtra("key", "delsearch")
                startActivity(intent)
            }
        }

        //确定，传回选中的人
        tv_confirm.click {
            // An empty selection keeps the page open and only shows a toast.
            if (selectedDatas.isEmpty()) {
                showToast("请选择人员")
            } else {
                // The result uses RESULT_OK with the list under "selected".
                val intent = Intent().putParcelableArrayListExtra("selected",selectedDatas)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }

    }
}
