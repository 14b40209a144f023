/*
 * Extends a text field so that its current value, read as an IBAN, can trigger a bank data lookup
 * through BankDataLoader and the injected repository. Results go to the FormFieldListener
 * delegate, which also receives typed text through onTextEntered.
 */
package ch.pelsanix.mobile.myhelsana.main.shared.formfields

import androidx.lifecycle.MutableLiveData
import app.bank.BankDataLoader
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import app.payer.IbanUtils
import app.validation.Validator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Form field that performs a bank information lookup based on the given IBAN.
 **/
open class InformationLookupField(
  override val label: MutableLiveData<LocalizedText>,
  validator: Validator<CharSequence?>?,
  formatter: Formatter<CharSequence>?,
  override val info: LocalizedText?,
  private val informationRepository: InformationRepository,
  private val delegate: FormFieldListener,
) : TextFormField(label, validator, formatter, info) {
  private val disposables = CompositeDisposable()

  /**
   * Does nothing unless the value is non-blank, is Swiss and yields a non-blank clearing number.
   * The load runs on the io scheduler and delivers on the main thread, and failures are only
   * logged. Each call adds its own subscription to disposables.
   */
  fun lookupInformation() {
    val iban = value.value
    if (!iban.isNullOrBlank()) {
      val ibanUtil = IbanUtils(value.value!!)
      if (ibanUtil.isSwiss()) {
        val clearingNumber = ibanUtil.getBankClearingNumber()
        if (clearingNumber.isNotBlank()) {
          val informationLoader = BankDataLoader(informationRepository, clearingNumber)
          val loadBankData = informationLoader.loadBankData().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(delegate::onInformationLoaded) { throwable -> logError(throwable) }
          disposables.add(loadBankData)
        }
      }
    }
  }


  private fun logError(throwable: Throwable) {
    Timber.e(throwable)
  }

  fun onTextEntered(text: CharSequence?) {
    delegate.onTextChanged(text)
  }
}
