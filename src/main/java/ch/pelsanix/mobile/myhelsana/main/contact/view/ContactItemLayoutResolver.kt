/*
 * Maps each contact list model to the layout resource used as its view type, so a recycler can
 * choose the item layout from the model's class.
 */
package ch.pelsanix.mobile.myhelsana.main.contact.view

import ch.pelsanix.myPelsanix.R
import contact.info.ContactDetailsItem
import contact.info.ContactLinksItem
import contact.info.InfoTextItem
import contact.info.TeamContactItem
import contact.info.TitleItem
import contact.info.WebsiteItem
import recycler.ViewTypeProvider

class ContactItemLayoutResolver: ViewTypeProvider {
    /**
     * The first matching check wins, and any other model, such as a plain String, throws an
     * Exception naming that model.
     */
    override fun getViewType(model: Any): Int {
        return when (model) {
            is TeamContactItem -> R.layout.view_contact_team_item
            is ContactDetailsItem -> R.layout.view_contact_item
            is InfoTextItem -> R.layout.view_contact_faq_item
            is ContactLinksItem -> R.layout.view_contact_social_media_item
            is TitleItem -> R.layout.view_contact_title_item
            is WebsiteItem -> R.layout.view_contact_website_item
            else -> throw Exception("Unsupported item: $model")
        }
    }
}
