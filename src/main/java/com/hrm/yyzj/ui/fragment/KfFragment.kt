/*
 * A lazily loaded page that shows only the fragment_kf layout with the base view model; its
 * first-visible hook does nothing.
 */
package com.hrm.yyzj.ui.fragment

import com.hrm.yyzj.R
import com.hrm.yyzj.http.BaseViewModel

class KfFragment:LazyFragment<BaseViewModel>() {
    override fun providerVMClass(): Class<BaseViewModel> {
        return BaseViewModel::class.java
    }

    override fun layoutRes(): Int {
        return R.layout.fragment_kf
    }

    override fun onFragmentFirstVisible() {

    }
}
