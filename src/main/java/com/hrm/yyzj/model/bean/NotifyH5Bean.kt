package com.hrm.yyzj.model.bean

/**
 * Address of the page that shows one notice.
 */
data class NotifyH5Bean(val url: String)
