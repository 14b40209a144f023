package ch.pelsanix.mobile.myhelsana.main

/** View model with no data sources of its own. */
abstract class SimpleViewModel : BaseViewModel()
