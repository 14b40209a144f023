/*
 * Shows the products of one contract as a vertical list of item views and sends their events on to
 * other screens. newInstance stores the partner id, contract number, partner name and optional
 * birth date in the arguments. onResume reads them back and asks the view model to load the
 * contract. The view model's contracts LiveData, observed in onCreateView, then drives showItems.
 * Each product becomes a JaldaToViewModel kept in itemModels, and its link, back and submit events
 * open a URL, AccidentEditActivity or GarvoVexActivity. onDestroyView cancels those item models.
 */
package ch.pelsanix.mobile.myhelsana.main.contracts.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ch.pelsanix.mobile.myhelsana.helpers.AnalyticsTracker
import ch.pelsanix.mobile.myhelsana.main.BindingFragment
import ch.pelsanix.mobile.myhelsana.main.accidentedit.view.AccidentEditActivity
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.ContractDetailViewModel
import ch.pelsanix.mobile.myhelsana.main.contracts.viewmodel.JaldaToViewModel
import ch.pelsanix.mobile.myhelsana.main.garvovex.view.GarvoVexActivity
import ch.pelsanix.mobile.myhelsana.main.shared.service.DeviceService
import ch.pelsanix.mobile.myhelsana.util.UrlUtil
import ch.pelsanix.myPelsanix.R
import app.dravovex.Contract
import app.dravovex.Product
import app.databinding.ContractDetailBinding
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.partner.PartnerView
import java.util.Date

class ContractDetailFragment: BindingFragment<ContractDetailViewModel, ContractDetailBinding>() {

    /**
     * Kept beyond showItems so onDestroyView can reset every current item model.
     */
    private val itemModels: ArrayList<JaldaToViewModel> = arrayListOf()

    override val viewModel: ContractDetailViewModel by viewModel()
    /**
     * This and contractNumber are read from the arguments on every access, so they are null when
     * the fragment was built without newInstance or the key is absent.
     */
    private val partnerId: String? get() { return arguments?.getString(KEY_PARTNER_ID) }
    private val contractNumber get() = arguments?.getString(KEY_VERTRAGSNUMMER)
    private val service: DeviceService by inject()

    override val layoutId get() = R.layout.fragment_contract
    override val screenType: AnalyticsTracker.ScreenView get() = AnalyticsTracker.ScreenView.CONTRACT_DETAIL

    /*------------------------------------------------------------------------------------------------*/

    private fun onPartnersChanged(list: List<Product>?) = list?.let { showItems(it) }

    /*------------------------------------------------------------------------------------------------*/

    private fun showItems(list: List<Product>) {

        // Each emission rebuilds the list from scratch. Old views and item models are dropped
        // first, so a reload never adds a second copy of the rows.
        requireViewBinding().contentLayout.removeAllViews()
        itemModels.clear()

        // There is one item model per product, in list order, and an empty list leaves the layout
        // empty.
        itemModels.addAll(list.map { product -> JaldaToViewModel(product, viewModel.languageService) })

        for (itemModel in itemModels) {
            val itemView = ProductItemViewHolder(requireContext(), requireViewBinding().contentLayout, this@ContractDetailFragment, itemModel)
            requireViewBinding().contentLayout.addView(itemView.view)

            // A separator follows every item, the last one included, so three products give six
            // child views. It is inflated without attaching so that addView sets its position.
            val separator = layoutInflater.inflate(R.layout.list_separator, requireViewBinding().contentLayout, false)
            requireViewBinding().contentLayout.addView(separator)
            // The observers are bound to viewLifecycleOwner, so they end together with the view.
            itemModel.openLinkEvent.observe(viewLifecycleOwner) { link -> onItemClicked(itemModel, link) }
            itemModel.backEvent.observe(viewLifecycleOwner, { openAccidentEdit(it) })
            itemModel.submitEvent.observe(viewLifecycleOwner, {openGarvoVex(itemModel, it)} )
        }
    }

