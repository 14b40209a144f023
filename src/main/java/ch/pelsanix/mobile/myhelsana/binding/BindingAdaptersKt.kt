/*
 * Connects data-binding layout attributes to views: most top-level functions here are
 * @BindingAdapter targets that generated binding code calls whenever the bound expression's value
 * changes. The adapters fill views such as progress circles, images, spinners, tabs, form fields
 * and status icons from view-model values, and many return early on null so the view keeps what it
 * last showed. The only shared state is a lazily built Picasso instance kept for the whole
 * process. Some adapters keep state on the view itself: the bottom navigation stores its last menu
 * choice in its tag, and the tab layout keeps the tabs it created first. Two attributes are
 * two-way bound: messageValue and dateValue pair a setter, a getter and a change listener.
 */
@file:JvmName("BindingAdaptersKt")

package ch.pelsanix.mobile.myhelsana.binding

import android.graphics.Bitmap
import android.graphics.drawable.PictureDrawable
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.CheckBox
import android.widget.EditText
import android.widget.Filter
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatSpinner
import androidx.databinding.BindingAdapter
import androidx.databinding.InverseBindingAdapter
import androidx.databinding.InverseBindingListener
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import app.dravovex.AmountWithCurrency
import costshare.Amount
import costshare.AmountPair
import app.loadingstate.BaseStateLayout
import app.loadingstate.LoadingState
import app.log.AppLog
import app.partner.PartnerView
import app.spinner.SpinnerAdapter
import ch.pelsanix.mobile.myhelsana.data.auftrag.enumeration.OrderStatus
import ch.pelsanix.mobile.myhelsana.data.faktura.enumeration.Status
import ch.pelsanix.mobile.myhelsana.helpers.PicassoProvider
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageItemViewModel
import ch.pelsanix.mobile.myhelsana.main.scan.model.CroppingData
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar
import ch.pelsanix.mobile.myhelsana.main.shared.MoneyView
import ch.pelsanix.mobile.myhelsana.main.shared.NavigationItem
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.AdapterUpdatingFilter
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FilterableFormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormField
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.InformationLookupField
import ch.pelsanix.mobile.myhelsana.util.animateIntegerValue
import ch.pelsanix.mobile.myhelsana.util.dpToPx
import ch.pelsanix.mobile.myhelsana.widget.CircleProgressView
import ch.pelsanix.mobile.myhelsana.widget.FontEditDatePickerText
import ch.pelsanix.mobile.myhelsana.widget.MessageEditText
import ch.pelsanix.mobile.myhelsana.widget.swipelayout.SwipeLayout
import ch.pelsanix.myPelsanix.R
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import io.gallero.sdk.ui.EditPolygonImageView
import io.gallero.sdk.ui.MagnifierView
import java.math.BigDecimal
import java.util.Date
import messagedata.MessageData
import throttle.ThrottledLiveData

/**
 * Attributes are optional, so either value may arrive as null. The checks run in order: no end
 * amount clears the text; no used value shows a placeholder string; a limit equal to zero shows
 * "--" (compareTo also matches 0.00, while a null limit skips this case); otherwise the text
 * counts up from start to end. For example, start 0.10 and end 0.42 count from 10 to 42 and finish
 * showing "42%".
 */
@BindingAdapter(value = ["amountValue", "textInt"], requireAll = false)
fun setAmountText(view: TextView, start: Amount?, end: Amount?) {
    if (end == null) {
        view.text = ""
    } else if (end.used == null) {
        view.text = view.context.getString(R.string.betrag_placeholder)
    } else if (end.limit.amount?.compareTo(BigDecimal.ZERO) == 0) {
        view.text = "--"
    } else {
        view.animateIntegerValue(
                startingValue = start?.let { (it.percentage * 100).toInt() } ?: 0,
                endingValue = (end.percentage * 100).toInt(),
                mappingFunction = { "$it%" }
        )
    }
}

