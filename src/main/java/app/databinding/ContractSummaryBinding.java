/*
 * Binds a contact card to a TeamContactItem. Six LiveData<LocalizedText> values are turned into
 * strings by TextFormatter: five go into FontTextViews and one is passed as the image source to
 * loadImage. A tap on fourthText goes through a ClickListener back into onClick, which asks the
 * view model to call a phone number. Each LiveData slot has its own dirty bit, 0x40 marks a new
 * view model and 0x80 a full invalidation. executeBindings takes and clears these bits and updates
 * only the views whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LiveData;

import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.main.shared.LocalizedText;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;

import contact.info.ContactDetailsItem;
import contact.info.TeamContactItem;

import callback.ClickListener;

public class ContractSummaryBinding extends SummaryBinding2 implements ClickListener.ClickHandler {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    private final LinearLayout root;
    private final ImageView icon;
    /**
     * Bit map: 0x1 secondText data (slot 0), 0x2 thirdText data (slot 1), 0x4 icon data (slot 2),
     * 0x8 firstText data (slot 3), 0x10 fourthText data (slot 4), 0x20 fifthText data (slot 5),
     * 0x40 view model, 0x80 full invalidation. Starts with all bits set until the constructor's
     * invalidateAll.
     */
    private  long teamContactItemDirtyFlags = 0xffffffffffffffffL;
    /**
     * Created once in the constructor with source id 1, and attached to fourthText only on a full
     * invalidation.
     */
    private final View.OnClickListener callback;

    public ContractSummaryBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return teamContactItemDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is 0x80, which is in every mask in executeBindings, so it forces all six values
            // to be re-read and the click listener to be re-attached.
            teamContactItemDirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // Slot numbers follow the registration order in executeBindings, not the on-screen order:
        // slot 0 is the second text and slot 3 is the first.
        switch (localFieldId) {
            case 0: {
                return onChangeSecondTextData((LiveData<LocalizedText>) variable, fieldId);
            }
            case 1: {
                return onChangeThirdTextData((LiveData<LocalizedText>) variable, fieldId);
            }
            case 2: {
                return onChangeIconData((LiveData<LocalizedText>) variable, fieldId);
            }
            case 3: {
                return onChangeFirstTextData((LiveData<LocalizedText>) variable, fieldId);
            }
            case 4: {
                return onChangeFourthTextData((LiveData<LocalizedText>) variable, fieldId);
            }
            case 5: {
                return onChangeFifthTextData((LiveData<LocalizedText>) variable, fieldId);
            }
        }
        return false;
    }

    private boolean onChangeSecondTextData(LiveData<LocalizedText> SecondTextData, int fieldId) {
        // LiveData changes are reported with field id 0; any other id is ignored, and returning
        // true tells the base class to schedule a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                teamContactItemDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeThirdTextData(LiveData<LocalizedText> ThirdTextData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                teamContactItemDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconData(LiveData<LocalizedText> IconData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                teamContactItemDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstTextData(LiveData<LocalizedText> FirstTextData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                teamContactItemDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFourthTextData(LiveData<LocalizedText> FourthTextData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                teamContactItemDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFifthTextData(LiveData<LocalizedText> FifthTextData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                teamContactItemDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 17 is handled; other ids return false.
        if (17 == variableId) {
            setMemberViewModel((TeamContactItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMemberViewModel(TeamContactItem memberViewModel) {
        this.mViewModel = memberViewModel;
        synchronized (this) {
            // 0x40 is in every per-field mask (0xc1 through 0xe0), so a new item rebinds all six
            // values but not the click listener, which only 0x80 touches.
            teamContactItemDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving during this pass are kept for
            // the next one.
            dirtyFlags = teamContactItemDirtyFlags;
            teamContactItemDirtyFlags = 0;
        }
        TeamContactItem teamContactItem = mViewModel;
        LiveData<LocalizedText> firstTextData = null;
        LiveData<LocalizedText> secondTextData = null;
        LiveData<LocalizedText> thirdTextData = null;
        LiveData<LocalizedText> fourthTextData = null;
        LiveData<LocalizedText> fifthTextData = null;
        LiveData<LocalizedText> iconData = null;
        LocalizedText firstTextDataGet = null;
        LocalizedText secondTextDataGet = null;
        LocalizedText thirdTextDataGet = null;
        LocalizedText fourthTextDataGet = null;
        LocalizedText fifthTextDataGet = null;
        LocalizedText iconDataGet = null;
        String firstTextText = null;
        String secondTextText = null;
        String thirdTextText = null;
        String fourthTextText = null;
        String fifthTextText = null;
        String iconText = null;

        if ((dirtyFlags & 0xffL) != 0) {
            // 0xc1 is 0x80 | 0x40 | 0x1. For example, if only the phone-number LiveData (slot 4)
            // changes, dirtyFlags is 0x10: 0x10 & 0xc1 is 0, so this block is skipped, while 0x10
            // & 0xd0 is 0x10, so only fourthText is rebound.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (teamContactItem != null) {
                    // read viewModel.second
                    secondTextData = teamContactItem.getGetTeam();
                }
                // Called even with a null item, so the slot stops observing the LiveData of a
                // previous item.
                updateLiveDataRegistration(0, secondTextData);

                if (secondTextData != null) {
                    // read viewModel.second.getValue()
                    secondTextDataGet = secondTextData.getValue();
                }

                // Also runs when the value is null, so the text is rebuilt from null when the item
                // or its value is missing.
                secondTextText = TextFormatter.formatStringWrapper(getRoot().getContext(), secondTextDataGet);
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (teamContactItem != null) {
                    // read viewModel.third
                    thirdTextData = teamContactItem.getGetOpening();
                }
                updateLiveDataRegistration(1, thirdTextData);

                if (thirdTextData != null) {
                    // read viewModel.third.getValue()
                    thirdTextDataGet = thirdTextData.getValue();
                }

                thirdTextText = TextFormatter.formatStringWrapper(getRoot().getContext(), thirdTextDataGet);
            }
            // The image source goes through the same formatting call as the texts and then reaches
            // loadImage as a plain string.
            if ((dirtyFlags & 0xc4L) != 0) {
                if (teamContactItem != null) {
                    // read viewModel.teamImgUrl
                    iconData = teamContactItem.getGetTeamImgUrl();
                }
                updateLiveDataRegistration(2, iconData);

                if (iconData != null) {
                    // read viewModel.teamImgUrl.getValue()
                    iconDataGet = iconData.getValue();
                }

                iconText = TextFormatter.formatStringWrapper(getRoot().getContext(), iconDataGet);
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (teamContactItem != null) {
                    // read viewModel.first
                    firstTextData = teamContactItem.getGetTitle();
                }
                updateLiveDataRegistration(3, firstTextData);

                if (firstTextData != null) {
                    // read viewModel.first.getValue()
                    firstTextDataGet = firstTextData.getValue();
                }

                firstTextText = TextFormatter.formatStringWrapper(getRoot().getContext(), firstTextDataGet);
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (teamContactItem != null) {
                    // read viewModel.fourth
                    fourthTextData = teamContactItem.getGetPhoneNumber();
                }
                updateLiveDataRegistration(4, fourthTextData);

                if (fourthTextData != null) {
                    // read viewModel.fourth.getValue()
                    fourthTextDataGet = fourthTextData.getValue();
                }

                fourthTextText = TextFormatter.formatStringWrapper(getRoot().getContext(), fourthTextDataGet);
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (teamContactItem != null) {
                    // read viewModel.fifth
                    fifthTextData = teamContactItem.getGetCosts();
                }
                updateLiveDataRegistration(5, fifthTextData);

                if (fifthTextData != null) {
                    // read viewModel.fifth.getValue()
                    fifthTextDataGet = fifthTextData.getValue();
                }

                fifthTextText = TextFormatter.formatStringWrapper(getRoot().getContext(), fifthTextDataGet);
            }
        }
        // Views are written in on-screen order, not slot order; each write uses the same mask as
        // the read that produced its value.
        if ((dirtyFlags & 0xc8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText, firstTextText);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText, secondTextText);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText, thirdTextText);
        }
        // Only a full invalidation (0x80) re-attaches the listener; data and view-model changes
        // leave it in place.
        if ((dirtyFlags & 0x80L) != 0) {

            this.fourthText.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fourthText, fourthTextText);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.fifthText, fifthTextText);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // A null string still reaches loadImage, for example when no item is set.
            BindingAdaptersKt.loadImage(this.icon, iconText);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // mViewModel is read at click time, so the most recently set item is the one used; with no
        // item the click does nothing.
        ContactDetailsItem contactDetailsItem = mViewModel;
        // contactDetailsItem != null
        boolean contactDetailsItemJavaLangObjectNull = false;

        contactDetailsItemJavaLangObjectNull = (contactDetailsItem) != (null);
        if (contactDetailsItemJavaLangObjectNull) {

                contactDetailsItem.callPhone();
        }
    }

    private ContractSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Six local slots, one per observed LiveData.
        super(bindingComponent, root, 6
            , (FontTextView) bindings[6]
            , (FontTextView) bindings[4]
            , (FontTextView) bindings[5]
            , (FontTextView) bindings[3]
            , (FontTextView) bindings[2]
            );
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.fifthText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // icon and root are private fields here because the base class receives only the five text
        // views.
        this.icon = (ImageView) bindings[1];
        this.icon.setTag(null);
        setRootTag(root);
        // Listener id 1 comes back as sourceId in onClick. The listener is created before
        // invalidateAll so that the first pass attaches a non-null listener.
        callback = new callback.ClickListener(this, 1);
        invalidateAll();
    }

}
