/*
 * Holds one login step's outcome: its state, the raw response, and optional info and error text.
 */
package ch.pelsanix.mobile.myhelsana.entry.viewmodel

import app.auth.LoginState

data class LoginResult(val state: LoginState, val response: String, val info: String?, val error: String?)
