/*
 * Runtime-retained marker annotation that may be placed only on fields.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FIELD)
annotation class FieldMarker
