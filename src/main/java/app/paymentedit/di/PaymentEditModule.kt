/*
 * Registers the payment edit view models and three shared singleton models with Koin.
 * PaymentEditModule is a function from Module to Unit, so the module builder can run it as its
 * declaration lambda; invoke passes the module to declareModule, which adds each definition. Every
 * get() resolves a constructor argument by its type when the definition is created, so view models
 * asking for the same change model receive one shared instance.
 */
package app.paymentedit.di

import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.ExkassoEditViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.ExkassoPaymentEditViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.EventViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.InkassoEditChangeModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.InkassoEditViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.InkassoEditViewModel2
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditState
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel2
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel3
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentEditViewModel4
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyChangeModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyChangeViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.PaymentFrequencyEditViewModel
import ch.pelsanix.mobile.myhelsana.main.paymentedit.viewmodel.TargetPaymentEditViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module

/** Koin definitions of the payment edit view models and their shared singleton models. */
object PaymentEditModule : (Module) -> Unit {
	/**
	 * Definitions resolve lazily on request, so singles declared below the view models that need
	 * them are still found and declaration order does not matter.
	 */
	private fun declareModule(m: Module) {
		// Each viewModel definition gives one instance per ViewModelStoreOwner, unlike the singles
		// below.
		m.viewModel { PaymentFrequencyEditViewModel(paymentFrequencyChangeModel = get()); };

		// This, PaymentFrequencyEditViewModel and PaymentFrequencyChangeViewModel share the one
		// PaymentFrequencyChangeModel single.
		m.viewModel {
			PaymentEditViewModel4(
				partnerRepository = get(),
				vertragRepository = get(),
				informationRepository = get(),
				errorHandler = get(),
				context = get(),
				paymentFrequencyChangeModel = get()
			);
		};

		m.viewModel {
			PaymentFrequencyChangeViewModel(
				vertragRepository = get(),
				errorHandler = get(),
				paymentFrequencyChangeModel = get()
			);
		};

		// The Inkasso view models here share the InkassoEditChangeModel single.
		m.viewModel { InkassoEditViewModel(inkassoEditChangeModel = get()); };

		m.viewModel { EventViewModel(); };

		m.viewModel { TargetPaymentEditViewModel(inkassoEditChangeModel = get()); };

		m.viewModel {
			PaymentEditViewModel(
				partnerRepository = get(),
				vertragRepository = get(),
				informationRepository = get(),
				errorHandler = get(),
				context = get(),
				inkassoEditChangeModel = get()
			);
		};

		m.viewModel {
			PaymentEditViewModel2(
				documentRepository = get(),
				errorHandler = get(),
				inkassoEditChangeModel = get()
			);
		};

		m.viewModel {
			InkassoEditViewModel2(
				inkassoEditChangeModel = get(),
				errorHandler = get(),
				inAppReviewHelper = get()
			);
		};

		// Built on first request, then reused while the Koin container lives.
		m.single { PaymentFrequencyChangeModel(); };

		// exkassoChangeModel is resolved by its parameter type; the name only labels the argument.
		m.viewModel { ExkassoEditViewModel(exkassoChangeModel = get()); };

		m.viewModel {
			PaymentEditViewModel3(
				partnerRepository = get(),
				vertragRepository = get(),
				informationRepository = get(),
				errorHandler = get(),
				context = get(),
				exkassoChangeModel = get()
			);
		};

		m.viewModel {
			ExkassoPaymentEditViewModel(
				vertragRepository = get(),
				errorHandler = get(),
				exkassoChangeModel = get()
			);
		};

		m.single { PaymentEditState(); };

		m.single { InkassoEditChangeModel(); };
	}

	/**
	 * Lets the object itself serve as a module declaration lambda.
	 */
	override fun invoke(module: Module) {
		declareModule(module);
	}
}
