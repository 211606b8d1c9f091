/*
 * Schedules and cancels exact alarms that start AlarmService, and posts the check-in reminder
 * notification. setAlarm turns an hour, a minute and a Monday-based weekday into the next matching
 * time through calMethod, while setAlarmAtTime takes an absolute millisecond time. Both build the
 * same service Intent keyed by a request code, which clearAlarm rebuilds to cancel. notify shows
 * the reminder only when the logged-in user's idNumber equals the idNum it receives, the same
 * value the alarms store as the "idNum" extra.
 */
package com.hrm.yyzj.util

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Vibrator

import androidx.core.app.NotificationCompat

import com.hrm.yyzj.R
import com.hrm.yyzj.getUserBean
import com.hrm.yyzj.isLogin
import com.hrm.yyzj.service.AlarmService
import com.hrm.yyzj.util.Constants.Companion.ALARMSERVICE
import com.hrm.yyzj.util.Constants.Companion.CHANNELID
import com.hrm.yyzj.util.Constants.Companion.NOTIFICATIONCLICKRECEIVER

import java.util.Calendar

class ClockUtil {
    companion object {
        val MORNING_ALARM = 1
        val NIGHT_ALARM = 2
        // 时间计算，获取下一次到达指定星期几时的时间戳
        fun calMethod(alarmTime: Int, setstart:Long): Long {
            //获取当前时间戳
            val c2 = Calendar.getInstance()
            c2.timeInMillis = System.currentTimeMillis()
            // Converts Calendar's Sunday-first DAY_OF_WEEK into 1 for Monday through 7 for Sunday,
            // the scale alarmTime is expected to use.
            var i = c2.get(Calendar.DAY_OF_WEEK)
            when(i){
                Calendar.SUNDAY -> {
                    i=7
                }
                Calendar.MONDAY -> {
                    i=1
                }
                Calendar.TUESDAY -> {
                    i=2
                }
                Calendar.WEDNESDAY -> {
                    i=3
                }
                Calendar.THURSDAY -> {
                    i=4
                }
                Calendar.FRIDAY -> {
                    i=5
                }
                Calendar.SATURDAY -> {
                    i=6
                }
            }
            var s: Int
            // On the same weekday, setstart is returned if it is still ahead; otherwise it is
            // pushed one week later, so a 09:00 start checked at 10:00 becomes next week's 09:00.
            if (alarmTime == i) {
                if (setstart > System.currentTimeMillis()) return setstart
                return setstart + 7 * 24 * 3600 * 1000
            } else {
                // Counts days forward and wraps past Sunday: with today Wednesday (3) and
                // alarmTime Monday (1), the result is 1 - 3 + 7 = 5 days.
                s = if (alarmTime > i)
                    alarmTime - i
                else {
                    if(alarmTime<i){
                        alarmTime -i + 7
                    }else{
                        return 0
                    }
                }
            }
            // The day offset is computed as an Int. The most it can be, 6 days, gives 518,400,000
            // ms, which fits in an Int before it is added to the Long start.
            return setstart + s * 24 * 3600 * 1000
        }

        /**
         * 取消闹钟
         */
        fun clearAlarm(activity: Context, code:Int) {
            val alarmManager = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // The class, package and action repeat those in setAlarm, and the request code must
            // match the one used when scheduling, so the PendingIntent refers to the same alarm.
            // Extras are left out because they do not take part in that match.
            val intent = Intent(activity, AlarmService::class.java)
            intent.setPackage("com.hrm.yyzj.service.AlarmService")
            intent.action = ALARMSERVICE
            val pi = PendingIntent.getService(activity, code, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            alarmManager.cancel(pi)
        }

        /**
         * 设置每周指定星期几、指定时刻的闹钟
         */
        fun setAlarm(activity: Context, hour: Int, minute: Int, dayOfWeek: Int, code: Int, idNum:String?){
            val c = Calendar.getInstance()
            val alarmMgr = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(activity, AlarmService::class.java)
            intent.setPackage("com.hrm.yyzj.service.AlarmService")
            intent.putExtra("code", code)
            intent.putExtra("idNum",idNum)
            intent.action = ALARMSERVICE
            // Today's date at the given hour and minute, with seconds set to zero; calMethod then
            // moves it to the requested weekday.
            c.set(c.get(Calendar.YEAR), c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH), hour,minute,0)
            // With FLAG_CANCEL_CURRENT, an earlier pending intent with the same code is replaced,
            // so the new extras are the ones used.
            val pi = PendingIntent.getService(activity, code, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            // Uses an exact alarm that may fire during Doze from Android M, and a plain exact
            // alarm on KitKat to Lollipop; below KitKat nothing is scheduled. In each case the
            // alarm fires once.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    calMethod(dayOfWeek,c.timeInMillis),pi)
            }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP,calMethod(dayOfWeek,c.timeInMillis), pi)
            }
        }
        fun setAlarmAtTime(activity: Context, time:Long, code:Int, idNum:String?){
            val alarmMgr = activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val intent = Intent(activity, AlarmService::class.java)
            intent.setPackage("com.hrm.yyzj.service.AlarmService")
            intent.putExtra("code", code)
            intent.putExtra("idNum",idNum)
            intent.action = ALARMSERVICE
            val pi = PendingIntent.getService(activity, code, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                alarmMgr.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                    time,pi)
            }else if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.KITKAT){
                alarmMgr.setExact(AlarmManager.RTC_WAKEUP,time, pi)
            }
        }
        /**
         * 点击通知时发送广播的请求码
         */
        val NOTIFICATIONCLICK = 102
        fun notify(context: Context, idNum:String?) {
            if(isLogin()){
                val user = getUserBean()
                // If no user bean is returned and idNum is null, both sides are null and the check
                // still passes.
                if(user?.idNumber==idNum){
                    val notifyManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                            as NotificationManager
                    // Tapping the notification broadcasts the NOTIFICATIONCLICKRECEIVER action,
                    // limited to this app's package.
                    val pi = PendingIntent.getBroadcast(
                            context,
                            NOTIFICATIONCLICK,
                            Intent(NOTIFICATIONCLICKRECEIVER).setPackage(context.packageName),
                            PendingIntent.FLAG_CANCEL_CURRENT
                    )
                    val builder = NotificationCompat.Builder(context, CHANNELID)
                    builder.setContentIntent(pi)
                    builder.setWhen(System.currentTimeMillis())
                    builder.setContentTitle("打卡提醒")
                    builder.setContentText("请不要忘记签到哦！")
                    builder.setSmallIcon(R.mipmap.ic_launcher)
                    builder.priority = NotificationCompat.PRIORITY_MAX
                    val notification = builder.build()
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    vibrator.vibrate(500)
                    notification.flags = Notification.FLAG_AUTO_CANCEL
                    // Because the id is fixed at 1, each new reminder replaces the one still
                    // shown; FLAG_AUTO_CANCEL removes it once it is tapped.
                    notifyManager.notify(1, notification)
                }
            }
        }
    }
}
