package com.hrm.yyzj.adapter

import android.graphics.Color
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ck.baseresoure.view.shape.SuperTextView
import com.hrm.yyzj.R
import com.hrm.yyzj.formatTtime
import com.hrm.yyzj.getMaxDayByYearMonth
import com.hrm.yyzj.model.bean.MsgItemEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

public class HomeMsgAdapter(layoutResId: Int) :
    BaseQuickAdapter<MsgItemEntity, BaseViewHolder>(layoutResId) {
    /**
     * Full timestamp pattern. formatTtime(createTime) must produce this format, or parse throws
     * ParseException.
     */
    var simpleDateFormat: SimpleDateFormat =
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    /**
     * Milliseconds in one day and in six days: 86,400,000 and 518,400,000.
     */
    var one = 86400000
    var six = 86400000 * 6
    var calendar = Calendar.getInstance()
    private var currentYear = calendar.get(Calendar.YEAR)
    private var currentMonth = calendar.get(Calendar.MONTH) + 1
    private var currentDay = calendar.get(Calendar.DAY_OF_MONTH)


    override fun convert(helper: BaseViewHolder, entity: MsgItemEntity?) {

        entity?.let {
            helper.setText(R.id.tv_msg, entity.title)
            var superTvTime = helper.getView<TextView>(R.id.superTvTime)
            var stvStatus = helper.getView<SuperTextView>(R.id.stvStatus)
            // Read messages get a grey dot, unread messages an orange one.
            if (entity.isRead) {
                stvStatus.setSolid(Color.parseColor("#AAAAAA"))
            } else {
                stvStatus.setSolid(Color.parseColor("#FF5F2C"))
            }
            // Today's date is re-read on every bind, so rows bound after midnight compare against
            // the new day.
            calendar.setTime(Date(System.currentTimeMillis()))
            currentYear = calendar.get(Calendar.YEAR)
            currentMonth = calendar.get(Calendar.MONTH) + 1
            currentDay = calendar.get(Calendar.DAY_OF_MONTH)
            // The shared calendar is reused. From here on it holds the message time, not the
            // current time.
            calendar.setTime(simpleDateFormat.parse(formatTtime(entity.createTime)))
            // Same month: i is the day-of-month difference. 0 shows HH:mm, 1 to 7 show "N天前", and
            // larger values show the date.
            if (currentYear == calendar.get(Calendar.YEAR) && currentMonth == calendar.get(Calendar.MONTH) + 1) {
                var i = currentDay - calendar.get(Calendar.DAY_OF_MONTH)
                if (i <= 7) {
                    superTvTime.setText(i.toString() + "天前")
                    // For today, the time of day replaces the day count set just above.
                    if (i == 0) {
                        var dateFormat: SimpleDateFormat = SimpleDateFormat(
                            "HH:mm"
                        )
                        superTvTime.setText(
                            dateFormat.format(
                                simpleDateFormat.parse(
                                    formatTtime(entity.createTime)
                                ).getTime()
                            )
                        )
                    }
                } else {
                    var dateFormat: SimpleDateFormat = SimpleDateFormat(
                        "yyyy-MM-dd"
                    )
                    superTvTime.setText(
                        dateFormat.format(
                            simpleDateFormat.parse(
                                formatTtime(entity.createTime)
                            ).getTime()
                        )
                    )
                }
            } else if (currentYear == calendar.get(Calendar.YEAR) && currentMonth - 1 == calendar.get(Calendar.MONTH) + 1) {
                var maxDayByYearMonth: Int = getMaxDayByYearMonth(
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH) + 1
                )
                // Example: created on the 28th of a 28-day month, viewed on the 3rd, gives 28 - 28
                // + 3 = 3, shown as "3天前".
                var i = maxDayByYearMonth - calendar.get(Calendar.DAY_OF_MONTH) + currentDay
                if (i <= 7) {
                    superTvTime.setText((maxDayByYearMonth - calendar.get(Calendar.DAY_OF_MONTH) + currentDay).toString() + "天前")
                } else {
                    var dateFormat: SimpleDateFormat = SimpleDateFormat(
                        "yyyy-MM-dd"
                    )
                    superTvTime.setText(
                        dateFormat.format(
                            simpleDateFormat.parse(
                                formatTtime(entity.createTime)
                            ).getTime()
                        )
                    )
                }
            } else {
                var dateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
                superTvTime.setText(
                    dateFormat.format(
                        simpleDateFormat.parse(
                            formatTtime(entity.createTime)
                        ).getTime()
                    )
                )
            }
        }
    }

}
