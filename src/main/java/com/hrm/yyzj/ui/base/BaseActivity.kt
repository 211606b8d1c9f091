/*
 * Base activity that is its own main-thread coroutine scope, cancelled in onDestroy.
 */
package com.hrm.yyzj.ui.base

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel

open class BaseActivity : AppCompatActivity(),CoroutineScope by MainScope(){

    override fun onDestroy() {
        super.onDestroy()
        // Stops coroutines launched here from outliving the activity.
        cancel()
    }
}
