package ch.pelsanix.mobile.myhelsana.main

/** View model whose loads are Rx subscriptions (see DisposableViewModel.disposables). */
abstract class RxViewModel : DisposableViewModel()