@BindingAdapter("circularProgress")
fun setProgress(progressView: CircleProgressView, amountPair: ThrottledLiveData<AmountPair>?) {
    // With no LiveData bound, nothing changes. A null value still goes through below and resets
    // both rings to zero without drawn progress.
    amountPair ?: return

    val pair = amountPair.value

    // A ring counts as present only when its amount has a used value, so an amount without usage
    // hides its ring rather than showing 0.
    progressView.hasPrimaryProgress = pair?.franchise?.used != null
    progressView.hasSecondaryProgress = pair?.selbstbehalt?.used != null

    val primaryValue = pair?.franchise?.percentage ?: 0.0f
    val secondaryValue = pair?.selbstbehalt?.percentage ?: 0.0f

    // isFresh() from the throttled LiveData is passed on unchanged as the third argument to
    // setProgress.
    progressView.setProgress(primaryValue, secondaryValue, amountPair.isFresh())
}

@BindingAdapter("singleCircularProgress")
fun setSingleProgress(progressView: CircleProgressView, amount: ThrottledLiveData<Amount>?) {
    if (amount == null) {
        return
    }

    // Only the primary ring is set. hasSecondaryProgress is never touched, so it keeps whatever
    // value the view already had, and the secondary value is fixed at zero.
    amount.value.let {
        progressView.hasPrimaryProgress = it?.used != null

        val primaryValue = it?.percentage ?: 0.0f
        val secondaryValue = 0.0f

        progressView.setProgress(primaryValue, secondaryValue, amount.isFresh())
    }
}

@BindingAdapter("onReloadListener")
fun bindReloadListener(layout: BaseStateLayout, listener: () -> Unit) {
    layout.onReloadListener = listener
}

@BindingAdapter("swipeRefreshLayout")
fun setSwipeRefreshLayout(baseStateLayout: BaseStateLayout, layout: SwipeRefreshLayout) {
    baseStateLayout.swipeRefreshLayout = layout
}

@BindingAdapter("swipeState")
fun setSwipeState(layout: SwipeLayout, enabled: Boolean) {
    val alpha = if (enabled) 1.0F else 0.2F
    // A disabled swipe also fades its alpha from 1.0 to 0.2, so the disabled state can be seen.
    layout.setSwipeEnabled(false, 1, enabled)
    layout.setSwipeAlpha(false, 1, alpha)
}

@BindingAdapter("simpleImageUrl")
fun loadImage(view: ImageView, url: String?) {
    Picasso.get().load(url).into(view)
}

private var sharedLoggingPicasso: Picasso? = null

@BindingAdapter("imageUrl")
fun loadImageWithLogging(view: ImageView, url: String?) {
    // A null url leaves the current image in place, and no Picasso instance gets built.
    url ?: return

    // The logging Picasso is built on the first call and stored in sharedLoggingPicasso; every
    // later call reuses it. It is built from the application context, so the cached instance holds
    // no reference to an activity.
    val picasso = sharedLoggingPicasso ?: Picasso.Builder(view.context.applicationContext)
            .downloader(PicassoProvider().getPicasso())
            .build()
            .also { sharedLoggingPicasso = it }

    // The callback only writes to the app log. Success and failure both leave the view's content
    // to Picasso.
    picasso.load(url).into(view, object : Callback {
        override fun onSuccess() {
            AppLog.log("Picasso: Successfully downloaded image.")
        }

        override fun onError(e: Exception?) {
            AppLog.log("Picasso: exception: ${e?.localizedMessage}")
        }
    })
}

@BindingAdapter("imageBitmap")
fun setImageBitmap(view: ImageView, bitmap: Bitmap?) {
    view.setImageBitmap(bitmap)
}

@BindingAdapter("singleDrawable")
fun enableLayoutTransition(group: ViewGroup, transitionType: Int) {
    // The group must already have a LayoutTransition, for example through animateLayoutChanges.
    // Otherwise layoutTransition is null and this call throws.
    group.layoutTransition.enableTransitionType(transitionType)
}

