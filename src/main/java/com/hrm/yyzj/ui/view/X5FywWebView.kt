/*
 * Hosts web pages in a Tencent X5 WebView, with the current user's details written into cookies
 * before loading. Callers use a loadFywUrl overload, which stores the start URL and handler, runs
 * init to apply settings and clients, then writes cookies and loads the page. The chrome client
 * passes title, progress and file-chooser events to the optional X5HandlerInterface. The view
 * client sends each link to a dialer, an outside app, a login step or this view, deciding by the
 * host of currentUrl.
 */
package com.hrm.yyzj.ui.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import com.hrm.yyzj.getUserBean
import com.hrm.yyzj.ui.shop.ProductDetailActivity
import com.hrm.yyzj.util.LoginUtils
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import java.net.URLEncoder

/**
 * 公用的WebView
 */
class X5FywWebView : WebView {
    /**
     * Host reference for link routing; shouldOverrideUrlLoading replaces it whenever it loads a
     * same-host link in this view.
     */
    var currentUrl: String? = null
    /**
     * Receives the chrome client's events; while it is null those events are dropped.
     */
    var x5HandlerInterface: X5HandlerInterface? = null
    /**
     * Read only when init runs, so it must be set before init for zoom support to follow it.
     */
    var isCanZoom = false

    /**
     * Callbacks from the chrome client; the file methods hand over the WebView's callback, and the
     * implementer must invoke it to finish the chooser.
     */
    interface X5HandlerInterface {
        fun getTitle(title: String?)
        fun onProgress(progress: Int)
        fun getFile(ValueCallback: ValueCallback<Uri?>?)
        fun getFiles(ValueCallback: ValueCallback<Array<Uri>?>?)
    }

    constructor(context: Context?) : super(context)
    constructor(context: Context?, loadUrl: Boolean) : super(context, loadUrl)
    constructor(context: Context?, attributeSet: AttributeSet?) : super(
        context,
        attributeSet
    )

    /**
     * Writes one cookie for each non-empty user field, plus a fixed openId, but only when a user
     * is present; the sync runs in every case.
     */
    private fun addCookie(url: String?, context: Context, manager: CookieManager) {
        // 取当前用户信息写入cookie
        val user = getUserBean()
        if (user != null) {
            if (!user.customerName.isNullOrEmpty()) {
                synCookies(url, user.customerName, "CustomerName", context, manager)
            }
            if (!user.realName.isNullOrEmpty()) {
                synCookies(url, user.realName, "RealName", context, manager)
            }
            if (!user.idNumber.isNullOrEmpty()) {
                synCookies(url, user.idNumber, "IdNumber", context, manager)
            }
            if (!user.customerId.isNullOrEmpty()) {
                synCookies(url, user.customerId, "CustomerId", context, manager)
            }
            if (!user.employeeID.isNullOrEmpty()) {
                synCookies(url, user.employeeID, "UserId", context, manager)
            }
            synCookies(url, "fyw", "openId", context, manager)
        }

        CookieSyncManager.createInstance(context).sync()
    }

    private fun synCookies(
        url: String?,
        str: String?,
        title: String,
        context: Context,
        manager: CookieManager
    ) {
        // The value is URL-encoded as UTF-8, so a realName of "A B" gives "RealName=A+B".
        val cookies = "$title=${str?.let { URLEncoder.encode(it, "UTF-8") }};Domain=.hrportal.example;Path=/"
        manager.setCookie(url, cookies)
    }

    /**
     * Applies settings and installs fresh chrome and view clients on every call; both loadFywUrl
     * overloads call it before loading.
     */
    fun init() {
        val webSetting = settings
        webSetting.allowFileAccess = true
        webSetting.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSetting.setSupportZoom(isCanZoom)
        webSetting.builtInZoomControls = true
        webSetting.useWideViewPort = true
        webSetting.setSupportMultipleWindows(false)
        webSetting.blockNetworkImage = false
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.mixedContentMode = 0
        }
        webSetting.setAppCacheEnabled(true)
        webSetting.domStorageEnabled = true
        webSetting.javaScriptEnabled = true
        webSetting.setGeolocationEnabled(true)
        // Exposes a JsHandler to page scripts under the name "fyw".
        addJavascriptInterface(JsHandler(this, context), "fyw")
        setInitialScale(1)
        webSetting.setPluginState(WebSettings.PluginState.ON_DEMAND)

        setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                x5HandlerInterface?.onProgress(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                x5HandlerInterface?.getTitle(title)
            }

            // Returning true tells the WebView that the handler owns filePathCallback; if
            // x5HandlerInterface is null, nothing ever invokes it.
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>?>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                x5HandlerInterface?.getFiles(filePathCallback)
                return true
            }

            override fun openFileChooser(valueCallback: ValueCallback<Uri?>?, acceptType: String?, capture: String?) {
                x5HandlerInterface?.getFile(valueCallback)
            }
        })

        setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
            }

            override fun onReceivedError(
                webView: WebView?,
                webResourceRequest: WebResourceRequest?,
                webResourceError: WebResourceError?
            ) {
                super.onReceivedError(webView, webResourceRequest, webResourceError)
                // Only a failed main-frame load swaps in the local error page; failed images or
                // scripts leave the page as it is.
                if (webResourceRequest?.isForMainFrame == true) {
                    webView?.loadUrl("file:///android_asset/h5_error.html")
                }
            }

            override fun onReceivedSslError(
                webView: WebView?,
                sslErrorHandler: SslErrorHandler?,
                sslError: SslError?
            ) {
                // Every SSL error cancels the request, so a page with a certificate problem does
                // not load.
                sslErrorHandler?.cancel()
            }

            // Always returns true, so the WebView never follows a link on its own. A null URL does
            // nothing, and a tel: link opens the dialer.
            override fun shouldOverrideUrlLoading(webView: WebView?, s: String?): Boolean {
                if (s?.startsWith("tel:", true) == false) {
                    // Inside ProductDetailActivity, every non-tel link goes to an outside app.
                    if (context is ProductDetailActivity) {
                        val uri = Uri.parse(s)
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.data = uri
                        context.startActivity(intent)
                    } else {
                        if (s?.contains("https://www.echatsoft.com/visitor/mobile/chat.html?companyId=COMPANY_ID&echatTag=qiye") == true) {
                            LoginUtils.loginKf(context, "welfare")
                        } else if (!Uri.parse(s).host.equals(Uri.parse(currentUrl ?: "").host, true)) {
                            // Another site's page opens in the browser, away from the fyw bridge.
                            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(s)))
                        } else {
                            s.let {
                                currentUrl = it
                            }
                            webView?.loadUrl(s)
                        }
                    }
                } else if (s != null) {
                    context.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(s)))
                }
                return true
            }

        })
    }

    fun loadFywUrl(context: Context, url: String) {
        // Sets currentUrl before init, so link routing compares against this page's host. Cookies
        // are written before loadUrl so that the first request carries them.
        currentUrl = url
        init()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        addCookie(url, context, cookieManager)
        loadUrl(url)
    }

    /**
     * Sets currentUrl, the handler and the zoom flag before init, so the new clients and the zoom
     * setting take them up.
     */
    fun loadFywUrl(
        context: Context,
        currentUrl: String?,
        x5HandlerInterface: X5HandlerInterface,
        isCanZoom: Boolean = false
    ) {
        this.currentUrl = currentUrl
        this.x5HandlerInterface = x5HandlerInterface
        this.isCanZoom = isCanZoom
        init()
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        addCookie(currentUrl, context, cookieManager)
        loadUrl(currentUrl)
    }
}
