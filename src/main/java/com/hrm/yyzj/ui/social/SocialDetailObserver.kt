package com.hrm.yyzj.ui.social

import android.view.View
import androidx.lifecycle.Observer
import com.hrm.yyzj.model.bean.SocialDetailBean

/**
 * Keeps the header views and the activity itself for as long as the observer lives. Each update
 * is written into these views.
 */
class SocialDetailObserver(
    val nameRef: View,
    val idRef: View,
    val typeRef: View,
    val dateRef: View,
    val activity: SocialDetailActivity,
    val statusRef: View,
    val remarkRef: View,
    val phoneRef: View,
    val addressRef: View,
    val sexRef: View,
    val birthRef: View,
    val degreeRef: View,
    val categoryRef: View,
    val contentRef: View,
) : Observer<SocialDetailBean> {
    override fun onChanged(value: SocialDetailBean) {
        SocialDetailActivity.bindDetailViews(nameRef, idRef, typeRef, dateRef, activity,
            statusRef, remarkRef, phoneRef, addressRef, sexRef, birthRef, degreeRef, categoryRef,
            contentRef, value)
    }
}
