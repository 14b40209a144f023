package app.di12;

import app.result.ResultListener;
import io.gallero.genericdocument.entity.GenericDocument;

/**
 * Supplies the GenericDocument result listener that DocumentProvider consumes.
 */
public final class GenericDocumentProvider implements yg.a_2<ResultListener<GenericDocument>> {
  private final GalleroModule module;

  public GenericDocumentProvider(GalleroModule module) {
    this.module = module;
  }

  public static GenericDocumentProvider create(GalleroModule module) {
    return new GenericDocumentProvider(module);
  }

  public static ResultListener<GenericDocument> provideGenericDocument(GalleroModule module) {
    return nc.e_2.e(module.provideGenericDocumentStore());
  }

  @Override
  public ResultListener<GenericDocument> get() {
    // Calls provideGenericDocumentStore() on every request. AppComponent2 wraps this provider in
    // nc.c_2.b.
    return provideGenericDocument(module);
  }
}
