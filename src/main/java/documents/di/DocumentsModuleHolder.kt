/*
 * Builds the Koin module by running DocumentsModule as its declaration block.
 */
package documents.di

import org.koin.dsl.module

val documentsModule = module(moduleDeclaration = DocumentsModule)
