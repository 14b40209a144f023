/*
 * String helpers: a SHA-256 digest of the string plus a business case id, an exact "CH" check,
 * non-empty joining, and blank-to-null conversion.
 */
package ch.pelsanix.mobile.myhelsana.util

import java.security.MessageDigest

fun String.sha256(businessCaseId: String): ByteArray = MessageDigest.getInstance("SHA-256")
    .digest((this + businessCaseId).toByteArray())

val String?.isSwiss: Boolean get() = this == "CH"

/**
 * Only null and empty entries are dropped; whitespace-only strings are still joined.
 */
fun List<String?>.joinNonBlank(separator: String): String =
    filter { !it.isNullOrEmpty() }.joinToString(separator)

fun String.nullIfBlank(): String? = if (isBlank()) null else this
