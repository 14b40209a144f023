package ch.pelsanix.mobile.myhelsana.main.scan.model

import app.scan.Page

/**
 * The pages accepted as scan result and, in case of re-taking a page, also which page to replace
 * @property pageToReplace Replace this page with [pages]
 */
data class ScanResult(val pages: List<Page>, val pageToReplace: Page?)
