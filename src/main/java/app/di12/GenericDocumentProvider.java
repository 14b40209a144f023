/*
 * Supplies the ResultListener<GenericDocument> made by provideGenericDocumentStore, through either
 * the static call or a provider whose get() delegates to it. A null from the module raises
 * NullPointerException, and the only state kept is the module set at construction.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.result.ResultListener;
import io.gallero.genericdocument.entity.GenericDocument;

public final class GenericDocumentProvider implements javax.inject.Provider<ResultListener<GenericDocument>> {
  private final GalleroModule module;

  public GenericDocumentProvider(GalleroModule module) {
    this.module = module;
  }

  public static GenericDocumentProvider create(GalleroModule module) {
    return new GenericDocumentProvider(module);
  }

  public static ResultListener<GenericDocument> provideGenericDocument(GalleroModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideGenericDocumentStore());
  }

  @Override
  public ResultListener<GenericDocument> get() {
    // Calls provideGenericDocumentStore() on every request. AppComponent2 wraps this provider in
    // DoubleCheck.provider.
    return provideGenericDocument(module);
  }
}
