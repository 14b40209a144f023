/*
 * Launches suspend blocks on the IO or Main dispatcher in one of three scopes: a lifecycle owner's
 * scope, a view model's scope, or a fresh MainScope tied to no lifecycle. Each function returns
 * the launched Job.
 */
package ch.pelsanix.mobile.myhelsana.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Runs the background block on IO, then hands its result to the main-thread block on the Main
 * dispatcher. An exception in the background block skips the main-thread step.
 */
fun <T> backgroundToMainThread(backgroundRunnable: suspend CoroutineScope.() -> T, mainThreadRunnable: (T) -> Unit) =
    MainScope().launch(Dispatchers.IO) {
        val backgroundResult = backgroundRunnable()
        MainScope().launch(Dispatchers.Main) {
            mainThreadRunnable(backgroundResult)
        }
    }

/**
 * Cancelled when the owner's lifecycle is destroyed.
 */
fun LifecycleOwner.runInBackgroundWithLifecycle(runnable: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launch(Dispatchers.IO) {
        runnable()
    }

/**
 * The view models' form: cancelled when the view model is cleared.
 */
fun runInBackgroundWithLifecycle(viewModel: ViewModel, runnable: suspend CoroutineScope.() -> Unit) =
    viewModel.viewModelScope.launch(Dispatchers.IO) {
        runnable()
    }

/**
 * Tied to no lifecycle, so only the returned Job can cancel it.
 */
fun runInBackground(runnable: suspend CoroutineScope.() -> Unit) =
    MainScope().launch(Dispatchers.IO) {
        runnable()
    }

fun LifecycleOwner.runOnUiThreadWithLifecycle(runnable: suspend CoroutineScope.() -> Unit) =
    lifecycleScope.launch(Dispatchers.Main) {
        runnable()
    }

/**
 * The view models' form: cancelled when the view model is cleared.
 */
fun runOnUiThreadWithLifecycle(viewModel: ViewModel, runnable: suspend CoroutineScope.() -> Unit) =
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        runnable()
    }

fun runOnUiThread(runnable: suspend CoroutineScope.() -> Unit) =
    MainScope().launch(Dispatchers.Main) {
        runnable()
    }
