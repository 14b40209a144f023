/*
 * Binds an OverviewViewModel to an overview screen made of a SwipeRefreshLayout, a
 * LoadingStatusLayout, many text views and an included expandable_text layout. Twelve LiveData
 * sources are observed in slots 0 to 11, and each one flips one bit of dirtyFlags through
 * onFieldChange. Setting the view model sets the broad bit 0x1000, and invalidateAll sets 0x2000.
 * executeBindings takes and clears the bits under the object lock, re-reads only the sources whose
 * bits are set, pushes text and visibility into the matching views, and then runs the included
 * binding. Clicks and the reload callback travel the other way, through onClick and
 * invokeCallback, into calls on the current view model.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dravovex.ServiceProvider;
import callback.CallbackListenerImpl;
import callback.ClickListener;
import app.expand.ExpandableState;
import app.loadingstate.LoadingState;
import ch.pelsanix.mobile.myhelsana.binding.BindingAdaptersKt;
import ch.pelsanix.mobile.myhelsana.data.vertrag.DravoVexDto;
import ch.pelsanix.mobile.myhelsana.data.vertrag.PhoneNumberDto;
import ch.pelsanix.mobile.myhelsana.main.overview.viewmodel.OverviewViewModel;
import ch.pelsanix.mobile.myhelsana.main.shared.TextFormatter;
import ch.pelsanix.mobile.myhelsana.main.shared.loadingstatus.LoadingStatusLayout;
import ch.pelsanix.mobile.myhelsana.widget.FontTextView;
import ch.pelsanix.myPelsanix.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Acts as its own click and callback target: the ClickListener and CallbackListenerImpl objects
 * built in the constructor receive this instance and an integer id, and onClick and invokeCallback
 * read the view model at the moment of the event, so a model swapped in later is still reached.
 */
public class OverviewBinding7 extends OverviewBinding6 implements ClickListener.ClickHandler, CallbackListenerImpl.ChangeCallback {

    /**
     * Shared by every instance and filled once in the static block; passed to mapBindings so that
     * index 17 of the mapped array holds the included HeaderBinding.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * Maps layout ids to array indices 18 to 22 for views that have an id but no binding
     * expression; they are still handed to the superclass constructor.
     */
    private static final SparseIntArray viewsWithIds;
    
    static {
        // 23 is the size of the binding array and must match the count passed to mapBindings in
        // the public constructor.
        includes = new ViewDataBinding.IncludedLayouts(23);
        // View 2, the ConstraintLayout kept as rootLayout, hosts expandable_text, and its binding
        // object is placed at index 17.
        OverviewBinding7.includes.setIncludes(2, new String[] { "expandable_text" }, new int[] { 17 }, new int[] { R.layout.expandable_text });
        (viewsWithIds = new SparseIntArray()).put(R.id.medicalContactTitle, 18);
        OverviewBinding7.viewsWithIds.put(R.id.lineSeparator1, 19);
        OverviewBinding7.viewsWithIds.put(R.id.telMedSubTitle, 20);
        OverviewBinding7.viewsWithIds.put(R.id.telMedText, 21);
        OverviewBinding7.viewsWithIds.put(R.id.productModelTitle, 22);
    }

    /**
     * Taken from array[2], the view that hosts the included layout; it is not passed to the
     * superclass, so this class keeps its own reference.
     */
    private final ConstraintLayout rootLayout;
    /**
     * The six click listeners are created once with ids 2 to 7 and attached only when bit 0x2000
     * is set in executeBindings; the number in each name is the id that onClick switches on.
     */
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener3;
    private final View.OnClickListener clickListener4;
    private final View.OnClickListener clickListener5;
    private final View.OnClickListener clickListener6;
    private final View.OnClickListener clickListener7;
    /**
     * Handed to bindReloadListener together with loadingStatus; invokeCallback does not read the
     * id 1 it is built with.
     */
    private final Function0<Unit> changeListener1;
    /**
     * Bit set of pending work, guarded by synchronized(this): bits 0x1 to 0x800 mirror observation
     * slots 0 to 11, 0x1000 means the view model was replaced, and 0x2000 means a full rebind
     * requested by invalidateAll.
     */
    private long dirtyFlags;
    
