// Stand-in for the Airbridge SDK's co.ab180.airbridge.internal.network.body.LogRequest (the registry does not serve
// the SDK): the body of an SDK log report.
package co.ab180.airbridge.internal.network.body

class LogRequest(val message: String, val createdAt: Long)