@BindingAdapter("partnerViewVisibility")
fun View.setVisible(value: Boolean) {
    // INVISIBLE keeps the view's layout space. The "visibility" adapter below uses GONE, which
    // removes the space.
    visibility = if (value) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("visibility")
fun View.setVisibleOrGone(value: Boolean) {
    visibility = if (value) View.VISIBLE else View.GONE
}

/** Moves the view's content down by offsetDp (in dp) through its top padding. */
@BindingAdapter("offset")
fun setOffset(view: View, offsetDp: Int) {
    view.setPadding(view.paddingLeft, offsetDp.dpToPx, view.paddingRight, view.paddingBottom)
}

@BindingAdapter("loadingState")
fun setViewState(layout: BaseStateLayout, state: LoadingState?) {
    // A null state leaves the layout in its current state.
    state ?: return

    layout.state = state
}

@BindingAdapter("hint", "noSelection", requireAll = false)
fun setSpinnerItems(spinner: AppCompatSpinner, list: List<String>?, hint: String?) {
    // A null list keeps the existing adapter. Any non-null list builds and installs a new adapter,
    // with a dropdown layout separate from the closed item layout.
    list ?: return

    val adapter = SpinnerAdapter.create(spinner.context, R.layout.spinner_item, list, hint)
    adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
    spinner.adapter = adapter
}

@BindingAdapter("formFieldModel")
fun setFormFieldModel(layout: FormFieldLayout, model: FormField?) {
    model ?: return

    layout.setModel(model)
}

/**
 * Uses the same attribute name as the FormFieldLayout adapter above. Data binding picks between
 * them by the view's type. A click marks the model as changed and validates it.
 */
@BindingAdapter("formFieldModel")
fun setCheckBoxModel(box: CheckBox, model: FormField) {
    box.setOnClickListener { handleCheckClick(model, it) }
}

@BindingAdapter("autoCompleteItems")
fun setAutoCompleteItems(view: AutoCompleteTextView, formField: FilterableFormField<Any>?) {
    formField ?: return

    // The adapter starts empty and is filled only through filtering. When the field has a filter,
    // it is wrapped in AdapterUpdatingFilter together with the field's converter and this adapter.
    // When the field has none, the adapter falls back to ArrayAdapter's own filter.
    val adapter = object : ArrayAdapter<Any>(view.context, R.layout.spinner_dropdown_item) {
        override fun getFilter(): Filter = formField.filter?.let {
            AdapterUpdatingFilter(it, formField.converter, this)
        } ?: super.getFilter()
    }

    view.setAdapter(adapter)
    // The item object at the clicked position in the current filtered adapter is passed to the
    // field, not the displayed text.
    view.setOnItemClickListener { _, _, position, _ ->
        formField.onItemSelected(adapter.getItem(position))
    }
}

@BindingAdapter("formFieldModelEditText")
fun bindFormFieldEditText(text: EditText, model: FormField) {
    // Leaving the field runs hasChanges, formatValue and validate in that order, so validation
    // sees the formatted value. A lookup runs only for InformationLookupField models, and only if
    // validation passed.
    text.setOnFocusChangeListener { _, hasFocus ->
        if (!hasFocus) {
            model.hasChanges()
            model.formatValue()
            val validationResult = model.validate()
            if (model is InformationLookupField && validationResult.isValid) {
                model.lookupInformation()
            }
        }
    }
    text.addTextChangedListener(object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Only lookup fields react to each keystroke; other models are updated only when focus
            // leaves.
            if (model is InformationLookupField) {
                model.onTextEntered(s)
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

        }
    })
}

private fun handleCheckClick(model: FormField, view: View) {
    model.hasChanges()
    model.validate()
}

@BindingAdapter("messageValue")
fun setMessageText(editText: MessageEditText, newValue: String) {
    editText.message = newValue
}

/**
 * The binding reads the message back through this getter whenever the listener below reports a
 * change.
 */
@InverseBindingAdapter(attribute = "messageValue")
fun getMessageText(editText: MessageEditText): String {
    return editText.message
}

@BindingAdapter(value = ["messageValueAttrChanged"], requireAll = true)
fun setMessageTextWatcher(messageEditText: MessageEditText, listener: InverseBindingListener?) {
    // Without a listener, no watcher is installed on the view.
    listener ?: return

    messageEditText.textWatcher = object : TextWatcher {
        // Notifies the binding, which then calls getMessageText to update the bound property.
        override fun afterTextChanged(s: Editable) {
            listener.onChange()
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                       after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int,
                                   count: Int) {
            // Each change is also pushed into the view's messageProcessor as MessageData, with the
            // text, start, before count and added count.
            messageEditText.messageProcessor.onNext(
                    MessageData(
                            text = s,
                            start = start,
                            end = before,
                            count = count
                    )
            )
        }
    }
}

