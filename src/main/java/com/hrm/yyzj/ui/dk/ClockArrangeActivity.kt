package com.hrm.yyzj.ui.dk

/**
 * --------------------------
 * 全局配置
 * --------------------------
 */


/**
 * 状态行高
 */
var mArrangeStatusHeight = 15


/**
 * 顶部条目高度
 */
var mArrangeTextHeight = 44



/**
 * 顶部距离间距
 */
var mArrangeTopHeight = 5
