/*
 * Routes a material-list result into the view model: success data replaces mMaterialList, and an
 * error's exception goes to mException.
 */
package com.hrm.yyzj.ui.social

import androidx.lifecycle.MutableLiveData
import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.MaterialBean

/** 处理提交材料结果，更新 LiveData 或异常 */
private fun SocialDocViewModel.handleCommitMaterialResult(result: FywResult<List<MaterialBean>>) {
    // Assigning value here needs the main thread, as LiveData requires.
    if (result is FywResult.Success) {
        (mMaterialList as MutableLiveData<List<MaterialBean>>).value = result.data
    } else if (result is FywResult.Error) {
        mException.value = result.exception
    }
}
