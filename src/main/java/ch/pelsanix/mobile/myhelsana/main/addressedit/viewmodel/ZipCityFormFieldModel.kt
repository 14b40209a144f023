/*
 * Drives a postal-code and city input that suggests localities from a remote search and remembers
 * which one was confirmed. The base FilterableFormField uses ZipLookupFilter for suggestions. That
 * filter queries the configured URL, keeps the last result and reports failures as AppError events
 * on errors. Picking a suggestion, setLocality or pickLastLocality stores a State with the zip,
 * city, municipality number and the exact text shown. validate passes only while the field text
 * still equals that text. Otherwise it drops the State and sets the field error.
 */
package ch.pelsanix.mobile.myhelsana.main.addressedit.viewmodel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.AppError
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FilterResults
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FilterableFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.Filterer
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.ItemLabeler
import ch.pelsanix.myPelsanix.R
import app.config.AppConfigRepository
import locality.LocalityDetail
import locality.LocalityGroup
import v2.LocalitySearch
import app.log.AppLog
import app.validation.ValidationResult

class ZipCityFormFieldModel(
    private val context: Context,
    private val appConfigRepository: AppConfigRepository,
    private val localityRepository: LocalitySearch,
    private val errorHandler: AppErrorMapper,
    info: LocalizedText = StringResourceLabel(R.string.address_info)
) : FilterableFormField<LocalityDetail>(
    MutableLiveData(StringResourceLabel(R.string.general_form_plzort)),
    info = info
) {
    /**
     * A null value means no locality is confirmed, so city, municipalityNr and zip all return
     * null.
     */
    private var zipState: State? = null
    val errors = SingleEventLiveData<AppError>()

    val city: String? get() = zipState?.city
    val municipalityNr: String? get() = zipState?.municipalityNr
    val zip: String? get() = zipState?.zip

    init {
        filter = ZipLookupFilter()
        // Suggestions are labeled with the same joinZipCity format that setLocality writes, so the
        // text check in validate lines up.
        converter = ItemLabeler { ZipCityFormatter.formatDetail(it) }
        threshold = 2
    }

    inner class ZipLookupFilter : Filterer<LocalityDetail> {
        var lastResult: LocalityGroup? = null
            private set

        /**
         * Blocks on the search, so it must not run on the main thread. The configured search URL
         * is passed together with the trimmed input.
         */
        override fun filter(constraint: CharSequence?): FilterResults<LocalityDetail> {
            // The URL is read from the config on every search, so a changed config applies to the
            // next lookup.
            val url = appConfigRepository.config.plzOrtSearchURL.stringValue
            return try {
                val result = localityRepository
                    .searchLocalities(url, constraint.toString().trim())
                    .blockingGet()

                // Only a successful search replaces lastResult; a failed one leaves the previous
                // result in place for pickLastLocality.
                lastResult = result

                AppLog.log("got ${result.count} results for constraint: $constraint")

                if (result.count >= 0) {
                    clearErrors()
                }

                FilterResults(result.count, result.details)
            } catch (error: Throwable) {
                AppLog.error(error, "Could not load plz/ort suggestions for constraint: $constraint")

                // report the cause of a wrapping RuntimeException instead of the wrapper
                val finalError = if (error is RuntimeException && error.cause != null) {
                    error.cause!!
                } else {
                    error
                }

                errors.postValue(errorHandler.toAppError(finalError))

                // On failure no suggestions are offered, and the error reaches the UI through
                // errors rather than the field error.
                FilterResults(0, listOf())
            }
        }
    }

    override fun onItemSelected(item: LocalityDetail?) {
        super.onItemSelected(item)

        // Errors are cleared even for a null item, but a null item keeps the previous State.
        clearErrors()

        if (item != null) {
            val text = ZipCityFormatter.formatDetail(item)
            zipState = State(item.zipCode, item.city, item.municipalityNr, text)
        }
    }

    override fun validate(): ValidationResult {
        return if (zipState != null) {
            val text = zipState!!.text
            // A null field value becomes the string "null", which never equals a stored text.
            val value = value.value.toString()

            // the entered text must still match the picked locality
            if (value != text) {
                AppLog.log("value changed '$value' != '$text' -> validation error")
                // After a mismatch the State is gone, so the getters return null until a locality
                // is picked again.
                validateFields()
            } else {
                ValidationResult(true)
            }
        } else {
            validateFields()
        }
    }

    private fun validateFields(): ValidationResult {
        zipState = null

        return ValidationResult(false, context.getString(R.string.address_validation_error_plzort)).also {
            // This uses setValue, so validate must run on the main thread; clearErrors uses
            // postValue instead.
            error.value = it.message
        }
    }

    fun setLocality(zip: String?, city: String?, municipalityNr: String?) {
        val text = ZipCityFormatter.joinZipCity(zip, city)

        zipState = State(zip, city, municipalityNr, text)

        // The field text is set to the same string as State.text, so validate passes until the
        // user edits it.
        setText(ZipCityFormatter.joinZipCity(zip, city))
    }

    fun pickLastLocality(): CharSequence? {
        // The cast relies on filter still being the ZipLookupFilter set in init.
        val lastResult = (filter as ZipLookupFilter).lastResult
        // Only a search with exactly one hit is picked automatically, such as a complete zip that
        // matches one locality.
        if (lastResult != null && lastResult.count == 1) {
            val picked = lastResult.details[0]

            // If the hit equals results.value, nothing is re-picked and null is returned.
            if (picked != results.value) {
                AppLog.log("Pick last locality: $picked")

                onItemSelected(picked)

                return converter?.label(picked).toString()
            }
        }

        return null
    }

    private fun clearErrors() {
        // postValue lets this run from the filter's background thread.
        error.postValue(null)
    }

    companion object ZipCityFormatter {
        private fun formatDetail(localityDetail: LocalityDetail): String {
            return joinZipCity(localityDetail.zipCode, localityDetail.city)
        }

        /**
         * String templates render null as the word null, so joinZipCity(null, "Bern") gives "null
         * Bern".
         */
        private fun joinZipCity(zip: String?, city: String?): String {
            return "$zip $city"
        }
    }

    /**
     * text is the exact field string captured at selection time, which validate compares against.
     */
    private data class State(val zip: String?, val city: String?, val municipalityNr: String?, val text: String?)
}
