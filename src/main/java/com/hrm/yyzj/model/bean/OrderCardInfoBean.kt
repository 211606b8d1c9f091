/*
 * Holds one card from an order: its code, secret, short link, numeric type and validity date text.
 */
package com.hrm.yyzj.model.bean

data class OrderCardInfoBean(val cardCode: String,
                             val cardSecret: String,
                             val shortUrl: String,
                             val cardType: Int,
                             val validDate: String
                         )
