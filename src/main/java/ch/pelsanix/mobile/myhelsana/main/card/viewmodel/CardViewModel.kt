/*
 * Loads a partner's contract data and publishes it as LiveData for the card screen: the wrapper
 * itself, front and back SVGs, a CODE_128 barcode bitmap and a loading state. Both loadCard and
 * reloadCard pass a repository stream to subscribeToCard, which subscribes on the io scheduler and
 * routes each result to applyCard or each failure to handleLoadError. Whether the Loading state is
 * shown depends on card's current value, so a card already on screen stays visible during a
 * reload. reloadCard clears the held subscriptions before subscribing again, while loadCard adds
 * to whatever is already held.
 */
package ch.pelsanix.mobile.myhelsana.main.card.viewmodel

import android.app.Application
import android.graphics.Bitmap
import androidx.lifecycle.MutableLiveData
import app.card.CardSvgGenerator
import app.loadingstate.LoadingState
import app.log.AppLog
import io.reactivex.schedulers.Schedulers
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.domain.repository.vertrag.ContractRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppConfigHolder
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.subscribeResult
import ch.pelsanix.mobile.myhelsana.main.DisposableViewModel
import ch.pelsanix.mobile.myhelsana.util.BarcodeUtil
import ch.pelsanix.mobile.myhelsana.util.Size2
import ch.pelsanix.mobile.traverson.HttpStatusException
import ch.pelsanix.myPelsanix.R
import com.caverock.androidsvg.SVG
import com.google.zxing.BarcodeFormat
import io.reactivex.Observable
import dortenix.DortenixWrapper

/**
 * Turns a partner's contract data into the card shown on screen: its front and back SVGs, a
 * barcode for the card number, and a loading state for the card area.
 */
class CardViewModel(
    private val repository: ContractRepository,
    private val cardSvgBuilder: CardSvgGenerator,
    private val errorHandler: AppErrorMapper,
    private val context: Application
) : DisposableViewModel() {

    /**
     * Its current value decides whether showLoadingIfEmpty posts Loading, and it is set to null
     * when the request ends with a 404.
     */
    val card = MutableLiveData<DortenixWrapper>()
    val frontSvg = MutableLiveData<SVG>()
    val backSvg = MutableLiveData<SVG>()
    val cardState = MutableLiveData<LoadingState>()
    val selectedPage = SingleEventLiveData<Int>()

    val barcode = MutableLiveData<Bitmap?>()
    /**
     * Posted on every applied card: true when that card had a card number, false otherwise.
     */
    var hasBarcode = MutableLiveData<Boolean>()
        private set

    /**
     * Subscribes to the repository's observe stream without clearing earlier subscriptions, so
     * each call adds one more to disposables.
     */
    fun loadCard(partnerId: String) {
        AppLog.composite.verbose("Loading dortenix")
        showLoadingIfEmpty()

        subscribeToCard(repository.observeContractsByPartner(partnerId))
    }

    fun selectPage(selectedPageIndex: Int) {
        selectedPage.postValue(selectedPageIndex)
    }

    fun openCustomerSupport() {
        openInBrowser(AppConfigHolder.appConfig.insuranceCardInfoURL.stringValue)
    }

    fun reloadCard(partnerId: String) {
        AppLog.composite.verbose("Reloading dortenix")
        showLoadingIfEmpty()

        // Cancel in-progress loading
        disposables.clear()

        subscribeToCard(repository.getContractsByPartner(partnerId))
    }

    /**
     * All results are published with postValue, which LiveData accepts from any thread, so the
     * callbacks do not depend on which thread emits.
     */
    private fun subscribeToCard(cardRequest: Observable<RxResult<DortenixWrapper>>) {
        disposables
            .add(
                cardRequest
                    .subscribeOn(Schedulers.io())
                    .subscribeResult(
                        { dorteNix -> applyCard(dorteNix) },
                        { throwable -> handleLoadError(throwable) }
                    )
            )
    }

    private fun handleLoadError(e: Throwable) {
        AppLog.composite.debugWithThrowable(e, "Could not load dortenix: ${e.message}")

        // Non-HTTP failures give a null status and take the error branch: 500 posts Error, an
        // IOException posts Error, and only 404 clears the card and hides the state.
        val statusCode = (e as? HttpStatusException)?.statusCode

        // No error is shown for 404; the card is cleared instead
        if (statusCode != 404) {
            val error = errorHandler.toAppError(e)
            cardState.postValue(LoadingState.Error(error))
        } else {
            card.postValue(null)
            cardState.postValue(LoadingState.Hidden)
        }
    }

    /**
     * Width and height come from dimension resources already converted to pixels, and the bitmap
     * is assigned only when the async callback runs.
     */
    private fun generateBarcode(cardNumber: String) {
        val resources = context.resources
        val barcodeSize = Size2(
            resources.getDimensionPixelSize(R.dimen.barcode_width),
            resources.getDimensionPixelSize(R.dimen.barcode_height)
        )
        BarcodeUtil.createBarcodeAsync(cardNumber, barcodeSize, BarcodeFormat.CODE_128) {
            barcode.value = it
        }
    }

    /**
     * Reads the value already set, so a postValue still pending from another thread is not yet
     * seen here.
     */
    private fun showLoadingIfEmpty() {
        if (card.value == null) {
            cardState.postValue(LoadingState.Loading)
        }
    }

    /**
     * The card and Hidden state are posted before the SVGs are built, and both SVGs are built from
     * the same wrapper passed in.
     */
    private fun applyCard(dorteNix: DortenixWrapper) {
        AppLog.composite.verbose("Loaded dortenix")

        card.postValue(dorteNix)
        cardState.postValue(LoadingState.Hidden)
        frontSvg.postValue(cardSvgBuilder.createFront(dorteNix))
        backSvg.postValue(cardSvgBuilder.createBack(dorteNix))

        // Without a card number, no barcode is generated and the previous bitmap is left as it
        // is.
        dorteNix.cardNumber?.let {
            generateBarcode(it)
        }

        hasBarcode.postValue(dorteNix.cardNumber != null)
    }
}
