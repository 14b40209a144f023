/*
 * Declares an empty abstract base type with no members or behaviour.
 */
package ch.pelsanix.mobile.myhelsana.data.elements

abstract class AbstractLinkElement {
}
