package com.hrm.yyzj.model.bean

/**
 * State handed from a view model to its screen: the loaded data or an error message, plus whether
 * the loading dialog should still show. data stays null until it is set, although it is typed T,
 * so observers must not read it after a failure.
 */
class CommonUiBean<T>(var showDialog: Boolean = false) {
    var errorMsg: String? = null
    @Suppress("UNCHECKED_CAST")
    var data: T = null as T
    var errorCode: Int = 0
    var extCode: String? = null
    var extMsg: String? = null
    var who: String? = null

    constructor(data: T) : this() {
        this.data = data
    }

    constructor(errorMsg: String?, data: T) : this() {
        this.errorMsg = errorMsg
        this.data = data
    }

    fun showDialog(show: Boolean) {
        showDialog = show
    }

    /**
     * Success means no error message was set; the producers set one only on failure.
     */
    fun isSuccessUi(): Boolean = errorMsg.isNullOrEmpty()
}
