// Stand-in for the scanning engine's image-operation kinds (engine not in the tree).
package io.gallero.sdk.process

enum class OperationType { CROP, FILTER, TUNE, ROTATE, RESIZE }
