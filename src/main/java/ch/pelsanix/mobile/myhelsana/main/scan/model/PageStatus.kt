/*
 * Flags a page whose text was read but matched all or no rules.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.model

fun isUnrecognized(pageChecker: PageChecker?) = (pageChecker != null) && (pageChecker.lastContent.isNotEmpty()) && !pageChecker.isPartialMatch()
