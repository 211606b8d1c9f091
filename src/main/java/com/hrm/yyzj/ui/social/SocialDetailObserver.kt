package com.hrm.yyzj.ui.social

import androidx.lifecycle.Observer
import com.hrm.yyzj.model.bean.SocialDetailBean
import kotlin.jvm.internal.Ref

/**
 * Keeps the activity's Ref cells and the activity itself for as long as the observer lives. Each
 * update is written back through these shared cells.
 */
class SocialDetailObserver(
    val nameRef: Ref.ObjectRef<String?>,
    val idRef: Ref.ObjectRef<String?>,
    val typeRef: Ref.ObjectRef<String?>,
    val dateRef: Ref.ObjectRef<String?>,
    val activity: SocialDetailActivity,
    val statusRef: Ref.ObjectRef<String?>,
    val remarkRef: Ref.ObjectRef<String?>,
    val phoneRef: Ref.ObjectRef<String?>,
    val addressRef: Ref.ObjectRef<String?>,
    val sexRef: Ref.ObjectRef<String?>,
    val birthRef: Ref.ObjectRef<String?>,
    val degreeRef: Ref.ObjectRef<String?>,
    val categoryRef: Ref.ObjectRef<String?>,
    val contentRef: Ref.ObjectRef<String?>,
) : Observer<SocialDetailBean> {
    /**
     * A null value is passed on unchanged to bindDetailViews.
     */
    override fun onChanged(value: SocialDetailBean?) {
        SocialDetailActivity.bindDetailViews(nameRef, idRef, typeRef, dateRef, activity,
            statusRef, remarkRef, phoneRef, addressRef, sexRef, birthRef, degreeRef, categoryRef,
            contentRef, value)
    }
}
