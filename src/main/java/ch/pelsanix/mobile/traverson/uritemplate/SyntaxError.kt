package ch.pelsanix.mobile.traverson.uritemplate

/**
 * Syntax error detected while parsing a URI template string.
 */
class SyntaxError(position: Int, message: String) :
    RuntimeException("Syntax error at position $position: $message")
