/*
 * An app error that extends Throwable directly and carries only a message.
 */
package app.errors

class AppException(message: String) : Throwable(message)
