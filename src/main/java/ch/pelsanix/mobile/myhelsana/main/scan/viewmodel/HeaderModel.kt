/*
 * Wraps a shared PageManager in a ViewModel and adds no behaviour of its own.
 */
package ch.pelsanix.mobile.myhelsana.main.scan.viewmodel

import androidx.lifecycle.ViewModel
import scan.pages.PageManager

class HeaderModel(
        public val pageRepository: PageManager
) : ViewModel()
