package com.hrm.yyzj.model.bean

/**
 * One home tile. picName names the icon resource; inHome marks tiles shown on the home page, and
 * indexInCategory is the tile's place in its group.
 */
class ChildHomeBean {
    var categoryName: String = ""
    var picName: String = ""
    var inHome: Boolean = false
    var indexInCategory: Int = 0
}
