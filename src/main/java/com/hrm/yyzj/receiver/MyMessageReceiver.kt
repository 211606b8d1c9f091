/*
 * Handles callbacks from the Alibaba push SDK's MessageReceiver; onMessage and
 * onNotificationOpened only log through MyLog. The arrival callbacks steer an alarm dialog over
 * LiveEventBus: type 13 posts true to "showalarmdialog" when shown in-app and false when it
 * arrives as a system notification. Any removal posts to "stopmusic". A click without a preset
 * action parses the extras string as JSON and starts a screen chosen by its "type". Each start
 * uses FLAG_ACTIVITY_NEW_TASK because a receiver's context is not an Activity.
 */
package com.hrm.yyzj.receiver

import android.content.Context
import android.content.Intent
import com.alibaba.sdk.android.push.MessageReceiver
import com.alibaba.sdk.android.push.notification.CPushMessage
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.ui.home.FestivalHomeActivity
import com.hrm.yyzj.ui.home.MsgDetailActivity
import com.hrm.yyzj.ui.web.WebActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import org.json.JSONException
import org.json.JSONObject

class MyMessageReceiver : MessageReceiver() {

    override fun onMessage(context: Context?, cPushMessage: CPushMessage) {
        MyLog("onMessage, messageId: " + cPushMessage.messageId + ", title: " + cPushMessage.title + ", content:" + cPushMessage.content)
    }

    /**
     * 推送通知的回调方法
     * @param title
     * @param summary
     * @param extraMap
     */
    override fun onNotification(context: Context?, title: String?, summary: String?, extraMap: Map<String, String>) {
        // The map is wrapped in a JSONObject to reuse opt with a null fallback; the values are
        // strings, so the type is compared as text, for example "13".
        val jsonObject = JSONObject(extraMap)
        // A missing "type" makes opt return null, which is read as "null", so no branch
        // matches.
        val msgtype = jsonObject.opt("type")?.toString() ?: "null"

        // Type 13 posts false here, the opposite of the true posted for the same type in
        // onNotificationReceivedInApp; other types only log.
        when(msgtype){
            "13"-> LiveEventBus.get<Boolean>("showalarmdialog").post(false)
        }

        MyLog("Receive notification, title: $title, summary: $summary, extraMap: $extraMap")
    }

    /**
     * Here the extras arrive as a JSON string, so malformed text throws JSONException, which this
     * method declares rather than catches; the closing log runs only after a successful parse.
     */
    @Throws(JSONException::class)
    override fun onNotificationClickedWithNoAction(context: Context?, title: String?, summary: String?, extraMap: String?) {
        val jsonObject = JSONObject(extraMap)
        val msgtype = jsonObject.opt("type")?.toString() ?: "null"
        when(msgtype){
//            站内通知
            "0"->{
                // optString gives an empty string when "url" is missing, so WebActivity is started
                // with an empty URL rather than this branch failing.
                val url = jsonObject.optString("url")
                val intent = Intent(context, WebActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("title","公告详情")
                intent.putExtra("url",url)
                context?.startActivity(intent)
            }
            "1"->{
                // The message id is passed as the "id" extra, alongside a notify flag set to true.
                val id = jsonObject.optString("msgId")
                val intent = Intent(context, MsgDetailActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra("id",id)
                intent.putExtra("notify", true)
                context?.startActivity(intent)
            }

            "11","12","13","14"->{ //通知
            }
            "31"->{
                // extData is sent as both name and titleName; if it is absent, both carry the text
                // "null".
                val extraData = jsonObject.opt("extData")?.toString() ?: "null"
                if (context != null) {
                    val intent = Intent(context, FestivalHomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("name", extraData)
                    intent.putExtra("titleName", extraData)
                    context.startActivity(intent)
                }
            }
            "81"->{
                // Unlike type 31, titleName here is the msgId, and the screen also gets isMsgFrom
                // set to true and isRead set to false.
                val extraData = jsonObject.opt("extData")?.toString() ?: "null"
                val msgId = jsonObject.opt("msgId")?.toString() ?: "null"
                if (context != null) {
                    val intent = Intent(context, FestivalHomeActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("isMsgFrom", true)
                    intent.putExtra("name", extraData)
                    intent.putExtra("titleName", msgId)
                    intent.putExtra("isRead",false)
                    context.startActivity(intent)
                }
            }
        }
        MyLog("onNotificationClickedWithNoAction, title: $title, summary: $summary, extraMap:$extraMap")
    }
    override fun onNotificationOpened(context: Context?, title: String?, summary: String?, extraMap: String?) {
        MyLog("onNotificationOpened, title: $title, summary: $summary, extraMap:$extraMap")
    }
    override fun onNotificationReceivedInApp(context: Context?, title: String?, summary: String?, map: Map<String, String>?, openType: Int, openActivity: String?, openUrl: String?) {
        MyLog("onNotificationReceivedInApp, title: $title, summary: $summary, extraMap:$map, openType:$openType, openActivity:$openActivity, openUrl:$openUrl")
        //type== 13报警通知,其他走默认
        if (map?.get("type") == "13") {
            LiveEventBus.get<Boolean>("showalarmdialog").post(true)
        }
    }
    override fun onNotificationRemoved(context: Context?, messageId: String?) {
        MyLog("onNotificationRemoved")
        // This posts for every removed notification regardless of type, so "stopmusic" listeners
        // hear about non-alarm removals too.
        LiveEventBus.get<Boolean>("stopmusic").post(true)
    }
}
