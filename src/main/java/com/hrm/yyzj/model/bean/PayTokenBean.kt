package com.hrm.yyzj.model.bean

/**
 * Answer of the pay-code check; no caller reads a field of it.
 */
class PayTokenBean
