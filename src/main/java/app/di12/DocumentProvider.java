/*
 * Wraps a ResultListener<GenericDocument> into a ResultDescriptor<Object> via
 * provideGenericDocumentStorage; a null result raises NullPointerException.
 */
package app.di12;

import dagger.internal.Preconditions;

import app.result.ResultDescriptor;
import app.result.ResultListener;
import io.gallero.genericdocument.entity.GenericDocument;

public final class DocumentProvider {
  public static ResultDescriptor<Object> create(GalleroModule module,
      ResultListener<GenericDocument> genericDocumentStorage) {
    return Preconditions.checkNotNullFromProvides(module.provideGenericDocumentStorage(genericDocumentStorage));
  }
}
