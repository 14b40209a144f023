/*
 * Wraps one Product for display and turns its nullable fields into boolean LiveData flags once, in
 * the init block. Nothing updates these flags later, so they always describe the product passed to
 * the constructor. The getters hand out the same LiveData instances for observers to bind to. A
 * link URL is resolved from the product metadata for the current language, and openLink emits it,
 * together with the product, as a one-shot event.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import app.dravovex.Product
import app.dravovex.ProductMetadata

class JaldaToViewModel(
    private val model: Product,
    private val languageService: Localization
) {

    /**
     * Pairs the product with its resolved URL so that an observer of openLinkEvent gets both in
     * one value.
     */
    data class ProduktLink(val produkt: Product, val url: String)

    val productData = MutableLiveData<Product>()
    private val linkData = MutableLiveData<ProductMetadata>()
    val openLinkEvent = SingleEventLiveData<ProduktLink>()
    val backEvent = SingleEventLiveData<Void>()
    val submitEvent = SingleEventLiveData<Void>()
    private val accidentInclusionData = MutableLiveData<Boolean>()
    private val franchiseData = MutableLiveData<Boolean>()
    private val optionsData = MutableLiveData<Boolean>()
    /**
     * These three start at false and can only be switched to true by init. The accident, franchise
     * and options flags start with no value until init assigns them.
     */
    private val anyFlagData = MutableLiveData(false)
    private val secondaryFlagData = MutableLiveData(false)
    private val primaryFlagData = MutableLiveData(false)

    init {
        productData.value = model
        linkData.value = model.metadata

        accidentInclusionData.value = model.unfallEinschluss != null
        franchiseData.value = model.franchise != null
        /**
         * Options count as available if at least one of franchise, unfallEinschluss or provider is
         * non-null. For example, with only provider set, this is true while franchiseData and
         * accidentInclusionData are both false.
         */
        optionsData.value =
            listOfNotNull(model.franchise, model.unfallEinschluss, model.provider)
                .isNotEmpty()

        var secondary = false
        var primary = false

        /**
         * Both conditions are needed: hasInfo true with a null infoLink leaves the primary flag
         * false.
         */
        if (model.hasInfo && model.infoLink != null) {
            primaryFlagData.value = true
            primary = true
        }

        if (model.hasDocument && model.documentLink != null) {
            secondaryFlagData.value = true
            secondary = true
        }

        /**
         * Example: a document link but no info link gives secondary true, primary false and any
         * true.
         */
        if (primary || secondary) {
            anyFlagData.value = true
        }
    }

    fun getPrimaryFlag(): MutableLiveData<Boolean> = primaryFlagData

    fun getSecondaryFlag(): MutableLiveData<Boolean> = secondaryFlagData

    fun getFranchiseFlag(): MutableLiveData<Boolean> = franchiseData

    fun getOptionsAvailable(): MutableLiveData<Boolean> = optionsData

    fun getAnyFlag(): MutableLiveData<Boolean> = anyFlagData

    /**
     * This is evaluated on every call rather than cached, and it returns null when the product has
     * no metadata.
     */
    fun getLinkUrl(): String? =
        model.metadata?.getLinkForLanguage(languageService.getLanguageCode())

    fun getAccidentInclusionFlag(): MutableLiveData<Boolean> = accidentInclusionData

    fun goBack() {
        backEvent.clearValue()
    }

    fun cancel() {
    }

    fun submit() {
        submitEvent.clearValue()
    }

    fun openLink() {
        val url = getLinkUrl()
        // Without a URL nothing is emitted, so openLink then does nothing.
        if (url != null) {
            openLinkEvent.setValue(ProduktLink(model, url))
        }
    }

}
