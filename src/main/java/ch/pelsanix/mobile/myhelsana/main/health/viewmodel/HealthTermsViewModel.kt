/*
 * Builds the whole health terms list once, at construction, from string-array resources. The
 * top-level array gives the section headings, and for each heading at index n, arrays named
 * health_terms_conditions_section_n_title and health_terms_conditions_section_n_description are
 * looked up by name and paired by position into HealthTermsSection cells. Every cell shares
 * addFragmentEvent, so the view observes one stream for all taps.
 */
package ch.pelsanix.mobile.myhelsana.main.health.viewmodel

import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import ch.pelsanix.mobile.myhelsana.StackedLiveData
import ch.pelsanix.mobile.myhelsana.main.BaseViewModel
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter as Converter
import ch.pelsanix.myPelsanix.R

class HealthTermsViewModel(application: Application) : BaseViewModel() {

    val sections = MutableLiveData<List<Any>>()
    val addFragmentEvent = StackedLiveData<Fragment>()

    init {
        val resources = application.resources
        val sectionsList = arrayListOf<Any>()
        resources.getStringArray(R.array.health_terms_conditions_sections).forEachIndexed { index, section ->
            val titles = resources.getStringArray(Converter.getResourceIdentifier(application,
                "array", "health_terms_conditions_section_${index}_title"))
            val messages = resources.getStringArray(Converter.getResourceIdentifier(application,
                "array", "health_terms_conditions_section_${index}_description"))
            val cells = arrayListOf<HealthTermsSection>()
            // The titles drive the loop, so messages needs at least as many entries, or
            // messages[cellIndex] throws.
            titles.forEachIndexed { cellIndex, title ->
                cells.add(HealthTermsSection(
                    title,
                    messages[cellIndex],
                    addFragmentEvent
                ))
            }

            sectionsList.add(TitledSectionsViewModel(
                section,
                cells
            ))
        }
        sections.value = sectionsList
    }

}
