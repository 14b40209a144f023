/*
 * Names the possible states of a login as plain constants with no data or behavior.
 */
package app.auth

enum class LoginState {
  UserCredentials,
  mTAN,
  ActivationCode,
  OTP,
  LoggedIn,
  AuthError,
  PasswordChangeRequired,
  Undefined
}
