/*
 * Supplies the SpServerCheckDto server status through a suspending call.
 */
package com.evnetra.welnezo.data.source.remote.globalconfig

import com.evnetra.welnezo.data.dto.SpServerCheckDto

interface GlobalConfigRepository {
    suspend fun getSpServerStatus(): SpServerCheckDto
}
