/*
 * Configures and owns one Android Dialog. Setters store window settings in fields, or lazily
 * inflate a default choice layout and fill its text views and buttons. create() runs initDialog to
 * push those settings onto the dialog's window, then wraps this builder in a BaseDialog. show(),
 * dismiss() and isShowing() act on the held dialog, so create() must come before show() for any
 * setting to take effect. When the dialog is dismissed, a wrapped listener resets the size,
 * position and animation fields and then runs mDialogDismissListener.
 */
package com.ck.baseresoure.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.ck.baseresoure.R
import com.ck.baseresoure.view.shape.SuperTextView

/**
 * 弹窗的参数控制
 */
class Builder constructor(private val context: Context) {
    /**
     * Passed to Dialog.setCancelable inside initDialog, so changing it after create() has no
     * effect until create() runs again.
     */
    var isCancelable = true//按返回键弹窗的控制
        private set
    private var canceledOnTouchOutside = true//弹窗外触摸事件，用于控制弹窗是否显示
    /**
     * When true, dismiss() drops the dialog reference, and later show() and isShowing() calls do
     * nothing and return this or false.
     */
    private var dismissNull = true
    /**
     * When true, initDialog attaches a click listener to the root content view that dismisses the
     * dialog.
     */
    private var canceledInContentView = true//弹窗的外层被触摸事件，控制弹窗是否消失
    /**
     * Written to the window's layout params in initDialog and reset to WRAP_CONTENT by clearParams
     * after each dismiss.
     */
    var height = ViewGroup.LayoutParams.WRAP_CONTENT//高度
        private set
    var width = ViewGroup.LayoutParams.WRAP_CONTENT//宽度
        private set
    var gravity = Gravity.CENTER//位置
        private set
    /**
     * Copied to WindowManager.LayoutParams.x and y, which the window measures from the position
     * chosen by gravity.
     */
    var offsetX = 0//弹窗中点的偏移位置，X轴
        private set
    var offsetY = 0//弹窗中点的偏移位置，Y轴
        private set
    /**
     * Style resource handed to Window.setWindowAnimations in initDialog.
     */
    var animation = R.style.PopupScaleAnimation//加载动画
        private set
    /**
     * Used as content only when mLeftRightChoiceView is null; initDialog dereferences it with !!,
     * so one of the two must be set before create().
     */
    var view: View? = null//外部加载的布局
        private set
    //  对弹窗选择框的控制
    private var mLeftRightChoiceView: View? = null
    /**
     * Kept so the dismiss callback built in initDialog can unregister itself through this field.
     */
    private var listener: DetachableClickListener? = null
    private var negativeMsg: CharSequence? = null
    private var positiveMsg: CharSequence? = null
    private var contentMsg: CharSequence? = null

    /**
     * -1 means no value was set, so the window keeps its own dim amount.
     */
    private var dimAmount: Float            // Dialog黑色背景
            = -1.0f
    private val defaultDialogLayout = R.layout.baseresoure_base_choice_dialog
    // 对弹窗的控制
    var mDialogDismissListener: (() -> Unit)? = null  //  对dialog消失 回调处理
    private var dialog: Dialog? = null

    /**
     * The init block runs first and creates a plain Dialog; this body then replaces it with one
     * that uses the given theme.
     */
    constructor(context: Context, themeResId: Int) : this(context) {
        dialog = Dialog(context, themeResId)
    }

    init {
        dialog = Dialog(context)
    }

    /**
     * Applies every stored setting to the current dialog; returns early when dismiss() has already
     * dropped the dialog.
     */
    private fun initDialog() {
        val dialog = dialog ?: return
        dialog.setCancelable(isCancelable)//设置是否可以取消此Dialog
        // Assumes the dialog has a window, which a Dialog created from a Context provides.
        val window = dialog.window!!
        window.setWindowAnimations(animation)//添加显示动画
        val layoutParams = window.attributes
        window.setGravity(gravity)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Looks up the platform title divider by name; if the id or view is not found,
        // findViewById yields null and the recolour step is skipped.
        val dividerId = context.resources.getIdentifier("android:id/titleDivider", null, null)
        val divider = dialog.findViewById<View>(dividerId)
        divider?.setBackgroundColor(context.resources.getColor(R.color.transparent))
        // Whenever any message or button setter has inflated or set the choice layout, that layout
        // is used instead of view.
        if (mLeftRightChoiceView != null) {
            dialog.setContentView(mLeftRightChoiceView!!)
            if (canceledInContentView) {
                mLeftRightChoiceView!!.setOnClickListener { dismiss() }
            }
        } else {
            dialog.setContentView(view!!)
            if (canceledInContentView) {
                view!!.setOnClickListener { dismiss() }
            }
        }

        //  设置自定义宽高需要
        layoutParams.width = width
        layoutParams.height = height
        layoutParams.gravity = gravity
        layoutParams.x = offsetX
        layoutParams.y = offsetY

        // Only overrides the window's dim amount when setDimAmount was called, for example 0.5
        // gives a half-dark background.
        if (dimAmount != -1f) {
            layoutParams.dimAmount = dimAmount
        }

        // Removes the decor view's default padding, so the content fills the window size set by
        // width and height.
        dialog.window!!.decorView.setPadding(0, 0, 0, 0)
        window.attributes = layoutParams
        // On dismiss, the stored sizing is reset, this listener detaches itself, and then the
        // caller's callback runs, in that order.
        listener = DetachableClickListener.wrapOnDismiss { dialog ->
            clearParams()
            listener!!.unregisterDismissListener()
            mDialogDismissListener?.invoke()
        }
        dialog.setOnDismissListener(listener)
    }

