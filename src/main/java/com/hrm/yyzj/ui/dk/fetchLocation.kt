/*
 * Asks the location endpoint about the given coordinates and the current user's ID number, and
 * returns the repository's wrapped LocationBean result.
 */
package com.hrm.yyzj.ui.dk

import com.hrm.yyzj.model.bean.FywResult
import com.hrm.yyzj.model.bean.LocationBean
import com.hrm.yyzj.userBean

internal suspend fun DkViewModel.fetchLocation(
    latitude: Double,
    longitude: Double
): FywResult<LocationBean> {
    return repository
        .getLocation("https://attendance-api.example/api/App/Location?IDCard=${userBean?.idNumber}&latitude=$latitude&longitude=$longitude")
}
