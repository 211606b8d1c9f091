/*
 * Holds one product list entry; every field is a val, so toggling checked or isValid needs copy().
 */
package com.hrm.yyzj.model.bean

/**
 * categoryId and storage are Doubles here, unlike storage's Int in ProductDetailBean.
 */
data class ProductItemBean(
        val fyuName: String,//利润中心
        val name: String,
        val fyuPrice: Double,
        val price: Double,
        val fyoPrice: Double,
        val originalPrice: Double,
        val categoryId: Double,
        val storage: Double,
        val code: String,
        val channel: String,
        val isValid: Boolean,
        val categoryName: String,
        val type: String,//商品所属一级类目
        val useTo: String,
        val checked: Boolean,
        val pictureUrls: String
)