    /**
     * Resets only size, gravity, offsets and animation; the content views, dim amount and cancel
     * flags keep their values for the next create().
     */
    fun clearParams() {
        width = ViewGroup.LayoutParams.WRAP_CONTENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        gravity = Gravity.CENTER
        offsetX = 0
        offsetY = 0
        animation = 0//清空上一次的动画，防止被使用
    }

    /**
     * Each call re-applies the settings to the same dialog and creates a new listener and a new
     * BaseDialog around this builder.
     */
    fun create(): BaseDialog {
        initDialog()
        return BaseDialog(this)
    }

    /**
     * 关闭弹窗
     * 点击关闭按钮控制是否消失
     */
    fun dismiss() {
        // Does nothing if the dialog was never kept or was already dropped by an earlier dismiss.
        dialog?.run {
            dismiss()
            if (dismissNull) {
                dialog = null
            }
        }
    }

    /**
     * 点击关闭按钮控制是否消失，不清空dialog
     */
    fun dismissNoNull() {
        // The flag stays false afterwards, so later dismiss() calls also keep the dialog for
        // reuse.
        dismissNull = false
        dismiss()
    }

    fun setView(view: View?): Builder {
        this.view = view
        return this
    }

    fun setWidth(width: Int): Builder {
        this.width = width
        return this
    }

    fun setHeight(height: Int): Builder {
        this.height = height
        return this
    }

    fun setGravity(gravity: Int): Builder {
        this.gravity = gravity
        return this
    }

    fun setCancelable(cancelable: Boolean): Builder {
        this.isCancelable = cancelable
        return this
    }

    /**
     * Applied straight to the current dialog as well as stored, so it takes effect even before
     * create().
     */
    fun setCanceledOnTouchOutside(
        canceledOnTouchOutside: Boolean): Builder {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        return this
    }

    fun setCanceledInContentView(canceledInContentView: Boolean): Builder {
        this.canceledInContentView = canceledInContentView
        return this
    }

    /**
     * Set directly on the current dialog; ignored when the dialog has already been dropped.
     */
    fun setListener(listener: DialogInterface.OnKeyListener?): Builder {
        dialog?.setOnKeyListener(listener)
        return this
    }

    fun setOffsetX(offsetX: Int): Builder {
        this.offsetX = offsetX
        return this
    }

    fun setOffsetY(offsetY: Int): Builder {
        this.offsetY = offsetY
        return this
    }

    fun setAnimation(animation: Int): Builder {
        this.animation = animation
        return this
    }

    /**
     * 控制底色透明度
     * @param dimAmount
     * @return
     */
    fun setDimAmount(dimAmount: Float): Builder {
        this.dimAmount = dimAmount
        return this
    }

    fun setDismissNull(dismissNull: Boolean): Builder {
        this.dismissNull = dismissNull
        return this
    }

    /**
     * 显示dialog
     */
    fun show(): Builder {
        // Checks isShowing first, so repeated calls do not show the dialog twice.
        dialog?.run {
            if (!isShowing) {
                show()
            }
        }
        return this
    }

    /**
     * 判断Dialog是否正在显示
     *
     * @return Dialog存在且正在显示时返回true
     */
    fun isShowing(): Boolean {
        dialog?.run {
            if (isShowing) {
                return true
            }
        }
        return false
    }

    /**
     * 取消弹窗回掉处理
     */
    interface DialogDismissListener {
        fun dismiss()
    }

