package com.hrm.yyzj.server

/** A notice category of a company; sort orders the tabs. */
class NoticeCategory(val guid: String, val companyId: String, val code: String, val name: String, val sort: Int)

/** A company notice in a category; cover names a picture the server draws ("" for none). */
class Notice(val guid: String, val companyId: String, val categoryGuid: String, val title: String, val pushTime: String,
             val isTop: Boolean, val cover: String, val coverText: String)

/** A festival a company gives gifts for; its name keys the greeting card and the coupons. */
class Festival(val guid: String, val companyId: String, val name: String, val content: String, val picture: String, val createTime: String)

/** A company's greeting card for a festival (or "生日福利"). */
class GreetingCard(val companyId: String, val name: String, val blessing: String, val picture: String, val fontColor: String, val backgroundColor: String)

/** A gift package granted to an employee for a festival; state "未领取" or "已领取"; prices in fen. */
class Coupon(val id: Int, val employeeId: String, val companyId: String, val type: String, val packageId: String, val packageName: String,
             val packageIsCompose: Boolean, val picture: String, val state: String, val price: Int, val grantTime: String,
             val validDay: String, val exchangeDeadline: String, val giver: String)

/** Company notices (mp host) and festival gifts (fg host) of the company the session acts for. */
fun noticeRoutes(s: StandInServer) = with(s) {
    route("GET", "api/noticeCategory/app") { c ->
        authed(c) { session ->
            bare(state.noticeCategories.filter { it.companyId == session.company }.sortedBy { it.sort }.map {
                mapOf("guid" to it.guid, "parentGuid" to "", "code" to it.code, "icon" to "", "name" to it.name, "sort" to it.sort)
            })
        }
    }
    route("GET", "api/notice/app") { c ->
        authed(c) { session ->
            // An empty categoryGuid lists every category; top notices first, then the newest.
            val category = c.query["categoryGuid"].orEmpty()
            val all = state.notices.filter { it.companyId == session.company && (category.isEmpty() || it.categoryGuid == category) }
                .filter { c.query["keyWord"].orEmpty() in it.title }
                .sortedWith(compareByDescending<Notice> { it.isTop }.thenByDescending { it.pushTime })
            val index = (c.query["pageIndex"]?.toIntOrNull() ?: 1).coerceAtLeast(1)
            val size = (c.query["pageSize"]?.toIntOrNull() ?: 10).coerceAtLeast(1)
            ok(all.drop((index - 1) * size).take(size).map {
                mapOf("guid" to it.guid, "title" to it.title, "pushTime" to it.pushTime, "isTop" to it.isTop,
                    "isUseCoverPic" to it.cover.isNotEmpty(), "coverPicPath" to if (it.cover.isEmpty()) "" else img(c, it.cover),
                    "coverPicText" to it.coverText)
            }, count = all.size)
        }
    }
    route("GET", "api/notice/app/h5/{guid}") { c ->
        authed(c) { session ->
            val notice = state.notices.firstOrNull { it.guid == c.groups[0] && it.companyId == session.company }
                ?: return@authed error(404, "公告不存在")
            bare(mapOf("url" to link(c, "/notice/h5/${notice.guid}.html")))
        }
    }
    route("GET", "notice/files/{name}") { c ->
        // A notice's attachment as its page links it: 128 KiB made from its name, so a download reports progress over several reads.
        val seed = c.groups[0].hashCode()
        Reply(200, "", mapOf("Content-Type" to "application/octet-stream"), ByteArray(128 * 1024) { (it * 31 + seed).toByte() })
    }
    route("GET", "api/CustomFestivalGifts/app/list") { c ->
        authed(c) { session ->
            bare(state.festivals.filter { it.companyId == session.company }.map {
                mapOf("guid" to it.guid, "name" to it.name, "content" to it.content, "customerId" to it.companyId, "isTemplate" to false,
                    "isDeleted" to false, "createTime" to it.createTime, "pictureUrl" to img(c, it.picture))
            })
        }
    }
    fun card(c: Call, session: Session, name: String) = state.greetingCards.firstOrNull { it.companyId == session.company && it.name == name }
        ?.let { mapOf("backgroundColor" to it.backgroundColor, "customerBlessing" to it.blessing, "festivalType" to it.name,
            "headPicUrl" to img(c, it.picture), "fontColor" to it.fontColor) }
    route("GET", "api/greetingcard/app/{name}") { c ->
        authed(c) { session -> card(c, session, c.groups[0])?.let { bare(it) } ?: error(404, "没有这个节日的贺卡") }
    }
    route("GET", "api/coupon/my_coupons") { c ->
        authed(c) { session ->
            val type = c.query["type"].orEmpty()
            bare(state.coupons.filter { it.employeeId == session.employee.employeeId && it.companyId == session.company && it.type == type }.map {
                mapOf("id" to it.id, "packageId" to it.packageId, "packageName" to it.packageName, "packageIsCompose" to it.packageIsCompose,
                    "pictureName" to img(c, it.picture), "packagePrice" to "%.2f".format(it.price / 100.0), "couponTotalPrice" to it.price,
                    "couponRemainPrice" to if (it.state == "已领取") 0 else it.price, "state" to it.state, "grantTime" to it.grantTime,
                    "validDay" to it.validDay, "exchangeDeadline" to it.exchangeDeadline, "peopleName" to it.giver,
                    "customerName" to session.employee.name, "packageType" to if (it.packageIsCompose) "1" else "0",
                    "blessingWord" to (state.greetingCards.firstOrNull { g -> g.companyId == it.companyId && g.name == type }?.blessing ?: ""),
                    "greetingCardInfo" to card(c, session, type))
            })
        }
    }
}
