package annotations

/**
 * Default value for a field or parameter.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(
    AnnotationTarget.FIELD,
    AnnotationTarget.VALUE_PARAMETER,
    AnnotationTarget.TYPE_PARAMETER
)
/**
 * Kept at runtime for reflection; the default is always given as a string.
 */
annotation class ValueDefault(val defaultValue: String)
