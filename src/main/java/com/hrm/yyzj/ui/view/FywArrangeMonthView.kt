/*
 * Draws a month calendar as a grid of seven columns. Each current-month day gets a number over a
 * circle, and days with a schedule state also get a colored status strip below. fillCalendarData
 * rebuilds `datas` as leading blank cells, the month's days and trailing blank cells, and sets
 * mLineCount, which onMeasure turns into the view height. setYearAndMonth rebuilds that list,
 * fetches the month's schedule on the IO dispatcher, and writes states and the selected day back
 * into the same beans on the main thread. onTouchEvent records the touch point, and onClick turns
 * it into a cell index, marks that cell selected and reports it through itemClick.
 */
package com.hrm.yyzj.ui.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.R
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.fillZero
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.DKPbBean
import com.hrm.yyzj.model.bean.DKPbContentBean
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.ui.dk.mArrangeStatusHeight
import com.hrm.yyzj.ui.dk.mArrangeTextHeight
import com.hrm.yyzj.ui.dk.mArrangeTopHeight
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.CoroutineContext
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The view registers itself as its own click listener. onClick receives no coordinates, so it
 * reads the point that onTouchEvent stored in clickX and clickY.
 */
class FywArrangeMonthView : View, View.OnClickListener {

    /**
     * One bean per grid cell in row-major order, so cell index = line * 7 + column. onDraw,
     * onClick and the fetch result loop all rely on this layout. fillCalendarData clears and
     * refills it.
     */
    var datas: MutableList<DkTjCalendarBean> = mutableListOf()
    /**
     * Shared by the initial date fields, fillCalendarData, nextMonth and onClick. Each of them
     * sets its time before reading it, so its value between calls carries no meaning.
     */
    private val calendar = Calendar.getInstance()

    private var mItemTopHeight = 0

    private val textPaint = Paint()
    private val arrangeTextPaint = Paint()
    private val arrangeRectBgPaint = Paint()
    private val arrangeRectBlockPaint = Paint()
    private val stokeFillPaint = Paint()

    /**
     * The month is 1-based here (Calendar.MONTH + 1). Every string built for format.parse uses
     * this 1-based value.
     */
    var currentYear = calendar.get(Calendar.YEAR)
    var currentMonth = calendar.get(Calendar.MONTH)+1
    var currentDay = calendar.get(Calendar.DAY_OF_MONTH)//当前天
    /**
     * Zero-padded form of today's day, so it can be compared directly with the padded dateTime
     * strings held in the beans.
     */
    var curDay = fillZero(calendar.get(Calendar.DAY_OF_MONTH))//当前天
    //当前月的天数
    private var monthOfDays = 0
    //下个月
    private var nextYear = 0
    private var nextMonth = 0

    private var mTextHeight = 0 //文字高度
    private var mStatusTopHeight = 0 //间隔高度
    private var mTextStatusHeight = 0 //状态高度
    /**
     * Height of one grid row. onMeasure multiplies it by mLineCount, and onClick divides the touch
     * y by it to find the row.
     */
    private var mItemHeight = 0 //文字高度+间隔高度+状态高度
    /**
     * Width of the colored bar that marks the start of a status strip in changeStatus.
     */
    private var mBlockWidth = 0
    private var textX = 0         //数字x坐标
    private var textY = 0          //数字y坐标
    /**
     * Stays 0 until the first onDraw sets it to width / 7. With a width of 1080 px it is 154,
     * which leaves 2 px on the right, so onClick caps the column at 6.
     */
    private var mItemWidth = 0   //每个类目宽度
    /**
     * Width of the white gap that separates status strips at cell edges.
     */
    private var mLeftRightDis = 0 //左右边距

    //文字边界
    private val rect = Rect()

    private var textCircleRadius = 0//文字外圆半径
    private var textCircleFillRadius = 0
    /**
     * Distance between the bottom of the text band and the day-number baseline. It is computed
     * once from the bounds of "31" in the constructor.
     */
    private var textRectBottom = 0  //文字对象的底部

