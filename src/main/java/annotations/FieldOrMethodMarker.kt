/*
 * Runtime-retained marker annotation that may be placed on fields and functions.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
annotation class FieldOrMethodMarker
