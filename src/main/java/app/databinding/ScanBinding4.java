/*
 * Abstract binding base that stores an action button, five included BaseViewModelBinding pages, a
 * scroll view and a checkbox as final fields, plus a protected WelcomeViewModel slot; the
 * constructor only forwards to ViewDataBinding and assigns the references in argument order.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ScanBinding4 extends ViewDataBinding {

    public final ch.pelsanix.mobile.myhelsana.widget.FontButton actionButton;
    /**
     * The five page fields are bindings rather than views and share one type, so the order of the
     * five page arguments alone decides which page each field names.
     */
    public final app.databinding.BaseViewModelBinding pageMedicalCertificates;
    public final app.databinding.BaseViewModelBinding pageMedicalBills;
    public final app.databinding.BaseViewModelBinding pageMarchingOrders;
    public final app.databinding.BaseViewModelBinding pageInvoices;
    public final app.databinding.BaseViewModelBinding pageDocuments;
    /**
     * Not a constructor argument; it stays null until a subclass sets it.
     */
    protected ch.pelsanix.mobile.myhelsana.main.scan.viewmodel.WelcomeViewModel mViewModel;
    public final androidx.core.widget.NestedScrollView scrollView;
    public final ch.pelsanix.mobile.myhelsana.widget.FontCheckBox checkBox;

    protected ScanBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , ch.pelsanix.mobile.myhelsana.widget.FontButton actionButton
        , app.databinding.BaseViewModelBinding pageMedicalCertificates
        , app.databinding.BaseViewModelBinding pageMedicalBills
        , app.databinding.BaseViewModelBinding pageMarchingOrders
        , app.databinding.BaseViewModelBinding pageInvoices
        , app.databinding.BaseViewModelBinding pageDocuments
        , androidx.core.widget.NestedScrollView scrollView
        , ch.pelsanix.mobile.myhelsana.widget.FontCheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.pageMedicalCertificates = pageMedicalCertificates;
        this.pageMedicalBills = pageMedicalBills;
        this.pageMarchingOrders = pageMarchingOrders;
        this.pageInvoices = pageInvoices;
        this.pageDocuments = pageDocuments;
        this.scrollView = scrollView;
        this.checkBox = checkBox;
    }
}
