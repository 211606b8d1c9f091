/*
 * Supplies a fresh DkRepository each time it is invoked.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.repository.DkRepository

internal object DkViewModelRepositoryInit : (() -> DkRepository) {
    override fun invoke(): DkRepository {
        return DkRepository()
    }
}
