/*
 * Holds a label and an expandable text with an expanded flag that starts at isExpanded; toggle
 * flips the flag and needs its value to be non-null.
 */
package app.expand

import androidx.lifecycle.MutableLiveData

import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

class ExpandableState(
  private val isExpanded: Boolean,
  val label: MutableLiveData<LocalizedText>,
  val text: MutableLiveData<LocalizedText> // Localized text to expand
) {
  val expanded = MutableLiveData<Boolean>(isExpanded)

  fun toggle() {
    expanded.value = !expanded.value!!
  }
}
