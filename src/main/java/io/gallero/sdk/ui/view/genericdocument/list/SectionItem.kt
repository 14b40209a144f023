/*
 * Section row in the field list carrying its header text.
 */
package io.gallero.sdk.ui.view.genericdocument.list

class SectionItem(val header: String) : FieldListItem(ItemType.SECTION)
