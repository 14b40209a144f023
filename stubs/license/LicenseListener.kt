// Stand-in for the scanning engine's licence listener interface (engine not in the tree).
package license

interface LicenseListener {
    fun onLicenseStatusChanged(status: LicenseStatusCode, feature: DetectionFeature, message: String)
}
