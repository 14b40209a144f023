/*
 * Builds the Koin module by running PaymentEditModule's declarations.
 */
package app.paymentedit.di

import org.koin.core.module.Module
import org.koin.dsl.module

val module: Module = module(moduleDeclaration = PaymentEditModule);
