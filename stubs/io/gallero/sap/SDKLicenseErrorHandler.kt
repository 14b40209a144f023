// Stand-in for the scanning engine's licence-error callback interface (engine not in the tree).
package io.gallero.sap

interface SDKLicenseErrorHandler {
    fun handle(statusCode: Int, featureCode: Int, errorMessage: String)
}