    /**
     * 简单的文字提示页面
     */
    fun setContentMsg(contentMsg: CharSequence?, gravity: Int = Gravity.CENTER,
                      padding: IntArray = intArrayOf(dp2px(15), dp2px(35), dp2px(15), dp2px(35)),
                      contentBold: Boolean = false, contentSize: Float = 14f,
                      @ColorRes contentColor: Int = R.color.color_181B24): Builder {
        // The default padding is left, top, right, bottom; on a density of 2.0, 15dp gives 30px
        // and 35dp gives 70px.
        this.contentMsg = contentMsg
        //default action 内容居中
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout, null)
        }
        mLeftRightChoiceView!!.apply {
            val mCenterView = findViewById<TextView>(R.id.tv_content)
            mCenterView.run {
                setGravity(gravity)
                setText(contentMsg)
                setTextColor(this@Builder.context.resources.getColor(contentColor))
                // Size is taken in dip, so 14f scales with screen density like the padding.
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize)
                paint.isFakeBoldText = contentBold//加粗
                setPadding(padding[0], padding[1], padding[2], padding[3])
            }
        }

        return this
    }

    /**
     * 弹窗底部的左侧
     */
    fun setNegativeMsg(text: String?, contentBold: Boolean = false,
                       contentSize: Float = 15f, @ColorRes contentColor: Int = R.color.color_181B24,
                       click: (() -> Any?)? = null): Builder {
        negativeMsg = text
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout, null)
        }
        mLeftRightChoiceView!!.apply {
            findViewById<SuperTextView>(R.id.tv_left).run {
                setText(text)
                setTextColor(this@Builder.context.resources.getColor(contentColor))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize)
                paint.isFakeBoldText = contentBold//加粗
                // Dismisses first, then runs the caller's lambda, so the dismiss callback may fire
                // before click runs.
                setOnClickListener {
                    dismiss()
                    click?.invoke()
                }
            }
        }
        return this
    }

    /**
     * 只加载默认的选择框布局，参数不起作用
     */
    fun setCancelIconEnable(isCancel: Boolean): Builder {
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout, null)
        }
        return this
    }

    /**
     * 向contentView的里面添加tip提示
     */
    fun setTipMsg(tipMsg: CharSequence?): Builder {
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout, null)
        }
        mLeftRightChoiceView!!.apply {
            findViewById<TextView>(R.id.tv_tip).run {
                // Makes the tip view visible in the default layout before setting its text.
                visibility = View.VISIBLE
                setText(tipMsg)
            }
        }
        return this
    }

    /**
     * 使用时候注意 不会自动关闭对话框
     */
    fun setPositiveMsgWithOutDismiss(text: String?, rightClick: (() -> Any?)? = null): Builder {
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout, null)
        }
        mLeftRightChoiceView!!.apply {
            findViewById<SuperTextView>(R.id.tv_right).run {
                setText(text)
                // Unlike setPositiveMsg, this click runs only the lambda, so the caller must close
                // the dialog.
                setOnClickListener {
                    rightClick?.invoke()
                }
            }
        }
        return this
    }

    /**
     * 弹窗底部的右侧
     */
    fun setPositiveMsg(text: String?, contentBold: Boolean = false,
                       contentSize: Float = 15f, @ColorRes contentColor: Int = R.color.colorAccent,
                       rightClick: (() -> Any?)? = null): Builder {
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout, null)
        }
        mLeftRightChoiceView!!.apply {
            findViewById<SuperTextView>(R.id.tv_right).run {
                setText(text)
                setTextColor(this@Builder.context.resources.getColor(contentColor))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, contentSize)
                paint.isFakeBoldText = contentBold//加粗
                setOnClickListener {
                    dismiss()
                    rightClick?.invoke()
                }
            }
        }
        return this
    }

    /**
     * 设置contentView的布局
     */
    fun setLeftRightChoiceView(view: View?): Builder {
        // Replaces any layout built by earlier setters, so text set before this call is lost;
        // passing null makes initDialog fall back to view.
        mLeftRightChoiceView = view
        return this
    }

    /**
     * 设置单个按钮的样式
     */
    fun setSingleButtonNormal(): Builder {
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout,null)
        }
        mLeftRightChoiceView!!.apply {
            findViewById<SuperTextView>(R.id.tv_left).run {
                // Hides both the left button and the view1 sibling, leaving only the right button.
                this@apply.findViewById<View>(R.id.view1).visibility = View.GONE
                visibility = View.GONE
            }
        }
        return this
    }

    /**
     * 向contentView的上面添加控件
     * @return Builder
     */
    fun setExtraContentViewTop(view: View?): Builder {
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout,null)
        }
        mLeftRightChoiceView!!.apply {
            val mTopExtraLayout = findViewById<FrameLayout>(R.id.fl_extra_top)
            mTopExtraLayout.run {
                visibility = View.VISIBLE
                // Clearing the container first means repeated calls replace the extra view instead
                // of stacking them.
                removeAllViews()
                addView(view)
            }
        }
        return this
    }

    /**
     * 向contentView的底部添加控件
     * @return Builder
     */
    fun setExtraContentViewBottom(view: View?): Builder {
        if (mLeftRightChoiceView == null) {
            mLeftRightChoiceView = View.inflate(context, defaultDialogLayout,null)
        }
        mLeftRightChoiceView!!.apply {
            val mBottomExtraLayout = findViewById<FrameLayout>(R.id.fl_extra_bottom)
            mBottomExtraLayout.run {
                visibility = View.VISIBLE
                removeAllViews()
                addView(view)
            }
        }
        return this
    }

    /**
     * Same effect as assigning mDialogDismissListener; it runs last in the dismiss handling set up
     * by initDialog.
     */
    fun setmDialogDismissListener(dialogDismissListener: (() -> Unit)? = null): Builder {
        mDialogDismissListener = dialogDismissListener
        return this
    }

    private fun dp2px(dpVal: Int): Int {
        // Adding 0.5 rounds to the nearest pixel: at density 1.5, 15dp gives 22.5 + 0.5 = 23px.
        return (dpVal * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
