package com.hrm.yyzj.server

import com.google.gson.JsonParser

private const val CREATED = "2024-01-01T00:00:00"

/** The page pageIndex (from 1) of pageSize items. */
private fun <T> List<T>.page(c: Call, size: Int = 10): List<T> {
    val index = (c.query["pageIndex"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val n = (c.query["pageSize"]?.toIntOrNull() ?: size).coerceAtLeast(1)
    return drop((index - 1) * n).take(n)
}

/** The shop home: banners, the category grid, picture blocks and one floor of products per category. */
fun shopRoutes(s: StandInServer) = with(s) {
    route("POST", "api/AdIMG/GetPictureList") { c ->
        authed(c) {
            val positions = runCatching { JsonParser.parseString(c.text).asJsonArray.map { it.asInt } }.getOrNull()
                ?: return@authed error(400, "参数错误")
            ok(state.banners.filter { it.position in positions }.map {
                mapOf("imgPath" to img(c, it.picture), "targetLink" to it.link, "title" to it.title)
            })
        }
    }
    route("GET", "PointBenefit/component/yd_products_top") { c ->
        authed(c) {
            bare(state.categories.mapIndexed { i, it ->
                mapOf("code" to it.code, "createTime" to CREATED, "guid" to it.code, "pictureUrls" to img(c, it.picture),
                    "sort" to i + 1, "title" to it.name, "type" to "分类")
            }.page(c, 8))
        }
    }
    route("GET", "PointBenefit/component/yd_pic") { c ->
        authed(c) {
            bare(state.components.mapIndexed { i, block ->
                mapOf("code" to "", "createTime" to CREATED, "guid" to "", "sort" to i + 1, "style" to block.style, "title" to block.title,
                    "pictureUrls" to "", "linkUrl" to "", "logo" to "", "applicationInfo" to "", "type" to "图片",
                    "picContentDatas" to block.links.mapIndexed { j, code ->
                        val product = state.product(code)
                        val category = state.category(code)
                        mapOf("linkUrl" to code, "picSort" to j + 1, "picTitle" to (product?.name ?: category?.name ?: ""),
                            "pictureUrls" to ((product?.picture ?: category?.picture)?.let { img(c, it) } ?: ""), "routeType" to "站内链接")
                    })
            }.page(c))
        }
    }
    route("GET", "PointBenefit/component/yd_products_bottom") { c ->
        authed(c) {
            val floors = state.categories.map { category ->
                mapOf("title" to category.name, "guid" to category.code, "code" to category.code, "linkType" to "分类", "uiType" to 1,
                    "linkUrl" to category.code, "productContentDatas" to state.products.filter { it.category == category.code }.map {
                        mapOf("productGuid" to it.code, "productCode" to it.code, "productName" to it.name,
                            "productPictureUrl" to img(c, it.picture), "productPrice" to it.price)
                    })
            }.filter { (it["productContentDatas"] as List<*>).isNotEmpty() }
            bare(mapOf("code" to 200, "count" to floors.size, "data" to floors.page(c), "msg" to "成功",
                "pageIndex" to (c.query["pageIndex"]?.toIntOrNull() ?: 1), "pageSize" to (c.query["pageSize"]?.toIntOrNull() ?: 10)))
        }
    }
}
