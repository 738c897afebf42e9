// Stand-in for the Mintegral SDK's com.mbridge.msdk.out.MBridgeIds, which the registry does not serve.
package com.mbridge.msdk.out

class MBridgeIds(val placementId: String, val unitId: String)
