/*
 * Two-way binds a password-change form: two text inputs write into the view model's new and repeat
 * password fields, while its loading, info and alert LiveData drive the progress bar, info label
 * and alert bar. Each observed source has a registration slot (0 to 4) and a dirty bit. Change
 * callbacks set bits, and executeBindings snapshots and clears them, re-reads only the affected
 * sources and pushes their values to the views. A new view model sets bit 32, which re-registers
 * every source, while the text watchers attach only on the full-rebind bit 64.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.entry.viewmodel.PasswordChangeViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.AlertBar;
import ch.pelsanix.mobile.myhelsana.main.shared.ErrorStateLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontEditText;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;

public class LoginBinding3 extends EntryFormBinding2 {
   private static final IncludedLayouts sIncludes = null;
   /**
    * Slots 6 to 11 of the bindings array come from these ids; slots 0 to 5 are the root and the
    * tagged bound views.
    */
   private static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // Writes the first password input back into the view model
   private InverseBindingListener passwordOneWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
         // Reads the current text as a string and stores it in the new password field; with a null
         // view model or null field the edit is dropped.
         String text = TextViewBindingAdapter.getTextString(LoginBinding3.this.input1Edit);
         PasswordChangeViewModel viewModel = LoginBinding3.this.entryViewModel;
         if(viewModel != null) {
            ObservableField<String> field = viewModel.getNewPasswordField();
            if(field != null) {
               // Setting the field notifies slot 2, which marks bit 4 and schedules a rebind that
               // writes the same text back; TextViewBindingAdapter.setText leaves the view alone
               // when the text is unchanged, which ends that round trip.
               field.set(text);
            }
         }
      }
   };
   // Writes the second password input back into the view model
   private InverseBindingListener passwordTwoWatcher = new InverseBindingListener() {
      @Override
      public void onChange() {
         // Same as the first watcher, but for the second input and the repeat password field,
         // which is observed through slot 1 and bit 2.
         String text = TextViewBindingAdapter.getTextString(LoginBinding3.this.input2Edit);
         PasswordChangeViewModel viewModel = LoginBinding3.this.entryViewModel;
         if(viewModel != null) {
            ObservableField<String> field = viewModel.getRepeatPasswordField();
            if(field != null) {
               field.set(text);
            }
         }
      }
   };
   private final RelativeLayout mboundView0;
   // Dirty bits: 1 = loading, 2 = repeat password, 4 = new password, 8 = info, 16 = error, 32 = view model, 64 = all
   private long mDirtyFlags;

   static {
      sViewsWithIds.put(R.id.loginTitle, 6);
      sViewsWithIds.put(R.id.infoWrapper, 7);
      sViewsWithIds.put(R.id.password1Wrapper, 8);
      sViewsWithIds.put(R.id.password1Label, 9);
      sViewsWithIds.put(R.id.password2Wrapper, 10);
      sViewsWithIds.put(R.id.password2Label, 11);
   }

   public LoginBinding3(DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
   }

   /**
    * Passes 5 local fields, matching registration slots 0 to 4 in executeBindings and
    * onFieldChange; the casts pick views by slot, so these indexes must agree with the static id
    * map and the layout tags.
    */
   private LoginBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 5, (AlertBar) bindings[1], (FontTextView) bindings[2], (ErrorStateLayout) bindings[7], (FontTextView) bindings[6], (FontEditText) bindings[3], (FontTextView) bindings[9], (ErrorStateLayout) bindings[8], (FontEditText) bindings[4], (FontTextView) bindings[11], (ErrorStateLayout) bindings[10], (ProgressBar) bindings[5]);
      // Starts with every bit set; invalidateAll below narrows this to the full-rebind bit 64.
      this.mDirtyFlags = -1L;
      this.alertBar.setTag(null);
      this.label1Text.setTag(null);
      this.mboundView0 = (RelativeLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.input1Edit.setTag(null);
      this.input2Edit.setTag(null);
      this.progressBar.setTag(null);
      setRootTag(root);
      invalidateAll();
   }

   private boolean onChangeViewModelError(androidx.lifecycle.LiveData<AlertBar.AlertState> liveData, int fieldId) {
      // Only a whole-value notification (field id 0) marks the error bit 16; returning true tells
      // the base class to schedule a rebind, and false ignores the change.
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 16L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelInfo(androidx.lifecycle.LiveData<String> liveData, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 8L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<Boolean> liveData, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 1L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelRepeatPassword(ObservableField<String> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      }
      return false;
   }

   private boolean onChangeViewModelNewPassword(ObservableField<String> field, int fieldId) {
      if(fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 4L;
            return true;
         }
      }
      return false;
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized(this) {
         if(this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public void invalidateAll() {
      synchronized(this) {
         // Replaces the bits rather than ORing them in: 64 alone covers every group, because each
         // mask tested in executeBindings includes 64.
         this.mDirtyFlags = 64L;
      }
      requestRebind();
   }

   @Override
   protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Slot numbers here must match the updateRegistration and updateLiveDataRegistration calls
      // in executeBindings; an unknown slot is ignored.
      switch(localFieldId) {
      case 0:
         return onChangeViewModelLoading((androidx.lifecycle.LiveData) object, fieldId);
      case 1:
         return onChangeViewModelRepeatPassword((ObservableField) object, fieldId);
      case 2:
         return onChangeViewModelNewPassword((ObservableField) object, fieldId);
      case 3:
         return onChangeViewModelInfo((androidx.lifecycle.LiveData) object, fieldId);
      case 4:
         return onChangeViewModelError((androidx.lifecycle.LiveData) object, fieldId);
      default:
         return false;
      }
   }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Id 27 is the only variable accepted; any other id returns false and leaves the binding
      // unchanged.
      if(27 == variableId) {
         setViewModel((PasswordChangeViewModel) variable);
         handled = true;
      } else {
         handled = false;
      }
      return handled;
   }

   public void setViewModel(PasswordChangeViewModel viewModel) {
      // Bit 32 makes the next pass fetch every source from the new model and move each
      // registration off the old one; a null model leaves all five slots registered to nothing.
      this.entryViewModel = viewModel;
      synchronized(this) {
         this.mDirtyFlags |= 32L;
      }
      notifyPropertyChanged(27);
      super.requestRebind();
   }

   @Override
   protected void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Snapshots and clears under the lock, so changes that arrive during this pass set fresh
         // bits and lead to another pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      PasswordChangeViewModel viewModel = this.entryViewModel;
      boolean loadingValue = false;
      String repeatPasswordValue;
      String newPasswordValue;
      String infoValue;
      AlertBar.AlertState alertValue;
      // 127 covers all seven bits; each group below fires on its own bit, the view-model bit 32 or
      // the full bit 64, e.g. 97 = 64 + 32 + 1 for loading.
      if((127L & dirtyFlags) != 0L) {
         if((dirtyFlags & 97L) != 0L) {
            LiveData loading;
            if(viewModel != null) {
               loading = viewModel.getLoading();
            } else {
               loading = null;
            }
            // Registering even a null LiveData keeps slot 0 in step with the current model;
            // safeUnbox turns a missing LiveData or a null value into false.
            updateLiveDataRegistration(0, loading);
            loadingValue = ViewDataBinding.safeUnbox(loading != null ? (Boolean) loading.getValue() : null);
         }
         if((dirtyFlags & 98L) != 0L) {
            ObservableField<String> repeatPassword;
            if(viewModel != null) {
               repeatPassword = viewModel.getRepeatPasswordField();
            } else {
               repeatPassword = null;
            }
            // Re-registration points slot 1 at the current model's field, so later edits reach
            // onFieldChange.
            updateRegistration(1, repeatPassword);
            if(repeatPassword != null) {
               repeatPasswordValue = repeatPassword.get();
            } else {
               repeatPasswordValue = null;
            }
         } else {
            // Values outside their dirty group stay null, but each is written to a view only under
            // the same mask, so that null never reaches a view.
            repeatPasswordValue = null;
         }
         if((dirtyFlags & 100L) != 0L) {
            ObservableField<String> newPassword;
            if(viewModel != null) {
               newPassword = viewModel.getNewPasswordField();
            } else {
               newPassword = null;
            }
            updateRegistration(2, newPassword);
            if(newPassword != null) {
               newPasswordValue = newPassword.get();
            } else {
               newPasswordValue = null;
            }
         } else {
            newPasswordValue = null;
         }
         if((dirtyFlags & 104L) != 0L) {
            LiveData info;
            if(viewModel != null) {
               info = viewModel.getInfoMessage();
            } else {
               info = null;
            }
            updateLiveDataRegistration(3, info);
            if(info != null) {
               infoValue = (String) info.getValue();
            } else {
               infoValue = null;
            }
         } else {
            infoValue = null;
         }
         if((dirtyFlags & 112L) != 0L) {
            LiveData alert;
            if(viewModel != null) {
               alert = viewModel.getAlertEvents();
            } else {
               alert = null;
            }
            updateLiveDataRegistration(4, alert);
            if(alert != null) {
               alertValue = (AlertBar.AlertState) alert.getValue();
            } else {
               alertValue = null;
            }
         } else {
            alertValue = null;
         }
      } else {
         alertValue = null;
         repeatPasswordValue = null;
         newPasswordValue = null;
         infoValue = null;
      }

      // Each view update below uses the same mask as its read above, so a view is touched only
      // when its source or the model changed.
      if((dirtyFlags & 112L) != 0L) {
         ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setAlertState(this.alertBar, alertValue);
      }

      if((dirtyFlags & 104L) != 0L) {
         TextViewBindingAdapter.setText(this.label1Text, infoValue);
      }

      if((dirtyFlags & 100L) != 0L) {
         TextViewBindingAdapter.setText(this.input1Edit, newPasswordValue);
      }

      if((dirtyFlags & 64L) != 0L) {
         // Watchers are attached only on a full rebind (bit 64), which happens at construction and
         // on invalidateAll; they stay attached when the view model changes.
         TextViewBindingAdapter.setTextWatcher(this.input1Edit, null, null, null, this.passwordOneWatcher);
         TextViewBindingAdapter.setTextWatcher(this.input2Edit, null, null, null, this.passwordTwoWatcher);
      }

      if((dirtyFlags & 98L) != 0L) {
         TextViewBindingAdapter.setText(this.input2Edit, repeatPasswordValue);
      }

      if((dirtyFlags & 97L) != 0L) {
         // loadingValue defaults to false when its group is not dirty, but this call runs only
         // under the same mask 97.
         ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt.setVisibleOrGone(this.progressBar, loadingValue);
      }
   }
}
