/*
 * Splits a RecyclerView list of MaterialBean into two titled sections by materialType, with types
 * 0 and 1 in the first section and type 2 in the second. getItemOffsets leaves a titleHeight gap
 * above each section start, and onDraw paints the section label into that gap. onDrawOver pins the
 * current section label at the top and pushes it up as the last first-section item scrolls off.
 * The oneSize and twoSize counts from init or setData must match the adapter's list, or the header
 * positions and the pinned title drift.
 */
package com.hrm.yyzj.adapter.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.hrm.yyzj.R
import com.hrm.yyzj.model.bean.MaterialBean
import com.hrm.yyzj.util.Utils

class SocialDocSeeDecoration(private var data: List<MaterialBean>, private val context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Count of type 0 and 1 items; onDrawOver treats adapter positions below it as the first
     * section, so those items are expected to come first in data.
     */
    var oneSize: Int = 0
    var twoSize: Int = 0

    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var paintOver = Paint(Paint.ANTI_ALIAS_FLAG)
    var rect = Rect()
    var titleHeight = Utils.dp2px(context, 50).toFloat()

    init {
        paint.color = context.resources.getColor(R.color.color_f2f2f2)
        paintOver.color = context.resources.getColor(R.color.color_f2f2f2)
        paint.textSize = Utils.dp2px(context, 16).toFloat()
        paintOver.textSize = Utils.dp2px(context, 16).toFloat()
        for (s in data) {
            if (s.materialType == 2) {
                twoSize++
            } else if (s.materialType == 0 || s.materialType == 1) {
                oneSize++
            }
        }
    }


    /**
     * Marks a section start: position 0, or a type-2 item right after a type 0/1 item; e.g. types
     * [0,1,2,2] give true at 0 and 2. i must be a valid index into data.
     */
    private fun isShowRect(i: Int): Boolean {
        if (i == 0) {
            return true
        } else {
            return data[i].materialType == 2 && (data[i - 1].materialType == 1 || data[i - 1].materialType == 0)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // A section start gets a top gap; the last item gets a bottom gap only when it is not
        // itself a section start.
        if (isShowRect(position)) {
            outRect.top = titleHeight.toInt()
        } else if (position == data.size - 1) {
            outRect.bottom = titleHeight.toInt()
        }
    }


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(c, parent, state)
        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (isShowRect(position)) {
                // Position 0 always opens the first section, and any other section start opens the
                // second.
                val title = if (position == 0) "个人信息" else "参保资料"
                paint.getTextBounds(title, 0, title.length, rect)
                paint.color = context.resources.getColor(R.color.color_606060)
                c.drawColor(context.resources.getColor(R.color.color_f2f2f2))
                // Baseline sits half the text height below the gap's middle; e.g. a 150px gap and
                // 40px text put it 55px above child.top.
                c.drawText(title, child.x + Utils.dp2px(context, 15), child.top - titleHeight / 2 + rect.height() / 2, paint)
            }
        }
    }


    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val view = parent.getChildAt(0) ?: return
        val position = parent.getChildAdapterPosition(view)
        // E.g. with oneSize 3, a first visible position of 3 or more pins the second title.
        val title = if (position >= oneSize) "参保资料" else "个人信息"
        paint.getTextBounds(title, 0, title.length, rect)
        var x = Utils.dp2px(context, 15)
        var y = titleHeight / 2 + rect.height() / 2
        // When the last first-section item's bottom is inside the header band, the band shrinks to
        // that bottom and the text moves up with it.
        if (view.bottom <= titleHeight && position == oneSize - 1) {
            paintOver.color = context.resources.getColor(R.color.color_f2f2f2)
            c.drawRect(0f, 0f, view.width.toFloat(), view.bottom.toFloat(), paintOver)
            y = view.bottom - titleHeight / 2 + rect.height() / 2
        } else {
            paintOver.color = context.resources.getColor(R.color.color_f2f2f2)
            c.drawRect(0f, 0f, view.width.toFloat(), titleHeight, paintOver)
        }
        paintOver.color = context.resources.getColor(R.color.color_606060)
        c.drawText(title, x.toFloat(), y, paintOver)
    }


    /**
     * Counters are reset before recounting, so repeated calls don't accumulate.
     */
    fun setData(sort: List<MaterialBean>) {
        data = sort
        twoSize = 0
        oneSize = 0
        for (s in sort) {
            if (s.materialType == 2) {
                twoSize++
            } else if (s.materialType == 0 || s.materialType == 1) {
                oneSize++
            }
        }
    }


}
