/*
 * Binds a message detail screen from a MessageItemViewModel: a header with the message date, a
 * sender label, a footer with the model's spannable text, and a RecyclerView of linked documents
 * from the links LiveData. The links LiveData is observed in slot 0, so its changes come back
 * through onFieldChange as bit 0x1; a new model sets 0x2 and invalidateAll sets 0x4.
 * executeBindings clears the bits, then rebinds the list for any of them and the texts only for
 * 0x2 or 0x4.
 */
package app.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import ch.pelsanix.myPelsanix.R;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewBindings;
import ch.pelsanix.mobile.myhelsana.binding.RecyclerViewType;
import ch.pelsanix.mobile.myhelsana.main.documents.viewmodel.DocumentModel;
import ch.pelsanix.mobile.myhelsana.main.messages.viewmodel.MessageItemViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import conversation.Message;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.util.Date;
import java.util.List;

public class MessageDetailBinding extends MessagesFragmentBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = null;
  private final LinearLayout container;

  public MessageDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private MessageDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 matches the one observable slot, slot 0, used for the links LiveData.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[4]
        , (FontTextView) bindings[1]
        , (TextView) bindings[2]
        , (FontTextView) bindings[3]
        );
    this.container = (LinearLayout) bindings[0];
    this.container.setTag(null);
    this.footerText.setTag(null);
    this.recyclerView.setTag(null);
    this.headerText.setTag(null);
    this.detailText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangeAttachmentsLiveData((LiveData<List<DocumentModel>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeAttachmentsLiveData(LiveData<List<DocumentModel>> AttachmentsLiveData, int fieldId) {
    // Only field id 0 counts as a change of the list; other ids return false and mark nothing.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  public void setViewModel(MessageItemViewModel viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (17 == variableId) {
      setViewModel((MessageItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    MessageItemViewModel viewModel = this.viewModel;
    LiveData<List<DocumentModel>> viewModelLiveData = null;
    String dateTextJavaLangStringDateTimePattern = null;
    boolean androidDatabindingCollectionsSizeRecyclerViewViewmodelLivejava1Int0 = false;
    Message viewmodelMessage = null;
    List<DocumentModel> viewModelLiveDataJavaLangObjectNull = null;
    SpannableString viewmodelText = null;
    Date viewmodelMessageDate = null;

    if ((dirtyFlags & 0x7L) != 0) {


      if (viewModel != null) {
        // read viewModel.links
        viewModelLiveData = viewModel.getLinks();
      }
      // Called on every pass that reads links, so the observer follows the current model's
      // LiveData, or is given null when there is no model.
      updateLiveDataRegistration(0, viewModelLiveData);


      if((dirtyFlags & 0x7L) != 0) {

        // Example for the visibility flag below: no LiveData or no value gives true, an empty list
        // gives false, and a list of two items gives true.
        if(viewModelLiveData != null) {
          // read viewModel.links.getValue()
          viewModelLiveDataJavaLangObjectNull = viewModelLiveData.getValue();
        }

        // shown unless the list is known to be empty
        androidDatabindingCollectionsSizeRecyclerViewViewmodelLivejava1Int0 = viewModelLiveDataJavaLangObjectNull == null || !viewModelLiveDataJavaLangObjectNull.isEmpty();
      }
      // 0x6 is a new model or a full refresh. A change to links alone (0x1) skips reading the
      // message and text, so the header, sender and footer keep their values.
      if((dirtyFlags & 0x6L) != 0) {

        if (viewModel != null) {
          // read viewModel.message
          viewmodelMessage = viewModel.getMessage();
          // read viewModel.text
          viewmodelText = viewModel.getText();
        }


        if(viewmodelMessage != null) {
          // read viewModel.message.date
          viewmodelMessageDate = viewmodelMessage.getDate();
        }

        // With no model or no message, the date stays null and is still passed to the formatter
        // together with the fixed day.month.year, hours:minutes:seconds pattern.
        dateTextJavaLangStringDateTimePattern = TextFormatter.formatDateLocalized(viewmodelMessageDate, "dd.MM.yyyy, HH:mm:ss");
      }
    }
    // batch finished
    if ((dirtyFlags & 0x7L) != 0) {

      BindingAdaptersKt.setVisibleOrGone(this.recyclerView, androidDatabindingCollectionsSizeRecyclerViewViewmodelLivejava1Int0);
      // Runs for each change to links and receives the list value (possibly null) and the
      // item_attachment row layout in vertical orientation.
      RecyclerViewBindings.bindModelsWithLayoutRes(this.recyclerView, viewModelLiveDataJavaLangObjectNull, R.layout.item_attachment, RecyclerViewType.VERTICAL);
    }
    if ((dirtyFlags & 0x6L) != 0) {

      TextViewBindingAdapter.setText(this.headerText, dateTextJavaLangStringDateTimePattern);
      // The sender label is given the whole model, null included, rather than a value read from
      // it.
      BindingAdaptersKt.setSenderLabel(this.detailText, viewModel);
      BindingAdaptersKt.setSpannableText(this.footerText, viewmodelText);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.links
      flag 1 (0x2L): viewModel
      flag 2 (0x4L): null
    flag mapping end*/
}
