/*
 * Shows a full-screen, title-less splash screen that, when the stored "showwel" flag equals "0",
 * puts a consent dialog with two clickable agreement links on top. Tapping agree stores "1",
 * starts the application's SDK initialisations, and after 1000 ms routes to MainActivity if logged
 * in or to the login route otherwise, then finishes. With any other stored value the dialog is
 * skipped and the same timed routing runs straight away. Refuse only finishes the activity, and
 * the back key is consumed both here and inside the dialog.
 */
package com.hrm.yyzj.ui.home

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.ck.baseresoure.StatusBarUtil
import com.ck.baseresoure.view.dialog.BaseDialog
import com.hrm.yyzj.R
import com.hrm.yyzj.SampleApplicationLike
import com.hrm.yyzj.click
import com.hrm.yyzj.http.BaseViewModel
import com.hrm.yyzj.isLogin
import com.hrm.yyzj.ui.base.BaseVMActivity
import com.hrm.yyzj.ui.web.WebActivity
import com.hrm.yyzj.util.ARouterUtils
import com.hrm.yyzj.util.Constants
import com.hrm.yyzj.util.UserSpUtil

class WelcomeActivity : BaseVMActivity<BaseViewModel>() {
    private val REQUEST_CODE_UNKNOWN_APP = 100

    override fun getLayoutResId(): Int {
        return R.layout.activity_welcome
    }

    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun isDarkMode(): Boolean {
        return true
    }

    override fun isFullTransparent(): Boolean {
        return true
    }

    override fun canSwipe(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // requestWindowFeature must be called before any content view is set, so it has to come
        // before super.onCreate.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        StatusBarUtil.setStatusBarFullTransparent(this)
        // These flags hide the status bar and let the layout extend beneath it.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_FULLSCREEN
        //Android9.0开始，支持DisplayCutout方式设置显示区域的方式：
        if (Build.VERSION.SDK_INT >= 28) {
            // On API 28 and up, short-edges mode lets the window draw into the display cutout
            // area.
            val attrParams = window.attributes
            attrParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        // Inflated with no parent and used only as the dialog's content when the dialog is shown.
        val view =
            View.inflate(this, R.layout.layout_wel_dialog, null)

        val tvColor = view.findViewById<TextView>(R.id.tv_color)
        val tvAgree = view.findViewById<TextView>(R.id.tv_agree)
        val tvRefuse = view.findViewById<TextView>(R.id.tv_refuse)
        val string =
            SpannableString("你可阅读《会员服务协议》和《用户隐私数据保护协议》了解详细信息。如你同意，请点击“同意”开始接受我们的服务")
        // Indices are start-inclusive and end-exclusive, so 4..12 covers the first title with its
        // 《》 marks (characters 4–11), and 13..25 covers the second title (characters 13–24).
        string.setSpan(MyClickText1(), 4, 12, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        string.setSpan(MyClickText2(), 13, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvColor.text = string
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        tvColor.movementMethod = LinkMovementMethod.getInstance()
        tvColor.setHintTextColor(resources.getColor(R.color.transparent))
        tvAgree.click {
            // Disabling the button stops repeated taps during the 1000 ms delay from running the
            // initialisations and the navigation more than once.
            tvAgree.isEnabled = false
            // Storing "1" makes later launches take the no-dialog branch below.
            UserSpUtil.putSP(this, "showwel", "1")
            SampleApplicationLike.instance.initEchat()
            SampleApplicationLike.instance.initBugly()
            SampleApplicationLike.instance.initCloudChannel()
            Handler(Looper.getMainLooper()).postDelayed({
                if (isLogin()) {
                    val intent = Intent(this, MainActivity::class.java)
                    // The notification-click flag from the launching intent is copied forward so
                    // MainActivity can tell how the app was opened.
                    var notifyclick =
                        this.intent.getBooleanExtra(Constants.ISNOTIFYCLICKED, false)
                    //通知栏点击
                    intent.putExtra(Constants.ISNOTIFYCLICKED, notifyclick)
                    this.startActivity(intent)

                } else {
                    ARouterUtils.jump(this, "/fyw/app/login")
                }
                finish()
            }, 1000)
        }
        tvRefuse.click {
            finish()
        }

        if (UserSpUtil.getSP(this, "showwel") == "0") {
            // Not cancelable by outside touches or content touches. The key listener returns true
            // for back, which swallows it, and false for other keys.
            BaseDialog.with(this)
                .setView(view)
                .setAnimation(0)
                .setCanceledOnTouchOutside(false)
                .setCanceledInContentView(false)
                // 拦截返回键，弹窗不可取消
                .setListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
                    keyCode == KeyEvent.KEYCODE_BACK

                }
                .create()
                .show()
        } else {
            /*到主页*/
            Handler().postDelayed({
                // Uses the no-argument Handler, which is bound to the looper of the thread running
                // onCreate (the main thread). The routing is the same as on the agree path.
                if (isLogin()) {
                    val intent = Intent(this, MainActivity::class.java)
                    var notifyclick =
                        this.intent.getBooleanExtra(Constants.ISNOTIFYCLICKED, false)
                    //通知栏点击
                    intent.putExtra(Constants.ISNOTIFYCLICKED, notifyclick)
                    this.startActivity(intent)

                } else {
                    ARouterUtils.jump(this, "/fyw/app/login")
                }
                finish()
            }, 1000)
        }

    }

    /**
     * Back is consumed here. Other keys return false without calling super, so the activity adds
     * no default handling for them.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    /**
     * Link span for the membership service agreement, opened in WebActivity.
     */
    inner class MyClickText1 : ClickableSpan() {

        override fun onClick(widget: View) {
            WebActivity.start(
                this@WelcomeActivity,
                "示例应用会员服务协议",
                "https://m.app.example/memberService.html", true
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            // super applies the default link styling, such as the underline, and then the color is
            // replaced with the app's blue.
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.color_3c85ed)
        }
    }

    /**
     * Link span for the user privacy data protection agreement, built the same way as
     * MyClickText1.
     */
    inner class MyClickText2 : ClickableSpan() {

        override fun onClick(widget: View) {
            WebActivity.start(
                this@WelcomeActivity,
                "示例应用用户隐私数据保护协议",
                "https://m.app.example/privacyHome.html", true
            )
        }

        override fun updateDrawState(ds: TextPaint) {
            super.updateDrawState(ds)
            ds.color = resources.getColor(R.color.color_3c85ed)
        }
    }

}
