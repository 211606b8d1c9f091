/*
 * An empty suspend extension on CoroutineScope that returns at once without doing anything.
 */
package com.hrm.yyzj.http

import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.runLaunchBlock(){

}
