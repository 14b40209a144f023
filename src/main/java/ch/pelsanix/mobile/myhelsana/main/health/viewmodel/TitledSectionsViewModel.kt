/*
 * An expandable item that holds a title and its HealthTermsSection list.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

class TitledSectionsViewModel(val title: String, val sections: List<HealthTermsSection>) : ExpandableViewModel()
