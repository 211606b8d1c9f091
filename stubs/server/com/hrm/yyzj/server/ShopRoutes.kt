/*
 * Builds the points shop's home blocks, category lists, product lists and detail, and delivery
 * address answers from the in-memory state. Lists are paged with page, which reads pageIndex and
 * pageSize from the query, falls back to page 1 and the given size, and raises both to at least 1,
 * so pageIndex 3 with pageSize 10 gives items 21 to 30. Product lists leave out products taken off
 * the shelf and answer 400 for an unknown sort. An address saved as default first clears that flag
 * on the caller's other addresses.
 */
package com.hrm.yyzj.server

import com.google.gson.JsonParser

private const val CREATED = "2024-01-01T00:00:00"

/** The page pageIndex (from 1) of pageSize items. */
fun <T> List<T>.page(c: Call, size: Int = 10): List<T> {
    val index = (c.query["pageIndex"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
    val n = (c.query["pageSize"]?.toIntOrNull() ?: size).coerceAtLeast(1)
    return drop((index - 1) * n).take(n)
}

/** The shop home: banners, the category grid, picture blocks and one floor of products per category. */
fun shopRoutes(s: StandInServer) = with(s) {
    // What points can top up; the list is bare.
    route("GET", "api/PropertyCredit/productDetails") { c -> authed(c) { bare(state.rechargeProducts) } }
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
            bare(state.categories.filter { it.parent == null }.mapIndexed { i, it ->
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
            val floors = state.categories.filter { it.parent == null }.map { category ->
                mapOf("title" to category.name, "guid" to category.code, "code" to category.code, "linkType" to "分类", "uiType" to 1,
                    "linkUrl" to category.code, "productContentDatas" to state.products.filter { state.inCategory(it, category.code) }.map {
                        mapOf("productGuid" to it.code, "productCode" to it.code, "productName" to it.name,
                            "productPictureUrl" to img(c, it.picture), "productPrice" to it.price)
                    })
            }.filter { (it["productContentDatas"] as List<*>).isNotEmpty() }
            bare(mapOf("code" to 200, "count" to floors.size, "data" to floors.page(c), "msg" to "成功",
                "pageIndex" to (c.query["pageIndex"]?.toIntOrNull() ?: 1), "pageSize" to (c.query["pageSize"]?.toIntOrNull() ?: 10)))
        }
    }

    // Categories: the first level, and the children of one.
    fun categories(c: Call, list: List<Category>) = ok(list.map {
        mapOf("code" to it.code, "id" to it.code, "name" to it.name, "pictureUrl" to img(c, it.picture), "createTime" to CREATED)
    })
    route("GET", "PointBenefit/category/wx_categorys") { c -> authed(c) { categories(c, state.categories.filter { it.parent == null }) } }
    route("GET", "PointBenefit/category/wx_child/{parent}") { c ->
        authed(c) { state.category(c.groups[0])?.let { p -> categories(c, state.categories.filter { it.parent == p.code }) } ?: error(404, "分类不存在") }
    }
    // Product lists of a category, by keyword, sorted by the shelf date or the points price.
    fun products(c: Call, category: String?): List<Map<String, Any>>? {
        val sort = c.query["sort"].orEmpty()
        val found = state.products.filter { !it.offShelf && state.inCategory(it, category) && it.name.contains(c.query["keyWord"].orEmpty()) }
        val sorted = when (sort) {
            "" -> found
            "上新增序" -> found.sortedBy { it.onShelf }
            "上新减序" -> found.sortedByDescending { it.onShelf }
            "积分增序" -> found.sortedBy { it.price }
            "积分减序" -> found.sortedByDescending { it.price }
            else -> return null
        }
        return sorted.map {
            mapOf("code" to it.code, "name" to it.name, "price" to it.price, "originalPrice" to it.price, "storage" to it.storage,
                "isValid" to true, "categoryName" to state.category(it.category)!!.name, "pictureUrls" to img(c, it.picture))
        }
    }
    route("GET", "PointBenefit/product/wx_products") { c ->
        authed(c) { val list = products(c, c.query["catgoryId"]) ?: return@authed error(400, "排序方式错误"); ok(list.page(c), count = list.size) }
    }
    route("GET", "PointBenefit/component/yd_products_list/{id}") { c ->
        authed(c) {
            val list = products(c, c.groups[0]) ?: return@authed error(400, "排序方式错误")
            bare(mapOf("code" to 200, "count" to list.size, "data" to list.page(c), "msg" to "成功",
                "pageIndex" to (c.query["pageIndex"]?.toIntOrNull() ?: 1), "pageSize" to (c.query["pageSize"]?.toIntOrNull() ?: 10)))
        }
    }
    // A product's detail: pictures, price, stock, delivery and description; isValide is false once it is off the shelf.
    route("GET", "PointBenefit/product/wx_product_detail/{id}") { c ->
        authed(c) {
            val p = state.product(c.groups[0]) ?: return@authed error(404, "商品不存在")
            ok(mapOf("code" to p.code, "id" to p.code, "name" to p.name, "price" to p.price, "originalPrice" to p.price,
                "pictureUrls" to listOf(p.picture, "${p.picture}-2").joinToString(";") { img(c, it) }, "details" to p.details,
                "storage" to p.storage, "rootCategory" to p.rootCategory, "isValide" to !p.offShelf, "attribute" to "", "channel" to "",
                "type" to (p.type ?: state.category(state.category(p.category)!!.parent)!!.name), "refundNotice" to "", "returnConditions" to "",
                "logisticDistribution" to mapOf("distribution" to if (p.rootCategory == 1) "快递包邮" else "电子券，无需配送",
                    "excludeArea" to if (p.rootCategory == 1) listOf("新疆", "西藏") else emptyList())))
        }
    }

    // Delivery addresses (business host): an employee sees and changes only their own; a default one unmarks the others.
    fun Address.json() = mapOf("id" to id, "employeeId" to employeeId, "name" to name, "phone" to phone, "province" to province,
        "city" to city, "region" to region, "town" to town, "detailAddress" to detailAddress, "isDefault" to isDefault)
    route("GET", "Welfare/WeChat/Address/List/{employeeId}") { c ->
        authed(c) { session ->
            if (c.groups[0] != session.employee.employeeId) return@authed error(403, "无权查看该员工的地址")
            ok(state.addresses.filter { it.employeeId == c.groups[0] }.sortedByDescending { it.isDefault }.map { it.json() })
        }
    }
    route("POST", "Welfare/WeChat/Address/AddOrUpdate") { c ->
        authed(c) { session ->
            val j = c.json
            fun f(k: String) = j.get(k)?.takeIf { !it.isJsonNull }?.asString.orEmpty().trim()
            val me = session.employee.employeeId
            if (f("employeeId") != me) return@authed error(403, "无权修改该员工的地址")
            if (listOf("name", "phone", "province", "city", "region", "detailAddress").any { f(it).isEmpty() }) return@authed error(400, "收货地址信息不完整")
            if (!Regex("1\\d{10}").matches(f("phone"))) return@authed error(400, "手机号格式不合法")
            val old = state.addresses.firstOrNull { it.id == f("id") && it.employeeId == me }
            if (f("id").isNotEmpty() && old == null) return@authed error(404, "地址不存在")
            val default = j.get("isDefault")?.asBoolean == true
            if (default) state.addresses.filter { it.employeeId == me }.forEach { it.isDefault = false }
            val address = Address(old?.id ?: "a" + state.newCode(), me, f("name"), f("phone"), f("province"), f("city"), f("region"), f("town"),
                f("detailAddress"), default)
            if (old != null) state.addresses[state.addresses.indexOf(old)] = address else state.addresses += address
            ok(address.id)
        }
    }
    route("DELETE", "Welfare/WeChat/Address/Delete/{id}") { c ->
        authed(c) { session ->
            // A failed delete is false with its reason: the list reads the Boolean and shows msg when it is false.
            val address = state.addresses.firstOrNull { it.id == c.groups[0] && it.employeeId == session.employee.employeeId }
                ?: return@authed ok(false, "地址不存在")
            state.addresses.remove(address)
            ok(true)
        }
    }
}
