package com.hrm.yyzj.model.bean;

/**
 * State handed from a view model to its screen: the loaded data or an error message, and whether
 * the loading dialog should still show. The fields are public; data and errorMsg stay null until
 * set.
 */
public class CommonUiBean<T> {
    public boolean showDialog;
    public String errorMsg;
    public T data;
    public int errorCode;
    public String extCode;
    public String extMsg;

    public CommonUiBean() {
    }

    public CommonUiBean(boolean showDialog) {
        this.showDialog = showDialog;
    }

    public CommonUiBean(T data) {
        this.data = data;
    }

    public CommonUiBean(String errorMsg, T data) {
        this.errorMsg = errorMsg;
        this.data = data;
    }

    public boolean isShowDialog() {
        return showDialog;
    }

    public void showDialog(boolean showDialog) {
        this.showDialog = showDialog;
    }

    /**
     * Success means no error message was set; the producers set one only on failure.
     */
    public boolean isSuccessUi() {
        return errorMsg == null || errorMsg.isEmpty();
    }
}
