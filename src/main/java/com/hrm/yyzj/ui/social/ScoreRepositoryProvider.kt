/*
 * Hands out a new ScoreRepository on every invoke(), working as a plain factory function.
 */
package com.hrm.yyzj.ui.social

import com.hrm.yyzj.model.repository.ScoreRepository

/** 为 SocialDocViewModel 提供 ScoreRepository */
internal object ScoreRepositoryProvider : Function0<ScoreRepository> {
    override fun invoke(): ScoreRepository = ScoreRepository()
}
