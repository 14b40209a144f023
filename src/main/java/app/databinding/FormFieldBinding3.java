/*
 * Binds a FormFieldLayout and the EditText inside it to a TextFormField, in both directions. In
 * executeBindings, each LiveData from the model (enabled, label, value) is registered in its own
 * observer slot. A change to one of them reaches onFieldChange, which sets the matching bit in
 * mDirtyFlags and triggers a rebind. executeBindings then uses masks to decide which reads and
 * view updates to run. Text the user types flows back through textListener into the model's value
 * LiveData, and that LiveData in turn pushes it to the view.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.FormFieldLayout;
import ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;

public class FormFieldBinding3 extends BaseFormFieldBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * This is the layout view, not the bound model. Inside executeBindings, the local variable
   * formField refers to mFormField instead.
   */
  private final FormFieldLayout formField;

  /**
   * The listener reads the model again on every edit. If either the model or its value LiveData is
   * null, the typed text is dropped.
   */
  private androidx.databinding.InverseBindingListener textListener = new androidx.databinding.InverseBindingListener() {
      @Override
      public void onChange() {
          // writes the edited text back into formField.text
          java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(text);
          // formField.text
          androidx.lifecycle.MutableLiveData<java.lang.String> viewModelText = null;
          // formField != null
          boolean viewModelJavaLangObjectNull = false;
          // formField
          ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField viewModel = mFormField;

          viewModelJavaLangObjectNull = (viewModel) != (null);
          if (viewModelJavaLangObjectNull) {

              viewModelText = viewModel.getValue();

              viewModelJavaLangObjectNull = (viewModelText) != (null);
              if (viewModelJavaLangObjectNull) {

                  viewModelText.setValue(((java.lang.String) (callbackArg_0)));
              }
          }
      }
  };
  /**
   * The starting value of all ones is replaced by 0x10 in invalidateAll, which the constructor
   * calls.
   */
  private long mDirtyFlags = -1;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public FormFieldBinding3(DataBindingComponent bindingComponent, View root) {
    // The count of 2 gives bindings[0] as the layout and bindings[1] as the EditText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private FormFieldBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Three local fields give the three observer slots, 0 to 2. Their ids match the first argument
    // of each updateLiveDataRegistration call and the cases in onFieldChange.
    super(bindingComponent, root, 3, (FontEditText) bindings[1]);
    this.text.setTag(null);
    this.formField = (FormFieldLayout)bindings[0];
    this.formField.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x10 appears in every mask below (0x1f, 0x19, 0x18, 0x1a, 0x1c), so a full refresh
        // runs every read and every view update, and it is the only state that attaches the text
        // watcher.
        mDirtyFlags = 0x10L;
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // 17: id of the bound form field variable
    if (17 == variableId) {
      // Only id 17 sets the form field. Other ids return false.
      setFormField((TextFormField) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setFormField(TextFormField FormField) {
    this.mFormField = FormField;
    synchronized(this) {
      // Bit 0x8 also appears in every read mask. A new model therefore re-reads all of its values
      // and re-registers all three observers, but it does not attach the text watcher again.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(17);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot used when the LiveData was registered. Any id other than 0 to 2 is
    // ignored, and false means no rebind is needed.
    switch (localFieldId) {
      case 0 :
        return onChangeFormFieldEnabled((MutableLiveData<Boolean>) object, fieldId);
      case 1 :
        return onChangeFormFieldDescription((MutableLiveData<LocalizedText>) object, fieldId);
      case 2 :
        return onChangeFormFieldText((MutableLiveData<String>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeFormFieldEnabled(MutableLiveData<Boolean> FormFieldEnabled, int fieldId) {
    // fieldId 0 means the LiveData value itself changed. Returning true asks the base class to
    // rebind, and the new bit selects what gets refreshed.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFormFieldDescription(MutableLiveData<LocalizedText> FormFieldDescription, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeFormFieldText(MutableLiveData<String> FormFieldText, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int formFieldMaxLines = 0;
    java.lang.String formFieldText = null;
    ch.pelsanix.mobile.myhelsana.main.shared.formfields.TextFormField formField = mFormField;
    androidx.lifecycle.LiveData<ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText> formFieldDescription = null;
    ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText formFieldDescriptionGet = null;
    androidx.lifecycle.LiveData<java.lang.Boolean> formFieldEnabledGet = null;
    java.lang.Boolean formFieldEnabled = null;
    boolean formFieldEnabledJavaLangBooleanFalse = false;
    java.lang.String formFieldDescriptionNull = null;
    androidx.lifecycle.LiveData<java.lang.String> formFieldTextGet = null;

    // Example: the value LiveData changes, so the flags are 0x4. This passes 0x1f and 0x1c but
    // fails 0x19, 0x18 and 0x1a, so only the text is read and set.
    if ((dirtyFlags & 0x1fL) != 0) {

        if ((dirtyFlags & 0x19L) != 0) {

                if (formField != null) {
                    // read formField.enabled
                    formFieldEnabledGet = formField.getEnabled();
                }

            // This swaps the LiveData watched in slot 0 for the current enabled LiveData, so later
            // changes to it arrive as localFieldId 0.
            updateLiveDataRegistration(0, formFieldEnabledGet);

            if (formFieldEnabledGet != null) {
                // read formField.enabled.get()
                formFieldEnabled = formFieldEnabledGet.getValue();
            }

                // read ViewDataBinding.safeUnbox(formField.enabled.get())
                formFieldEnabledJavaLangBooleanFalse = ViewDataBinding.safeUnbox(formFieldEnabled);
        }
        // maxLines is a plain getter and is not observed. It is read again only for a new model or
        // a full refresh, and it stays at 0 when the model is null.
        if ((dirtyFlags & 0x18L) != 0) {

                if (formField != null) {
                    // read formField.maxLines
                    formFieldMaxLines = formField.getMaxLines();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                if (formField != null) {
                    // read formField.description
                    formFieldDescription = formField.getLabel();
                }

            updateLiveDataRegistration(1, formFieldDescription);

            if (formFieldDescription != null) {
                // read formField.description.get()
                formFieldDescriptionGet = formFieldDescription.getValue();
            }

                // read TextFormatter.formatStringWrapper(root.context, formField.description.get())
                formFieldDescriptionNull = ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter.formatStringWrapper(getRoot().getContext(), formFieldDescriptionGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                if (formField != null) {
                    // read formField.text
                    formFieldTextGet = formField.getValue();
                }

            updateLiveDataRegistration(2, formFieldTextGet);

            if (formFieldTextGet != null) {
                // read formField.text.get()
                formFieldText = formFieldTextGet.getValue();
            }
        }
    }
    // These steps depend only on the model object itself, so they run only when it is replaced or
    // on a full refresh.
    if ((dirtyFlags & 0x18L) != 0) {
      this.text.setMaxLines(formFieldMaxLines);
      ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.bindFormFieldEditText(this.text, formField);
      ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setFormFieldModel(this.formField, formField);
    }
    if ((dirtyFlags & 0x1cL) != 0) {
      // The text adapter skips setting text that equals what the view already shows. This stops
      // the round trip through textListener from setting the text over and over.
      TextViewBindingAdapter.setText(this.text, formFieldText);
    }
    if ((dirtyFlags & 0x10L) != 0) {
      // The watcher is attached once, on the full refresh, and it keeps working across model
      // changes because textListener reads mFormField each time.
      TextViewBindingAdapter.setTextWatcher(this.text, null, null, null, textListener);
    }
    if ((dirtyFlags & 0x19L) != 0) {
      this.formField.setEnabled(formFieldEnabledJavaLangBooleanFalse);
    }
    if ((dirtyFlags & 0x1aL) != 0) {
      int buildSdkInt = 0;

      buildSdkInt = getBuildSdkInt();
      // The content description is applied only when the runtime API level is 4 or higher.
      if (buildSdkInt >= 4) {
        this.formField.setContentDescription(formFieldDescriptionNull);
      }
    }
  }
  /* flag mapping
      flag 0 (0x1L): formField.enabled
      flag 1 (0x2L): formField.description
      flag 2 (0x4L): formField.text
      flag 3 (0x8L): formField
      flag 4 (0x10L): null
    flag mapping end*/
}
