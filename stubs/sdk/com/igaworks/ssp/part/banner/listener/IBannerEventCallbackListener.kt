// Stand-in for the AdPopcorn SSP banner listener (com.igaworks.ssp.part.banner.listener), which the registry does
// not serve.
package com.igaworks.ssp.part.banner.listener

import com.igaworks.ssp.SSPErrorCode

interface IBannerEventCallbackListener {
    fun OnBannerAdReceiveSuccess()
    fun OnBannerAdReceiveFailed(errorCode: SSPErrorCode?)
    fun OnBannerAdClicked()
}
