// Stand-ins for the scanning engine's camera exceptions (engine not in the tree).
package io.gallero.sdk.exceptions.camera

class CameraParametersException(message: String) : RuntimeException(message)

class CameraConfigurationException(message: String) : RuntimeException(message)
