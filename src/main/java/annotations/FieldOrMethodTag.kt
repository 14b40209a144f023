/*
 * Runtime-retained tag annotation, allowed on the same targets: fields and functions.
 */
package annotations

@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.FUNCTION
)
annotation class FieldOrMethodTag
