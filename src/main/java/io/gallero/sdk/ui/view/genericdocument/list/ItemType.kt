/*
 * Tags distinguishing section rows from field rows in the field list.
 */
package io.gallero.sdk.ui.view.genericdocument.list

enum class ItemType {
    SECTION, FIELD;
}
