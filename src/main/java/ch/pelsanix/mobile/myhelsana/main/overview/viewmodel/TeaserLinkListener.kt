/*
 * Callback that a TeaserViewModel calls with a string when its teaser is clicked.
 */
package ch.pelsanix.mobile.myhelsana.main.overview.viewmodel

interface TeaserLinkListener {

    fun openLink(url: String)

}
