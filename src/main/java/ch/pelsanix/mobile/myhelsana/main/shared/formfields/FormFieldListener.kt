/*
 * Receives typed text and loaded bank data from a lookup field.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import app.information.BankDataWrapper

interface FormFieldListener {
  fun onTextChanged(text: CharSequence?)
  fun onInformationLoaded(information: BankDataWrapper)
}