@BindingAdapter("dateValueAttrChanged")
fun setDatePickerListener(text: FontEditDatePickerText, attrChange: InverseBindingListener) {
    text.listener = attrChange
}

@BindingAdapter("dateValue")
fun setDateIfChanged(text: FontEditDatePickerText, date: Date?) {
    // Skipping equal dates keeps the picker from being rewritten with the value it just reported
    // through dateValueAttrChanged.
    if (text.date != date) text.date = date
}

@InverseBindingAdapter(attribute = "dateValue", event = "dateValueAttrChanged")
fun getDateValue(text: FontEditDatePickerText) = text.date

@BindingAdapter("moneyValue")
fun setMoneyValue(view: MoneyView, money: AmountWithCurrency?) {
    money ?: return
    view.setMoney(money)
}

@BindingAdapter("navigationItems", "selectedTab", requireAll = false)
fun setTabsWithSelection(tabLayout: TabLayout, models: List<NavigationItem<*>>?, selectedTab: Any?): Unit? {
    // Returns null with no models, or otherwise the result of the selection step. No models means
    // the tabs and listener stay as they are.
    models ?: return null

    // Tabs are created only once. Later calls with a different model list keep the original tabs,
    // but the listener and the selection below are still applied again.
    if (tabLayout.tabCount == 0) {
        // only add tabs, if there are currently no tabs
        models.forEach {
            tabLayout.addTab(tabLayout.newTab()
                    .setText(it.getTitle(tabLayout.context))
                    .setTag(it))
        }
    }
    // Clearing first ensures that only one listener calls activate(), no matter how often this
    // adapter runs.
    tabLayout.clearOnTabSelectedListeners()
    tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
        }

        // The NavigationItem stored as the tab's tag is activated when its tab is selected. The
        // listener is attached before the selection loop, so selecting a tab there also activates
        // its item.
        override fun onTabSelected(tab: TabLayout.Tab?) {
            (tab?.tag as? NavigationItem<*>)?.activate()
        }
    })
    // select every tab whose item id matches the requested one
    return selectedTab?.let { tab ->
        for (i in 0 until tabLayout.tabCount) {
            val tabItem = tabLayout.getTabAt(i)
            // The item id is compared to selectedTab with equals. For items with ids A and B and
            // selectedTab B, only the second tab is selected.
            if ((tabItem?.tag as? NavigationItem<*>)?.getItemId() == tab) {
                // A tab that is already selected is left alone, so the listener does not fire
                // again for it.
                if (tabItem?.isSelected != true) {
                    tabItem?.select()
                }
            }
        }
    }
}

@BindingAdapter("alertState")
fun setAlertState(bar: AlertBar, state: AlertBar.AlertState?) {
    // A null state keeps the bar's current state.
    state?.let {
        bar.setState(it)
    }
}

@BindingAdapter("onAlertDismissListener")
fun setOnDismissListener(bar: AlertBar, listener: () -> Unit) {
    bar.onDismissListener = listener
}

/**
 * A plain extension, not a binding adapter. It links the tabs to the pager's pages through
 * setupWithViewPager.
 */
fun TabLayout.setupTabsWithViewPager(viewPager: ViewPager?) {
    setupWithViewPager(viewPager)
}

@BindingAdapter("tag")
fun setTagAndRefresh(view: View, tag: String?) {
    view.tag = tag
    // Only a FormFieldLayout parent is refreshed, so drawables that depend on state can react to
    // the new tag. Any other parent is left untouched.
    view.parent.let {
        if (it is FormFieldLayout) {
            it
        } else {
            null
        }
    }?.let {
        it.refreshDrawableState()
    }
}

