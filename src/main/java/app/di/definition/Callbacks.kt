/*
 * Holds an optional close callback that receives a possibly null instance.
 */
package app.di.definition

data class Callbacks<T>(val onClose: ((T?) -> Unit)? = null)
