/*
 * Shows a stepped form for supplementary documents. It reads a list of MaterialBean from the
 * intent and splits it by materialType into three groups. It builds one page per non-empty group,
 * in the fixed order info, pic, express, and puts them in the viewPager. disCount holds the page
 * count and sets both the indicator slot width and which step labels and highlights apply. Header
 * clicks call switchTo1/2/3, which recolour the steps, animate view_indicator and change the page.
 * preindex is shared with setIndicatorTranslationX so that selecting the page already shown does
 * nothing.
 */
package com.hrm.yyzj.ui.social

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.view.animation.DecelerateInterpolator

import androidx.fragment.app.Fragment

import com.hrm.yyzj.R
import com.hrm.yyzj.adapter.FragmentsPageAdapter
import com.hrm.yyzj.click
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.model.bean.CommitApplyBean
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.model.bean.SelfDocTotalBean
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.fragment.DocExpressFragment
import com.hrm.yyzj.ui.fragment.DocInfoFragment
import com.hrm.yyzj.ui.fragment.DocPicFragment
import kotlinx.android.synthetic.main.activity_social_doc_commit.*

class SocialDocCommitActivity : BaseVMActivity<SocialDocViewModel>() {


    override fun getLayoutResId() = R.layout.activity_social_doc_commit


    // Tab titles, added in the same order as the pages in list so the adapter pairs them by index.
    private val learningCircleTabTitle = arrayListOf<String>()


    // Holds only the pages for non-empty groups, so a group's page index depends on which other
    // groups exist.
    val list = ArrayList<Fragment>()
    private var current = 0
    // Last index passed to setIndicatorTranslationX. It starts at 0, matching the first call in
    // initView, and the switchTo methods compare against it to skip a switch to the current page.
    private var preindex = 0
    // Width of one step slot, the screen width divided by disCount. For example, 1080 px with 3
    // pages gives 360, so index 2 moves the indicator to 720.
    private var curdistance = 0f
    // A float so the division in initView keeps fractions. It is compared as 1f, 2f or 3f.
    var disCount = 0f
    private lateinit var data: List<MaterialBean>


    /**指示器位置*/
    private fun setIndicatorTranslationX(index: Int) {
        // Starts from the indicator's present translation, so an unfinished earlier animation
        // carries on from where it stands.
        val va = ValueAnimator.ofFloat(
            view_indicator
                .translationX, curdistance * index
        )
        va.duration = if (index == preindex) 100 else 100
        va.interpolator = DecelerateInterpolator()
        va.addUpdateListener { animation ->
            val x = animation
                .animatedValue as Float
            view_indicator
                .translationX = x
        }
        va.start()
        // Recorded here so the next switchTo call can tell whether its target is already selected.
        preindex = index
    }


    override fun onSaveInstanceState(outState: Bundle) {
        // state is intentionally not saved
    }

    override fun initView() {
        super.initView()
        tv_title.text = "资料补充"
        back.click { finish() }
        // isSelf decides whether the "data" extra is read as SelfDocTotalBean or CommitApplyBean.
        val isSelf = intent.getBooleanExtra("isSelf",false)
        if (isSelf){
            // If the extra is missing, the activity finishes and returns before data is touched,
            // because the lateinit field would still be unset.
            if (intent.getParcelableExtra<Parcelable>("data")==null){
                finish()
                return
            }
           data = (intent.getParcelableExtra<Parcelable>("data") as SelfDocTotalBean).docData
        }else{
            if (intent.getParcelableExtra<Parcelable>("data")==null){
                finish()
                return
            }
            data = (intent.getParcelableExtra<Parcelable>("data") as CommitApplyBean).data
        }

        // Clears localPath on every item so each page starts without a local file attached.
        for (item in data) {
            item.localPath = ""
        }
        val expressList = ArrayList<MaterialBean>()
        data.forEach {
            if (it.materialType == 3)
                expressList.add(it)
        }

        val infoList = ArrayList<MaterialBean>()
        data.forEach {
            if (it.materialType == 0 || it.materialType == 1)
                infoList.add(it)
        }
        val picList = ArrayList<MaterialBean>()
        data.forEach {
            if (it.materialType == 2)
                picList.add(it)
        }

        // These three blocks fix the page order: info first, then pic, then express. Each fragment
        // gets its own group plus the other two lists.
        if (!infoList.isNullOrEmpty()) {
            learningCircleTabTitle.add("个人信息")
            list.add(DocInfoFragment(infoList, expressList, picList))
            ll_info.visibility = View.VISIBLE
            disCount++
        }
        if (!picList.isNullOrEmpty()) {
            learningCircleTabTitle.add("图像上传")
            list.add(DocPicFragment(picList, expressList, infoList))
            ll_pic.visibility = View.VISIBLE
            disCount++
        }
        if (!expressList.isNullOrEmpty()) {
            learningCircleTabTitle.add("资料邮递")
            list.add(DocExpressFragment(expressList, infoList, picList))
            ll_express.visibility = View.VISIBLE
            disCount++
        }

        // With one page, the step shown is labelled "1" and given the accent colour. The info case
        // keeps its layout defaults.
        if (disCount == 1f) {
            if (list[0] is DocExpressFragment) {
                st_express.text = "1"
                st_express.setSolid(resources.getColor(R.color.colorAccent))
                tv_express.setTextColor(resources.getColor(R.color.colorAccent))
            } else if (list[0] is DocPicFragment) {
                st_pic.text = "1"
                st_pic.setSolid(resources.getColor(R.color.colorAccent))
                tv_pic.setTextColor(resources.getColor(R.color.colorAccent))
            }
        } else if (disCount == 2f) {
            if (list[1] is DocExpressFragment) {
                st_express.text = "2"
                if (list[0] is DocPicFragment) {
                    st_pic.text = "1"
                    st_pic.setSolid(resources.getColor(R.color.colorAccent))
                    tv_pic.setTextColor(resources.getColor(R.color.colorAccent))
                }
            }
            view1.visibility = View.VISIBLE
        } else if (disCount == 3f) {
            view1.visibility = View.VISIBLE
            view2.visibility = View.VISIBLE
        }

        // A limit of 2 keeps all of the at most three pages alive while switching.
        viewPager.offscreenPageLimit = 2
        viewPager.setNoScroll(true)
        viewPager.adapter = FragmentsPageAdapter(
            supportFragmentManager,
            list,
            learningCircleTabTitle
        )
        // Must run after disCount is final, and before the first setIndicatorTranslationX call
        // uses it.
        curdistance = getScreenWidth(this) / disCount
        setIndicatorTranslationX(0)
        // Each header maps to its group's page index. Info is always index 0. Pic is index 1 if
        // info exists, else 0. Express is the last index. With one page no handler switches.
        ll_info.click {
            if (disCount == 3f) {
                switchTo1()
            } else if (disCount == 2f) {
                switchTo1()
            }
        }
        ll_pic.click {
            if (disCount == 3f) {
                switchTo2()
            } else if (disCount == 2f) {
                if (list[0] is DocInfoFragment) {
                    switchTo2()
                } else
                    switchTo1()
            }
        }
        ll_express.click {
            if (disCount == 3f) {
                switchTo3()
            } else if (disCount == 2f) {
                switchTo2()
            }
        }
    }

