package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import org.koin.core.scope.Scope
import si.c_2
import kotlin.reflect.KClass

fun <T : ViewModel> Scope.getViewModel(
    qualifier: cj.a_2? = null,
    owner: () -> si.a_2,
    clazz: KClass<T>,
    state: (() -> Bundle)? = null,
    parameters: (() -> bj.a_2)? = null
): T {
    // The owner lambda runs once per call, so both values come from the same owner instance.
    val viewModelOwner = owner()
    return createViewModel(
        si.b_2(
            clazz,
            qualifier,
            state,
            parameters,
            viewModelOwner.b(),
            viewModelOwner.a()
        )
    )
}

fun <T : ViewModel> Scope.createViewModel(
    viewModelParameters: si.b_2<T>
): T {
    // The factory is bound to this scope, so the view model's dependencies resolve through it.
    val viewModelProvider = ViewModelProvider(
        viewModelParameters.f(),
        c_2.a(this, viewModelParameters)
    )
    return c_2.b(viewModelProvider, viewModelParameters)
}
