package app.di12;

import app.result.ResultDescriptor;
import app.result.ResultListener;
import io.gallero.genericdocument.entity.GenericDocument;

public final class DocumentProvider implements yg.a_2<ResultDescriptor<Object>> {
  /**
   * Turns a GenericDocument result listener into the single plugin descriptor.
   */
  public static ResultDescriptor<Object> create(GalleroModule module,
      ResultListener<GenericDocument> genericDocumentStorage) {
    return nc.e_2.e(module.provideGenericDocumentStorage(genericDocumentStorage));
  }
}