    // Selects page 0 and dims the other steps. In the two-page pic-plus-express layout page 0 is
    // pic, so pic is highlighted instead of info.
    fun switchTo1() {
        current = 0
        if (preindex != current) {
            st_info.setSolid(resources.getColor(R.color.colorAccent))
            tv_info.setTextColor(resources.getColor(R.color.colorAccent))
            st_pic.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_pic.setTextColor(resources.getColor(R.color.color_888888))
            st_express.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_express.setTextColor(resources.getColor(R.color.color_888888))
            st_four.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_four.setTextColor(resources.getColor(R.color.color_888888))
            if (disCount == 2f) {
                if (list[1] is DocExpressFragment && list[0] is DocPicFragment) {
                    st_pic.setSolid(resources.getColor(R.color.colorAccent))
                    tv_pic.setTextColor(resources.getColor(R.color.colorAccent))
                }
                view1.visibility = View.VISIBLE
            }
            setIndicatorTranslationX(current)
            viewPager.currentItem = current
        }
    }

    // Selects page 1. With two pages and express second, the highlight moves from pic to express,
    // because page 1 is express there. With info and pic, pic stays highlighted.
    fun switchTo2() {
        current = 1
        if (1 != preindex) {
            st_pic.setSolid(resources.getColor(R.color.colorAccent))
            tv_pic.setTextColor(resources.getColor(R.color.colorAccent))
            st_info.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_info.setTextColor(resources.getColor(R.color.color_888888))
            st_express.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_express.setTextColor(resources.getColor(R.color.color_888888))
            st_four.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_four.setTextColor(resources.getColor(R.color.color_888888))
            if (disCount == 2f) {
                if (list[1] is DocExpressFragment) {
                    st_express.setSolid(resources.getColor(R.color.colorAccent))
                    tv_express.setTextColor(resources.getColor(R.color.colorAccent))
                    st_pic.setSolid(resources.getColor(R.color.color_b2b2b2))
                    tv_pic.setTextColor(resources.getColor(R.color.color_888888))
                }
                view1.visibility = View.VISIBLE
            }
            setIndicatorTranslationX(current)
            viewPager.currentItem = current
        }
    }

    // Only called when there are three pages, so index 2 is always the express page.
    fun switchTo3() {
        current = 2
        if (2 != preindex) {
            st_express.setSolid(resources.getColor(R.color.colorAccent))
            tv_express.setTextColor(resources.getColor(R.color.colorAccent))
            st_pic.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_pic.setTextColor(resources.getColor(R.color.color_888888))
            st_info.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_info.setTextColor(resources.getColor(R.color.color_888888))
            st_four.setSolid(resources.getColor(R.color.color_b2b2b2))
            tv_four.setTextColor(resources.getColor(R.color.color_888888))
            setIndicatorTranslationX(current)
            viewPager.currentItem = current
        }
    }

    // The ViewModel class handed to BaseVMActivity.
    override fun providerVMClass() = SocialDocViewModel::class.java
}
