package com.hrm.yyzj.server

import com.google.gson.JsonParser

/** The documents of an employee's enrolment application: basic facts, prior history, documents asked for, draft, submission. */
fun socialDocRoutes(s: StandInServer) = with(s) {
    /** Runs block with the caller's application when eid is the caller's own employee id. */
    fun own(c: Call, block: (Session, InsuredApply) -> Reply) = authed(c) { session ->
        if (session.employee.employeeId != c.groups[0]) return@authed error(403, "无权查看该员工的信息")
        state.applies.firstOrNull { it.employeeId == c.groups[0] }?.let { block(session, it) } ?: error(404, "未查询到参保申请")
    }

    /** The documents as the app reads them, with values by name. */
    fun answer(c: Call, list: List<Material>, values: Map<String, String>?) = bare(list.mapIndexed { i, m -> mapOf(
        "name" to m.name, "materialType" to m.materialType, "number" to i + 1, "requirement" to m.requirement,
        "materialSampleLink" to m.sample?.let { img(c, it) }, "writedValue" to values?.get(m.name), "upload" to false,
    ) })

    /** The documents a request body lists (a JSON array), their values by name. */
    fun values(c: Call): Map<String, String> = JsonParser.parseString(c.text).asJsonArray.map { it.asJsonObject }
        .filter { it["writedValue"]?.isJsonNull == false }.associate { it["name"].asString to it["writedValue"].asString }

    route("GET", "InsuredApply/BasicInfo/{eid}") { c ->
        own(c) { session, apply ->
            bare(mapOf("employeeName" to session.employee.name, "manCard" to state.person(session)?.idCard,
                "city" to apply.city, "contact" to session.employee.phone))
        }
    }
    route("PATCH", "InsuredApply/ConfirmApplyType/{eid}") { c ->
        own(c) { _, apply ->
            c.query["isSocialHistory"]?.let { apply.socialHistory = it == "true" }
            c.query["isGjjHistory"]?.let { apply.fundHistory = it == "true" }
            ok("true", "确认成功")
        }
    }
    // The documents asked for after the history confirmed, with the draft's values.
    route("GET", "ApplyingMaterials/MaterialsNeeded/ByEmployee/{eid}") { c ->
        own(c) { _, apply ->
            answer(c, state.materials.filter {
                it.onlyWith == null || (it.onlyWith == "social" && apply.socialHistory == true) || (it.onlyWith == "fund" && apply.fundHistory == true)
            }, state.drafts[apply.employeeId])
        }
    }
    route("PUT", "ApplyingMaterials/EmployeeMaterial/TemporarySave/{eid}") { c ->
        own(c) { _, apply -> state.drafts[apply.employeeId] = values(c); bare("暂存成功") }
    }
    route("PUT", "ApplyingMaterials/EmployeeMaterial/{eid}/By/{by}") { c ->
        own(c) { _, apply ->
            state.submitted[apply.employeeId] = values(c)
            state.drafts.remove(apply.employeeId)
            bare("true")
        }
    }
    // What was submitted: the documents that have a value.
    route("GET", "ApplyingMaterials/MaterialWrited/ByEmployee/{eid}") { c ->
        own(c) { _, apply ->
            val sent = state.submitted[apply.employeeId].orEmpty()
            answer(c, state.materials.filter { it.name in sent }, sent)
        }
    }
}
