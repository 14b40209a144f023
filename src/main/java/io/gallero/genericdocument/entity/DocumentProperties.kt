/*
 * Holds a default display text, made Parcelable through generated Parcelize code.
 */
package io.gallero.genericdocument.entity

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DocumentProperties(val defaultDisplayText: String) : Parcelable
