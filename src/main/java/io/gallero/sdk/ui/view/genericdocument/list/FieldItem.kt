/*
 * Wraps one document Field as a list row of the FIELD type.
 */
package io.gallero.sdk.ui.view.genericdocument.list

import io.gallero.genericdocument.entity.Field

internal class FieldItem(val field: Field) : FieldListItem(ItemType.FIELD)
