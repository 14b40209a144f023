/*
 * Registers the accident-edit view models with Koin, each constructor argument being resolved by
 * type through get() from whatever modules the container was started with.
 */
package di2

import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentChangeModel
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel2
import ch.pelsanix.mobile.myhelsana.main.accidentedit.viewmodel.AccidentEditViewModel3
import org.koin.dsl.module

val accidentEditModule = module {
    factory {
        AccidentEditViewModel(get())
    }
    factory {
        AccidentEditViewModel2(get(),get(),get(),get(),get())
    }
    factory {
        AccidentEditViewModel3(get(),get(),get())
    }
    // Unlike the factories above, which build a new view model on every request, this single gives
    // every resolver the same AccidentChangeModel instance.
    single {
        AccidentChangeModel()
    }
}