    private var circleRadiusDP = 15 //半径dp
    private var mItemTopHeightDP = 10 //顶部间隔高度dp

    //日期格式化
    private val format = SimpleDateFormat("yyyy-MM-dd")


    /**
     * Set on ACTION_DOWN and again on ACTION_UP, so onClick sees the lift-off point.
     */
    private var clickX = 0f
    private var clickY = 0f
    private var statusRectBottom = 0

    /**
     * Schedule data for the selected day, passed to the setYearAndMonth callback. onClick rebuilds
     * it from the bean's fields, and the fetch sets it to the matching response entry.
     */
    var arrangeData:DKPbBean? = null
    /**
     * Number of grid rows. It is 5 until fillCalendarData computes the real count.
     */
    var mLineCount = 5
    /**
     * Called only when a not-yet-selected current-month cell is clicked.
     */
    var itemClick :((dateStr:String?, bean:DkTjCalendarBean)->Unit)? = null
    /**
     * Formatted date with weekday for the selected day. The failure handler in setYearAndMonth
     * checks whether it is empty to decide whether to select today by default.
     */
    var dayInfo:String? = null
    /**
     * Set true on ACTION_DOWN and kept true only while vertical movement stays within 50 px of the
     * down point. This stops a vertical drag from selecting a cell.
     */
    private var isClick = false
    /**
     * True when the last completed fetch returned at least one entry.
     */
    var hasArrageData = false
    /**
     * The scope has no dispatcher, so launched coroutines start on Dispatchers.Default.
     * onDetachedFromWindow cancels running coroutines but keeps parentJob active for later launches.
     */
    var parentJob: CoroutineContext = SupervisorJob()
    /**
     * parentJob is a SupervisorJob, so a failed fetch does not cancel other children launched in
     * this scope.
     */
    var scope = CoroutineScope(parentJob)

    private val handler = CoroutineExceptionHandler { coroutineContext, throwable ->
        MyLog(throwable.message)
    }
    /**
     * Separate from `calendar` so that parsing fetched dates does not disturb the date used by
     * fillCalendarData and onClick.
     */
    var tempCalendar = Calendar.getInstance()

    companion object {

        // Negative codes mark layout-only states. onDraw and onClick skip cells in WEEKSTATUS and
        // PRENEXTSTATUS. NORMALSTATUS cells get a circle and a number but no strip, because
        // onDraw's `when` has no branch for it.
        val WEEKSTATUS = -1 //周状态
        val PRENEXTSTATUS = -2 //上月下月状态
        val NORMALSTATUS = -3 //一般状态-当月

        // Schedule states taken from fetched data. onDraw maps each one to a strip label and a
        // pair of colors, and onClick maps each one back to a status text.
        val WORK = 0
        val REST = 1
        val HOLIDAY = 2
        val NOCLOCK = 3
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * All sizes are converted from dp once, here. mItemHeight is fixed at this point, so later
     * changes to the height constants do not resize rows.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr) {

        textPaint.isAntiAlias = true
        textPaint.textAlign = Paint.Align.CENTER
        textPaint.color = context.colorInApp(R.color.c_010101)
        textPaint.textSize = dp2px(context, 15).toFloat()

        arrangeTextPaint.isAntiAlias = true
        arrangeTextPaint.textSize = dp2px(context, 10).toFloat()
        arrangeTextPaint.textAlign = Paint.Align.CENTER
        arrangeTextPaint.color = context.colorInApp(R.color.white)

        stokeFillPaint.isAntiAlias = true
        stokeFillPaint.style = Paint.Style.FILL
        stokeFillPaint.strokeWidth = dp2px(context, 2).toFloat()
        stokeFillPaint.color = context.colorInApp(R.color.white)

        arrangeRectBgPaint.isAntiAlias = true
        arrangeRectBgPaint.color = context.colorInApp(R.color.white)

        arrangeRectBlockPaint.isAntiAlias = true
        arrangeRectBlockPaint.color = context.colorInApp(R.color.white)

        mTextHeight = dp2px(context, mArrangeTextHeight)
        mStatusTopHeight = dp2px(context, mArrangeTopHeight)
        mTextStatusHeight = dp2px(context, mArrangeStatusHeight)
        mItemHeight = mTextHeight + mStatusTopHeight + mTextStatusHeight

        mBlockWidth = dp2px(context, 2)
        mLeftRightDis = dp2px(context, 6)
        mItemTopHeight = dp2px(context, mItemTopHeightDP)
        textCircleRadius = dp2px(context, circleRadiusDP)
        textCircleFillRadius = dp2px(context, circleRadiusDP)

        if (textRectBottom == 0){
            textPaint.getTextBounds("31",0,2, rect)
            // Centers the digits in the band below the top gap. For example, with mTextHeight 40,
            // mItemTopHeight 10 and a text height of 14, the result is (40 - 10 - 14) / 2 = 8, so
            // row 0's baseline sits at y = 40 - 8 = 32.
            textRectBottom = (mTextHeight - mItemTopHeight - rect.height())/2
        }

        // Makes the view clickable, so View.onTouchEvent triggers onClick after ACTION_UP.
        setOnClickListener(this)
    }

