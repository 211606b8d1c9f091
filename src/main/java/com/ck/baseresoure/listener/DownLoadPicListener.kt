package com.ck.baseresoure.listener

import java.io.File

/**
 * 图片下载结果回调
 */
interface DownLoadPicListener {
    fun success(file: File?)
    fun fail()
}
