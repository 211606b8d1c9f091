/*
 * Declares a view model type that inherits everything from BaseViewModel and adds nothing.
 */
package com.hrm.yyzj.ui.person

import com.hrm.yyzj.http.BaseViewModel

class SelfViewModel : BaseViewModel()
