/*
 * Creates a new SocialDocRepository on each invoke(), so callers never share an instance through
 * it.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.repository.SocialDocRepository

/** 为 SocialDocViewModel 提供 SocialDocRepository */
internal object SocialDocRepositoryProvider : Function0<SocialDocRepository> {
    override fun invoke(): SocialDocRepository = SocialDocRepository()
}
