/*
 * Full-screen image viewer: it takes a list of path or URI strings and a start index from the
 * intent, and builds one zoomable PhotoDraweeView per entry into listViews, which MyPageAdapter
 * serves to the viewpager. The title shows the file name in delete mode, or "n/total" otherwise,
 * and it changes on each page selection. In delete mode the right button removes the shown entry,
 * posts its index on the "holiday_del_pic" bus, and rebuilds every page. Removing the last entry
 * posts -1 and closes the viewer instead. data and listViews must keep the same length and order,
 * because pages are looked up by index in both.
 */
package com.hrm.yyzj.ui.social

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.FixBugsViewPager
import com.ck.baseresoure.view.photodraweeview.PhotoDraweeView
import com.facebook.drawee.drawable.ScalingUtils
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder
import com.hrm.yyzj.R
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.lastClickTime
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.view.FywTextView
import com.jeremyliao.liveeventbus.LiveEventBus
import java.io.File

class ScanPhotoActivity : BaseVMActivity<BaseViewModel>() {

    companion object {
        /**
         * start never sets the "delete" extra, so viewers opened through it run in view-only mode.
         */
        fun start(context: Context, imgs: List<String?>, current: Int) {
            val intent = Intent(context, ScanPhotoActivity::class.java)
            intent.putStringArrayListExtra("data", ArrayList(imgs))
            intent.putExtra("position", current)
            context.startActivity(intent)
        }
    }

    /**
     * 显示图片的下标
     */
    private var current: Int = 0

    /**
     * listViews 用于保存当前的界面信息
     */
    val listViews = arrayListOf<View>()
    var data: ArrayList<String> = ArrayList()

    override fun isFullTransparent(): Boolean {
        return true
    }

    override fun canSwipe(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarFullTransparent(this)
        val params = findViewById<View>(R.id.view_offset)
            .layoutParams as RelativeLayout.LayoutParams
        params.height = StatusBarUtil.getStatusBarHeight(this)
        findViewById<View>(R.id.view_offset).layoutParams = params

        findViewById<FrameLayout>(R.id.back_detail).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                // A click counts only if more than 300 ms have passed since the shared
                // lastClickTime, or if the view is Checkable; for example, a second tap 200 ms
                // later is ignored.
                if (currentTimeMillis - lastClickTime > 300 || v is Checkable) {
                    lastClickTime = currentTimeMillis
                    finish()
                }
            }
        })

        // The !! means the activity cannot open without a "data" list; position defaults to 0 and
        // delete defaults to false.
        data = intent.getStringArrayListExtra("data")!!
        current = intent.getIntExtra("position", 0)
        val delPic = intent.getBooleanExtra("delete", false)

        if (delPic) {
            findViewById<FywTextView>(R.id.tv_right).visibility = View.VISIBLE
            findViewById<FywTextView>(R.id.tv_right).text = "删除"
            // For example, "/sdcard/a/b.jpg" is shown as "b.jpg"; in the other branch, index 2 of
            // five entries reads "3/5".
            findViewById<FywTextView>(R.id.title_detail).text = File(data[current]).name
        } else {
            findViewById<FywTextView>(R.id.tv_right).visibility = View.GONE
            findViewById<FywTextView>(R.id.title_detail).text = "${current + 1}/${data.size}"
        }
        findViewById<FywTextView>(R.id.tv_right).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - lastClickTime > 300 || v is Checkable) {
                    lastClickTime = currentTimeMillis
                    val fywTextView = v as FywTextView
                    if (data.size > 1) {
                        listViews.clear()

                        // The current index is read before data shrinks, and the bus receives the
                        // same value, so listeners get the position that was removed.
                        data.removeAt(findViewById<FixBugsViewPager>(R.id.viewpager).currentItem)
                        LiveEventBus.get<Any>("holiday_del_pic")
                            .post(findViewById<FixBugsViewPager>(R.id.viewpager).currentItem)
                        // Every page is rebuilt rather than one removed, because listViews was
                        // cleared and a new adapter replaces the old one below.
                        repeat(data.size) {
                            initListViews(it)
                        }
                        findViewById<FixBugsViewPager>(R.id.viewpager).adapter =
                            MyPageAdapter(listViews)
                        // After a deletion the pager always returns to the first page, whichever
                        // page was removed.
                        findViewById<FixBugsViewPager>(R.id.viewpager).currentItem = 0
                        findViewById<FywTextView>(R.id.title_detail).text = File(data[0]).name
                    } else {
                        LiveEventBus.get<Any>("holiday_del_pic").post(-1)
                        finish()
                    }
                }
            }

        })

        findViewById<FixBugsViewPager>(R.id.viewpager).addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                arg0: Int, arg1: Float,
                arg2: Int
            ) {
            }

            override fun onPageSelected(arg0: Int) {
                if (delPic) {
                    findViewById<FywTextView>(R.id.title_detail).text = File(data[arg0]).name
                } else {
                    findViewById<FywTextView>(R.id.title_detail).text = "${arg0 + 1}/${data.size}"
                }
            }


        })
        // Pages are built before the adapter is set, so getCount already sees the full list when
        // currentItem jumps to the start index.
        repeat(data.size) {
            initListViews(it)
        }

        findViewById<FixBugsViewPager>(R.id.viewpager).adapter = MyPageAdapter(listViews)
        findViewById<FixBugsViewPager>(R.id.viewpager).currentItem = current
    }

    private fun initListViews(index: Int) {
        val p1 = PhotoDraweeView(this)
        val builder = GenericDraweeHierarchyBuilder.newInstance(this.resources)
        val hierarchy = builder.setPlaceholderImage(
            R.mipmap.icon_default_rect,
            ScalingUtils.ScaleType.CENTER_CROP
        )
            .setFailureImage(
                R.mipmap.icon_default_rect,
                ScalingUtils.ScaleType.CENTER_CROP
            )
            .build()
        with(p1.hierarchy) {
            setPlaceholderImage(R.mipmap.icon_default_square, ScalingUtils.ScaleType.FIT_CENTER)
            setFailureImage(R.mipmap.icon_default_square, ScalingUtils.ScaleType.FIT_CENTER)
        }
        // A single tap on a photo closes the viewer.
        p1.setOnPhotoTapListener { _, b, c ->
            finish()
        }
        if (File(data[index]).exists()) {
            p1.setPhotoUri(Uri.parse("file://" + data[index]))
        } else {
            p1.setPhotoUri(Uri.parse(data[index]))
        }
        p1.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        listViews.add(p1)
    }

    /**
     * Serves the prebuilt views by position, adding each one to the container when its page is
     * created and removing it when the page is destroyed.
     */
    inner class MyPageAdapter(private var listViews: ArrayList<View>) : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            container.removeView(obj as View)
        }

        override fun finishUpdate(container: ViewGroup) {
            try {
                super.finishUpdate(container)
            } catch (e: NullPointerException) {
            }
        }

        override fun getCount(): Int {
            return listViews.size
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(listViews[position])
            return listViews[position]
        }

        override fun finishUpdate(arg0: View) {}

        /**
         * POSITION_NONE marks every item as stale, so a data change makes the pager instantiate
         * its pages again from the list.
         */
        override fun getItemPosition(any: Any): Int {
            return POSITION_NONE
        }

        /**
         * Pages are matched by identity, because instantiateItem returns the view itself as the
         * page key.
         */
        override fun isViewFromObject(arg0: View, arg1: Any): Boolean {
            return arg0 === arg1
        }
    }

    override fun getLayoutResId(): Int = R.layout.activity_scan_photo

    override fun providerVMClass(): Class<BaseViewModel> = BaseViewModel::class.java
}
