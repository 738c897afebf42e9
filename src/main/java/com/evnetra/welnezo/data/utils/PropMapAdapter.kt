package com.evnetra.welnezo.data.utils

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

/**
 * 기본적으로 모든 숫자 값이 Double로 들어오기 때문에 정수가 올 경우 Int로 형변환 해주기 위해 사용된다.
 */
class PropMapAdapter {
    /**
     * Every Number goes through toInt(), so any fraction is dropped: 3.0 becomes 3, 2.7 becomes 2.
     */
    @FromJson
    fun fromJson(value: Any): Any {
        return when (value) {
            is Double -> value.toInt()
            is Number -> value.toInt()
            else -> value
        }
    }

    @ToJson
    fun toJson(value: Any): Any {
        return when (value) {
            is Double -> value.toInt()
            is Number -> value.toInt()
            else -> value
        }
    }
}
