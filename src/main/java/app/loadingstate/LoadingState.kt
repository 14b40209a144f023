/*
 * Closed set of screen states: loading, hidden, or an error carrying its AppError.
 */
package app.loadingstate

import ch.pelsanix.mobile.myhelsana.helpers.AppError

sealed class LoadingState {

	object Loading : LoadingState()

	object Hidden : LoadingState()

	data class Error(val cause: AppError) : LoadingState()
}
