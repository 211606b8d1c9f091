/*
 * A bottom dialog for picking a four-level address (province, city, region, town), with one tab
 * per level. When all four saved names are given, it rebuilds four pages by walking provinceData
 * down the children chain, matching each name in turn; otherwise it opens a single "请选择" page over
 * the top-level list. A tap in a page arrives as a ProvinceClickBean on the "PROVINCE" event. The
 * observer retitles the current tab, drops any later tabs and appends a page for the chosen item's
 * children. When the chosen item has no children, it posts the titles on "PROVINCEFINISHED" and
 * dismisses.
 */
package com.hrm.yyzj.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.FragmentsNotifyPageAdapter
import com.hrm.yyzj.model.bean.ProvinceBean
import com.hrm.yyzj.model.bean.ProvinceClickBean
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * Describe:地址选项卡
 */
class AddressFragment(var province:String,var city:String,var region:String,var town:String,var provinceData:List<ProvinceBean>):DialogFragment() {

    private var fragmentsPageAdapter: FragmentsNotifyPageAdapter? = null
    private var mViewPager: ViewPager? = null
    /**
     * Titles and pages are index-aligned: tab i shows mTitles[i] over mFragments[i], so every edit
     * below changes both lists together.
     */
    private var mTitles:MutableList<String> = mutableListOf()
    private var mFragments:MutableList<Fragment> = mutableListOf()

    /**
     * Empty names and data make onCreateView take the single-page branch, which lets the framework
     * recreate the dialog without arguments.
     */
    constructor():this("","","","",emptyList())


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val view = inflater.inflate(R.layout.layout_dialog_address,null)
        val tabLayout: TabLayout = view.findViewById(R.id.tabLayout)
        mViewPager = view.findViewById(R.id.viewPager)

        tabLayout.setSelectedTabIndicatorColor(resources.getColor(R.color.colorAccent))
        tabLayout.setTabTextColors(resources.getColor(R.color.color_262626),
                resources.getColor(R.color.color_262626))
        tabLayout.tabMode = TabLayout.MODE_SCROLLABLE
        tabLayout.setBackgroundResource(R.color.white)
        // The lists live on the fragment, so they are cleared to avoid duplicate pages if the view
        // is created again.
        mTitles.clear()
        mFragments.clear()

        // All four names must be non-empty to restore a saved address; one blank name starts a
        // fresh pick.
        if(province.length>0&&city.length>0&&region.length>0&&town.length>0){
            mTitles.add(province)
            mTitles.add(city)
            mTitles.add(region)
            mTitles.add(town)
            mFragments.add(ProvinceFragment(province,provinceData))

            //获取对应的省市县
            var mSecondData = listOf<ProvinceBean>()
            // preIndex stays 0 when no name matches, so the first entry's children are used; with
            // duplicate names the last match wins. Example: "B" in [A, B, C] gives 1.
            var preIndex = 0
            provinceData.forEachIndexed { index, bean ->
                if(province==bean.ext_Name){
                    preIndex = index
                }
            }
            // The city page lists the siblings of the saved city, that is, the matched province's
            // children.
            mSecondData = provinceData[preIndex].children
            mFragments.add(ProvinceFragment(city,mSecondData))

            var mThrData = listOf<ProvinceBean>()
            preIndex = 0
            mSecondData.forEachIndexed { index, bean ->
                if(city==bean.ext_Name){
                    preIndex=index
                }
            }
            mThrData = mSecondData[preIndex].children
            mFragments.add(ProvinceFragment(region,mThrData))

            var mForData = listOf<ProvinceBean>()
            preIndex=0
            mThrData.forEachIndexed { index, bean ->
                if(region==bean.ext_Name){

                    preIndex=index
                }
            }

            mForData = mThrData[preIndex].children
            mFragments.add(ProvinceFragment(town,mForData))
        }else{

            mTitles.add("请选择")
            mFragments.add(ProvinceFragment(provinceData))
        }

        fragmentsPageAdapter =
            FragmentsNotifyPageAdapter(
                childFragmentManager,
                mFragments,
                mTitles
            )
        mViewPager?.adapter = fragmentsPageAdapter
        // A limit of 4 keeps all four levels alive while the user moves between tabs.
        mViewPager?.offscreenPageLimit = 4
        // Opens on the last tab: the town page when restoring, otherwise the only page.
        mViewPager?.currentItem = mFragments.size-1
        tabLayout.setupWithViewPager(mViewPager)



        LiveEventBus.get<Any>("PROVINCE")
            .observe(this, Observer {
                val clickBean = it as ProvinceClickBean
                val viewPager = mViewPager
                val rvAdapter = fragmentsPageAdapter
                if (viewPager == null || rvAdapter == null || viewPager == null) return@Observer
                // The tap is assumed to come from the page currently shown, so prePos identifies
                // the level that was picked.
                val prePos = viewPager.currentItem
                val fragment = mFragments[prePos] as ProvinceFragment

                if(rvAdapter!=null){
                    // clickBean.preIndex indexes that page's datas; null children count as empty,
                    // which means a leaf was picked.
                    val children = fragment.datas.get(clickBean.preIndex)?.children?:listOf()
                    if(!children.isNullOrEmpty()) {
                        if (prePos != mFragments.size - 1) {
                            // Counting down keeps the indices valid while removing. Example: on
                            // tab 1 of [省, 市, 区, 镇], indices 3 and 2 are removed, tab 1 is
                            // retitled and a new "请选择" page is appended, giving 3 tabs with index
                            // 2 shown.
                            for (i in mFragments.size - 1 downTo prePos + 1) {
                                mFragments.removeAt(i)
                                mTitles.removeAt(i)
                            }
                        }
                        mTitles[prePos] = clickBean.str
                        mTitles.add("请选择")
                        mFragments.add(ProvinceFragment(fragment.datas.get(clickBean.preIndex).children))
                        rvAdapter.notifyDataSetChanged()
                        viewPager.currentItem = prePos + 1
                    }else{
                        mTitles[prePos] = clickBean.str
                        rvAdapter.notifyDataSetChanged()
                        // The posted list holds the chosen name for each level, in order.
                        LiveEventBus.get<Any>("PROVINCEFINISHED").post(mTitles)
                        dismiss()
                    }
                }
            })

        return view

    }

    /**
     * Runs after the window exists: the dialog becomes full-width, wrap-height, bottom-aligned and
     * unpadded, on a white background.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog?.window
        if (window != null) {
            window.setBackgroundDrawable(ColorDrawable(resources.getColor(R.color.white)))
            window.decorView.setPadding(0, 0, 0, 0)
            val dm = DisplayMetrics()
            val windowManager = activity?.windowManager
            if (windowManager != null) {
                windowManager.defaultDisplay.getMetrics(dm)
                val params = window.attributes
                params.gravity = Gravity.BOTTOM
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                window.attributes = params
            }

        }
    }


}
