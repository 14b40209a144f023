/*
 * Keeps the overview's announcements: it loads a list from the information repository, splits it
 * into banners and teasers, and publishes both as LiveData. Banners sit in an id-keyed map that is
 * merged across loads and local additions, and readBanners records dismissed ids.
 * updateCurrentBanner picks the first banner not yet read, and alertBar turns it into an alert
 * state. Teasers call back into openLink as the TeaserLinkListener, which either emits a click
 * event or opens the teaser's link.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import ch.pelsanix.mobile.myhelsana.SingleEventLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.data.information.AnnouncementType
import ch.pelsanix.mobile.myhelsana.data.information.BannerDto
import ch.pelsanix.mobile.myhelsana.domain.repository.information.InformationRepository
import ch.pelsanix.mobile.myhelsana.helpers.AppErrorMapper
import ch.pelsanix.mobile.myhelsana.helpers.Localization
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxResult
import ch.pelsanix.mobile.myhelsana.helpers.rx.RxUtils
import ch.pelsanix.mobile.myhelsana.main.BaseNavigator
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.util.HtmlUtils
import ch.pelsanix.mobile.myhelsana.util.joinNonBlank
import ch.pelsanix.myPelsanix.R
import app.information.BannerWrapper
import app.information.TeaserWrapper
import app.loadingstate.LoadingState

class AnnouncementViewModel(
    private val informationRepository: InformationRepository,
    val languageService: Localization,
    private val errorHandler: AppErrorMapper,
    addFragmentEvent: StackedLiveData<Fragment>
) : BaseNavigator(addFragmentEvent), TeaserLinkListener {

    private val disposables = io.reactivex.disposables.CompositeDisposable()

    val state = MutableLiveData<LoadingState>()

    /**
     * Null until the first load or addBanner call; banners with a null id are stored under
     * "unknown-id", so several banners without an id collapse into one entry.
     */
    private var banners: MutableMap<String, BannerWrapper>? = null
    /**
     * Entries are only ever added here, so a dismissed id stays hidden across reloads for the life
     * of this view model.
     */
    private val readBanners = HashMap<String, BannerWrapper>()

    private val banner = MutableLiveData<BannerWrapper?>()

    /**
     * Recomputed when banner changes while an observer is active. The read check comes first, so a
     * dismissed banner is hidden even if it is still current, and a null banner falls through to
     * null and then Hidden. With title "Hi" and text "Body" the HTML passed on is
     * "<b>Hi</b><br/>Body".
     */
    val alertBar: LiveData<AlertBar.AlertState> = Transformations.map(banner) { banner ->
        when {
            isRead(banner) -> AlertBar.AlertState.Hidden
            banner != null -> {
                val language = languageService.getLanguageCode()
                val message = listOf(
                        banner.title?.getByLanguage(language)?.ifEmpty { null }?.let { "<b>$it</b>" },
                        banner.text?.getByLanguage(language)
                ).joinNonBlank("<br/>")

                AlertBar.AlertState.Alert(
                        message = HtmlUtils.fromHtml2(message),
                        iconResId = 0,
                        backgroundColorResId = R.color.signalYellow,
                        textColorResId = R.color.black,
                        textVerticalPadding = R.dimen.alertbar_banner_text_vertical_padding,
                        dismissable = true
                )
            }
            else -> null
        } ?: AlertBar.AlertState.Hidden
    }

    val teasers = MutableLiveData<List<TeaserViewModel>>()
    val teaserClicks = SingleEventLiveData<TeaserViewModel>()

    /**
     * Starts true so the teaser area shows before the first load; applyAnnouncements then sets it
     * from whether the teaser list is non-empty.
     */
    val hasTeasers = MutableLiveData(true)

    fun reload() {
        timber.log.Timber.d("Reloading announcements")
        // Clearing first stops any earlier announcement stream, so its results cannot overwrite
        // those of the reload.
        disposables.clear()
        subscribeToAnnouncements(informationRepository.reloadAnnouncements())
    }

    private fun markCurrentAsRead() {
        banner.value?.let {
            timber.log.Timber.d("Marking announcement as read: ${it.announcementId}")
            readBanners[it.announcementId ?: "unknown-id"] = it
        }
    }

    private fun isRead(banner: BannerWrapper?) = readBanners.containsKey(banner?.announcementId)

    /**
     * Teasers with localized text go out through teaserClicks for the UI to show, and the rest
     * open their link in the current language. An id that matches no current teaser does nothing.
     */
    override fun openLink(announcementId: String) {
        teasers.value?.firstOrNull { it.getTeaser().announcementId == announcementId }?.let { teaser ->
            if (teaser.hasLocalizedText()) {
                teaserClicks.value = teaser
            } else {
                openLink(teaser)
            }
        }
    }

    private fun openLink(teaserModel: TeaserViewModel) =
        teaserModel.getTeaser().link?.getByLanguage(languageService.getLanguageCode())?.let(::openUrl)

    override fun onCleared() {
        super.onCleared()
        disposables.clear()
    }

    private fun updateCurrentBanner() {
        // Compares ids, so a reloaded banner stays read. The map keeps insertion order, so this
        // picks the first unread banner in the order received.
        banner.value = banners?.values?.firstOrNull { (it.announcementId ?: "unknown-id") !in readBanners }
    }

    private fun applyAnnouncements(announcements: List<Any>) {
        // Banners the app added itself (confirm e-mail, read replica) stay beside the loaded ones.
        banners = (banners.orEmpty() + announcements.filterIsInstance<BannerWrapper>().associateBy { it.announcementId ?: "unknown-id" }).toMutableMap()

        updateCurrentBanner()

        teasers.value = announcements.filterIsInstance<TeaserWrapper>().map { TeaserViewModel(it, this, languageService) }
        hasTeasers.value = teasers.value.isNullOrEmpty().not()
    }

    fun addBanner(title: MultiLingualText, text: MultiLingualText, announcementId: String) {
        val banner = BannerWrapper(BannerDto(
                announcementId = announcementId,
                type = AnnouncementType.BANNER,
                title = title,
                text = text
        ))

        when {
            // The first banner is added even if its id was read. updateCurrentBanner skips it.
            banners.isNullOrEmpty() -> banners = mutableMapOf((banner.announcementId ?: "unknown-id") to banner)
            banner.announcementId in banners!! -> return
            isRead(banner) -> return
            else -> banners!![banner.announcementId ?: "unknown-id"] = banner
        }

        updateCurrentBanner()
    }

    /**
     * Marks the banner now shown as read, then selects the next unread one, so dismissing reveals
     * the following banner or hides the bar when none is left.
     */
    fun dismissBanner() {
        markCurrentAsRead()
        updateCurrentBanner()
    }

    private fun showLoadError(e: Throwable) {
        timber.log.Timber.e(e, "Could not load announcements: ${e.message}")
        val error = errorHandler.toAppError(e)
        state.value = LoadingState.Error(error)
    }

    private fun subscribeToAnnouncements(observable: io.reactivex.Observable<RxResult<List<Any>>>) {
        // On success the list is applied before the loading state is hidden, and failures go to
        // showLoadError. Each call adds a subscription without clearing earlier ones.
        disposables.add(RxUtils.subscribeResult(observable.subscribeOn(io.reactivex.schedulers.Schedulers.io()), { announcements ->
            timber.log.Timber.d("Loaded announcements")
            applyAnnouncements(announcements)
            state.value = LoadingState.Hidden
        }, { throwable ->
            showLoadError(throwable)
        }))
    }

    fun loadAnnouncements() {
        timber.log.Timber.d("Loading announcements")
        subscribeToAnnouncements(informationRepository.getAnnouncements())
    }

    companion object
}
