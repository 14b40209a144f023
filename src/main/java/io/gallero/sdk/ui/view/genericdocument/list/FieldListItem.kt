/*
 * Sealed base for field list rows, each tagged with an ItemType.
 */
package io.gallero.sdk.ui.view.genericdocument.list

sealed class FieldListItem(val type: ItemType)
