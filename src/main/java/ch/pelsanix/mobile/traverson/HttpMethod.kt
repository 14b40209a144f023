/*
 * Lists the HTTP verbs a RequestExecutor can be asked to send.
 */
package ch.pelsanix.mobile.traverson

enum class HttpMethod {
    GET,
    POST,
    PUT,
    PATCH,
    DELETE
}
