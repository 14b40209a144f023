/*
 * Resolves a view model of class clazz for a Fragment by calling getViewModel on the fragment's
 * Koin scope. The qualifier, owner factory and optional parameters are passed through unchanged.
 */
package app.koin

import androidx.fragment.app.Fragment

import androidx.lifecycle.ViewModel

import org.koin.core.qualifier.Qualifier
import org.koin.androidx.viewmodel.ViewModelOwner

import app.viewmodel.getViewModel

import org.koin.core.parameter.ParametersHolder

import koin.ext.getKoinScope

import kotlin.reflect.KClass

/**
 * ViewModel resolver extensions
 */
public fun <T : ViewModel> Fragment.getFragmentViewModel(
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
