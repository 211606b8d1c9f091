package com.hrm.yyzj.ui.shop.sku

/**
 * What ProductSkuDialog shows: the points price, the first product picture and every SKU with its
 * attributes and stock.
 */
class ProductData {
    var maxPrice: Double = 0.0
    var pictureUrl: String = ""
    var skus: List<Sku> = ArrayList()
}
