package com.hrm.yyzj.ui.base

import androidx.appcompat.app.AppCompatActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope

/**
 * Coroutines launched from this activity run on the main dispatcher supplied by MainScope.
 */
class BaseActivity : AppCompatActivity(),CoroutineScope by MainScope(){
}
