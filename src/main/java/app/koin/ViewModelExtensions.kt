package app.koin

import android.content.ComponentCallbacks

import androidx.lifecycle.ViewModel

import app.names.Qualifier
import app.owner.ViewModelFactory

import app.viewmodel.getViewModel

import di.params.DefinitionParameters

import koin.ext.getKoinScope

import kotlin.reflect.KClass

fun <T : ViewModel> ComponentCallbacks.getViewModel(
  qualifier: Qualifier?,
  owner: () -> ViewModelFactory,
  clazz: KClass<T>,
  parameters: (() -> DefinitionParameters)?
): T {
  // Resolves through the Koin scope of this component. Qualifier and parameters may be null and
  // are passed on as given.
  return getKoinScope().getViewModel(
    qualifier,
    owner,
    clazz,
    parameters = parameters
  )
}
