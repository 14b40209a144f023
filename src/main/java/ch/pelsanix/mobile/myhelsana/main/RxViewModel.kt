package ch.pelsanix.mobile.myhelsana.main

/** View model whose loads are Rx subscriptions (see BaseActivity.disposables). */
abstract class RxViewModel : BaseActivity()
