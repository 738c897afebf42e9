// Stand-in for the Airbridge SDK's co.ab180.airbridge.internal.error.ApiException (the registry does not serve the
// SDK): an HTTP answer outside 2xx.
package co.ab180.airbridge.internal.error

class ApiException(val statusCode: Int, message: String?) : Exception(message)
