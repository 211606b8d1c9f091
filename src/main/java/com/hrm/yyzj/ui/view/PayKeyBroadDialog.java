/*
 * Shows a bottom-anchored, full-width dialog that collects a six-character payment password
 * through a custom on-screen keypad. Keypad presses edit a read-only CustomPayView. When the text
 * reaches six characters, the registered Callback receives it once, 300 ms later. The public
 * submitted flag blocks further callbacks until a caller sets it back to false.
 */
package com.hrm.yyzj.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

import com.ck.baseresoure.view.keyboard.XZKeyBoardView;
import com.hrm.yyzj.R;
import com.hrm.yyzj.ui.shop.pay.PayIdentifySendActivity;
import com.hrm.yyzj.util.StringUtils;
import com.hrm.yyzj.util.Utils;

public class PayKeyBroadDialog extends Dialog {

    private Context context;

    private Callback callback;
    /**
     * Set on the first six-character entry so that later key presses cannot fire the callback
     * again; it is public so a caller can reset it for a retry.
     */
    public boolean submitted = false;

    public PayKeyBroadDialog(@NonNull Context context) {
        // A theme id of 0 makes Dialog use the context's default dialog theme.
        this(context, 0);
    }

    public PayKeyBroadDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
        initView();
    }


    private void initView() {
        View view = View.inflate(context, R.layout.layout_pay_keyborad, null);
        Window window = getWindow();
        window.setWindowAnimations(R.style.BottomShow);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        setContentView(view);
        //获取屏幕宽度
        int screenW = Utils.getScreenWidth(context);
        layoutParams.width = screenW;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.x = 0;
        layoutParams.y = 0;
        setCanceledOnTouchOutside(false);
        // The back key is consumed and outside touches are ignored, so tv_cancel is the only way
        // this dialog dismisses itself.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                return false;
            }
        });
        window.getDecorView().setPadding(0, 0, 0, 0);
        window.setAttributes(layoutParams);
        window.setGravity(Gravity.BOTTOM);//此处可以设置dialog显示的位置
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getIdentifier returns 0 when the platform has no titleDivider, so findViewById may
        // return null, hence the check.
        int dividerID = context.getResources().getIdentifier("android:id/titleDivider", null, null);
        View divider = findViewById(dividerID);
        if (divider != null) {
            divider.setBackgroundColor(context.getResources().getColor(R.color.transparent));
        }

        CustomPayView payView = view.findViewById(R.id.et_pay);
        XZKeyBoardView keyboardView = view.findViewById(R.id.keyboard_view);
        View tvForgot = view.findViewById(R.id.tv_forgot);
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        tvForgot.setOnClickListener(v -> {
            context.startActivity(new Intent(context, PayIdentifySendActivity.class));
        });
        // 让EditText是只读的
        payView.setKeyListener(null);
        keyboardView.setOnKeyPressListener(new XZKeyBoardView.OnKeyPressListener() {

            @Override
            public void onInertKey(String value) {
                // Appends only while fewer than six characters are present, and blank key values
                // are ignored; e.g. "12345" plus "6" gives six.
                if (payView.getText().toString().trim().length() < 6) {
                    if (!StringUtils.isBlank(value)) {
                        int index = payView.getSelectionStart();
                        payView.getText().insert(index, value);
                    }
                }
                // Checked after the insert so that the sixth digit itself triggers submission; at
                // six, later keys neither insert nor resubmit.
                if (payView.getText().toString().trim().length() == 6) {
                    if (!submitted) {
                        submitted = true;
                        if (callback != null) {
                            // The text is read when the delayed task runs, so a delete within the
                            // 300 ms changes or shortens what is sent.
                            payView.postDelayed(() -> {
                                callback.getPwd(payView.getText().toString().trim());
                            }, 300);
                        }
                    }
                }

            }

            @Override
            public void onDeleteKey() {
                // 获取到EditText已有的文本内容
                android.text.Editable content = payView.getText();
                int index = payView.getSelectionStart();
                // 如果文本框中有内容，删除光标前的一位字符
                if (content != null && content.length() > 0 && index > 0) {
                    content.delete(index - 1, index);
                }
            }

            @Override
            public void hideKeyBoard() {

            }
        });
    }


    public static Callback getCallback(PayKeyBroadDialog payKeyBroadDialog) {
        return payKeyBroadDialog.callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void getPwd(String s);
    }
}
