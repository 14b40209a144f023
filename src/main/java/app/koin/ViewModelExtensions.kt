/*
 * Resolves a view model of class clazz for any ComponentCallbacks by calling getViewModel on its
 * Koin scope. The qualifier, owner factory and parameters are passed through as given.
 */
package app.koin

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModel

import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

import app.viewmodel.getViewModel

import org.koin.core.parameter.ParametersHolder

import koin.ext.getKoinScope

import kotlin.reflect.KClass

fun <T : ViewModel> ComponentCallbacks.getViewModel(
  qualifier: Qualifier?,
  owner: () -> ViewModelOwner,
  clazz: KClass<T>,
  parameters: (() -> ParametersHolder)?
): T {
  return getKoinScope().getViewModel(
    qualifier,
    owner,
    clazz,
    parameters = parameters
  )
}