    /**
     * Converts the stored touch point into a cell index. For example, with mItemWidth 154,
     * mItemHeight 70 and a touch at (500, 160), indexX is 3 and indexY is 2, so position = 3 + 2 *
     * 7 = 17. Clicking the already selected cell changes nothing and does not call itemClick. Any
     * other current-month cell becomes the only selected cell.
     */
    override fun onClick(v: View?) {
        if (isClick){
            val indexX = (clickX / mItemWidth).toInt().coerceAtMost(6)
            val indexY = (clickY / mItemHeight).toInt()
            val position = indexX + indexY * 7
            MyLog("indexX:$indexX,indexY:$indexY,position:$position")
            if (datas[position].statue != WEEKSTATUS && datas[position].statue != PRENEXTSTATUS){
                for (index in datas.indices){

                    if (position == index){
                        if (!datas[index].isSelect){
                            datas[index].isSelect = true
                            // dateTime is zero-padded while currentMonth is not; format accepts
                            // both.
                            calendar.time = format.parse("$currentYear-$currentMonth-${datas[index].dateTime}")
                            // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this gives 0 to 6 as the
                            // index into weeks.
                            val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)-1
                            dayInfo = "${currentYear}年${fillZero(currentMonth)}月${datas[index].dateTime}日  星期${weeks[dayOfWeek]}"
                            // The reverse of the showContent mapping in setYearAndMonth.
                            val statusText = when(datas[index].statue){
                                REST->{"休息日"}
                                WORK->{"班"}
                                HOLIDAY->{"假"}
                                NOCLOCK->{"无"}
                                else ->{""}
                            }
                            // Only the bean's shift fields are carried over, so a clicked day's
                            // arrangeData holds less than an entry from the fetch.
                            arrangeData = DKPbBean("",statusText,DKPbContentBean(datas[index].shiftName,datas[index].workHours,"",datas[index].startWorkTime,datas[index].endWorkTime,datas[index].humanizedSetting))
                            itemClick?.invoke(dayInfo, datas[index])
                        }
                    }else{
                        datas[index].isSelect = false
                    }
                }
                invalidate()
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parentJob.cancelChildren()
    }

    /**
     * Cell i sits in column i % 7 (called `row` here) and grid line i / 7. Blank cells still pass
     * through drawText, but their dateTime is "", so nothing visible is drawn.
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (datas.isNullOrEmpty())return

        // Recomputed on every draw, so a width change takes effect on the next frame.
        mItemWidth = getWidth() / 7
        datas.forEachIndexed { index, dkTjCalendarBean ->
            val j = index + 1
            val row = index % 7
            textY = mTextHeight * (index / 7 + 1)
            textX = row * mItemWidth + mItemWidth / 2

            if (canvas != null && dkTjCalendarBean.statue != WEEKSTATUS && dkTjCalendarBean.statue != PRENEXTSTATUS) {
                val current = index - 1
                if (dkTjCalendarBean.isSelect) {
                    stokeFillPaint.color = context.colorInApp(R.color.color_e5e7f4)
                } else {
                    stokeFillPaint.color = context.colorInApp(R.color.white)
                }
                canvas?.drawCircle(
                    (textX).toFloat(),
                    ((index / 7) * mItemHeight
                            + (mTextHeight - mItemTopHeight) / 2 + mItemTopHeight).toFloat(),
                    textCircleFillRadius.toFloat(),
                    stokeFillPaint
                )
                // textX has already been set for this cell, and changeStatus reads it for the
                // label position, so it must be called only from inside this loop.
                when (dkTjCalendarBean.statue) {
                    REST -> {
                        //休息日
                        changeStatus(REST,"休",current,index,j,canvas!!,row,index / 7,R.color.color_d4e6ff,R.color.color_3c85ed)
                    }
                    HOLIDAY -> {
                        //假期
                        changeStatus(HOLIDAY,"假",current,index,j,canvas!!,row,index / 7,R.color.color_ffd7d7,R.color.color_eb4e4e)
                    }
                    WORK -> {
                        changeStatus(WORK,"班",current,index,j,canvas!!,row,index / 7,R.color.color_ffe5cb,R.color.colorAccent)
                    }
                    NOCLOCK -> {
                        changeStatus(NOCLOCK,"无",current,index,j,canvas!!,row,index / 7,R.color.color_F0F3FA,R.color.color_909399)
                    }
                }
            }
            canvas?.drawText(
                dkTjCalendarBean.dateTime,
                (row * mItemWidth + mItemWidth / 2).toFloat(),
                (mTextHeight - textRectBottom + (index / 7) * mItemHeight).toFloat(),
                textPaint
            )

        }
    }

    /**
     * Paints the cell's strip across the bottom mTextStatusHeight of its row, then edits the
     * strip's edges so that neighboring cells with the same type read as one continuous strip. The
     * label goes only on the first cell of a run, or on the first cell of a row. The left edge
     * gets a white gap, plus a colored bar for types other than REST. The right edge is filled
     * with the strip color when the next cell continues the run on the same row, and with white
     * otherwise.
     */
    private fun changeStatus(
        type:Int,
        statusValue:String,
        current:Int,
        index:Int,
        j:Int,
        canvas: Canvas,
        row: Int,
        line:Int,
        color:Int,
        textColor:Int
    ) {
        arrangeRectBgPaint.color = context.colorInApp(color)
        
        canvas.drawRect(
            Rect(row * mItemWidth, (line + 1)
                    * mItemHeight - mTextStatusHeight, (row + 1) * mItemWidth, (line + 1) * mItemHeight
            ), arrangeRectBgPaint
        )
        arrangeTextPaint.color = context.colorInApp(textColor)

        // Centers the label in the strip. (bottom - top) / 2 - bottom equals -(top + bottom) / 2,
        // the baseline shift that puts the glyph box's middle at the strip's middle.
        // mTextStatusHeight / 2 is integer division.
        val baseY =
            ((line + 1) * mItemHeight - mTextStatusHeight / 2 + (arrangeTextPaint.fontMetrics.bottom - arrangeTextPaint.fontMetrics.top) / 2 - arrangeTextPaint.fontMetrics.bottom).toFloat()
        // 根据左右相邻日期的状态决定状态条是否相连
        if (current > -1){
            // The previous cell has the same type, so this cell continues a run. For example, with
            // REST on cells 8, 9 and 10, only cell 8 draws the label and left edge, while 8 and 9
            // fill their right edges with the strip color.
            if (datas[current].statue == type){
                // Column 0: the previous cell is on the line above, so the run restarts here with
                // its own label and left edge.
                if (index % 7 == 0){

                    canvas.drawText(statusValue, (textX).toFloat(), baseY, arrangeTextPaint)

                    if (type == REST){
                        arrangeRectBlockPaint.color = context.colorInApp(R.color.white)
                        canvas.drawRect(
                            Rect(row * mItemWidth, (line + 1)
                                    * mItemHeight - mTextStatusHeight, row * mItemWidth + (mBlockWidth + mLeftRightDis), (line + 1) * mItemHeight
                            ), arrangeRectBlockPaint
                        )
                    }else{
                        arrangeRectBgPaint.color = context.colorInApp(R.color.white)
                        canvas.drawRect(
                            Rect(row * mItemWidth, (line + 1)
                                    * mItemHeight - mTextStatusHeight, row * mItemWidth + mLeftRightDis, (line + 1) * mItemHeight
                            ), arrangeRectBgPaint
                        )
                        arrangeRectBgPaint.color = context.colorInApp(textColor)
                        canvas.drawRect(
                            Rect(row * mItemWidth + mLeftRightDis, (line + 1)
                                    * mItemHeight - mTextStatusHeight, row * mItemWidth + mLeftRightDis + mBlockWidth, (line + 1) * mItemHeight
                            ), arrangeRectBgPaint
                        )
                    }
                    // j % 7 == 0 means this cell is in column 6, so the next cell starts a new
                    // line and the strip must close here.
                    if (j < datas.size && datas[j].statue == type && j % 7 != 0){
                        arrangeRectBlockPaint.color = context.colorInApp(color)
                    }else{
                        arrangeRectBlockPaint.color = context.colorInApp(R.color.white)
                    }
                    canvas.drawRect(
                        Rect((row + 1)
                                * mItemWidth - (mBlockWidth + mLeftRightDis), (line + 1)
                                * mItemHeight - mTextStatusHeight, (row + 1) * mItemWidth, (line + 1) * mItemHeight
                        ), arrangeRectBlockPaint
                    )

                }else{

                    if (j < datas.size && datas[j].statue == type && j % 7 != 0){
                        arrangeRectBlockPaint.color = context.colorInApp(color)
                    }else{
                        arrangeRectBlockPaint.color = context.colorInApp(R.color.white)
                    }
                    canvas.drawRect(
                        Rect((row + 1)
                                * mItemWidth - (mBlockWidth + mLeftRightDis), (line + 1)
                                * mItemHeight - mTextStatusHeight, (row + 1) * mItemWidth, (line + 1) * mItemHeight
                        ), arrangeRectBlockPaint
                    )
                }
            }else{
                // The previous cell has a different type, so this cell starts a new run.
                canvas.drawText(statusValue, (textX).toFloat(), baseY, arrangeTextPaint)

                if (type == REST){
                    arrangeRectBlockPaint.color = context.colorInApp(R.color.white)
                    canvas.drawRect(
                        Rect(row * mItemWidth, (line + 1)
                                * mItemHeight - mTextStatusHeight, row * mItemWidth + (mBlockWidth + mLeftRightDis), (line + 1) * mItemHeight
                        ), arrangeRectBlockPaint
                    )
                }else{
                    arrangeRectBgPaint.color = context.colorInApp(R.color.white)
                    canvas.drawRect(
                        Rect(row * mItemWidth, (line + 1)
                                * mItemHeight - mTextStatusHeight, row * mItemWidth + mLeftRightDis, (line + 1) * mItemHeight
                        ), arrangeRectBgPaint
                    )
                    arrangeRectBgPaint.color = context.colorInApp(textColor)
                    canvas.drawRect(
                        Rect(row * mItemWidth + mLeftRightDis, (line + 1)
                                * mItemHeight - mTextStatusHeight, row * mItemWidth + mLeftRightDis + mBlockWidth, (line + 1) * mItemHeight
                        ), arrangeRectBgPaint
                    )
                }


                if (j < datas.size && datas[j].statue == type && j % 7 != 0){
                    arrangeRectBlockPaint.color = context.colorInApp(color)
                }else{
                    arrangeRectBlockPaint.color = context.colorInApp(R.color.white)
                }
                canvas.drawRect(
                    Rect((row + 1)
                            * mItemWidth - (mBlockWidth + mLeftRightDis), (line + 1)
                            * mItemHeight - mTextStatusHeight, (row + 1) * mItemWidth, (line + 1) * mItemHeight
                    ), arrangeRectBlockPaint
                )
            }
        }else{
            // Index 0 has no previous cell. Here the left edge gets the white gap and colored bar
            // for every type, REST included.
            arrangeRectBgPaint.color = context.colorInApp(R.color.white)
            canvas.drawRect(
                Rect(row * mItemWidth, (line + 1)
                        * mItemHeight - mTextStatusHeight, row * mItemWidth + mLeftRightDis, (line + 1) * mItemHeight
                ), arrangeRectBgPaint
            )
            arrangeRectBgPaint.color = context.colorInApp(textColor)
            canvas.drawRect(
                Rect(row * mItemWidth + mLeftRightDis, (line + 1)
                        * mItemHeight - mTextStatusHeight, row * mItemWidth + mLeftRightDis + mBlockWidth, (line + 1) * mItemHeight
                ), arrangeRectBgPaint
            )

            if (j < datas.size && datas[j].statue == type && j % 7 != 0){
                arrangeRectBlockPaint.color = context.colorInApp(color)
            }else{
                arrangeRectBlockPaint.color = context.colorInApp(R.color.white)
            }
            canvas.drawRect(
                Rect((row + 1)
                        * mItemWidth - (mBlockWidth + mLeftRightDis), (line + 1)
                        * mItemHeight - mTextStatusHeight, (row + 1) * mItemWidth, (line + 1) * mItemHeight
                ), arrangeRectBlockPaint
            )
            canvas.drawText(statusValue, (textX).toFloat(), baseY, arrangeTextPaint)
        }
    }

    /**
     * Ignores the parent's constraints. Width is the screen width, and height is mLineCount rows,
     * so requestLayout must follow any change to mLineCount.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(context.getScreenWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mLineCount * mItemHeight, MeasureSpec.EXACTLY)
        )
    }

    /**
     * 填充日历数据
     */
    @SuppressLint("SimpleDateFormat")
    private fun fillCalendarData() {
        // preDays = DAY_OF_WEEK - 2 and the loop runs preDays + 1 times, adding DAY_OF_WEEK - 1
        // blanks for a Sunday-first grid. A month starting on Wednesday (4) gets 3 blanks, which
        // puts day 1 in column 3. A month starting on Sunday gets none.
        datas.clear()
        calendar.time = format.parse("$currentYear-$currentMonth-1")
        //填充上个月的日期
        var preDays = calendar.get(Calendar.DAY_OF_WEEK) - 1 - 1

        if (preDays >= 0) {
            while (preDays >= 0) {
                preDays--
                datas.add(0, DkTjCalendarBean("",  false,PRENEXTSTATUS)) // 将日期数据添加到列表头，保证上个月的日期排在当月的左边
            }
        }
        //填充当月的日期
        monthOfDays = getMaxDayByYearMonth(currentYear,currentMonth)
        for (i in 1..monthOfDays) {
            datas.add(DkTjCalendarBean(fillZero(i),  false,NORMALSTATUS))
        }

        // Moves `calendar` to the following month. The next line resets its time anyway.
        nextMonth(currentYear, currentMonth)
        calendar.time = format.parse("$currentYear-$currentMonth-$monthOfDays")
        //填充下个月的日期
        var nextDays = 6-(calendar.get(Calendar.DAY_OF_WEEK) - 1)
        if (nextDays >= 1) {
            for (i in 1..nextDays) {
                datas.add(DkTjCalendarBean("",  false, PRENEXTSTATUS)) // 将日期数据添加到列表尾，保证下个月的日期排在当月的右边
            }
        }
        // The padding makes the size a multiple of 7, so the first branch applies. For example, 3
        // + 31 + 1 = 35 cells gives 5 rows.
        mLineCount = if(datas.size % 7 == 0) (datas.size / 7) else (datas.size / 7 + 0.5).roundToInt()
    }

    //时间增加一个月的处理
    private fun nextMonth(year: Int, month: Int) {
        // For month 12 of year Y, Calendar month 11 plus one rolls over to January, giving
        // nextYear = Y + 1 and nextMonth = 1.
        calendar.set(Calendar.YEAR, year)// 先把年份设置到要操作的日期
        calendar.set(Calendar.MONTH, month - 1)// 把月份设置到要操作的日期（特别注意，月份起始从0开始）
        calendar.add(Calendar.MONTH, 1)// 月份加1
        nextYear = calendar.get(Calendar.YEAR)
        nextMonth = calendar.get(Calendar.MONTH) + 1
    }

    /**
     * A multi-touch event returns false without reaching super, so no click fires. Only vertical
     * movement cancels a click. The result of super is returned so that View's click handling
     * calls onClick.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            if (event.pointerCount > 1) return false
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    clickX = it.x
                    clickY = it.y
                    isClick = true
                }
                MotionEvent.ACTION_MOVE -> {
                    isClick = abs(it.y - clickY) <= 50
                }
                MotionEvent.ACTION_UP -> {
                    clickX = it.x
                    clickY = it.y
                }
            }

        }
        return super.onTouchEvent(event)
    }

    /**
     * Same effect as assigning the itemClick property.
     */
    fun itemClick(call:(String?, bean:DkTjCalendarBean)->Unit){
        itemClick = call
    }

    /**
     * When isAllowed is false, this clears the selection text, rebuilds the grid for the new month
     * and relayouts. When it is true, it keeps the existing cells and only applies the fetched
     * schedule to them. Both paths launch the fetch. On success, the callback runs only when a
     * fetched entry becomes the selected day.
     */
    fun setYearAndMonth(year: Int, month: Int,call:(String?, dateStr:DKPbBean?) -> Unit,isAllowed:Boolean = false) {
        currentMonth = month
        currentYear = year
        if (!isAllowed){
            dayInfo = null
            arrangeData = null
            fillCalendarData()// 更新日历数据
            requestLayout()
        }

        //请求失败时默认选中当天
        scope.launch (CoroutineExceptionHandler { _, _ ->
            post {
            // Selection here matches only the day number, so the same day number is selected in
            // whichever month is shown. If today's number is beyond that month's length, no cell
            // matches.
            if (TextUtils.isEmpty(dayInfo) ){
                val dayCurrent = fillZero(month)
                tempCalendar.time = format.parse("$year-${dayCurrent}-${fillZero(currentDay)}")
                val dayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK)-1
                datas.indices.forEachIndexed { index, i ->
                    datas[i].isSelect = datas[i].dateTime == fillZero(currentDay)
                }
                // The handler is not guaranteed to run on the main thread, so this work is posted there.
                postInvalidate()
                dayInfo = "${year}年${dayCurrent}月${fillZero(currentDay)}日  星期${weeks[dayOfWeek]}"
            }
            // Runs even when dayInfo is already set, passing whatever arrangeData holds at that
            // point.
            call(dayInfo,arrangeData)
            }
        }){
            // Request keyed by "year-month" with an unpadded month. Running on the IO dispatcher
            // keeps the network call off the main thread.
            val deferred = async (Dispatchers.IO){
                val map = HashMap<String,String>()
                map["time"] = "$year-$month"
                map["personID"] = ""
                FywRetrofitClient.service.getDkPb(map)
            }
            // A failed request rethrows here, which ends the launch and hands control to the
            // handler above.
            val data = deferred.await()
            hasArrageData = data.isNotEmpty()
            // Bean fields are changed on the main thread, the same thread onDraw reads them on.
            withContext(Dispatchers.Main){
                // Each fetched entry is matched to grid cells by its zero-padded day number alone.
                // Only current-month cells have a non-empty dateTime, so at most one cell matches
                // each entry.
                data.indices.forEachIndexed { index, dk->
                    tempCalendar.time = format.parse(data[index].time)
                    val dayCurrent = fillZero(tempCalendar.get(Calendar.DAY_OF_MONTH))
                    val monthCurrent = fillZero(tempCalendar.get(Calendar.MONTH)+1)
                    val currentMonthDays = getMaxDayByYearMonth(tempCalendar.get(Calendar.YEAR),tempCalendar.get(Calendar.MONTH)+1)
                    datas.indices.forEachIndexed { i, calendarBean ->
                        //找到当月的数据
                        if (dayCurrent == datas[i].dateTime ){
                            if (monthCurrent == fillZero(month)) {
                                // The entry for today's day number becomes the selection.
                                if (curDay == dayCurrent) {
                                    datas[i].isSelect = true
                                    val dayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK)-1
                                    arrangeData = data[index]
                                    dayInfo = "${year}年${monthCurrent}月${dayCurrent}日  星期${weeks[dayOfWeek]}"
                                    call(dayInfo,data[index])
                                }else{
                                    // If today's day number exceeds this month's length, the last
                                    // entry in the response is selected instead. For example, on
                                    // the 31st, viewing a 30-day month selects the cell of the
                                    // final entry.
                                    if (currentDay > currentMonthDays && index == (data.size - 1)){
                                        datas[i].isSelect = true
                                        val dayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK)-1
                                        arrangeData = data[index]
                                        dayInfo = "${year}年${monthCurrent}月${dayCurrent}日  星期${weeks[dayOfWeek]}"
                                        call(dayInfo,data[index])
                                    }
                                }
                            }else{
                                if (curDay == dayCurrent) {
                                    datas[i].isSelect = true
                                    val dayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK)-1
                                    arrangeData = data[index]
                                    dayInfo = "${year}年${fillZero(month)}月${dayCurrent}日  星期${weeks[dayOfWeek]}"
                                    call(dayInfo,data[index])
                                }else{
                                    if (currentDay > currentMonthDays && index == (data.size - 1)){
                                        datas[i].isSelect = true
                                        val dayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK)-1
                                        arrangeData = data[index]
                                        dayInfo = "${year}年${fillZero(month)}月${dayCurrent}日  星期${weeks[dayOfWeek]}"
                                        call(dayInfo,data[index])
                                    }
                                }
                            }
                            // Text other than the three known labels becomes HOLIDAY. Only work
                            // entries copy shift details into the bean, and onClick reads those
                            // details back.
                            when(data[index].showContent){
                                "休息日"->{
                                    datas[i].statue = REST
                                }
                                "班"->{
                                    datas[i].statue = WORK
                                   data[index].shift?.let{
                                       datas[i].shiftName = it.shiftName
                                       datas[i].startWorkTime = it.startWorkTime
                                       datas[i].endWorkTime = it.endWorkTime
                                       datas[i].workHours = it.workHours
                                       datas[i].humanizedSetting = it.humanizedSetting
                                   }
                                }
                                "无"->{
                                    datas[i].statue = NOCLOCK
                                }
                                else->{
                                    datas[i].statue = HOLIDAY
                                }
                            }

                        }
                    }
                }
                // Runs once after all entries are applied, so one redraw shows every state and the
                // selection.
                postInvalidate()
            }
        }

    }

}