    /**
     * Inflation entry point: mapBindings walks the view tree once and collects the 23 bound views
     * into an array in index order, which the private constructor unpacks.
     */
    public OverviewBinding7(final DataBindingComponent dataBindingComponent, final View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, OverviewBinding7.includes, OverviewBinding7.viewsWithIds));
    }
    
    private OverviewBinding7(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        // 12 is the number of observable slots, matching cases 0 to 11 in onFieldChange; each cast
        // must agree with the view type at that index in the layout, or a ClassCastException is
        // thrown here.
        super(dataBindingComponent, view, 12, (ConstraintLayout)array[3], (FontTextView)array[9], (FontTextView)array[4], (FontTextView)array[5], (FontTextView)array[6], (FontTextView)array[7], (View)array[19], (View)array[13], (LoadingStatusLayout)array[1], (FontTextView)array[8], (HeaderBinding)array[17], (FontTextView)array[18], (FontTextView)array[16], (FontTextView)array[14], (FontTextView)array[15], (FontTextView)array[22], (SwipeRefreshLayout)array[0], (FontTextView)array[12], (FontTextView)array[11], (FontTextView)array[20], (FontTextView)array[21], (FontTextView)array[10]);
        // Starts with every bit set, though invalidateAll at the end of this constructor
        // overwrites it with 0x2000.
        this.dirtyFlags = -1L;
        this.root.setTag((Object)null);
        this.actionText.setTag((Object)null);
        this.amountText.setTag((Object)null);
        this.centerText.setTag((Object)null);
        this.closingText.setTag((Object)null);
        this.dateText.setTag((Object)null);
        this.separator.setTag((Object)null);
        this.loadingStatus.setTag((Object)null);
        this.footerText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)array[2];
        this.rootLayout.setTag((Object)null);
        // Makes this binding the parent of the included HeaderBinding, so the child's rebind
        // requests are routed through this one.
        this.setContainedBinding(this.headerBinding);
        this.infoText.setTag((Object)null);
        this.leftText.setTag((Object)null);
        this.linkText.setTag((Object)null);
        this.refreshLayout.setTag((Object)null);
        this.rightText.setTag((Object)null);
        this.statusText.setTag((Object)null);
        this.valueText.setTag((Object)null);
        // Stores this binding as the root view's tag so it can be looked up from the view later.
        this.setRootTag(view);
        // Creation order does not matter here; only the id given to each listener links it to a
        // case in onClick.
        this.clickListener5 = new ClickListener(this, 5);
        this.clickListener6 = new ClickListener(this, 6);
        this.clickListener3 = new ClickListener(this, 3);
        this.clickListener7 = new ClickListener(this, 7);
        this.clickListener2 = new ClickListener(this, 2);
        this.clickListener4 = new ClickListener(this, 4);
        this.changeListener1 = new CallbackListenerImpl(this, 1);
        // Called last so every view and listener exists before the first full binding pass is
        // scheduled.
        this.invalidateAll();
    }
    
    /**
     * Slot 4, the included HeaderBinding: only property id 0, which data binding uses for a change
     * of the whole object, sets bit 0x10; any other id returns false and requests no rebind.
     */
    private boolean onChangeExpandableText(final HeaderBinding headerBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8 holds getDravoVex; bit 0x100 reruns the block that reads its phone number into
     * statusText.
     */
    private boolean onChangeDravoVex(final MutableLiveData<DravoVexDto> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Registered in slot 1, which executeBindings fills with getHasDravoVex, so bit 0x2 refreshes
     * the separator, the visibility of the included layout and the enabled state of rightText.
     */
    private boolean onChangeLoading(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 5 holds getWarningVisible; bit 0x20 updates the visibility of the view stored as root.
     */
    private boolean onChangeEmergencyFlag(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 7 holds getVertragsPartner; bit 0x80 refreshes centerText from the partner's phone.
     */
    private boolean onChangeContactInfo(final MutableLiveData<ServiceProvider> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11 holds getSubtitle; bit 0x800 updates amountText only.
     */
    private boolean onChangeProductTitle(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10 holds getStreetLine; bit 0x400 updates closingText and its visibility.
     */
    private boolean onChangeTelMedText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 3 holds getDetailText; bit 0x8 updates actionText and its visibility.
     */
    private boolean onChangeMedicalTitle(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 2 holds getCityLine; bit 0x4 updates dateText and its visibility.
     */
    private boolean onChangeMedicalText(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9 holds getSearchText; bit 0x200 (512) recomputes the four product texts derived from
     * it.
     */
    private boolean onChangeProductModel(MutableLiveData<String> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                dirtyFlags |= 512L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 6 holds getAddressComplete; bit 0x40 updates the visibility of footerText.
     */
    private boolean onChangeDetailFlag(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }
    
    /**
     * Slot 0 holds getState; bit 0x1 pushes the LoadingState into loadingStatus.
     */
    private boolean onChangeOverviewState(final MutableLiveData<LoadingState> mutableLiveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 8192L;
        }
        this.headerBinding.invalidateAll();
        this.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 11: {
                return this.onChangeProductTitle((MutableLiveData<String>) o, n2);
            }
            case 10: {
                return this.onChangeTelMedText((MutableLiveData<String>) o, n2);
            }
            case 9: {
                return this.onChangeProductModel((MutableLiveData<String>) o, n2);
            }
            case 8: {
                return this.onChangeDravoVex((MutableLiveData<DravoVexDto>) o, n2);
            }
            case 7: {
                return this.onChangeContactInfo((MutableLiveData<ServiceProvider>)o, n2);
            }
            case 6: {
                return this.onChangeDetailFlag((MutableLiveData<Boolean>)o, n2);
            }
            case 5: {
                return this.onChangeEmergencyFlag((MutableLiveData<Boolean>)o, n2);
            }
            case 4: {
                return this.onChangeExpandableText((HeaderBinding)o, n2);
            }
            case 3: {
                return this.onChangeMedicalTitle((MutableLiveData<String>)o, n2);
            }
            case 2: {
                return this.onChangeMedicalText((MutableLiveData<String>)o, n2);
            }
            case 1: {
                return this.onChangeLoading((MutableLiveData<Boolean>)o, n2);
            }
            case 0: {
                return this.onChangeOverviewState((MutableLiveData<LoadingState>)o, n2);
            }
        }
    }
    
    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
    }
    
    @Override
    public boolean setVariable(final int n, final Object o) {
        boolean b = false;
        if (27 == n) {
            this.setViewModel((OverviewViewModel)o);
            b = true;
        }
        return b;
    }
    
    @Override
    public final Unit invokeCallback(int n) {
        final OverviewViewModel mViewModel = this.mViewModel;
        final boolean b = mViewModel != null;
        if (b) {
            mViewModel.onReady();
        }
        return null;
    }
    
    @Override
    public final void onClick(final int n, final View view) {
        switch (n) {
            // Id 2 is on centerText: the view shows getPhoneNumber, but the click sends the E164
            // form taken from the same PhoneNumberDto.
            case 2: {
                final OverviewViewModel mViewModel9 = this.mViewModel;
                if (mViewModel9 != null) {
                    final LiveData<ServiceProvider> vertragsPartner = mViewModel9.getVertragsPartner();
                    if (vertragsPartner != null) {
                        final ServiceProvider serviceProvider = vertragsPartner.getValue();
                        if (serviceProvider != null) {
                            final PhoneNumberDto phone = serviceProvider.getPhone();
                            if (phone != null) {
                                mViewModel9.emitPartnerId(phone.getE164PhoneNumber());
                            }
                        }
                    }
                }
                break;
            }
            // Id 3 is on footerText, which executeBindings shows only while getAddressComplete
            // holds true.
            case 3: {
                final OverviewViewModel mViewModel8 = this.mViewModel;
                if (mViewModel8 != null) {
                    mViewModel8.emitHeader();
                }
                break;
            }
            // Id 4 is on actionText, which is shown only when the detail text is not empty.
            case 4: {
                final OverviewViewModel mViewModel7 = this.mViewModel;
                if (mViewModel7 != null) {
                    mViewModel7.emitVertragsId();
                }
                break;
            }
            // Id 5 is on statusText; as with id 2, the E164 number goes to emitPartnerId while the
            // view shows getPhoneNumber.
            case 5: {
                final OverviewViewModel mViewModel6 = this.mViewModel;
                if (mViewModel6 != null) {
                    final LiveData<DravoVexDto> dravoVex = mViewModel6.getDravoVex();
                    if (dravoVex != null) {
                        final DravoVexDto dravoVexDto = dravoVex.getValue();
                        if (dravoVexDto != null) {
                            mViewModel6.emitPartnerId(dravoVexDto.getE164PhoneNumber());
                        }
                    }
                }
                break;
            }
            // Id 6 is on rightText, whose enabled state executeBindings sets from hasDravoVex; a
            // disabled view does not deliver clicks.
            case 6: {
                final OverviewViewModel mViewModel5 = this.mViewModel;
                if (mViewModel5 != null) {
                    mViewModel5.emitNavigation();
                }
                break;
            }
            // Id 7 is on infoText, which shows the productMoreAboutText string.
            case 7: {
                final OverviewViewModel mViewModel4 = this.mViewModel;
                if (mViewModel4 != null) {
                    mViewModel4.emitName();
                }
                break;
            }
            default: {
                break;
            }
        }
    }
    
    /**
     * Assigns the field before taking the lock, then sets 0x1000, which every section mask
     * includes, so the next pass re-reads each getter and moves every LiveData registration to the
     * new model.
     */
    public void setViewModel(final OverviewViewModel mViewModel) {
        this.mViewModel = mViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        // Notifies observers of variable 27, then schedules executeBindings instead of running it
        // now.
        this.notifyPropertyChanged(27);
        super.requestRebind();
    }
    
    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so that every section in this pass works with the same model.
        final OverviewViewModel mViewModel = this.mViewModel;
        boolean cityVisible;
        boolean detailVisible;
        boolean hasDravoVex;
        ExpandableState toolbarState;
        String productName;
        String dravoVexPhone;
        String productAvmTitle;
        String productInfoText;
        String productMoreAboutText;
        String streetLine;
        boolean warningVisible;
        String cityLine;
        String detailText;
        boolean streetVisible;
        String partnerPhone;
        String subtitle;
        boolean addressComplete;
        boolean partnerPhoneVisible;
        boolean expandableTextVisible;
        LoadingState state;
        // 0x10 belongs to the included layout, which binds itself
        if ((0x3FEFL & dirtyFlags) != 0x0L) {
            // Each block follows one pattern: fetch the LiveData from the model, or use null when
            // there is no model, re-register it in its slot (a null source drops the old
            // observer), then read its current value.
            if ((dirtyFlags & 0x3001L) != 0x0L) {
                LiveData<LoadingState> stateData;
                if (mViewModel != null) {
                    stateData = mViewModel.getState();
                }
                else {
                    stateData = null;
                }
                this.updateLiveDataRegistration(0, stateData);
                if (stateData != null) {
                    state = stateData.getValue();
                }
                else {
                    state = null;
                }
            }
            else {
                state = null;
            }
            if ((dirtyFlags & 0x3002L) != 0x0L) {
                LiveData<Boolean> hasDravoVexData;
                if (mViewModel != null) {
                    hasDravoVexData = mViewModel.getHasDravoVex();
                }
                else {
                    hasDravoVexData = null;
                }
                this.updateLiveDataRegistration(1, hasDravoVexData);
                // safeUnbox turns a missing LiveData or a null value into false; in that case the
                // included layout is shown and the separator hidden.
                hasDravoVex = ViewDataBinding.safeUnbox(hasDravoVexData != null ? hasDravoVexData.getValue() : null);
                // This is always the inverse of hasDravoVex, so the divider and the included
                // layout are never visible at the same time.
                expandableTextVisible = ViewDataBinding.safeUnbox(!hasDravoVex);
            }
            else {
                hasDravoVex = false;
                expandableTextVisible = false;
            }
            if ((dirtyFlags & 0x3004L) != 0x0L) {
                LiveData<String> cityLineData;
                if (mViewModel != null) {
                    cityLineData = mViewModel.getCityLine();
                }
                else {
                    cityLineData = null;
                }
                this.updateLiveDataRegistration(2, cityLineData);
                if (cityLineData != null) {
                    cityLine = cityLineData.getValue();
                }
                else {
                    cityLine = null;
                }
                // TextUtils.isEmpty is true for both null and zero-length text, so dateText is
                // hidden in either case; the same rule drives actionText, centerText and
                // closingText.
                cityVisible = !TextUtils.isEmpty((CharSequence)cityLine);
            }
            else {
                cityLine = null;
                cityVisible = false;
            }
            if ((dirtyFlags & 0x3008L) != 0x0L) {
                LiveData<String> detailTextData;
                if (mViewModel != null) {
                    detailTextData = mViewModel.getDetailText();
                }
                else {
                    detailTextData = null;
                }
                this.updateLiveDataRegistration(3, detailTextData);
                if (detailTextData != null) {
                    detailText = detailTextData.getValue();
                }
                else {
                    detailText = null;
                }
                detailVisible = !TextUtils.isEmpty((CharSequence)detailText);
            }
            else {
                detailText = null;
                detailVisible = false;
            }
            if ((dirtyFlags & 0x3020L) != 0x0L) {
                LiveData<Boolean> warningVisibleData;
                if (mViewModel != null) {
                    warningVisibleData = mViewModel.getWarningVisible();
                }
                else {
                    warningVisibleData = null;
                }
                this.updateLiveDataRegistration(5, warningVisibleData);
                warningVisible = ViewDataBinding.safeUnbox(warningVisibleData != null ? warningVisibleData.getValue() : null);
            }
            else {
                warningVisible = false;
            }
            if ((dirtyFlags & 0x3040L) != 0x0L) {
                LiveData<Boolean> addressCompleteData;
                if (mViewModel != null) {
                    addressCompleteData = mViewModel.getAddressComplete();
                }
                else {
                    addressCompleteData = null;
                }
                this.updateLiveDataRegistration(6, addressCompleteData);
                addressComplete = ViewDataBinding.safeUnbox(addressCompleteData != null ? addressCompleteData.getValue() : null);
            }
            else {
                addressComplete = false;
            }
            // getToolbarState is not LiveData and has no slot, so the header's state changes only
            // when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0x3000L) != 0x0L && mViewModel != null) {
                toolbarState = mViewModel.getToolbarState();
            }
            else {
                toolbarState = null;
            }
            if ((dirtyFlags & 0x3080L) != 0x0L) {
                LiveData<ServiceProvider> vertragsPartner;
                if (mViewModel != null) {
                    vertragsPartner = mViewModel.getVertragsPartner();
                }
                else {
                    vertragsPartner = null;
                }
                this.updateLiveDataRegistration(7, vertragsPartner);
                ServiceProvider serviceProvider;
                if (vertragsPartner != null) {
                    serviceProvider = vertragsPartner.getValue();
                }
                else {
                    serviceProvider = null;
                }
                PhoneNumberDto phoneNumberDto;
                if (serviceProvider != null) {
                    phoneNumberDto = serviceProvider.getPhone();
                }
                else {
                    phoneNumberDto = null;
                }
                // A missing link anywhere in the chain of partner, phone and number ends as a null
                // partnerPhone, which hides centerText.
                if (phoneNumberDto != null) {
                    partnerPhone = phoneNumberDto.getPhoneNumber();
                }
                else {
                    partnerPhone = null;
                }
                partnerPhoneVisible = !TextUtils.isEmpty((CharSequence)partnerPhone);
            }
            else {
                partnerPhone = null;
                partnerPhoneVisible = false;
            }
            if ((dirtyFlags & 0x3100L) != 0x0L) {
                LiveData<DravoVexDto> dravoVex;
                if (mViewModel != null) {
                    dravoVex = mViewModel.getDravoVex();
                }
                else {
                    dravoVex = null;
                }
                this.updateLiveDataRegistration(8, dravoVex);
                DravoVexDto dravoVexDto;
                if (dravoVex != null) {
                    dravoVexDto = dravoVex.getValue();
                }
                else {
                    dravoVexDto = null;
                }
                if (dravoVexDto != null) {
                    dravoVexPhone = dravoVexDto.getPhoneNumber();
                }
                else {
                    dravoVexPhone = null;
                }
            }
            else {
                dravoVexPhone = null;
            }
            if ((dirtyFlags & 0x3200L) != 0x0L) {
                LiveData<String> searchText;
                if (mViewModel != null) {
                    searchText = mViewModel.getSearchText();
                }
                else {
                    searchText = null;
                }
                this.updateLiveDataRegistration(9, searchText);
                String searchValue;
                if (searchText != null) {
                    searchValue = searchText.getValue();
                }
                else {
                    searchValue = null;
                }
                // All four product texts come from the same search value and the root view's
                // Context, so they always refresh together when slot 9 changes.
                productName = TextFormatter.productName(this.getRoot().getContext(), searchValue);
                productInfoText = TextFormatter.productInfoText(this.getRoot().getContext(), searchValue);
                productMoreAboutText = TextFormatter.productMoreAboutText(this.getRoot().getContext(), searchValue);
                productAvmTitle = TextFormatter.productAvmTitle(this.getRoot().getContext(), searchValue);
            }
            else {
                productAvmTitle = null;
                productInfoText = null;
                productName = null;
                productMoreAboutText = null;
            }
            if ((dirtyFlags & 0x3400L) != 0x0L) {
                LiveData<String> streetLineData;
                if (mViewModel != null) {
                    streetLineData = mViewModel.getStreetLine();
                }
                else {
                    streetLineData = null;
                }
                this.updateLiveDataRegistration(10, streetLineData);
                if (streetLineData != null) {
                    streetLine = streetLineData.getValue();
                }
                else {
                    streetLine = null;
                }
                streetVisible = !TextUtils.isEmpty((CharSequence)streetLine);
            }
            else {
                streetLine = null;
                streetVisible = false;
            }
            if ((dirtyFlags & 0x3800L) != 0x0L) {
                LiveData<String> subtitleData;
                if (mViewModel != null) {
                    subtitleData = mViewModel.getSubtitle();
                }
                else {
                    subtitleData = null;
                }
                this.updateLiveDataRegistration(11, subtitleData);
                if (subtitleData != null) {
                    subtitle = subtitleData.getValue();
                }
                else {
                    subtitle = null;
                }
            }
            else {
                subtitle = null;
            }
        }
        else {
            // Reached only when dirtyFlags is zero or holds 0x10 alone; these defaults are never
            // applied, because no apply block below tests a mask that contains 0x10.
            partnerPhoneVisible = false;
            streetVisible = false;
            hasDravoVex = false;
            expandableTextVisible = false;
            subtitle = null;
            warningVisible = false;
            detailText = null;
            cityVisible = false;
            partnerPhone = null;
            detailVisible = false;
            state = null;
            streetLine = null;
            cityLine = null;
            addressComplete = false;
            toolbarState = null;
            productMoreAboutText = null;
            productName = null;
            productInfoText = null;
            productAvmTitle = null;
            dravoVexPhone = null;
        }
        // warningVisible sets the visibility of the view stored as root through setVisibleOrGone.
        if ((dirtyFlags & 0x3020L) != 0x0L) {
            BindingAdaptersKt.setVisibleOrGone((View)this.root, warningVisible);
        }
        // listeners are attached only after invalidateAll
        if ((dirtyFlags & 0x2000L) != 0x0L) {
            this.actionText.setOnClickListener(this.clickListener4);
            this.centerText.setOnClickListener(this.clickListener2);
            // bindReloadListener and setSwipeRefreshLayout both receive loadingStatus, pairing it
            // with changeListener1 and with refreshLayout once per full rebind.
            BindingAdaptersKt.bindReloadListener(this.loadingStatus, this.changeListener1);
            BindingAdaptersKt.setSwipeRefreshLayout(this.loadingStatus, this.refreshLayout);
            this.footerText.setOnClickListener(this.clickListener3);
            this.infoText.setOnClickListener(this.clickListener7);
            this.rightText.setOnClickListener(this.clickListener6);
            this.statusText.setOnClickListener(this.clickListener5);
        }
        if ((dirtyFlags & 0x3008L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionText, detailText);
            BindingAdaptersKt.setVisibleOrGone((View)this.actionText, detailVisible);
        }
        if ((dirtyFlags & 0x3800L) != 0x0L) {
            TextViewBindingAdapter.setText(this.amountText, subtitle);
        }
        if ((dirtyFlags & 0x3080L) != 0x0L) {
            TextViewBindingAdapter.setText(this.centerText, partnerPhone);
            BindingAdaptersKt.setVisibleOrGone((View)this.centerText, partnerPhoneVisible);
        }
        if ((dirtyFlags & 0x3400L) != 0x0L) {
            TextViewBindingAdapter.setText(this.closingText, streetLine);
            BindingAdaptersKt.setVisibleOrGone((View)this.closingText, streetVisible);
        }
        if ((dirtyFlags & 0x3004L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dateText, cityLine);
            BindingAdaptersKt.setVisibleOrGone((View)this.dateText, cityVisible);
        }
        if ((dirtyFlags & 0x3002L) != 0x0L) {
            // Example: if getHasDravoVex holds true, the separator is shown, the included layout's
            // root is hidden and rightText is enabled; false or null reverses all three.
            BindingAdaptersKt.setVisibleOrGone(this.separator, hasDravoVex);
            BindingAdaptersKt.setVisibleOrGone(this.headerBinding.getRoot(), expandableTextVisible);
            // The navigation text (rightText) is enabled only while the acute advice flag is true.
            this.rightText.setEnabled(hasDravoVex);
        }
        if ((dirtyFlags & 0x3001L) != 0x0L) {
            // A null state, from a missing model or LiveData, is passed unchanged to setViewState.
            BindingAdaptersKt.setViewState(this.loadingStatus, state);
        }
        if ((dirtyFlags & 0x3040L) != 0x0L) {
            BindingAdaptersKt.setVisibleOrGone((View)this.footerText, addressComplete);
        }
        // Runs before executeBindingsOn below, so the included binding sees the new toolbar state
        // within the same pass.
        if ((dirtyFlags & 0x3000L) != 0x0L) {
            this.headerBinding.setViewModel(toolbarState);
        }
        if ((dirtyFlags & 0x3200L) != 0x0L) {
            TextViewBindingAdapter.setText(this.infoText, productMoreAboutText);
            TextViewBindingAdapter.setText(this.leftText, productName);
            TextViewBindingAdapter.setText(this.linkText, productInfoText);
            TextViewBindingAdapter.setText(this.valueText, productAvmTitle);
        }
        if ((dirtyFlags & 0x3100L) != 0x0L) {
            TextViewBindingAdapter.setText(this.statusText, dravoVexPhone);
        }
        // Runs on every pass, including a pass caused only by bit 0x10, so work pending in the
        // included layout is carried out here.
        ViewDataBinding.executeBindingsOn((ViewDataBinding)this.headerBinding);
    }
}
