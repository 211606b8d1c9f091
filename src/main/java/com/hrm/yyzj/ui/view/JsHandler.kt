/*
 * A bridge whose @JavascriptInterface methods let page script open the home screen, open an
 * attachment, reload the current page in the given X5FywWebView, or start a payment screen.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.content.Intent
import android.webkit.JavascriptInterface
import com.hrm.yyzj.MyLog
import com.hrm.yyzj.ui.home.MainActivity
import com.hrm.yyzj.ui.notify.NotifyFileActivity
import com.hrm.yyzj.ui.shop.pay.PayRemainScoreActivity
import com.hrm.yyzj.util.Constants

class JsHandler (val webView: X5FywWebView, val context: Context) {

    @JavascriptInterface
    fun goHomePage() {
        context.startActivity(Intent(context, MainActivity::class.java))
    }

    @JavascriptInterface
    fun downloadAttachments(title:String,url: String){
        NotifyFileActivity.start(url,title,context)
    }
    /**
     * 刷新
     */
    @JavascriptInterface
    fun localRefresh() {
        webView?.let {
            // Nothing happens when the view has no current URL.
            it.currentUrl?.let {
                webView.loadFywUrl(context, it)
            }
        }
    }

    @JavascriptInterface
    fun  unionPay(uid: String, orderId: String, orderAmt: String, extra: String){
        MyLog(orderAmt)
        MyLog(orderId)
        PayRemainScoreActivity.start(context, orderAmt.toDouble(), Constants.SUNING,orderId)
    }
}
