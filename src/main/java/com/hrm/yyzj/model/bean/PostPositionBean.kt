package com.hrm.yyzj.model.bean

/**
 * Mutable fields feed hashCode, so changing one breaks lookups in hashed collections.
 */
data class PostPositionBean(
    var Latitude: Double,
    var Longitude: Double,
    var Success:Boolean,
    var Address: String,
    var City:String?,

)
