/*
 * Draws a one-month calendar as a seven-column grid, one cell per entry in datas, and lets the
 * user toggle a single selected day. setYearAndMonth is the entry point: it stores the year and
 * month, rebuilds datas through fillCalendarData and requests a new layout. It then fetches the
 * day statuses and the month statistics on the IO dispatcher from a main-thread scope, copies the
 * statuses into matching cells and reports through the caller's callback. onMeasure sizes the view
 * from mLineCount and onDraw paints the cells, while onTouchEvent records the touch point that
 * onClick turns into a cell index. The calendar instance is shared by every date calculation, so
 * each use sets it before reading it.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.hrm.yyzj.R
import com.hrm.yyzj.colorInApp
import com.hrm.yyzj.dp2px
import com.hrm.yyzj.fillZero
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.getScreenWidth
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.http.FywRetrofitClient
import com.hrm.yyzj.model.bean.DkTjCalendarBean
import com.hrm.yyzj.model.bean.MonthTjBean
import com.hrm.yyzj.ui.dk.mItemHeightDP
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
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
 * Clicks work because init registers the view as its own OnClickListener, so onClick runs once
 * super.onTouchEvent recognises a tap.
 */
class FywStatisticMonthView : View, View.OnClickListener {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr)

    private var monthOfDays: Int = 0 //当月的天数
    /**
     * Cells in grid order: leading blanks up to the first day's weekday, one cell per day, then
     * trailing blanks up to Saturday. Index n sits in column n % 7 and row n / 7.
     */
    var datas: MutableList<DkTjCalendarBean> = mutableListOf() // 数据数组
    private var calendar = Calendar.getInstance()
    private var textX = 0    //X轴坐标
    private var textY = 0    //Y轴坐标
    private var mItemWidth: Int = 0
    private var mItemHeight: Int = 0
    private var textPaint = Paint()
    private var stokePaint = Paint()
    private var stokeFillPaint = Paint()
    private var textRectBottom = 0
    private var rect: Rect = Rect()
    private var circleRadiusDP = 16 // 圆形半径dp
    private var textCircleRadius = 0
    private var textCircleFillRadius = 0
    /**
     * Row count that onMeasure uses for the height; fillCalendarData recalculates it, so
     * requestLayout must follow a rebuild.
     */
    var mLineCount: Int = 5
    var currentYear = calendar.get(Calendar.YEAR)   //当年
    private var nextYear: Int = 0
    /**
     * Held 1-based while Calendar.MONTH is 0-based, hence the +1 here and the -1 in nextMonth.
     */
    var currentMonth = calendar.get(Calendar.MONTH) + 1  //当前月
    private var nextMonth: Int = 0

    /** item被点击时回调函数 */
    private var itemClick: ((isSelected: Boolean, date: String, week: String) -> Unit)? = null

    var monthStatistics: MonthTjBean? = null// 月统计数据

    var hasStatistics: Boolean = false    // 是否有统计数据

    /**
     * Parsing also accepts unpadded month and day strings such as those built from currentMonth,
     * because SimpleDateFormat ignores the pattern letter count for numeric fields when parsing.
     */
    private var format = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Last touch position in view pixels; ACTION_UP overwrites the ACTION_DOWN value, so onClick
     * maps the lift point to a cell.
     */
    private var clickX = 0f
    private var clickY = 0f

    //异常处理器
    private val handler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            MyLog(exception.message)
        }
    }

    // 创建一个子作用域，一个子作用域的失败与取消并不会导致其他子作用域的取消，可以在其中自行处理异常
    var parentJob: CoroutineContext = SupervisorJob()
    /**
     * Because parentJob is a SupervisorJob, a failed request coroutine does not cancel the scope,
     * and later setYearAndMonth calls can still launch on it.
     */
    var scope = CoroutineScope(parentJob + Dispatchers.Main)

    init {
        textPaint.run {
            isAntiAlias = true
            textAlign = Paint.Align.CENTER //设置文字居中
            color = context.colorInApp(R.color.c_010101)
            textSize = dp2px(context, 15).toFloat()
        }

        stokePaint.run {
            isAntiAlias = true
            strokeWidth = dp2px(context, 2).toFloat()
            style = Paint.Style.STROKE
            color = context.colorInApp(R.color.white)
        }

        stokeFillPaint.run {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeWidth = dp2px(context, 2).toFloat()
            color = context.colorInApp(R.color.white)
        }

        // The cell height is fixed here from mItemHeightDP; the cell width is known only after
        // layout and is set in onDraw.
        mItemHeight = dp2px(context, mItemHeightDP)
        textCircleRadius = dp2px(context, circleRadiusDP)
        textCircleFillRadius = dp2px(context, circleRadiusDP)

        if (0 == textRectBottom) {
            textPaint.getTextBounds("31", 0, 2, rect)    //获得文本的边界矩形
            // Gap between the cell bottom and the text baseline that centres a two-digit label
            // vertically, e.g. a 48 px cell and 20 px text bounds give 14 px.
            textRectBottom = (mItemHeight - rect.height()) / 2
        }

        setOnClickListener(this)
    }

    /**
     * The parent's measure specs are ignored: the width is always the screen width and the height
     * is mLineCount rows, e.g. 5 rows of 48 px give 240 px.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(getScreenWidth(context), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(mLineCount * mItemHeight, MeasureSpec.EXACTLY)
        )
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (!datas.isEmpty()) {
            // Integer division can leave up to 6 px unused at the right edge, e.g. 1080 / 7 = 154
            // and 7 × 154 = 1078.
            mItemWidth = width / 7

            datas.forEachIndexed { index, dkTjCalendarBean ->
                val rowIndex = index % 7
                val columnIndex = index / 7
                // textY is the bottom edge of the cell's row, so the circle centre sits half a
                // cell above it and the text baseline sits textRectBottom above it.
                textY = mItemHeight * (columnIndex + 1)
                textX = mItemWidth * rowIndex + mItemWidth / 2

                canvas?.run {
                    // Blank padding cells get no circles; they only draw their empty label.
                    if (dkTjCalendarBean.statue != WEEKSTATUS && dkTjCalendarBean.statue != PRENEXTSTATUS) {
                        // The filled disc marks selection and is drawn first, so the status ring
                        // and the label paint over it.
                        if (dkTjCalendarBean.isSelect) {
                            stokeFillPaint.color = context.colorInApp(R.color.color_e5e7f4)
                        } else {
                            stokeFillPaint.color = context.colorInApp(R.color.white)
                        }
                        drawCircle(
                            textX.toFloat(),
                            textY.toFloat() - mItemHeight / 2,
                            textCircleFillRadius.toFloat(),
                            stokeFillPaint
                        )
                        // Only statuses 1, 2 and 3 get a coloured ring; NORMALSTATUS cells and any
                        // other value show just the disc.
                        when (dkTjCalendarBean.statue) {
                            1 -> {
                                stokePaint.color = context.colorInApp(R.color.color_6D7FFB)
                                drawCircle(
                                    textX.toFloat(),
                                    textY.toFloat() - mItemHeight / 2, textCircleRadius.toFloat(), stokePaint
                                )
                            }
                            2 -> {
                                stokePaint.color = context.colorInApp(R.color.colorAccent)
                                drawCircle(
                                    textX.toFloat(),
                                    textY.toFloat() - mItemHeight / 2, textCircleRadius.toFloat(), stokePaint
                                )
                            }
                            3 -> {
                                stokePaint.color = context.colorInApp(R.color.red)
                                drawCircle(
                                    textX.toFloat(),
                                    textY.toFloat() - mItemHeight / 2, textCircleRadius.toFloat(), stokePaint
                                )
                            }
                        }
                    }
                    drawText(dkTjCalendarBean.dateTime, textX.toFloat(), (textY - textRectBottom).toFloat(), textPaint)
                }
            }
        }
    }

    /**
     * Description: 设置数据
     */
    private fun fillCalendarData() {
        // Clearing first means every rebuild discards the selection and statuses of the earlier
        // month.
        datas.clear()
        var date = format.parse("$currentYear-$currentMonth-1")
        //获取当月第一天位于周几
        calendar.time = date
        // 当月第一天之前用空白补齐，周日为一周的第一天
        val i = calendar.get(Calendar.DAY_OF_WEEK) - 1 - 1
        // With Sunday as DAY_OF_WEEK 1, i is one less than the number of blanks. A month starting
        // on Wednesday (4) gives i = 2, and the loop from 2 down to 0 adds 3 blanks; a Sunday
        // start gives -1 and adds none.
        if (i >= 0) {
            for (i2 in i downTo 0) {
                val dkTjCalendarBean = DkTjCalendarBean("", false, PRENEXTSTATUS)
                datas.add(dkTjCalendarBean)
            }
        }

        //根据当月天数循环填充数据
        var days = getMaxDayByYearMonth(currentYear, currentMonth)
        monthOfDays = days
        for (day in 1..monthOfDays) {
            val dkTjCalendarBean = DkTjCalendarBean(fillZero(day), false, NORMALSTATUS)
            datas.add(dkTjCalendarBean)
        }

        // 下个月年月日
        // 下个月月份如果小于本月，年份加1
        nextMonth(currentYear, currentMonth)
        // 当月最后一天是星期几，其后用空白补齐到周六
        date = format.parse("$currentYear-$currentMonth-$monthOfDays")
        calendar.time = date
        // A last day on Saturday (7) gives 0 blanks and one on Sunday (1) gives 6, so the list
        // always ends on a full week.
        val trailingBlanks = 6 - (calendar.get(Calendar.DAY_OF_WEEK) - 1)
        if (trailingBlanks >= 1) {
            for (i6 in 1..trailingBlanks) {
                val dkTjCalendarBean = DkTjCalendarBean("", false, PRENEXTSTATUS)
                datas.add(dkTjCalendarBean)
            }
        }

        // Leading and trailing padding make the size a multiple of 7, e.g. 3 + 31 + 1 = 35 cells
        // gives 5 rows.
        if (datas.size % 7 == 0) {
            mLineCount = datas.size / 7
        } else {
            mLineCount = (datas.size / 7 + 0.5).roundToInt()
        }
    }

    /**
     * Moves the shared calendar to the month after year/month and stores it in nextYear and
     * nextMonth; through Calendar.add, month 12 becomes month 1 of year + 1.
     */
    private fun nextMonth(year: Int, month: Int) {
        calendar.set(Calendar.YEAR, year)
        calendar.set(Calendar.MONTH, month - 1)
        calendar.add(Calendar.MONTH, 1)
        nextYear = calendar.get(Calendar.YEAR)
        nextMonth = calendar.get(Calendar.MONTH) + 1
    }

    /**
     * Unselects every cell without notifying itemClick, then redraws.
     */
    fun clearSelected() {
        datas.forEachIndexed { index, dkTjCalendarBean ->
            dkTjCalendarBean.isSelect = false
        }
        invalidate()
    }

    /**
     * Stores the callback that onClick and the initial selection in setYearAndMonth call with the
     * new selection state, the cell's day label and an entry of weeks.
     */
    fun itemClick(aa: (isSelected: Boolean, date: String, week: String) -> Unit) {

        itemClick = aa

    }

    /**
     * isClick is false when the finger drifted vertically, so such gestures select nothing.
     */
    override fun onClick(v: View?) {
        if (isClick) {
            // Dividing the lift point by the cell size gives column and row, e.g. x = 400 and y =
            // 130 with 154 × 48 px cells give column 2, row 2 and position 16.
            val indexX = (clickX / mItemWidth).toInt()
            val indexY = (clickY / mItemHeight).toInt()
            val position = indexY * 7 + indexX
            MyLog("indexX:$indexX,indexY:$indexY,position:$position")
            // indexX can reach 7 in the unused strip right of the last column, and rows below the
            // data fall outside datas.
            if (indexX > 6 || position !in datas.indices) {
                return
            }
            if (datas[position].statue == WEEKSTATUS || datas[position].statue == PRENEXTSTATUS) {  // 非本月日期不响应点击
                return
            }
            // Tapping the selected cell again unselects it, and any other tap moves the single
            // selection; in both cases the callback fires for the tapped cell.
            datas.forEachIndexed { index, dkTjCalendarBean ->
                if (position == index) {
                    dkTjCalendarBean.isSelect = !dkTjCalendarBean.isSelect
                    calendar.time = format.parse("$currentYear-$currentMonth-${datas[position].dateTime}")
                    // DAY_OF_WEEK minus 1 gives 0 for Sunday through 6 for Saturday, used as the
                    // index into weeks.
                    val i = calendar.get(Calendar.DAY_OF_WEEK) - 1
                    itemClick?.invoke(dkTjCalendarBean.isSelect, dkTjCalendarBean.dateTime, weeks[i])
                } else {
                    dkTjCalendarBean.isSelect = false
                }
            }
            invalidate()
        }

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // cancelChildren stops pending requests but leaves the SupervisorJob active, so the view
        // can load again after it is reattached.
        parentJob.cancelChildren()
    }

    //是否点击事件
    private var isClick = false

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        event?.let {
            val pointerCount = it.pointerCount
            // A multi-touch event returns false without reaching super, so it never produces a
            // click.
            if (pointerCount > 1)
                return false
            when (it.action) {
                MotionEvent.ACTION_DOWN -> {
                    clickX = it.x
                    clickY = it.y
                    isClick = true
                }
                MotionEvent.ACTION_MOVE -> {
                    // This is checked on every move, so a finger that drifts more than 50 px
                    // vertically and comes back within 50 px still counts as a click; horizontal
                    // movement is not checked.
                    isClick = Math.abs(it.y - clickY) <= 50f
                }
                MotionEvent.ACTION_UP -> {
                    clickX = it.x
                    clickY = it.y

                }
            }
        }
        // super handles the pressed state and performClick, which is what calls onClick.
        return super.onTouchEvent(event)
    }

    /**
     * Expects selectedDay with a zero-padded month. Cells are unselected one by one up to the
     * match, where the loop stops, and the view redraws only when a day matches.
     */
    public fun setDaySelected(selectedDay: String) {
        datas.forEachIndexed { index, dkTjCalendarBean ->
            dkTjCalendarBean.isSelect = false

            if ("${currentYear}-${fillZero(currentMonth)}-${datas[index].dateTime}" == selectedDay) {
                datas[index].isSelect = true
                invalidate()
                return
            }
        }
    }

    /**
     * Description:  设置当前年月，同时执行查询月统计结果
     * @param currentYear Int ：当前年份
     * @param currentMonth Int ：当前月份
     * @param call Function2<[@kotlin.ParameterName] Boolean, [@kotlin.ParameterName] MonthTjBean?, Unit> 回调
     * @param totalYMD String?  初始化日历点击时所选日期
     * @param isRefresh Boolean  为true时不重新填充日历数据，也不设置初始化的选中状态
     */
    fun setYearAndMonth(currentYear: Int, currentMonth: Int, call: (isSuccess: Boolean, data: MonthTjBean?) -> Unit, totalYMD: String?, isRefresh: Boolean = false) {
        // Both fields must be stored before fillCalendarData, which reads them.
        this.currentMonth = currentMonth
        this.currentYear = currentYear
        // On refresh the existing cells are kept and only their statuses are reloaded.
        if (!isRefresh) {
            fillCalendarData()
            requestLayout()
        }

        // 请求状态码
        scope.launch(CoroutineExceptionHandler { _, _ ->
            call.invoke(false, monthStatistics)
        }) {
            // async的await：可获取返回值
            val calendarDataTask = async(Dispatchers.IO) {
                val params = HashMap<String, String>()
                params["time"] = "$currentYear-$currentMonth"
                params["personID"] = ""
                FywRetrofitClient.service.getCalendar(params)
            }
            // A failure of either request surfaces at await and goes to the launch's exception
            // handler, which reports false with whatever monthStatistics held before.
            val c: List<DkTjCalendarBean> = calendarDataTask.await()
            // 所选月
            for (index in c.indices) {
                // Each returned entry carries a full date. Every pass over datas also clears
                // isSelect on all cells, so a non-empty response drops any earlier selection.
                calendar.time = format.parse(c[index].dateTime)
                val year = calendar.get(Calendar.YEAR)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                val month = calendar.get(Calendar.MONTH) + 1
                datas.forEachIndexed { i, dkTjCalendarBean ->
                    dkTjCalendarBean.isSelect = false

                    // Only entries in the shown year and month update a cell, matched by the
                    // zero-padded day label; statuses of days absent from the response stay as
                    // they were.
                    if (fillZero(day) == datas[i].dateTime && year == currentYear && month == currentMonth) {
                        datas[i].statue = c[index].statue
                    }
                }
            }
            // postInvalidate may be called from any thread; the statuses are drawn before the
            // month statistics arrive.
            postInvalidate()

            // Depends only on the day list being non-empty, not on the monthly result.
            hasStatistics = c.isNotEmpty()
            // 请求月统计
            val monthTjTask = async(Dispatchers.IO) {
                val params = HashMap<String, String>()
                params["time"] = "$currentYear-$currentMonth"
                params["personID"] = ""
                FywRetrofitClient.service.getMonthTj(params)
            }
            // The second request starts only after the first has finished, since each async is
            // awaited at once.
            monthStatistics = monthTjTask.await()

            // 更新UI
            withContext(Dispatchers.Main) {
                // 回调
                call.invoke(hasStatistics, monthStatistics)
                // The caller's callback runs before the initial selection, so itemClick for
                // totalYMD fires after it.
                if (!isRefresh) {
                    // 设置初始化的选中状态
                    datas.forEachIndexed { index, dkTjCalendarBean ->
                        dkTjCalendarBean.isSelect = false

                        // totalYMD is compared with currentYear and the unpadded currentMonth.
                        // The initial selection therefore applies only to a day of the shown
                        // month.
                        if ("${currentYear}-${currentMonth}-${datas[index].dateTime}" == totalYMD) {
                            // 选中该日期并计算其是周几
                            datas[index].isSelect = true
                            // The weekday index is computed the same way as in onClick.
                            calendar.time = format.parse("${currentYear}-${currentMonth}-${datas[index].dateTime}")
                            val i = calendar.get(Calendar.DAY_OF_WEEK) - 1
                            itemClick?.invoke(datas[index].isSelect, datas[index].dateTime, weeks[i])
                            invalidate()
                            // Leaves after the first match, so cells after it keep their earlier
                            // isSelect.
                            return@withContext
                        }
                    }
                }
            }
        }
    }

    /**
     * Negative codes for local cell kinds, kept apart from statuses 1 to 3 that onDraw rings.
     * Drawing and clicks treat WEEKSTATUS cells like blanks, though fillCalendarData never creates
     * them.
     */
    companion object {
        val WEEKSTATUS = -1;//周标题
        val PRENEXTSTATUS = -2;//前后月
        val NORMALSTATUS = -3;//日期
    }
}