    private fun onItemClicked(itemModel: JaldaToViewModel, link: JaldaToViewModel.ProduktLink?) {

        // Nothing happens for a null link or when the item model gives no URL. A URL that UrlUtil
        // treats as a PDF goes to DeviceService.openUrl. Any other URL makes the view model open
        // the link's own url in the browser, tagged with the CONTRACT_INFO screen.
        link?.let {
            itemModel.getLinkUrl()?.let { url ->
                if (UrlUtil.isPdfUrl(url)) {
                    service.openUrl(url)
                } else {

                    viewModel.openInBrowser(it.url, AnalyticsTracker.ScreenView.CONTRACT_INFO)
                }
            }
        }
    }

    /**
     * Öffnet die Bearbeitung der Unfalldeckung
     */
    private fun openAccidentEdit(v: Void?) {
        // Returns without starting anything when the fragment is detached or either argument is
        // missing, so the editor never opens without a partner and a contract.
        val context = context ?: return
        context.startActivity(AccidentEditActivity.newIntent(context, partnerId ?: return, contractNumber ?: return))
    }

    /**
     * Öffnet den Edit Frankchise View User Input View
     */
    private fun openGarvoVex(itemModel:JaldaToViewModel, v: Void?) {
        val context = context ?: return
        // The franchise name comes from the item's current product value. If no product has been
        // posted yet, or the product has no franchise, the editor is not opened.
        val product = itemModel.productData.value
        val franchise = product?.franchise?.name
        context.startActivity(GarvoVexActivity.createIntent(context, partnerId ?: return, contractNumber ?: return, franchise ?: return))
    }

   /**
    * Observes the products and shows the partner name as subtitle
    */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        return super.onCreateView(inflater, container, savedInstanceState)?.apply {
            // Runs inside apply, so the contracts are observed only when super returned a view,
            // and the observer is tied to that view's lifecycle.
            viewModel.contracts.observe(viewLifecycleOwner, { items -> onPartnersChanged(items) })
            // The dialog's bar: the partner name (as its one line) and the close.
            setupToolbar(null, NavigationAction.CLOSE, arguments?.getString(KEY_PARTNER_NAME))
        }
    }
    override fun onDestroyView() {
        // Each current item model is cancelled before the base class tears the view down.
        itemModels.forEach { itemModel ->
            itemModel.cancel()
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back from the accident or franchise editor reloads the
        // contract. A missing id or number falls back to an empty string, and a missing or
        // non-Date birth date becomes null.
        arguments?.let {
            val partId = it.getString(KEY_PARTNER_ID, "")
            val vertragNummer = it.getString(KEY_VERTRAGSNUMMER, "")
            val geburtsdatum = it.getSerializable(KEY_PARTNER_GEBURTSDATUM) as? Date
            viewModel.loadVertrag(partId, vertragNummer, geburtsdatum)
        }
    }

    /*------------------------------------------------------------------------------------------------*/
    //
    // FACTORY
    //
    /*------------------------------------------------------------------------------------------------*/

    companion object Factory {
        /**
         * These keys are shared by newInstance and the readers above, and changing one breaks that
         * round trip.
         */
        private const val KEY_PARTNER_ID = "partnerId"
        private const val KEY_VERTRAGSNUMMER = "vertragsNummer"
        private const val KEY_PARTNER_NAME = "partnerName"
        private const val KEY_PARTNER_GEBURTSDATUM = "partnerGeburtsdatum"

        fun newInstance(model: Contract, partner: PartnerView): ContractDetailFragment {

            val arguments = Bundle()
            arguments.putString(KEY_PARTNER_ID, partner.partnerId)
            arguments.putString(KEY_VERTRAGSNUMMER, model.contractNumber)
            arguments.putString(KEY_PARTNER_NAME, partner.vorname)
            // The birth date is stored only when present, which matches the nullable read in
            // onResume.
            partner.geburtsdatum?.let { arguments.putSerializable(KEY_PARTNER_GEBURTSDATUM, it) }

            return ContractDetailFragment().apply{
                this.arguments = arguments
            }
        }
    }
}
