/*
 * Chooses the clock path from fm.isRange when invoked: neiqinPost() when true, go2OutClock()
 * otherwise.
 */
package com.hrm.yyzj.ui.fragment

import kotlin.jvm.functions.Function0

class ClockRangeAction(private val fm: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        if (fm.isRange) {
            fm.neiqinPost()
        } else {
            fm.go2OutClock()
        }
    }

}
