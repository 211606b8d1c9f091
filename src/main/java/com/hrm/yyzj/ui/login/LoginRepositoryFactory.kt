/*
 * Each call returns a separate, newly built LoginRepository.
 */
package com.hrm.yyzj.ui.login

import com.hrm.yyzj.model.repository.LoginRepository

private val LoginRepositoryFactory: () -> LoginRepository = { LoginRepository() }
