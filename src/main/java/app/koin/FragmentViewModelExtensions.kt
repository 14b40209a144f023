package app.koin

import androidx.fragment.app.Fragment

import androidx.lifecycle.ViewModel

import app.names.Qualifier
import app.owner.ViewModelFactory

import app.viewmodel.getViewModel

import di.params.DefinitionParameters

import koin.ext.getKoinScope

import kotlin.reflect.KClass

/**
 * ViewModel resolver extensions
 */
public fun <T : ViewModel> Fragment.getFragmentViewModel(
  qualifier: Qualifier?,
  owner: () -> ViewModelFactory,
  clazz: KClass<T>,
  parameters: (() -> DefinitionParameters)?
): T {
  // Uses the Fragment's own Koin scope, so the result depends on that fragment's scope and the
  // owner supplied.
  return getKoinScope().getViewModel(
    qualifier,
    owner,
    clazz,
    parameters = parameters
  )
}
