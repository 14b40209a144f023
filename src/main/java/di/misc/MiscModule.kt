/*
 * Registers ReviewPresenter as a Koin view model, with its one dependency supplied by get().
 */
package di.misc

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import review.ReviewPresenter

val miscModule = module {
    viewModel { ReviewPresenter(get()) }
}
