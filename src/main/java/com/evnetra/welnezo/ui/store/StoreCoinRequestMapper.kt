package com.evnetra.welnezo.ui.store

import app.data.mapper.Mapper
import kotlin.jvm.internal.Ref
import usecase.BillingUseCase

/**
 * 받은 값을 결과 참조에 저장한 뒤 유스케이스 요청을 반환하는 매퍼
 */
class StoreCoinRequestMapper<T, R>(
    val viewModel: StoreViewModel,
    val resultRef:  Ref.ObjectRef<String>
) : Mapper<String, Any> {
    override fun apply(orderId: String): Any {
        // Set before execute, so the caller still has the order id even if the request throws.
        resultRef.element = orderId
        return viewModel.billingUseCase.execute(BillingUseCase.Params(orderId))
    }
}
