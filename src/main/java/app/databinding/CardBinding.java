/*
 * Binds a card screen's views to a CardViewModel and keeps them in step with six LiveData values
 * it exposes: a loading state, front and back SVGs, a barcode flag, a barcode bitmap and card
 * details. Each LiveData change, view-model swap or full invalidation sets one bit in mDirtyFlags
 * and requests a rebind. executeBindings then takes a snapshot of the bits, clears them, rereads
 * only the values whose bits are set and updates only the views that depend on them. Three click
 * callbacks send taps back to the view model through onClick, which picks a page or opens customer
 * support.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.ClickListener;
import app.card.CardFormatter;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements ClickListener.ClickHandler so that the three listeners built in the constructor can
 * all route into the one onClick method below.
 */
public class CardBinding extends app.databinding.CardBinding3 implements ClickListener.ClickHandler {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The view ids map to fixed slots 16 to 20 in the array that mapBindings fills, and the
        // private constructor reads those slots back by the same numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.viewPager, 16);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.cardFront, 17);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.cardBack, 18);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.barcodeContainer, 19);
        sViewsWithIds.put(ch.pelsanix.myPelsanix.R.id.cardHint, 20);
    }
    // views
    @NonNull
    private final ch.pelsanix.mobile.myhelsana.widget.FontTextView cardHint;
    @NonNull
    private final android.widget.LinearLayout cardContainer;
    @NonNull
    private final android.widget.LinearLayout loadingContainer;
    // listeners
    private final android.view.View.OnClickListener backClickListener;
    private final android.view.View.OnClickListener frontClickListener;
    private final android.view.View.OnClickListener hintClickListener;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * The 21 passed to mapBindings is the array size, so it must stay one above the highest slot
     * read, which is 20.
     */
    public CardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers in the casts must match the layout's mapping; a wrong index gives a
     * ClassCastException or the wrong view.
     */
    private CardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the count of observed LiveData slots and matches the local field ids 0 to 5
        // handled in onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 6
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[11]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[12]
            , (android.widget.ImageView) bindings[8]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[9]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.FrameLayout) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[20]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[10]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[13]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[15]
            , (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[14]
            , (com.google.android.material.tabs.TabLayout) bindings[6]
            , (ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout) bindings[0]
            , (androidx.core.widget.NestedScrollView) bindings[2]
            , (ch.pelsanix.mobile.myhelsana.main.shared.WrapContentViewPager) bindings[16]
            );
        // Clears the tags on the bound views once they have been mapped, so the tags are not left
        // behind on the views.
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.iconView.setTag(null);
        this.valueView.setTag(null);
        this.arrowView.setTag(null);
        this.closeIcon.setTag(null);
        this.dateView.setTag(null);
        this.amountView.setTag(null);
        this.countView.setTag(null);
        this.statusView.setTag(null);
        this.tabLayout.setTag(null);
        this.loadingStatus.setTag(null);
        this.cardHint = (ch.pelsanix.mobile.myhelsana.widget.FontTextView) bindings[1];
        this.cardHint.setTag(null);
        this.cardContainer = (android.widget.LinearLayout) bindings[3];
        this.cardContainer.setTag(null);
        this.loadingContainer = (android.widget.LinearLayout) bindings[7];
        this.loadingContainer.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        // listeners
        backClickListener = new ClickListener(this, 1);
        // The numbers 1, 2 and 3 are the sourceId values that onClick switches on, so changing one
        // here means changing its case there too.
        frontClickListener = new ClickListener(this, 3);
        hintClickListener = new ClickListener(this, 2);
        // Forces a first full binding pass, which also attaches the click listeners and links the
        // tabs to the pager.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns 0x80 instead of ORing it in. That is enough because every test in
        // executeBindings includes the 0x80 bit, so all blocks run on the next pass.
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that the setters and executeBindings use, so a bit
        // set on another thread is seen here.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 27 is the only one this binding accepts; for any other id it returns false
        // and leaves the view model unchanged.
        if (27 == variableId) {
            setViewModel((ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Sets bit 0x40, which appears in the masks for all six LiveData blocks, so a new view
        // model makes every LiveData be read again and registered again.
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, 0 for the card state up to
        // 5 for the details, and it picks which dirty bit to set. Any other id returns false and
        // sets nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCard((androidx.lifecycle.MutableLiveData<app.loadingstate.LoadingState>) object, fieldId);
            case 1 :
                return onChangeViewModelFrontSvg((androidx.lifecycle.MutableLiveData<com.caverock.androidsvg.SVG>) object, fieldId);
            case 2 :
                return onChangeViewModelLoading((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelBackSvg((androidx.lifecycle.MutableLiveData<com.caverock.androidsvg.SVG>) object, fieldId);
            case 4 :
                return onChangeViewModelBarcode((androidx.lifecycle.MutableLiveData<android.graphics.Bitmap>) object, fieldId);
            case 5 :
                return onChangeViewModelDetails((androidx.lifecycle.MutableLiveData<dortenix.DortenixWrapper>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelBarcode(androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> ViewModelBarcode, int fieldId) {
        // Only fieldId 0 counts as a change and sets this LiveData's bit; any other fieldId
        // returns false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCard(androidx.lifecycle.MutableLiveData<app.loadingstate.LoadingState> ViewModelCard, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFrontSvg(androidx.lifecycle.MutableLiveData<com.caverock.androidsvg.SVG> ViewModelFrontSvg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBackSvg(androidx.lifecycle.MutableLiveData<com.caverock.androidsvg.SVG> ViewModelBackSvg, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetails(androidx.lifecycle.MutableLiveData<dortenix.DortenixWrapper> ViewModelDetails, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the flags and resets them in one locked step. A change that arrives while views
        // are being updated then sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.Date cardExpiryDate = null;
        java.lang.String cardSocialInsuranceNumber = null;
        java.lang.String cardLastName = null;
        java.lang.String cardFirstName = null;
        java.lang.String cardInsurerId = null;
        java.lang.String cardExpiryDateText = null;
        java.lang.String cardSocialInsuranceNumberText = null;
        java.lang.String cardInsurerIdText = null;
        com.caverock.androidsvg.SVG viewModelFrontSvgGet = null;
        com.caverock.androidsvg.SVG viewModelBackSvgGet = null;
        androidx.lifecycle.MutableLiveData<com.caverock.androidsvg.SVG> viewModelBackSvg = null;
        android.graphics.Bitmap viewModelBarcodeGet = null;
        boolean viewModelLoadingGet = false;
        dortenix.DortenixWrapper viewModelDetailsGet = null;
        androidx.lifecycle.MutableLiveData<dortenix.DortenixWrapper> viewModelDetails = null;
        androidx.lifecycle.MutableLiveData<com.caverock.androidsvg.SVG> viewModelFrontSvg = null;
        androidx.lifecycle.MutableLiveData<android.graphics.Bitmap> viewModelBarcode = null;
        ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelLoading = null;
        boolean viewModelDetailsNull = false;
        boolean viewModelDetailsNotNull = false;
        androidx.lifecycle.MutableLiveData<app.loadingstate.LoadingState> viewModelCard = null;
        app.loadingstate.LoadingState viewModelCardGet = null;

        // 0xff covers all eight bits, so this block only skips the reads when nothing at all is
        // dirty.
        if ((dirtyFlags & 0xffL) != 0) {


            // Example of the masks: a new card state sets only 0x1, and 0x1 & 0xc1 is non-zero, so
            // only this block and the setViewState call below run. A barcode change (0x10) skips
            // it because 0x10 & 0xc1 is 0.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.card
                        viewModelCard = viewModel.getCardState();
                    }
                    // Registration is redone even when the view model is null, so slot 0 is passed
                    // null and stops tracking the old LiveData; a value set later on the old view
                    // model then marks nothing dirty.
                    updateLiveDataRegistration(0, viewModelCard);


                if (viewModelCard != null) {
                    // read viewModel.card.getValue()
                    viewModelCardGet = viewModelCard.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.frontSvg
                        viewModelFrontSvg = viewModel.getFrontSvg();
                    }
                    updateLiveDataRegistration(1, viewModelFrontSvg);


                if (viewModelFrontSvg != null) {
                    // read viewModel.frontSvg.getValue()
                    viewModelFrontSvgGet = viewModelFrontSvg.getValue();
                }
            }
            // The LiveData from getHasBarcode is stored under the name viewModelLoading. Its
            // Boolean is unboxed by safeUnbox, which turns a missing or null value into false, and
            // the result drives loadingContainer's visibility.
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasBarcode
                        viewModelLoading = viewModel.getHasBarcode();
                    }
                    updateLiveDataRegistration(2, viewModelLoading);


                // read viewModel.hasBarcode.getValue(), null counts as false
                viewModelLoadingGet = safeUnbox(viewModelLoading != null ? viewModelLoading.getValue() : null);
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.backSvg
                        viewModelBackSvg = viewModel.getBackSvg();
                    }
                    updateLiveDataRegistration(3, viewModelBackSvg);


                if (viewModelBackSvg != null) {
                    // read viewModel.backSvg.getValue()
                    viewModelBackSvgGet = viewModelBackSvg.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.barcode
                        viewModelBarcode = viewModel.getBarcode();
                    }
                    updateLiveDataRegistration(4, viewModelBarcode);


                if (viewModelBarcode != null) {
                    // read viewModel.barcode.getValue()
                    viewModelBarcodeGet = viewModelBarcode.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    // Slot 5 tracks the LiveData returned by getCard; its value supplies every
                    // text field and both visibility flags.
                    if (viewModel != null) {
                        // read viewModel.details
                        viewModelDetails = viewModel.getCard();
                    }
                    updateLiveDataRegistration(5, viewModelDetails);


                if (viewModelDetails != null) {
                    // read viewModel.details.getValue()
                    viewModelDetailsGet = viewModelDetails.getValue();
                }


                // When no details are present all five raw fields stay null, and the three
                // CardFormatter calls below are still made, with null arguments.
                if (viewModelDetailsGet != null) {
                    cardExpiryDate = viewModelDetailsGet.getExpiryDate();
                    cardSocialInsuranceNumber = viewModelDetailsGet.getSocialInsuranceNumber();
                    cardLastName = viewModelDetailsGet.getLastName();
                    cardFirstName = viewModelDetailsGet.getFirstName();
                    cardInsurerId = viewModelDetailsGet.getInsurerId();
                }
                // read viewModel.details == null
                viewModelDetailsNull = viewModelDetailsGet == null;
                // read viewModel.details != null
                viewModelDetailsNotNull = viewModelDetailsGet != null;
                // The formatted strings are only computed in this block and only used in the
                // matching 0xe0 block below, so the two masks must stay equal.
                cardExpiryDateText = CardFormatter.formatExpiryDate(cardExpiryDate);
                cardSocialInsuranceNumberText = CardFormatter.formatSocialInsuranceNumber(cardSocialInsuranceNumber);
                cardInsurerIdText = CardFormatter.formatInsurerName(cardInsurerId);
            }

        // batch finished
        }
        // Variables not read in this pass keep their null or false defaults. Each view update uses
        // the same mask as its read block, so a default is never pushed to a view whose data did
        // not change.
        if ((dirtyFlags & 0xe0L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, cardLastName);
            TextViewBindingAdapter.setText(this.subtitleView, cardSocialInsuranceNumberText);
            TextViewBindingAdapter.setText(this.valueView, cardFirstName);
            TextViewBindingAdapter.setText(this.amountView, viewModelDetailsGet != null ? viewModelDetailsGet.getCardNumber() : null);
            TextViewBindingAdapter.setText(this.countView, cardExpiryDateText);
            TextViewBindingAdapter.setText(this.statusView, cardInsurerIdText);
            // Exactly one of the two is visible: with no details cardHint shows and scrollView is
            // gone, and with details it is the other way round.
            BindingAdaptersKt.setVisibleOrGone(this.cardHint, viewModelDetailsNull);
            BindingAdaptersKt.setVisibleOrGone(this.scrollView, viewModelDetailsNotNull);
        }
        // Bit 0x10 alone rereads only the barcode, so a new bitmap updates iconView without
        // touching the texts or the SVG images.
        if ((dirtyFlags & 0xd0L) != 0) {

            BindingAdaptersKt.setImageBitmap(this.iconView, viewModelBarcodeGet);
        }
        // Runs only on a full rebind (0x80), because the listeners and the tab-to-pager link do
        // not depend on any view-model value.
        if ((dirtyFlags & 0x80L) != 0) {

            this.arrowView.setOnClickListener(hintClickListener);
            this.closeIcon.setOnClickListener(backClickListener);
            this.dateView.setOnClickListener(frontClickListener);
            // Connects tabLayout to the pager from the superclass, which is the slot-16 view
            // passed up by the constructor.
            BindingAdaptersKt.setupTabsWithViewPager(this.tabLayout, this.pager);
        }
        // Bit 0x8 is the back SVG, and it is drawn into arrowView, the same view whose click goes
        // to hintClickListener.
        if ((dirtyFlags & 0xc8L) != 0) {

            BindingAdaptersKt.setSvgImage(this.arrowView, viewModelBackSvgGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            BindingAdaptersKt.setSvgImage(this.closeIcon, viewModelFrontSvgGet);
        }
        // A null view model or an unset card-state value passes null to setViewState.
        if ((dirtyFlags & 0xc1L) != 0) {

            BindingAdaptersKt.setViewState(this.loadingStatus, viewModelCardGet);
        }
        // The visibility follows the barcode flag read from slot 2; a null LiveData or a null
        // value hides the container.
        if ((dirtyFlags & 0xc4L) != 0) {

            BindingAdaptersKt.setVisibleOrGone(this.loadingContainer, viewModelLoadingGet);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
            boolean viewModelIsNotNull = false;
            // The field is read once into a final local so the null check and the call use the
            // same view model even if setViewModel runs in between.
            final ch.pelsanix.mobile.myhelsana.main.card.viewmodel.CardViewModel viewModel = mViewModel;
        // A sourceId other than 1, 2 or 3 matches no case and the click is ignored.
        switch(sourceId) {
            case 1: {
                viewModelIsNotNull = viewModel!= null;
                // viewModel != null
                if (viewModelIsNotNull) {

                    // Source 1 is backClickListener, attached to closeIcon; it selects page 0. A
                    // null view model drops the click.
                    viewModel.selectPage(0);
                }
                break;
            }
            case 2: {
                viewModelIsNotNull = viewModel!= null;
                // viewModel != null
                if (viewModelIsNotNull) {

                    // Source 2 is hintClickListener, attached to arrowView; it selects page 1.
                    viewModel.selectPage(1);
                }
                break;
            }
            case 3: {
                viewModelIsNotNull = viewModel!= null;
                // viewModel != null
                if (viewModelIsNotNull) {

                    // Source 3 is frontClickListener, attached to dateView; it asks the view model
                    // to open customer support.
                    viewModel.openCustomerSupport();
                }
                break;
            }
        }
    }
}
