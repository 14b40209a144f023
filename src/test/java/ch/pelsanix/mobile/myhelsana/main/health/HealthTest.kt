package ch.pelsanix.mobile.myhelsana.main.health

import ch.pelsanix.mobile.myhelsana.main.MainApplication
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.HealthTermsViewModel
import ch.pelsanix.mobile.myhelsana.main.health.viewmodel.TitledSectionsViewModel
import ch.pelsanix.mobile.myhelsana.main.startDemoKoin
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = MainApplication::class)
class HealthTest {

    @After
    fun stop() = stopKoin()

    @Test
    fun termsAreReadFromTheSectionArrays() {
        val terms = startDemoKoin().get<HealthTermsViewModel>()

        val sections = terms.sections.value!!
        assertTrue(sections.isNotEmpty())
        assertTrue(sections.all { (it as TitledSectionsViewModel).sections.isNotEmpty() })
    }
}
