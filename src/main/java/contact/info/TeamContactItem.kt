package contact.info

import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.main.contact.viewmodel.ContactActions
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText

/**
 * Extends ContactDetailsItem with a team name and a team image URL, each kept in its own
 * MutableLiveData. The inherited texts and callPhone behave as in the base class, and the getters
 * return the live instances.
 */
open class TeamContactItem(
    title: LocalizedText,
    phoneNumber: LocalizedText,
    opening: LocalizedText,
    costs: LocalizedText,
    team: LocalizedText,
    teamImgUrl: LocalizedText,
    callback: ContactActions
) : ContactDetailsItem(title, phoneNumber, opening, costs, callback) {

    private val team = MutableLiveData(team)
    private val teamImgUrl = MutableLiveData(teamImgUrl)

    val getTeam: MutableLiveData<LocalizedText>
        get () {
            return team
        }

    val getTeamImgUrl: MutableLiveData<LocalizedText>
        get () {
            return teamImgUrl
        }

}
