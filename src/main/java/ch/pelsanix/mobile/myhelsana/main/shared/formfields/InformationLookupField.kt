package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import app.bank.BankDataLoader
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import app.payer.IbanUtils
import app.validation.Validator

/**
 * Form field that performs a bank information lookup based on the given IBAN.
 **/
open class InformationLookupField(
  override val label: MutableLiveData<LocalizedText>,
  validator: Validator<CharSequence>?,
  formatter: Formatter<CharSequence>?,
  override val info: LocalizedText?,
  private val informationRepository: InformationRepository,
  private val delegate: FormFieldListener,
) : TextFormField(label, validator, formatter, info) {
  private val disposables = rc.a_2()

  /**
   * Only a non-blank Swiss IBAN with a non-blank clearing number starts a lookup; any other input
   * returns without calling the delegate.
   */
  fun lookupInformation() {
    val iban = value.f()
    if (!iban.isNullOrBlank()) {
      val ibanUtil = IbanUtils(value.f()!!)
      if (ibanUtil.isSwiss()) {
        val clearingNumber = ibanUtil.bankClearingNumber
        if (clearingNumber.isNotBlank()) {
          val informationLoader = BankDataLoader(informationRepository, clearingNumber)
          val loadBankData = informationLoader.loadBankData().K(ad.a_2.b())
            .A(qc.a_2.a()).H(delegate::onInformationLoaded) { throwable -> logError(throwable) }
          disposables.c(loadBankData)
        }
      }
    }
  }


  private fun logError(throwable: Throwable) {
    ck.a_2.a.e(throwable)
  }

  /**
   * Forwards the raw text to the delegate without validating or formatting it.
   */
  fun onTextEntered(text: CharSequence?) {
    delegate.onTextChanged(text)
  }
}