@BindingAdapter("svg")
fun setSvgImage(view: ImageView, svg: SVG?) {
    svg?.let {
        // The SVG is rendered again into a new Picture on every call. A null svg leaves the
        // current image.
        val pic = it.renderToPicture(RenderOptions.create());

        view.setImageDrawable(PictureDrawable(pic));
    }
}

@BindingAdapter("statusIcon")
fun setInvoiceStatusIcon(view: ImageView, status: Status?) {
    status ?: return

    // OFFEN, UEBERFAELLIG and ZURUECKERSTATTET each get their own icon. Any other status shows the
    // success icon.
    @DrawableRes val icon = when (status) {
        Status.OFFEN -> R.drawable.ic_status_pending
        Status.UEBERFAELLIG -> R.drawable.ic_status_alert
        Status.ZURUECKERSTATTET -> R.drawable.ic_status_incoming
        else -> R.drawable.ic_status_success
    }

    view.setImageResource(icon)
}

@BindingAdapter("statusIcon")
fun setOrderStatusIcon(view: ImageView, status: OrderStatus?) {
    status ?: return

    @DrawableRes var icon = R.drawable.ic_status_success
    when (status) {
        OrderStatus.ORDER_RECEIVED -> {
            icon = R.drawable.ic_status_received
        }
        OrderStatus.INVOICE_DONE -> {
            icon = R.drawable.ic_status_success
        }
        OrderStatus.INVOICE_IN_PROCESS -> {
            icon = R.drawable.ic_status_pending
        }
        OrderStatus.INVOICE_NO_STATUS -> {
            icon = R.drawable.ic_status_no
        }
        OrderStatus.INVOICE_NOT_PROCESSABLE -> {
            icon = R.drawable.ic_status_not_processable

        }
        OrderStatus.UNKNOWN -> {
            // Resource id 0 leaves the ImageView with no image for an unknown status.
            icon = 0
        }
    }

    view.setImageResource(icon)
}

@BindingAdapter("senderLabel")
fun setSenderLabel(view: TextView, viewModel: MessageItemViewModel?) {
    viewModel ?: return

    // A message whose sender equals this literal shows the initials of the conversation's referred
    // person on a person background. Any other sender gets a fixed icon as the background, and the
    // text is not set.
    if (viewModel.message.sender == "MYHLS") {
        view.setBackgroundResource(R.drawable.person_image_background)
        view.text = PartnerView.formatInitials(viewModel.conversation.referringToFirstName, viewModel.conversation.referringToLastName)
    } else {
        view.setBackgroundResource(R.drawable.ic_message_from_pelsanix)
    }
}

@BindingAdapter("progressPercentage")
fun setProgressPercentage(view: CircleProgressView, percentage: Float?) = percentage?.let {
    view.setProgress(it, 0.0f, true)
}

@BindingAdapter("spannableText")
fun setSpannableText(view: TextView, spannable: Spannable?) {
    view.text = spannable
    // LinkMovementMethod makes clickable spans in the text respond to taps.
    view.movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("linkableText")
fun setLinkableText(view: TextView, message: String) {
    view.text = message
    view.movementMethod = LinkMovementMethod.getInstance()
}

@BindingAdapter("isFullItemModel")
fun setNavigationMenu(view: BottomNavigationView, full: Boolean) {
    // The tag stores the last flag applied. The first call always inflates, because the tag is not
    // yet a Boolean. After that, the menu is cleared and inflated again only when the flag
    // changes, such as from true to false.
    if (view.tag != full) {
        view.tag = full
        view.menu.clear()
        view.inflateMenu(if (full) R.menu.navigation_full else R.menu.navigation_basic)
    }
}

/**
 * Both attributes are required. The adapter runs only when croppingData and magnifier are both
 * bound.
 */
@BindingAdapter("croppingData", "magnifier")
fun setPolygonModel(view: EditPolygonImageView, model: CroppingData?, magnifier: MagnifierView) {
    model ?: return

    // The magnifier is set up with the polygon view before the polygon and guide lines are
    // applied, and this is done again on every non-null model.
    magnifier.setupMagnifier(view)

    view.polygon = model.polygon
    view.setLines(model.horizontalLines, model.verticalLines)
}
