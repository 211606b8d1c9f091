// Stand-in for BRV (com.drake.brv): only the members this app calls.
package com.drake.brv.utils

/** App-wide settings of BindingAdapter. */
object BRV {
    /** The data-binding variable id each row's model is set to (the layouts' variable, BR id). */
    @JvmStatic
    var modelId = 0
}
