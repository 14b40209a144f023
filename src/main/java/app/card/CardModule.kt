/*
 * Registers card dependencies with Koin: a CardViewModel built from four resolved dependencies,
 * and one shared CardSvgGenerator.
 */
package app.card

import ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val cardModule = module {
    viewModel {
        CardViewModel(
            get(),
            get(),
            get(),
            get()
        )
    }

    single { CardSvgGenerator(get()) }
}
