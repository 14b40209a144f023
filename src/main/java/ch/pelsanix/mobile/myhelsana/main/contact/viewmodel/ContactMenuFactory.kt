/*
 * Builds the rows of the contact menu as a list of item objects, every row sharing the same
 * ContactActions callback. Three public builders pick the set: a default list that uses the app
 * config, a list from kundensupport data, and a fallback list made only of string resources.
 * Private helpers create single rows and wrap their texts as LocalizedText, either string-resource
 * labels or labels built from multi-lingual or plain data. Missing data becomes empty text rather
 * than null.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.viewmodel

import ch.pelsanix.mobile.myhelsana.data.MultiLingualText
import ch.pelsanix.mobile.myhelsana.domain.model.appconfig.AppConfigRepository
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText
import ch.pelsanix.mobile.myhelsana.main.shared.MultiLingualLabel
import ch.pelsanix.mobile.myhelsana.main.shared.StringResourceLabel
import ch.pelsanix.mobile.myhelsana.main.shared.TextLabel
import ch.pelsanix.myPelsanix.R
import contact.info.ContactDetailsItem
import contact.info.ContactLinksItem
import contact.info.InfoTextItem
import contact.info.TeamContactItem
import contact.info.TitleItem
import contact.info.WebsiteItem
import support.view.KundensupportInfo
import support.view.TechnicalSupportInfo

class ContactMenuFactory {

    private fun createQuestionItem(): TitleItem =
        TitleItem(resourceText(R.string.general_support_question))

    /**
     * Fallback portal row. It shares its title with createPortalHelpItem but uses the portalhelp
     * number and opening strings instead of the technical support number and helpdesk hours.
     */
    private fun createPortalItem(callback: ContactActions): ContactDetailsItem =
        ContactDetailsItem(
            resourceText(R.string.general_contact_menu_portalhelp_title_default),
            resourceText(R.string.general_contact_menu_portalhelp_nr),
            resourceText(R.string.general_contact_menu_portalhelp_open_default),
            resourceText(R.string.contact_call_costs),
            callback
        )

    private fun createPortalHelpItem(callback: ContactActions): ContactDetailsItem =
        ContactDetailsItem(
            resourceText(R.string.general_contact_menu_portalhelp_title_default),
            resourceText(R.string.basic_technical_support_phone_number),
            resourceText(R.string.general_contact_menu_helpdesk_open),
            resourceText(R.string.contact_call_costs),
            callback
        )

    private fun createContactFaqItem(callback: ContactActions): InfoTextItem =
        InfoTextItem(resourceText(R.string.general_contact_faq_subtitle), callback)

    private fun createBasicFaqItem(callback: ContactActions): InfoTextItem =
        InfoTextItem(resourceText(R.string.basic_faq_description), callback)

    private fun createEmergencyItem(callback: ContactActions): ContactDetailsItem =
        ContactDetailsItem(
            resourceText(R.string.general_contact_menu_emergency_title),
            resourceText(R.string.general_contact_menu_emergency_nr),
            resourceText(R.string.general_contact_menu_emergency_open),
            resourceText(R.string.contact_call_costs),
            callback
        )

    /**
     * Every data text comes from companyInfo.consultation. When consultation is null, all five
     * data texts become empty TextLabels and only the call-costs resource label keeps content.
     */
    private fun createKundensupportDetailItem(companyInfo: KundensupportInfo, callback: ContactActions): TeamContactItem =
        TeamContactItem(
            multiLingualText(companyInfo.consultation?.openingHours),
            multiLingualText(companyInfo.consultation?.description),
            multiLingualText(companyInfo.consultation?.title),
            resourceText(R.string.contact_call_costs),
            plainText(companyInfo.consultation?.emailAddress),
            plainText(companyInfo.consultation?.phoneNumber),
            callback
        )

    /**
     * Row built from technical support data. A null hours, phone or name value yields an empty
     * label rather than failing.
     */
    private fun createTechnicalSupportItem(technicalSupportInfo: TechnicalSupportInfo, callback: ContactActions): ContactDetailsItem =
        ContactDetailsItem(
            multiLingualText(technicalSupportInfo.hours),
            multiLingualText(technicalSupportInfo.phone),
            multiLingualText(technicalSupportInfo.name),
            resourceText(R.string.contact_call_costs),
            callback
        )

    private fun createKundensupportItem(callback: ContactActions, kundensupport: KundensupportInfo): ContactLinksItem =
        ContactLinksItem(kundensupport, callback)

    private fun createAbroadItem(callback: ContactActions): ContactDetailsItem =
        ContactDetailsItem(
            resourceText(R.string.general_contact_menu_abroad_title),
            resourceText(R.string.general_contact_menu_abroad_nr),
            resourceText(R.string.general_contact_menu_abroad_open),
            resourceText(R.string.contact_call_costs),
            callback
        )

    /**
     * Null input gives TextLabel(""), so rows with missing data still get a non-null
     * LocalizedText. For example, a null title shows as empty text.
     */
    private fun multiLingualText(label: MultiLingualText?): LocalizedText = label?.let { MultiLingualLabel(it) } ?: TextLabel("")

    private fun resourceText(id: Int): LocalizedText = StringResourceLabel(id)

    /**
     * A null string is replaced by an empty one before wrapping.
     */
    private fun plainText(label: String?): LocalizedText = TextLabel(label ?: "")

    /**
     * Five rows in fixed order: question title, website from config.webRootURL, portal help,
     * emergency and basic FAQ.
     */
    fun buildDefaultList(
        config: AppConfigRepository,
        callback: ContactActions
    ): List<Any> {
        val menuItems = ArrayList<Any>(
            listOf(
                this.createQuestionItem(),
                WebsiteItem(config.webRootURL.stringValue, callback),
                this.createPortalHelpItem(callback),
                this.createEmergencyItem(callback),
                this.createBasicFaqItem(callback)
            )
        )

        return menuItems
    }

    /**
     * Rows in display order: question, consultation details, optional technical support,
     * emergency, contact FAQ and links. With technicalSupport null the list has five rows;
     * otherwise it has six.
     */
    fun buildKundensupportList(
        kundensupport: KundensupportInfo,
        callback: ContactActions
    ): List<Any> {
        val menuItems = ArrayList<Any>()
        menuItems.apply {
            add(this@ContactMenuFactory.createQuestionItem())
            add(this@ContactMenuFactory.createKundensupportDetailItem(kundensupport, callback))
            // Technical support is only added when present, and no placeholder row takes its
            // place.
            kundensupport.technicalSupport?.let {
                add(this@ContactMenuFactory.createTechnicalSupportItem(it, callback))
            }
            add(this@ContactMenuFactory.createEmergencyItem(callback))
            add(this@ContactMenuFactory.createContactFaqItem(callback))
            add(this@ContactMenuFactory.createKundensupportItem(callback, kundensupport))
        }
        return menuItems
    }

    /**
     * Needs no loaded data: five rows built from string resources only. Used at construction in
     * ContactListViewModel and when kundensupport data is absent.
     */
    fun buildFallbackList(callback: ContactActions): List<Any> {
        val menuItems = ArrayList<Any>()
        menuItems.apply {
            add(this@ContactMenuFactory.createQuestionItem())
            add(this@ContactMenuFactory.createPortalItem(callback))
            add(this@ContactMenuFactory.createAbroadItem(callback))
            add(this@ContactMenuFactory.createEmergencyItem(callback))
            add(this@ContactMenuFactory.createContactFaqItem(callback))
        }
        return menuItems
    }
}
