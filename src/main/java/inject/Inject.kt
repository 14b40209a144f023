package inject

/**
 * Lazily resolves T from the holder's Koin instance on first read (the KoinHolder form of Koin's inject).
 */
inline fun <reified T : Any> KoinHolder.inject(): Lazy<T> = lazy { getKoin().get<T>() }
