/*
 * Holds one mutable selected flag; equality compares object identity.
 */
package com.hrm.yyzj.model.bean

class RechargeConfirmBean(


    var selected:Boolean



)
