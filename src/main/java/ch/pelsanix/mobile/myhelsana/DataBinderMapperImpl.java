/*
 * Turns an Android layout resource id and an inflated root view into the ViewDataBinding subclass
 * written for that layout, for the layouts listed in this class. A static SparseIntArray first
 * translates each R.layout id into a dense internal id from 1 to 192. getDataBinder then picks one
 * of four helper methods by block of 50 internal ids, and each helper switches on the id, compares
 * the root view's tag string with the expected one and constructs the binding. A layout id absent
 * from the table reads back as 0 and the mapper returns null. A listed layout whose tag is null or
 * unexpected raises an exception instead. The table is filled once in a static initializer and
 * only read afterwards, and collectDependencies reports one further mapper from the data binding
 * library's base adapters package.
 */
package ch.pelsanix.mobile.myhelsana;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.pelsanix.myPelsanix.R;

import app.databinding.AccidentEditBinding2;
import app.databinding.AccidentEditBinding4;
import app.databinding.CardBinding;
import app.databinding.AccidentEditBinding6;
import app.databinding.AccidentInclusionButtonBinding;
import app.databinding.AccidentOrderDocumentsBinding;
import app.databinding.AccountEmailBinding;
import app.databinding.AccountSettingsBinding;
import app.databinding.AddressChangeBinding;
import app.databinding.AddressEditBinding;
import app.databinding.AddressUpdateBinding;
import app.databinding.AlertBarBinding;
import app.databinding.AlertFormBinding;
import app.databinding.ArrowsBinding;
import app.databinding.AttachmentItemBinding;
import app.databinding.AttachmentPreviewBinding;
import app.databinding.AutoLoginModeBinding;
import app.databinding.AvatarBinding;
import app.databinding.BankDetailsBinding;
import app.databinding.BasicUpgradeBinding;
import app.databinding.CardPagerBinding;
import app.databinding.CheckBoxBinding;
import app.databinding.ClarificationBinding;
import app.databinding.ConfirmationTextBinding;
import app.databinding.ContactDetailsBinding;
import app.databinding.ContactFaqBinding;
import app.databinding.ContactInfoBinding;
import app.databinding.ContactListBinding;
import app.databinding.ContactTeaserBinding;
import app.databinding.ContactUpdateBinding;
import app.databinding.ContentBinding;
import app.databinding.ContentDescriptionBinding;
import app.databinding.ContentFrameBinding;
import app.databinding.ContentFrameBinding2;
import app.databinding.ContentFrameBinding3;
import app.databinding.ContentFrameBinding5;
import app.databinding.ContentFrameBinding6;
import app.databinding.ContentFrameBindingImpl;
import app.databinding.ContractDetailBinding2;
import app.databinding.ContractFieldsBinding;
import app.databinding.ContractPremiumBinding;
import app.databinding.ContractSummaryBinding;
import app.databinding.ContractsBinding;
import app.databinding.ContractsBinding3;
import app.databinding.ConversationItemBinding;
import app.databinding.DatePickerFieldBinding2;
import app.databinding.DialogFragmentBinding;
import app.databinding.DocumentDetailBinding;
import app.databinding.DocumentItemBinding2;
import app.databinding.DocumentItemBinding3;
import app.databinding.QuaviNiaBinding;
import app.databinding.DocumentsBinding3;
import app.databinding.DocumentsInfoBinding;
import app.databinding.DrawableTextBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.EntryButtonBinding;
import app.databinding.EntryButtonsBinding;
import app.databinding.EntryScreenBinding;
import app.databinding.ErrorStateBinding;
import app.databinding.ExpandableSectionsBinding;
import app.databinding.ExpenseItemBinding;
import app.databinding.FavorPhoneBinding;
import app.databinding.FilterBinding;
import app.databinding.FilterToolbarBinding;
import app.databinding.FormCheckBinding;
import app.databinding.FormFieldBinding2;
import app.databinding.FormFieldBinding3;
import app.databinding.FormFieldGroupBinding2;
import app.databinding.FormFieldLabelBinding;
import app.databinding.FormFieldsBinding2;
import app.databinding.FormRadioBinding;
import app.databinding.FrameContentBinding;
import app.databinding.FranchiseButtonBinding2;
import app.databinding.GarvoVexBinding2;
import app.databinding.GarvoVexBinding4;
import app.databinding.GarvoVexBindingImpl;
import app.databinding.FranchiseOverviewBinding;
import app.databinding.FranchiseUpdateBinding;
import app.databinding.FullAccessBinding;
import app.databinding.HealthActionBinding;
import app.databinding.HealthFormBinding;
import app.databinding.HealthHeaderBinding2;
import app.databinding.HealthInfoBinding;
import app.databinding.HealthSectionBinding;
import app.databinding.HealthServiceBinding;
import app.databinding.HealthSummaryBinding;
import app.databinding.IconLabelBinding;
import app.databinding.IconTextBinding;
import app.databinding.ImageTextBinding;
import app.databinding.InsuranceCardOrderBinding;
import app.databinding.InsuranceCardRequestBinding2;
import app.databinding.InsuranceCardRequestBinding4;
import app.databinding.InsuranceDetailBinding;
import app.databinding.InvoiceDetailBinding;
import app.databinding.InvoiceDetailBinding2;
import app.databinding.InvoiceDetailBinding3;
import app.databinding.InvoiceDetailBindingImpl;
import app.databinding.InvoiceEntryBinding;
import app.databinding.InvoiceItemBinding;
import app.databinding.InvoiceItemBinding3;
import app.databinding.InvoiceItemBinding4;
import app.databinding.InvoiceItemBinding5;
import app.databinding.InvoiceListBinding;
import app.databinding.InvoiceSummaryBinding;
import app.databinding.InvoicesBinding;
import app.databinding.InvoicesFragmentBinding2;
import app.databinding.InvoicesTabsBinding;
import app.databinding.ItemStatusBinding;
import app.databinding.ItemTextBinding;
import app.databinding.KobeYearBinding;
import app.databinding.LinearLayoutBinding;
import app.databinding.ListBinding2;
import app.databinding.ListLoadingBinding;
import app.databinding.LoadingListBinding;
import app.databinding.LoadingStatusWebViewBinding;
import app.databinding.LoginBinding;
import app.databinding.LoginBinding2;
import app.databinding.LoginBinding3;
import app.databinding.LoginBinding4;
import app.databinding.LoginBinding5;
import app.databinding.MailingOrderBinding;
import app.databinding.MessageBannerBinding;
import app.databinding.MessageBinding;
import app.databinding.MessageDetailBinding;
import app.databinding.MessageDetailBinding2;
import app.databinding.MessageItemBinding;
import app.databinding.MessageListBindingImpl;
import app.databinding.MobileAccountBinding;
import app.databinding.MoreItemBinding2;
import app.databinding.MoreMenuBinding;
import app.databinding.MoreMenuBindingImpl;
import app.databinding.MoreProfileBinding;
import app.databinding.OpenInvoicesBinding;
import app.databinding.OrderAttachmentsBinding;
import app.databinding.OrderAttachmentsBinding2;
import app.databinding.OrderDetailBinding;
import app.databinding.OrderDetailBinding2;
import app.databinding.OrderDetailBinding3;
import app.databinding.OrderDetailBinding4;
import app.databinding.OrderItemBinding;
import app.databinding.OrderItemBinding3;
import app.databinding.OrdersBinding;
import app.databinding.OverviewCostShareBinding;
import app.databinding.OverviewFragmentBinding;
import app.databinding.OverviewItemBinding;
import app.databinding.OverviewItemBinding4;
import app.databinding.OverviewBinding7;
import app.databinding.OverviewMenuBinding;
import app.databinding.PartnerBasedataEditBinding;
import app.databinding.PartnerBasedataEditBinding2;
import app.databinding.PartnerCostBinding;
import app.databinding.PartnerListBinding;
import app.databinding.PartnerOverviewBinding;
import app.databinding.PasswordChangeBinding;
import app.databinding.PaymentCheckboxBinding;
import app.databinding.PaymentEditBinding;
import app.databinding.PaymentEditBinding3;
import app.databinding.PaymentEditBindingImpl;
import app.databinding.PaymentEditBinding7;
import app.databinding.PaymentEditBinding10;
import app.databinding.PaymentEditBinding11;
import app.databinding.PaymentEditButtonBinding;
import app.databinding.PaymentFormBinding2;
import app.databinding.PaymentFrequencyBinding;
import app.databinding.PaymentOverviewBinding;
import app.databinding.PersonBinding;
import app.databinding.PersonalDataBindingImpl;
import app.databinding.PremiumStatusBinding;
import app.databinding.ProfileTextBinding;
import app.databinding.RadioFormFieldBinding;
import app.databinding.ScanTutorialBindingImpl;
import app.databinding.ScanBinding5;
import app.databinding.ScanCropBinding;
import app.databinding.ScanOverviewBindingImpl;
import app.databinding.ScanPagesBinding;
import app.databinding.ScanPictureBinding;
import app.databinding.SectionsBinding;
import app.databinding.SingleTextBinding;
import app.databinding.SingleTextBinding3;
import app.databinding.SpinnerFormFieldBinding;
import app.databinding.SubjectBinding;
import app.databinding.SuperTeaserBinding;
import app.databinding.SuperTeaserBinding2;
import app.databinding.SwipeOrderItemBinding;
import app.databinding.TeaserBinding;
import app.databinding.TeaserListBinding;
import app.databinding.TitleBinding2;
import app.databinding.TitleBinding3;
import app.databinding.ToggleIconsBinding;
import app.databinding.LoadingStatusBinding3;
import app.databinding.UploadBinding;
import app.databinding.UrlDialogBinding;
import app.databinding.WebSiteTitleBinding;
import app.databinding.ScanTutorialBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete androidx DataBinderMapper with no instance fields: the constants and the lookup table
 * are static, so any two instances answer every call identically and can be created freely. The
 * class is stateless after class initialization, which finishes filling the table before any
 * method can run.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 rather than 0 because SparseIntArray.get returns 0 for an unknown key,
   * and getDataBinder reads 0 as "not one of these layouts". The constants run consecutively from
   * 1 to 192 without gaps. getDataBinder routes an id to a helper by (id - 1) / 50, so the value
   * of each constant fixes which helper must hold its case. Renumbering a constant without moving
   * its case into the matching helper would make that layout fall through to a null result.
   */
  private static final int LAYOUT_ACTIVITYCROP = 1;

  private static final int LAYOUT_ACTIVITYDOCUMENTPREFERENCES = 2;

  /**
   * Ids 1 to 17 belong to the activity_ layouts. Like every id up to 50, they are served by
   * getDataBinder0. For example, activity_entry is 3 and (3 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ACTIVITYENTRY = 3;

  private static final int LAYOUT_ACTIVITYERROR = 4;

  private static final int LAYOUT_ACTIVITYFORCEUPDATE = 5;

  private static final int LAYOUT_ACTIVITYGENERIC = 6;

  private static final int LAYOUT_ACTIVITYINSURANCECARD = 7;

  private static final int LAYOUT_ACTIVITYINVOICEUPLOAD = 8;

  private static final int LAYOUT_ACTIVITYLOGIN = 9;

  private static final int LAYOUT_ACTIVITYMAIN = 10;

  private static final int LAYOUT_ACTIVITYMESSAGE = 11;

  private static final int LAYOUT_ACTIVITYSCANCAPTURE = 12;

  private static final int LAYOUT_ACTIVITYSCANOVERVIEW = 13;

  private static final int LAYOUT_ACTIVITYSCANPAGESPREVIEW = 14;

  private static final int LAYOUT_ACTIVITYSETTINGS = 15;

  private static final int LAYOUT_ACTIVITYSUPPORT = 16;

  private static final int LAYOUT_ACTIVITYWEBVIEW = 17;

  /**
   * From here the ids leave the activity_ prefix. The numbering still continues without a gap,
   * which the block arithmetic needs: a skipped number would not break dispatch, but a reused
   * number would send two layouts to the same case, and one of them would then fail its tag check.
   */
  private static final int LAYOUT_ACUTEADVICESECTION = 18;

  private static final int LAYOUT_BASICACCOUNTUPGRADE = 19;

  private static final int LAYOUT_BULLETTEXT = 20;

  private static final int LAYOUT_BUTTONACCIDENTINCLUSION = 21;

  private static final int LAYOUT_BUTTONFRANCHISE = 22;

  private static final int LAYOUT_CHECKBOX = 23;

  private static final int LAYOUT_CONTRACTITEM = 24;

  private static final int LAYOUT_CONTRACTPRODUCTITEM = 25;

  private static final int LAYOUT_DIALOGDISCLAIMER = 26;

  private static final int LAYOUT_DIALOGFILTER = 27;

  private static final int LAYOUT_DIALOGFRAGMENTCONTAINER = 28;

  private static final int LAYOUT_EXPANDABLETEXT = 29;

  private static final int LAYOUT_FORMFIELDAUTOCOMPLETETEXTVIEW = 30;

  private static final int LAYOUT_FORMFIELDCHECKBOX = 31;

  private static final int LAYOUT_FORMFIELDDATEPICKER = 32;

  private static final int LAYOUT_FORMFIELDEDITTEXT = 33;

  private static final int LAYOUT_FORMFIELDRADIOBUTTONS = 34;

  private static final int LAYOUT_FORMFIELDSPINNER = 35;

  /**
   * Ids 36 to 113 are the fragment_ layouts. They span three helper blocks, 1 to 50, 51 to 100 and
   * 101 to 150, so the fragment cases are split across getDataBinder0, getDataBinder1 and
   * getDataBinder2 rather than kept in one method.
   */
  private static final int LAYOUT_FRAGMENTACCIDENTEDIT = 36;

  private static final int LAYOUT_FRAGMENTACCIDENTREVIEW = 37;

  private static final int LAYOUT_FRAGMENTACCOUNTSETTINGS = 38;

  private static final int LAYOUT_FRAGMENTACTIVATIONCODE = 39;

  private static final int LAYOUT_FRAGMENTADDRESSEDIT = 40;

  private static final int LAYOUT_FRAGMENTADDRESSREVIEW = 41;

  /**
   * This layout has two accepted tags, one for the default layout folder and one for
   * layout-sw600dp. Its case in getDataBinder0 therefore builds either of two binding classes for
   * the same internal id 42.
   */
  private static final int LAYOUT_FRAGMENTBENEFITDETAIL = 42;

  private static final int LAYOUT_FRAGMENTBENEFITS = 43;

  private static final int LAYOUT_FRAGMENTBLURRYSCANOPTIONS = 44;

  private static final int LAYOUT_FRAGMENTCHANGEEMAIL = 45;

  private static final int LAYOUT_FRAGMENTCHANGEMOBILEMTAN = 46;

  private static final int LAYOUT_FRAGMENTCHANGEPASSWORD = 47;

  private static final int LAYOUT_FRAGMENTCLARIFICATIONSECTION = 48;

  private static final int LAYOUT_FRAGMENTCONTACTCUSTOMERSUPPORT = 49;

  /**
   * Internal id 50 closes the first block. (50 - 1) / 50 = 0 puts it in getDataBinder0, the last
   * id to go there.
   */
  private static final int LAYOUT_FRAGMENTCONTACTEDIT = 50;

  /**
   * Internal id 51 opens the second block. (51 - 1) / 50 = 1 sends it to getDataBinder1, whose
   * first case is this constant.
   */
  private static final int LAYOUT_FRAGMENTCONTACTREVIEW = 51;

  private static final int LAYOUT_FRAGMENTCONTACTTECHNICALSUPPORT = 52;

  private static final int LAYOUT_FRAGMENTCONTRACT = 53;

  private static final int LAYOUT_FRAGMENTCONTRACTLIST = 54;

  private static final int LAYOUT_FRAGMENTCONVERSATION = 55;

  /**
   * The constant names here do not match the resource names they are paired with in the static
   * block. Dispatch depends only on the numeric values 56 and 57, and the tag strings checked
   * later use the resource names fragment_jaldato_edit and fragment_jaldato_review.
   */
  private static final int LAYOUT_FRAGMENTCURAMAILINGEDIT = 56;

  private static final int LAYOUT_FRAGMENTCURAMAILINGREVIEW = 57;

  private static final int LAYOUT_FRAGMENTDEMOOPTIONS = 58;

  private static final int LAYOUT_FRAGMENTDEMOUNAVAILABLE = 59;

  private static final int LAYOUT_FRAGMENTDOCUMENT = 60;

  private static final int LAYOUT_FRAGMENTDOCUMENTPREFERENCES = 61;

  private static final int LAYOUT_FRAGMENTDOCUMENTPREFERENCESCONFIRMATION = 62;

  private static final int LAYOUT_FRAGMENTDOCUMENTS = 63;

  private static final int LAYOUT_FRAGMENTENVIRONMENTOPTIONS = 64;

  private static final int LAYOUT_FRAGMENTEXKASSOEDIT = 65;

  private static final int LAYOUT_FRAGMENTEXKASSOREVIEW = 66;

  private static final int LAYOUT_FRAGMENTFRANCHISEEDIT = 67;

  private static final int LAYOUT_FRAGMENTFRANCHISEREVIEW = 68;

  private static final int LAYOUT_FRAGMENTHEALTH = 69;

  private static final int LAYOUT_FRAGMENTHEALTHACUTEADVICEINFO = 70;

  private static final int LAYOUT_FRAGMENTHEALTHCONFIRM = 71;

  private static final int LAYOUT_FRAGMENTHEALTHTERMSCONDITIONS = 72;

  private static final int LAYOUT_FRAGMENTINKASSOEDIT = 73;

  private static final int LAYOUT_FRAGMENTINKASSOEDITCONFIRMATION = 74;

  private static final int LAYOUT_FRAGMENTINKASSOEDITMETHOD = 75;

  private static final int LAYOUT_FRAGMENTINKASSOEDITREVIEW = 76;

  private static final int LAYOUT_FRAGMENTINKASSOEDITSELECTION = 77;

  private static final int LAYOUT_FRAGMENTINSURANCECARD = 78;

  private static final int LAYOUT_FRAGMENTINSURANCECARDREQUESTEDIT = 79;

  private static final int LAYOUT_FRAGMENTINSURANCECARDREQUESTREVIEW = 80;

  private static final int LAYOUT_FRAGMENTINVOICE = 81;

  private static final int LAYOUT_FRAGMENTINVOICEUPLOAD = 82;

  private static final int LAYOUT_FRAGMENTKOBE = 83;

  private static final int LAYOUT_FRAGMENTKOBEINFO = 84;

  private static final int LAYOUT_FRAGMENTMEDICALCONTACT = 85;

  private static final int LAYOUT_FRAGMENTMESSAGE = 86;

  private static final int LAYOUT_FRAGMENTMESSAGECONFIRMATION = 87;

  private static final int LAYOUT_FRAGMENTMESSAGES = 88;

  private static final int LAYOUT_FRAGMENTMORE = 89;

  private static final int LAYOUT_FRAGMENTMTAN = 90;

  private static final int LAYOUT_FRAGMENTORDER = 91;

  private static final int LAYOUT_FRAGMENTORDERCONFIRMATION = 92;

  private static final int LAYOUT_FRAGMENTORDERS = 93;

  private static final int LAYOUT_FRAGMENTOTP = 94;

  private static final int LAYOUT_FRAGMENTOVERVIEW = 95;

  private static final int LAYOUT_FRAGMENTPARTNERBASEDATAEDIT = 96;

  private static final int LAYOUT_FRAGMENTPARTNERBASEDATAREVIEW = 97;

  private static final int LAYOUT_FRAGMENTPARTNEROVERVIEW = 98;

  private static final int LAYOUT_FRAGMENTPARTNERSELECTIONTIP = 99;

  /**
   * Internal id 100 is the last id of the second block, since (100 - 1) / 50 = 1. The next
   * constant, 101, moves to getDataBinder2.
   */
  private static final int LAYOUT_FRAGMENTPASSWORDCHANGEREQUIRED = 100;

  /**
   * Internal id 101 starts the third block. (101 - 1) / 50 = 2, so its case lives at the top of
   * getDataBinder2.
   */
  private static final int LAYOUT_FRAGMENTPAYMENTFREQUENCYEDIT = 101;

  private static final int LAYOUT_FRAGMENTPAYMENTFREQUENCYREVIEW = 102;

  private static final int LAYOUT_FRAGMENTPAYMENTINFORMATION = 103;

  private static final int LAYOUT_FRAGMENTPERSONOVERVIEW = 104;

  private static final int LAYOUT_FRAGMENTPERSONALDATA = 105;

  private static final int LAYOUT_FRAGMENTSCAN = 106;

  private static final int LAYOUT_FRAGMENTSCANOPTIONS = 107;

  private static final int LAYOUT_FRAGMENTSCANOVERVIEW = 108;

  private static final int LAYOUT_FRAGMENTSCANTUTORIAL = 109;

  private static final int LAYOUT_FRAGMENTSCANWELCOMETUTORIAL = 110;

  private static final int LAYOUT_FRAGMENTSTEPUPMAILCONFIRM = 111;

  private static final int LAYOUT_FRAGMENTUSERCREDENTIALS = 112;

  private static final int LAYOUT_FRAGMENTWEBVIEW = 113;

  /**
   * Ids 114 to 148 are the item_ layouts, used for individual rows and headers. Together with the
   * fragment ids above 100, they all fall in the third block and are handled by getDataBinder2.
   */
  private static final int LAYOUT_ITEMATTACHMENT = 114;

  /**
   * Like the benefit detail layout, item_benefit accepts two tags, default and layout-sw600dp.
   * Each yields its own binding class from one internal id, 115.
   */
  private static final int LAYOUT_ITEMBENEFIT = 115;

  private static final int LAYOUT_ITEMBENEFITCATEGORYHEADER = 116;

  private static final int LAYOUT_ITEMBENEFITSORTHEADER = 117;

  private static final int LAYOUT_ITEMCONVERSATION = 118;

  private static final int LAYOUT_ITEMCONVERSATIONHEADER = 119;

  private static final int LAYOUT_ITEMCONVERSATIONSORTHEADER = 120;

  private static final int LAYOUT_ITEMDOCUMENT = 121;

  private static final int LAYOUT_ITEMDOCUMENTHEADER = 122;

  private static final int LAYOUT_ITEMENVIRONMENT = 123;

  private static final int LAYOUT_ITEMEXPANDABLESECTION = 124;

  private static final int LAYOUT_ITEMGREYINFOBOX = 125;

  private static final int LAYOUT_ITEMINVOICE = 126;

  private static final int LAYOUT_ITEMINVOICESORTHEADER = 127;

  private static final int LAYOUT_ITEMINVOICETEASER = 128;

  private static final int LAYOUT_ITEMMENUMODEL = 129;

  private static final int LAYOUT_ITEMMESSAGE = 130;

  private static final int LAYOUT_ITEMORDER = 131;

  private static final int LAYOUT_ITEMORDERACCIDENTREPORT = 132;

  private static final int LAYOUT_ITEMORDERADDRESSUPDATE = 133;

  private static final int LAYOUT_ITEMORDERCONTACTUPDATE = 134;

  private static final int LAYOUT_ITEMORDERCONTRACTPRODUCTACCIDENTUPDATE = 135;

  private static final int LAYOUT_ITEMORDERCONTRACTPRODUCTFRANCHISEUPDATE = 136;

  private static final int LAYOUT_ITEMORDERCURAMAILING = 137;

  private static final int LAYOUT_ITEMORDEREXKASSO = 138;

  private static final int LAYOUT_ITEMORDERHEADER = 139;

  private static final int LAYOUT_ITEMORDERINSURANCECARDREQUEST = 140;

  private static final int LAYOUT_ITEMORDERINVOICEUPLOAD = 141;

  private static final int LAYOUT_ITEMORDERPAYMENTFREQUENCY = 142;

  private static final int LAYOUT_ITEMORDERPERSONUPDATE = 143;

  private static final int LAYOUT_ITEMORDERSELFTEST = 144;

  private static final int LAYOUT_ITEMORDERSELFTESTCANCEL = 145;

  private static final int LAYOUT_ITEMORDERSWIPEABLE = 146;

  private static final int LAYOUT_ITEMSUBHEAD = 147;

  private static final int LAYOUT_ITEMSUBSECTION = 148;

  private static final int LAYOUT_LOCALTEASER = 149;

  /**
   * Internal id 150 is the last of the third block: (150 - 1) / 50 = 2. Id 151 and upward go to
   * getDataBinder3.
   */
  private static final int LAYOUT_MEDI24ACUTEADVICESUPERTEASER = 150;

  /**
   * Internal id 151 starts the fourth and last block. (151 - 1) / 50 = 3, so this case is the
   * first in getDataBinder3.
   */
  private static final int LAYOUT_MEDI24BUKSUPERTEASER = 151;

  private static final int LAYOUT_PHONENUMBERDIALER = 152;

  private static final int LAYOUT_RADIOBUTTON = 153;

  private static final int LAYOUT_RADIOBUTTONSUBTITLE = 154;

  private static final int LAYOUT_VIEWACCIDENTINCLUSIONSWITCHER = 155;

  private static final int LAYOUT_VIEWATTACHMENTITEM = 156;

  private static final int LAYOUT_VIEWBENEFITSNAVIGATIONSWITCHER = 157;

  private static final int LAYOUT_VIEWBENEFITSTAB = 158;

  private static final int LAYOUT_VIEWCONTACTFAQITEM = 159;

  private static final int LAYOUT_VIEWCONTACTITEM = 160;

  private static final int LAYOUT_VIEWCONTACTSOCIALMEDIAITEM = 161;

  private static final int LAYOUT_VIEWCONTACTTEAMITEM = 162;

  private static final int LAYOUT_VIEWCONTACTTEASER = 163;

  private static final int LAYOUT_VIEWCONTACTTITLEITEM = 164;

  private static final int LAYOUT_VIEWCONTACTWEBSITEITEM = 165;

  private static final int LAYOUT_VIEWFILTERGROUP = 166;

  /**
   * Internal id 167 is the one layout that both getDataBinder overloads recognise. Its binding
   * constructor takes an array of views, and the single-view path wraps its view into a
   * one-element array.
   */
  private static final int LAYOUT_VIEWFORMFIELD = 167;

  private static final int LAYOUT_VIEWFRANCHISEBUTTONLINECONTAINER = 168;

  private static final int LAYOUT_VIEWFRANCHISESWITCHER = 169;

  private static final int LAYOUT_VIEWINVOICES = 170;

  private static final int LAYOUT_VIEWINVOICESTAB = 171;

  private static final int LAYOUT_VIEWINVOICESTEASER = 172;

  private static final int LAYOUT_VIEWKOBEDETAILITEM = 173;

  private static final int LAYOUT_VIEWKOBEITEM = 174;

  private static final int LAYOUT_VIEWKOBEYEARSWITCHER = 175;

  private static final int LAYOUT_VIEWKOSTENANTEIL = 176;

  private static final int LAYOUT_VIEWMENUICONITEM = 177;

  private static final int LAYOUT_VIEWMENUITEM = 178;

  private static final int LAYOUT_VIEWMENUITEMDOCUMENTS = 179;

  private static final int LAYOUT_VIEWMENUITEMEXTERNALLINK = 180;

  private static final int LAYOUT_VIEWMENUITEMICON = 181;

  private static final int LAYOUT_VIEWMENUITEMPERSON = 182;

  private static final int LAYOUT_VIEWPARTNERICONS = 183;

  private static final int LAYOUT_VIEWPARTNERITEM = 184;

  private static final int LAYOUT_VIEWPARTNERKOBEITEM = 185;

  private static final int LAYOUT_VIEWPARTNERKOBESECTION = 186;

  private static final int LAYOUT_VIEWPREMIUMITEM = 187;

  private static final int LAYOUT_VIEWPRODUCT = 188;

  private static final int LAYOUT_VIEWPRODUCTEDIT = 189;

  private static final int LAYOUT_VIEWSELFTESTINFO = 190;

  private static final int LAYOUT_VIEWTEASERITEM = 191;

  /**
   * 192 is the highest internal id. It still computes to block 3, since (192 - 1) / 50 = 3. Adding
   * constants up to 200 keeps them in getDataBinder3. Id 201 would compute (201 - 1) / 50 = 4,
   * which getDataBinder has no case for, so such a layout would silently return null.
   */
  private static final int LAYOUT_VIEWTEASERSECTION = 192;

  /**
   * The initial capacity of 192 equals the number of put calls in the static block, so the array
   * should not need to grow while it is filled. Keys are R.layout resource ids and values are the
   * internal constants. get on a key never put returns 0, which is how getDataBinder tells this
   * module's layouts from any other.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(192);

  static {
    // Each put pairs one resource id with one internal id. If two puts used the same resource id,
    // the later one would overwrite the earlier. If two used the same internal id, one layout
    // would be routed to the other's case and fail its tag comparison with
    // IllegalArgumentException.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_crop, LAYOUT_ACTIVITYCROP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_document_preferences, LAYOUT_ACTIVITYDOCUMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_entry, LAYOUT_ACTIVITYENTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_error, LAYOUT_ACTIVITYERROR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_force_update, LAYOUT_ACTIVITYFORCEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_generic, LAYOUT_ACTIVITYGENERIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insurance_card, LAYOUT_ACTIVITYINSURANCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_invoice_upload, LAYOUT_ACTIVITYINVOICEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_message, LAYOUT_ACTIVITYMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_capture, LAYOUT_ACTIVITYSCANCAPTURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_overview, LAYOUT_ACTIVITYSCANOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scan_pages_preview, LAYOUT_ACTIVITYSCANPAGESPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_support, LAYOUT_ACTIVITYSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview, LAYOUT_ACTIVITYWEBVIEW);
    // The ids from here on are not prefixed by activity_. The order of puts is irrelevant to
    // lookups; only the key-value pairs matter, because SparseIntArray keeps its keys sorted
    // internally regardless of insertion order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.acute_advice_section, LAYOUT_ACUTEADVICESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.basic_account_upgrade, LAYOUT_BASICACCOUNTUPGRADE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bullet_text, LAYOUT_BULLETTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_accident_inclusion, LAYOUT_BUTTONACCIDENTINCLUSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_franchise, LAYOUT_BUTTONFRANCHISE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.checkbox, LAYOUT_CHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contract_item, LAYOUT_CONTRACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contract_product_item, LAYOUT_CONTRACTPRODUCTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_disclaimer, LAYOUT_DIALOGDISCLAIMER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_filter, LAYOUT_DIALOGFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fragment_container, LAYOUT_DIALOGFRAGMENTCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_text, LAYOUT_EXPANDABLETEXT);
    // The six formfield_ layouts take ids 30 to 35. All of them sit in the first block and resolve
    // in getDataBinder0 to their form field bindings.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.formfield_autocompletetextview, LAYOUT_FORMFIELDAUTOCOMPLETETEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.formfield_checkbox, LAYOUT_FORMFIELDCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.formfield_datepicker, LAYOUT_FORMFIELDDATEPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.formfield_edittext, LAYOUT_FORMFIELDEDITTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.formfield_radio_buttons, LAYOUT_FORMFIELDRADIOBUTTONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.formfield_spinner, LAYOUT_FORMFIELDSPINNER);
    // Internal id 36 begins the run of fragment_ resources. From this line on, 78 consecutive puts
    // cover ids 36 through 113.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accident_edit, LAYOUT_FRAGMENTACCIDENTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_accident_review, LAYOUT_FRAGMENTACCIDENTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_account_settings, LAYOUT_FRAGMENTACCOUNTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_activation_code, LAYOUT_FRAGMENTACTIVATIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_edit, LAYOUT_FRAGMENTADDRESSEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_address_review, LAYOUT_FRAGMENTADDRESSREVIEW);
    // Only one put exists for fragment_benefit_detail, even though two variants of this layout are
    // recognised. The default and sw600dp versions share one R.layout id, and the view's tag, not
    // the resource id, tells them apart.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_benefit_detail, LAYOUT_FRAGMENTBENEFITDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_benefits, LAYOUT_FRAGMENTBENEFITS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_blurry_scan_options, LAYOUT_FRAGMENTBLURRYSCANOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_email, LAYOUT_FRAGMENTCHANGEEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_mobile_mtan, LAYOUT_FRAGMENTCHANGEMOBILEMTAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_change_password, LAYOUT_FRAGMENTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_clarification_section, LAYOUT_FRAGMENTCLARIFICATIONSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_customer_support, LAYOUT_FRAGMENTCONTACTCUSTOMERSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_edit, LAYOUT_FRAGMENTCONTACTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_review, LAYOUT_FRAGMENTCONTACTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_technical_support, LAYOUT_FRAGMENTCONTACTTECHNICALSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract, LAYOUT_FRAGMENTCONTRACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contract_list, LAYOUT_FRAGMENTCONTRACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_conversation, LAYOUT_FRAGMENTCONVERSATION);
    // The key is the fragment_jaldato_edit resource and the value the CURAMAILING constant. The
    // later case compares against the tag layout/fragment_jaldato_edit_0, so renaming the resource
    // requires changing that tag string as well, not this constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jaldato_edit, LAYOUT_FRAGMENTCURAMAILINGEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jaldato_review, LAYOUT_FRAGMENTCURAMAILINGREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo_options, LAYOUT_FRAGMENTDEMOOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_demo_unavailable, LAYOUT_FRAGMENTDEMOUNAVAILABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document, LAYOUT_FRAGMENTDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_preferences, LAYOUT_FRAGMENTDOCUMENTPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_document_preferences_confirmation, LAYOUT_FRAGMENTDOCUMENTPREFERENCESCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_documents, LAYOUT_FRAGMENTDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_environment_options, LAYOUT_FRAGMENTENVIRONMENTOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exkasso_edit, LAYOUT_FRAGMENTEXKASSOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_exkasso_review, LAYOUT_FRAGMENTEXKASSOREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_franchise_edit, LAYOUT_FRAGMENTFRANCHISEEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_franchise_review, LAYOUT_FRAGMENTFRANCHISEREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health, LAYOUT_FRAGMENTHEALTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_acute_advice_info, LAYOUT_FRAGMENTHEALTHACUTEADVICEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_confirm, LAYOUT_FRAGMENTHEALTHCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_health_terms_conditions, LAYOUT_FRAGMENTHEALTHTERMSCONDITIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inkasso_edit, LAYOUT_FRAGMENTINKASSOEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inkasso_edit_confirmation, LAYOUT_FRAGMENTINKASSOEDITCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inkasso_edit_method, LAYOUT_FRAGMENTINKASSOEDITMETHOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inkasso_edit_review, LAYOUT_FRAGMENTINKASSOEDITREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_inkasso_edit_selection, LAYOUT_FRAGMENTINKASSOEDITSELECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance_card, LAYOUT_FRAGMENTINSURANCECARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance_card_request_edit, LAYOUT_FRAGMENTINSURANCECARDREQUESTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_insurance_card_request_review, LAYOUT_FRAGMENTINSURANCECARDREQUESTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice, LAYOUT_FRAGMENTINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_invoice_upload, LAYOUT_FRAGMENTINVOICEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kobe, LAYOUT_FRAGMENTKOBE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_kobe_info, LAYOUT_FRAGMENTKOBEINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_medical_contact, LAYOUT_FRAGMENTMEDICALCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message, LAYOUT_FRAGMENTMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_message_confirmation, LAYOUT_FRAGMENTMESSAGECONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_messages, LAYOUT_FRAGMENTMESSAGES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mtan, LAYOUT_FRAGMENTMTAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order, LAYOUT_FRAGMENTORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_order_confirmation, LAYOUT_FRAGMENTORDERCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders, LAYOUT_FRAGMENTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_otp, LAYOUT_FRAGMENTOTP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_overview, LAYOUT_FRAGMENTOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_basedata_edit, LAYOUT_FRAGMENTPARTNERBASEDATAEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_basedata_review, LAYOUT_FRAGMENTPARTNERBASEDATAREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_overview, LAYOUT_FRAGMENTPARTNEROVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_partner_selection_tip, LAYOUT_FRAGMENTPARTNERSELECTIONTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_password_change_required, LAYOUT_FRAGMENTPASSWORDCHANGEREQUIRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_frequency_edit, LAYOUT_FRAGMENTPAYMENTFREQUENCYEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_frequency_review, LAYOUT_FRAGMENTPAYMENTFREQUENCYREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_payment_information, LAYOUT_FRAGMENTPAYMENTINFORMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_person_overview, LAYOUT_FRAGMENTPERSONOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_personal_data, LAYOUT_FRAGMENTPERSONALDATA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan, LAYOUT_FRAGMENTSCAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_options, LAYOUT_FRAGMENTSCANOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_overview, LAYOUT_FRAGMENTSCANOVERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_tutorial, LAYOUT_FRAGMENTSCANTUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_scan_welcome_tutorial, LAYOUT_FRAGMENTSCANWELCOMETUTORIAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_stepup_mail_confirm, LAYOUT_FRAGMENTSTEPUPMAILCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_usercredentials, LAYOUT_FRAGMENTUSERCREDENTIALS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_web_view, LAYOUT_FRAGMENTWEBVIEW);
    // Internal id 114 starts the item_ resources. They are all dispatched from getDataBinder2
    // because their ids lie between 101 and 150.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    // item_benefit is the second layout with an sw600dp variant. One put suffices here as well,
    // because the resource id is the same for both variants.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_benefit, LAYOUT_ITEMBENEFIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_benefit_category_header, LAYOUT_ITEMBENEFITCATEGORYHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_benefit_sort_header, LAYOUT_ITEMBENEFITSORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation, LAYOUT_ITEMCONVERSATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation_header, LAYOUT_ITEMCONVERSATIONHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_conversation_sort_header, LAYOUT_ITEMCONVERSATIONSORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document, LAYOUT_ITEMDOCUMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_document_header, LAYOUT_ITEMDOCUMENTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_environment, LAYOUT_ITEMENVIRONMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_expandable_section, LAYOUT_ITEMEXPANDABLESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_grey_info_box, LAYOUT_ITEMGREYINFOBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice, LAYOUT_ITEMINVOICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice_sort_header, LAYOUT_ITEMINVOICESORTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_invoice_teaser, LAYOUT_ITEMINVOICETEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_menu_model, LAYOUT_ITEMMENUMODEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_message, LAYOUT_ITEMMESSAGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order, LAYOUT_ITEMORDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_accident_report, LAYOUT_ITEMORDERACCIDENTREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_address_update, LAYOUT_ITEMORDERADDRESSUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_contact_update, LAYOUT_ITEMORDERCONTACTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_contract_product_accident_update, LAYOUT_ITEMORDERCONTRACTPRODUCTACCIDENTUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_contract_product_franchise_update, LAYOUT_ITEMORDERCONTRACTPRODUCTFRANCHISEUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_cura_mailing, LAYOUT_ITEMORDERCURAMAILING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_exkasso, LAYOUT_ITEMORDEREXKASSO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_header, LAYOUT_ITEMORDERHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_insurancecard_request, LAYOUT_ITEMORDERINSURANCECARDREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_invoice_upload, LAYOUT_ITEMORDERINVOICEUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_payment_frequency, LAYOUT_ITEMORDERPAYMENTFREQUENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_person_update, LAYOUT_ITEMORDERPERSONUPDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_self_test, LAYOUT_ITEMORDERSELFTEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_self_test_cancel, LAYOUT_ITEMORDERSELFTESTCANCEL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_swipeable, LAYOUT_ITEMORDERSWIPEABLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subhead, LAYOUT_ITEMSUBHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_subsection, LAYOUT_ITEMSUBSECTION);
    // Ids 149 to 154 cover teasers, a dialer and radio buttons. Here the boundary between the
    // third and fourth blocks falls between 150 and 151.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.local_teaser, LAYOUT_LOCALTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medi24_acute_advice_super_teaser, LAYOUT_MEDI24ACUTEADVICESUPERTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.medi24_buk_super_teaser, LAYOUT_MEDI24BUKSUPERTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.phone_number_dialer, LAYOUT_PHONENUMBERDIALER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_button, LAYOUT_RADIOBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.radio_button_subtitle, LAYOUT_RADIOBUTTONSUBTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_accident_inclusion_switcher, LAYOUT_VIEWACCIDENTINCLUSIONSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_attachment_item, LAYOUT_VIEWATTACHMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_benefits_navigation_switcher, LAYOUT_VIEWBENEFITSNAVIGATIONSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_benefits_tab, LAYOUT_VIEWBENEFITSTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_faq_item, LAYOUT_VIEWCONTACTFAQITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_item, LAYOUT_VIEWCONTACTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_social_media_item, LAYOUT_VIEWCONTACTSOCIALMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_team_item, LAYOUT_VIEWCONTACTTEAMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_teaser, LAYOUT_VIEWCONTACTTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_title_item, LAYOUT_VIEWCONTACTTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_contact_website_item, LAYOUT_VIEWCONTACTWEBSITEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_filter_group, LAYOUT_VIEWFILTERGROUP);
    // view_form_field gets id 167. This id is special because the View[] overload of getDataBinder
    // handles it, unlike every other entry in this table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_form_field, LAYOUT_VIEWFORMFIELD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_franchise_button_line_container, LAYOUT_VIEWFRANCHISEBUTTONLINECONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_franchise_switcher, LAYOUT_VIEWFRANCHISESWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invoices, LAYOUT_VIEWINVOICES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invoices_tab, LAYOUT_VIEWINVOICESTAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_invoices_teaser, LAYOUT_VIEWINVOICESTEASER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kobe_detail_item, LAYOUT_VIEWKOBEDETAILITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kobe_item, LAYOUT_VIEWKOBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kobe_year_switcher, LAYOUT_VIEWKOBEYEARSWITCHER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_kostenanteil, LAYOUT_VIEWKOSTENANTEIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_icon_item, LAYOUT_VIEWMENUICONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_item, LAYOUT_VIEWMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_item_documents, LAYOUT_VIEWMENUITEMDOCUMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_item_external_link, LAYOUT_VIEWMENUITEMEXTERNALLINK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_item_icon, LAYOUT_VIEWMENUITEMICON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_menu_item_person, LAYOUT_VIEWMENUITEMPERSON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_partner_icons, LAYOUT_VIEWPARTNERICONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_partner_item, LAYOUT_VIEWPARTNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_partner_kobe_item, LAYOUT_VIEWPARTNERKOBEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_partner_kobe_section, LAYOUT_VIEWPARTNERKOBESECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_premium_item, LAYOUT_VIEWPREMIUMITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product, LAYOUT_VIEWPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_product_edit, LAYOUT_VIEWPRODUCTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_selftest_info, LAYOUT_VIEWSELFTESTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_teaser_item, LAYOUT_VIEWTEASERITEM);
    // This last put gives the highest internal id, 192, matching the table's initial capacity. Any
    // layout added after it must get 193 or above and a case in getDataBinder3, or in a new helper
    // once past 200.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_teaser_section, LAYOUT_VIEWTEASERSECTION);
  }

  /**
   * Builds a fresh list on each call containing exactly one mapper, the data binding library's
   * base adapters implementation. This reports which other mapper sits alongside this one; this
   * class never calls into it itself.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A capacity of 1 matches the single add that follows, so the list is created at its final
    // size.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is required because the library class has the same simple name,
    // DataBinderMapperImpl, as this class. An unqualified reference would instantiate this mapper
    // instead.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves internal ids 1 to 50 and is reached only when getDataBinder computes block 0. Every
   * case compares the tag with a literal of the form layout/<resource name>_0 and, on a match,
   * constructs a new binding from the component and the view; nothing is cached, so each call
   * yields a new object. A mismatch throws IllegalArgumentException naming the layout and echoing
   * the tag received.
   */
  private ViewDataBinding getDataBinder0(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    // The switch is over the internal id, not the resource id. This keeps case labels as small
    // compile-time constants independent of R values.
    switch(localizedLayoutId) {
      // Trace for activity_crop: the table maps its resource id to 1, (1 - 1) / 50 is 0 so
      // getDataBinder calls this helper, and a root view tagged layout/activity_crop_0 returns a
      // ScanCropBinding.
      case  LAYOUT_ACTIVITYCROP: {
        // equals is called on the literal, not on the tag. A tag that is not a String therefore
        // fails the comparison and reaches the throw, rather than causing a ClassCastException.
        if ("layout/activity_crop_0".equals(tag)) {
          return new ScanCropBinding(bindingComponent, view);
        }
        // String concatenation turns the tag into text through its toString method, so the message
        // shows whatever object was found. For instance, a tag of layout/activity_crop_1 yields a
        // message ending in "Received: layout/activity_crop_1".
        throw new IllegalArgumentException("The tag for activity_crop is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDOCUMENTPREFERENCES: {
        if ("layout/activity_document_preferences_0".equals(tag)) {
          return new ContentFrameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_document_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYENTRY: {
        if ("layout/activity_entry_0".equals(tag)) {
          return new EntryScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_entry is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYERROR: {
        if ("layout/activity_error_0".equals(tag)) {
          return new EmptyStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_error is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFORCEUPDATE: {
        if ("layout/activity_force_update_0".equals(tag)) {
          return new ErrorStateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_force_update is invalid. Received: " + tag);
      }
      // Internal id 6 needs a tag of layout/activity_generic_0. The suffix _0 must match exactly,
      // so any other suffix on the same layout name ends in the exception below.
      case  LAYOUT_ACTIVITYGENERIC: {
        if ("layout/activity_generic_0".equals(tag)) {
          return new ContentFrameBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_generic is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINSURANCECARD: {
        if ("layout/activity_insurance_card_0".equals(tag)) {
          return new CardPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_insurance_card is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVOICEUPLOAD: {
        if ("layout/activity_invoice_upload_0".equals(tag)) {
          return new ContentFrameBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_invoice_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new FrameContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      // Internal id 10. A view from activity_main whose tag was replaced by other code before
      // binding would fail this comparison and throw, because the match depends on the tag's exact
      // text.
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new FullAccessBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGE: {
        if ("layout/activity_message_0".equals(tag)) {
          return new ContentFrameBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANCAPTURE: {
        if ("layout/activity_scan_capture_0".equals(tag)) {
          return new ScanBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_capture is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANOVERVIEW: {
        if ("layout/activity_scan_overview_0".equals(tag)) {
          return new ContentFrameBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSCANPAGESPREVIEW: {
        if ("layout/activity_scan_pages_preview_0".equals(tag)) {
          return new ScanOverviewBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_scan_pages_preview is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new AutoLoginModeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSUPPORT: {
        if ("layout/activity_support_0".equals(tag)) {
          return new ContentFrameBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_support is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWEBVIEW: {
        if ("layout/activity_webview_0".equals(tag)) {
          return new ContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_webview is invalid. Received: " + tag);
      }
      // Internal id 18 is the first id past the activity_ layouts. The pattern is unchanged: one
      // accepted tag and one binding class.
      case  LAYOUT_ACUTEADVICESECTION: {
        if ("layout/acute_advice_section_0".equals(tag)) {
          return new AvatarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for acute_advice_section is invalid. Received: " + tag);
      }
      case  LAYOUT_BASICACCOUNTUPGRADE: {
        if ("layout/basic_account_upgrade_0".equals(tag)) {
          return new BasicUpgradeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for basic_account_upgrade is invalid. Received: " + tag);
      }
      case  LAYOUT_BULLETTEXT: {
        if ("layout/bullet_text_0".equals(tag)) {
          return new ProfileTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bullet_text is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONACCIDENTINCLUSION: {
        if ("layout/button_accident_inclusion_0".equals(tag)) {
          return new AccidentInclusionButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_accident_inclusion is invalid. Received: " + tag);
      }
      case  LAYOUT_BUTTONFRANCHISE: {
        if ("layout/button_franchise_0".equals(tag)) {
          return new FranchiseButtonBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for button_franchise is invalid. Received: " + tag);
      }
      case  LAYOUT_CHECKBOX: {
        if ("layout/checkbox_0".equals(tag)) {
          return new CheckBoxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTRACTITEM: {
        if ("layout/contract_item_0".equals(tag)) {
          return new ContractPremiumBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contract_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CONTRACTPRODUCTITEM: {
        if ("layout/contract_product_item_0".equals(tag)) {
          return new ContractDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for contract_product_item is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDISCLAIMER: {
        if ("layout/dialog_disclaimer_0".equals(tag)) {
          return new UrlDialogBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_disclaimer is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFILTER: {
        if ("layout/dialog_filter_0".equals(tag)) {
          return new FilterToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_filter is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFRAGMENTCONTAINER: {
        if ("layout/dialog_fragment_container_0".equals(tag)) {
          return new DialogFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_EXPANDABLETEXT: {
        if ("layout/expandable_text_0".equals(tag)) {
          return new IconTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for expandable_text is invalid. Received: " + tag);
      }
      // Internal id 30 starts the formfield_ layouts. The tag literal repeats the resource name,
      // so renaming a layout file means changing both its R.layout reference in the static block
      // and the literal here.
      case  LAYOUT_FORMFIELDAUTOCOMPLETETEXTVIEW: {
        if ("layout/formfield_autocompletetextview_0".equals(tag)) {
          return new FormFieldBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for formfield_autocompletetextview is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMFIELDCHECKBOX: {
        if ("layout/formfield_checkbox_0".equals(tag)) {
          return new FormCheckBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for formfield_checkbox is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMFIELDDATEPICKER: {
        if ("layout/formfield_datepicker_0".equals(tag)) {
          return new DatePickerFieldBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for formfield_datepicker is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMFIELDEDITTEXT: {
        if ("layout/formfield_edittext_0".equals(tag)) {
          return new FormFieldBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for formfield_edittext is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMFIELDRADIOBUTTONS: {
        if ("layout/formfield_radio_buttons_0".equals(tag)) {
          return new RadioFormFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for formfield_radio_buttons is invalid. Received: " + tag);
      }
      case  LAYOUT_FORMFIELDSPINNER: {
        if ("layout/formfield_spinner_0".equals(tag)) {
          return new SpinnerFormFieldBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for formfield_spinner is invalid. Received: " + tag);
      }
      // Internal id 36, the first fragment_ layout. It still belongs to block 0 because (36 - 1) /
      // 50 = 0.
      case  LAYOUT_FRAGMENTACCIDENTEDIT: {
        if ("layout/fragment_accident_edit_0".equals(tag)) {
          return new AccidentEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accident_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCIDENTREVIEW: {
        if ("layout/fragment_accident_review_0".equals(tag)) {
          return new AccidentEditBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_accident_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTSETTINGS: {
        if ("layout/fragment_account_settings_0".equals(tag)) {
          return new AccountSettingsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACTIVATIONCODE: {
        if ("layout/fragment_activation_code_0".equals(tag)) {
          return new LoginBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_activation_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSEDIT: {
        if ("layout/fragment_address_edit_0".equals(tag)) {
          return new AddressEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADDRESSREVIEW: {
        if ("layout/fragment_address_review_0".equals(tag)) {
          return new AddressChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_address_review is invalid. Received: " + tag);
      }
      // Internal id 42 accepts two tags. The tag tells which resource variant was inflated: the
      // default layout folder or the layout-sw600dp folder, which Android selects on screens whose
      // smallest width is at least 600dp. Each variant has its own binding class.
      case  LAYOUT_FRAGMENTBENEFITDETAIL: {
        // The default variant is tested first. The two literals differ in their folder prefix, so
        // at most one of them can match a given tag.
        if ("layout/fragment_benefit_detail_0".equals(tag)) {
          return new InvoiceDetailBinding(bindingComponent, view);
        }
        // Reached when the tag is not the default one. A tag of
        // layout-sw600dp/fragment_benefit_detail_0 produces InvoiceDetailBindingImpl, whereas
        // layout/fragment_benefit_detail_0 produced InvoiceDetailBinding above.
        if ("layout-sw600dp/fragment_benefit_detail_0".equals(tag)) {
          return new InvoiceDetailBindingImpl(bindingComponent, view);
        }
        // Thrown only when the tag matches neither folder variant. The message names the layout
        // but not the two accepted tags.
        throw new IllegalArgumentException("The tag for fragment_benefit_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBENEFITS: {
        if ("layout/fragment_benefits_0".equals(tag)) {
          return new InvoicesTabsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_benefits is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBLURRYSCANOPTIONS: {
        if ("layout/fragment_blurry_scan_options_0".equals(tag)) {
          return new ScanPictureBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_blurry_scan_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEEMAIL: {
        if ("layout/fragment_change_email_0".equals(tag)) {
          return new AccountEmailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_email is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEMOBILEMTAN: {
        if ("layout/fragment_change_mobile_mtan_0".equals(tag)) {
          return new MobileAccountBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_mobile_mtan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHANGEPASSWORD: {
        if ("layout/fragment_change_password_0".equals(tag)) {
          return new PasswordChangeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_change_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLARIFICATIONSECTION: {
        if ("layout/fragment_clarification_section_0".equals(tag)) {
          return new ClarificationBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clarification_section is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTCUSTOMERSUPPORT: {
        if ("layout/fragment_contact_customer_support_0".equals(tag)) {
          return new LoadingStatusBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_customer_support is invalid. Received: " + tag);
      }
      // Internal id 50 is the last case in this helper, matching the end of block 0. (50 - 1) / 50
      // = 0, while 51 already computes to 1.
      case  LAYOUT_FRAGMENTCONTACTEDIT: {
        if ("layout/fragment_contact_edit_0".equals(tag)) {
          return new FormFieldsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_edit is invalid. Received: " + tag);
      }
    }
    // Reached when the id has no case in this switch. getDataBinder passes only ids 1 to 50 here,
    // and this switch lists a case for each of them, so this line returns null only if a constant
    // in this range is added without a matching case.
    return null;
  }

  /**
   * Resolves internal ids 51 to 100, reached from getDataBinder when (id - 1) / 50 is 1. It
   * follows the same rule as getDataBinder0: one exact tag per layout, a new binding on a match,
   * and IllegalArgumentException otherwise.
   */
  private ViewDataBinding getDataBinder1(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Internal id 51: (51 - 1) / 50 = 1 places fragment_contact_review here rather than in
      // getDataBinder0.
      case  LAYOUT_FRAGMENTCONTACTREVIEW: {
        if ("layout/fragment_contact_review_0".equals(tag)) {
          return new ContactDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTACTTECHNICALSUPPORT: {
        if ("layout/fragment_contact_technical_support_0".equals(tag)) {
          return new ContactListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contact_technical_support is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTRACT: {
        if ("layout/fragment_contract_0".equals(tag)) {
          return new ContractsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONTRACTLIST: {
        if ("layout/fragment_contract_list_0".equals(tag)) {
          return new ContractsBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_contract_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONVERSATION: {
        if ("layout/fragment_conversation_0".equals(tag)) {
          return new MessageListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_conversation is invalid. Received: " + tag);
      }
      // The constant name and the tag name differ in this case. The constant selects the case, and
      // the tag must read layout/fragment_jaldato_edit_0 because it is built from the resource
      // name.
      case  LAYOUT_FRAGMENTCURAMAILINGEDIT: {
        if ("layout/fragment_jaldato_edit_0".equals(tag)) {
          return new AlertFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jaldato_edit is invalid. Received: " + tag);
      }
      // Internal id 57, also keyed by the jaldato resource name. It is the review counterpart of
      // the case above and has a different binding class.
      case  LAYOUT_FRAGMENTCURAMAILINGREVIEW: {
        if ("layout/fragment_jaldato_review_0".equals(tag)) {
          return new AlertBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_jaldato_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEMOOPTIONS: {
        if ("layout/fragment_demo_options_0".equals(tag)) {
          return new EntryButtonsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_demo_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDEMOUNAVAILABLE: {
        if ("layout/fragment_demo_unavailable_0".equals(tag)) {
          return new HealthHeaderBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_demo_unavailable is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENT: {
        if ("layout/fragment_document_0".equals(tag)) {
          return new DocumentDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENTPREFERENCES: {
        if ("layout/fragment_document_preferences_0".equals(tag)) {
          return new QuaviNiaBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_preferences is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENTPREFERENCESCONFIRMATION: {
        if ("layout/fragment_document_preferences_confirmation_0".equals(tag)) {
          return new ConfirmationTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_document_preferences_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDOCUMENTS: {
        if ("layout/fragment_documents_0".equals(tag)) {
          return new DocumentsBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTENVIRONMENTOPTIONS: {
        if ("layout/fragment_environment_options_0".equals(tag)) {
          return new ListBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_environment_options is invalid. Received: " + tag);
      }
      // Internal ids 65 and 66 both build bindings named PaymentEdit with different suffixes. Each
      // tag selects its own class, so the two layouts are not interchangeable despite the similar
      // names.
      case  LAYOUT_FRAGMENTEXKASSOEDIT: {
        if ("layout/fragment_exkasso_edit_0".equals(tag)) {
          return new PaymentEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exkasso_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEXKASSOREVIEW: {
        if ("layout/fragment_exkasso_review_0".equals(tag)) {
          return new PaymentEditBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_exkasso_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRANCHISEEDIT: {
        if ("layout/fragment_franchise_edit_0".equals(tag)) {
          return new GarvoVexBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_franchise_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFRANCHISEREVIEW: {
        if ("layout/fragment_franchise_review_0".equals(tag)) {
          return new GarvoVexBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_franchise_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTH: {
        if ("layout/fragment_health_0".equals(tag)) {
          return new HealthServiceBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHACUTEADVICEINFO: {
        if ("layout/fragment_health_acute_advice_info_0".equals(tag)) {
          return new HealthInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_acute_advice_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHCONFIRM: {
        if ("layout/fragment_health_confirm_0".equals(tag)) {
          return new HealthFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHEALTHTERMSCONDITIONS: {
        if ("layout/fragment_health_terms_conditions_0".equals(tag)) {
          return new ExpandableSectionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_health_terms_conditions is invalid. Received: " + tag);
      }
      // Ids 73 to 77 cover the inkasso_edit layouts. Each one has its own tag literal that
      // includes its suffix, such as _method or _review, before the _0.
      case  LAYOUT_FRAGMENTINKASSOEDIT: {
        if ("layout/fragment_inkasso_edit_0".equals(tag)) {
          return new PaymentEditBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inkasso_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINKASSOEDITCONFIRMATION: {
        if ("layout/fragment_inkasso_edit_confirmation_0".equals(tag)) {
          return new PaymentEditBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inkasso_edit_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINKASSOEDITMETHOD: {
        if ("layout/fragment_inkasso_edit_method_0".equals(tag)) {
          return new PaymentEditButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inkasso_edit_method is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINKASSOEDITREVIEW: {
        if ("layout/fragment_inkasso_edit_review_0".equals(tag)) {
          return new PaymentEditBinding10(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inkasso_edit_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINKASSOEDITSELECTION: {
        if ("layout/fragment_inkasso_edit_selection_0".equals(tag)) {
          return new PaymentCheckboxBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_inkasso_edit_selection is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSURANCECARD: {
        if ("layout/fragment_insurance_card_0".equals(tag)) {
          return new CardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_card is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSURANCECARDREQUESTEDIT: {
        if ("layout/fragment_insurance_card_request_edit_0".equals(tag)) {
          return new InsuranceCardRequestBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_card_request_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINSURANCECARDREQUESTREVIEW: {
        if ("layout/fragment_insurance_card_request_review_0".equals(tag)) {
          return new InsuranceCardRequestBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_insurance_card_request_review is invalid. Received: " + tag);
      }
      // Internal id 81. The binding class here differs from the one built for
      // fragment_benefit_detail, even though their names share the InvoiceDetail prefix.
      case  LAYOUT_FRAGMENTINVOICE: {
        if ("layout/fragment_invoice_0".equals(tag)) {
          return new InvoiceDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTINVOICEUPLOAD: {
        if ("layout/fragment_invoice_upload_0".equals(tag)) {
          return new AttachmentPreviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_invoice_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOBE: {
        if ("layout/fragment_kobe_0".equals(tag)) {
          return new FranchiseOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kobe is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTKOBEINFO: {
        if ("layout/fragment_kobe_info_0".equals(tag)) {
          return new PartnerCostBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_kobe_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDICALCONTACT: {
        if ("layout/fragment_medical_contact_0".equals(tag)) {
          return new OverviewBinding7(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_medical_contact is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGE: {
        if ("layout/fragment_message_0".equals(tag)) {
          return new MessageDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGECONFIRMATION: {
        if ("layout/fragment_message_confirmation_0".equals(tag)) {
          return new SubjectBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_message_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMESSAGES: {
        if ("layout/fragment_messages_0".equals(tag)) {
          return new LoadingListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new MoreMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      // Internal id 90. The login-related bindings numbered 2 to 5 are spread over several cases
      // across three helpers, so a search by class name may find them in more than one block.
      case  LAYOUT_FRAGMENTMTAN: {
        if ("layout/fragment_mtan_0".equals(tag)) {
          return new LoginBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mtan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDER: {
        if ("layout/fragment_order_0".equals(tag)) {
          return new OrderDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERCONFIRMATION: {
        if ("layout/fragment_order_confirmation_0".equals(tag)) {
          return new ItemTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_order_confirmation is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERS: {
        if ("layout/fragment_orders_0".equals(tag)) {
          return new OrdersBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTP: {
        if ("layout/fragment_otp_0".equals(tag)) {
          return new LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_otp is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOVERVIEW: {
        if ("layout/fragment_overview_0".equals(tag)) {
          return new OverviewFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNERBASEDATAEDIT: {
        if ("layout/fragment_partner_basedata_edit_0".equals(tag)) {
          return new PartnerBasedataEditBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_basedata_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNERBASEDATAREVIEW: {
        if ("layout/fragment_partner_basedata_review_0".equals(tag)) {
          return new PartnerBasedataEditBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_basedata_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNEROVERVIEW: {
        if ("layout/fragment_partner_overview_0".equals(tag)) {
          return new OverviewMenuBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPARTNERSELECTIONTIP: {
        if ("layout/fragment_partner_selection_tip_0".equals(tag)) {
          return new FavorPhoneBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_partner_selection_tip is invalid. Received: " + tag);
      }
      // Internal id 100 closes this helper. (100 - 1) / 50 = 1 is the last id to compute to block
      // 1.
      case  LAYOUT_FRAGMENTPASSWORDCHANGEREQUIRED: {
        if ("layout/fragment_password_change_required_0".equals(tag)) {
          return new LoginBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_password_change_required is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 51 to 100 that has no case above. As this switch stands, each id
    // in that range has one, so the null return is reachable only after a constant is added
    // without its case.
    return null;
  }

  /**
   * Resolves internal ids 101 to 150, reached when (id - 1) / 50 is 2. It holds the remaining
   * fragment_ layouts and all item_ layouts, under the same tag-match-or-throw rule as the other
   * helpers.
   */
  private ViewDataBinding getDataBinder2(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Internal id 101: (101 - 1) / 50 = 2, the first id in block 2.
      case  LAYOUT_FRAGMENTPAYMENTFREQUENCYEDIT: {
        if ("layout/fragment_payment_frequency_edit_0".equals(tag)) {
          return new PaymentFormBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_frequency_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTFREQUENCYREVIEW: {
        if ("layout/fragment_payment_frequency_review_0".equals(tag)) {
          return new PaymentEditBinding11(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_frequency_review is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPAYMENTINFORMATION: {
        if ("layout/fragment_payment_information_0".equals(tag)) {
          return new PaymentOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_payment_information is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONOVERVIEW: {
        if ("layout/fragment_person_overview_0".equals(tag)) {
          return new MoreMenuBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_person_overview is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPERSONALDATA: {
        if ("layout/fragment_personal_data_0".equals(tag)) {
          return new PersonalDataBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_personal_data is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCAN: {
        if ("layout/fragment_scan_0".equals(tag)) {
          return new ListLoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANOPTIONS: {
        if ("layout/fragment_scan_options_0".equals(tag)) {
          return new UploadBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_options is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANOVERVIEW: {
        if ("layout/fragment_scan_overview_0".equals(tag)) {
          return new ScanPagesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_overview is invalid. Received: " + tag);
      }
      // Ids 109 and 110 build two different classes whose names both start with
      // ScanTutorialBinding, one with the Impl suffix and one without. The tag decides which one,
      // so the two classes are not substitutes for each other.
      case  LAYOUT_FRAGMENTSCANTUTORIAL: {
        if ("layout/fragment_scan_tutorial_0".equals(tag)) {
          return new ScanTutorialBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSCANWELCOMETUTORIAL: {
        if ("layout/fragment_scan_welcome_tutorial_0".equals(tag)) {
          return new ScanTutorialBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_scan_welcome_tutorial is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTEPUPMAILCONFIRM: {
        if ("layout/fragment_stepup_mail_confirm_0".equals(tag)) {
          return new MessageBannerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_stepup_mail_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCREDENTIALS: {
        if ("layout/fragment_usercredentials_0".equals(tag)) {
          return new LoginBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_usercredentials is invalid. Received: " + tag);
      }
      // Internal id 113. The tag uses the resource spelling fragment_web_view, which differs from
      // activity_webview at id 17, so each literal must follow its own resource's file name.
      case  LAYOUT_FRAGMENTWEBVIEW: {
        if ("layout/fragment_web_view_0".equals(tag)) {
          return new LoadingStatusWebViewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_web_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMATTACHMENT: {
        if ("layout/item_attachment_0".equals(tag)) {
          return new DocumentItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
      }
      // Internal id 115 accepts two tags, for the default folder and layout-sw600dp. The first
      // produces InvoiceItemBinding4 and the second InvoiceItemBinding5, so a list adapter using
      // item_benefit may receive either class depending on the screen.
      case  LAYOUT_ITEMBENEFIT: {
        if ("layout/item_benefit_0".equals(tag)) {
          return new InvoiceItemBinding4(bindingComponent, view);
        }
        // Checked only after the default tag fails. A row inflated from the sw600dp resource
        // carries this prefix in its tag and gets the second binding class.
        if ("layout-sw600dp/item_benefit_0".equals(tag)) {
          return new InvoiceItemBinding5(bindingComponent, view);
        }
        // Thrown when the tag fits neither variant, for example a tag left over from a different
        // layout on a recycled view.
        throw new IllegalArgumentException("The tag for item_benefit is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBENEFITCATEGORYHEADER: {
        if ("layout/item_benefit_category_header_0".equals(tag)) {
          return new InvoicesFragmentBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_benefit_category_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBENEFITSORTHEADER: {
        if ("layout/item_benefit_sort_header_0".equals(tag)) {
          return new InvoiceItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_benefit_sort_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATION: {
        if ("layout/item_conversation_0".equals(tag)) {
          return new MessageItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATIONHEADER: {
        if ("layout/item_conversation_header_0".equals(tag)) {
          return new ConversationItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONVERSATIONSORTHEADER: {
        if ("layout/item_conversation_sort_header_0".equals(tag)) {
          return new MessageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_conversation_sort_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOCUMENT: {
        if ("layout/item_document_0".equals(tag)) {
          return new DocumentItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_document is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOCUMENTHEADER: {
        if ("layout/item_document_header_0".equals(tag)) {
          return new DocumentsInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_document_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMENVIRONMENT: {
        if ("layout/item_environment_0".equals(tag)) {
          return new EntryButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_environment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMEXPANDABLESECTION: {
        if ("layout/item_expandable_section_0".equals(tag)) {
          return new HealthSectionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_expandable_section is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGREYINFOBOX: {
        if ("layout/item_grey_info_box_0".equals(tag)) {
          return new SingleTextBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_grey_info_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICE: {
        if ("layout/item_invoice_0".equals(tag)) {
          return new InvoiceItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICESORTHEADER: {
        if ("layout/item_invoice_sort_header_0".equals(tag)) {
          return new InvoiceDetailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_sort_header is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMINVOICETEASER: {
        if ("layout/item_invoice_teaser_0".equals(tag)) {
          return new InvoiceEntryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_invoice_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMENUMODEL: {
        if ("layout/item_menu_model_0".equals(tag)) {
          return new OverviewItemBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_menu_model is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new MessageDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDER: {
        if ("layout/item_order_0".equals(tag)) {
          return new OrderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERACCIDENTREPORT: {
        if ("layout/item_order_accident_report_0".equals(tag)) {
          return new OrderAttachmentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_accident_report is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERADDRESSUPDATE: {
        if ("layout/item_order_address_update_0".equals(tag)) {
          return new AddressUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_address_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERCONTACTUPDATE: {
        if ("layout/item_order_contact_update_0".equals(tag)) {
          return new ContactUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_contact_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERCONTRACTPRODUCTACCIDENTUPDATE: {
        if ("layout/item_order_contract_product_accident_update_0".equals(tag)) {
          return new AccidentOrderDocumentsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_contract_product_accident_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERCONTRACTPRODUCTFRANCHISEUPDATE: {
        if ("layout/item_order_contract_product_franchise_update_0".equals(tag)) {
          return new FranchiseUpdateBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_contract_product_franchise_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERCURAMAILING: {
        if ("layout/item_order_cura_mailing_0".equals(tag)) {
          return new MailingOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_cura_mailing is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDEREXKASSO: {
        if ("layout/item_order_exkasso_0".equals(tag)) {
          return new BankDetailsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_exkasso is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERHEADER: {
        if ("layout/item_order_header_0".equals(tag)) {
          return new OrderItemBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_header is invalid. Received: " + tag);
      }
      // The tag reads item_order_insurancecard_request, with no underscore inside insurancecard.
      // The literal must keep that spelling exactly, since equals does not normalise it.
      case  LAYOUT_ITEMORDERINSURANCECARDREQUEST: {
        if ("layout/item_order_insurancecard_request_0".equals(tag)) {
          return new InsuranceCardOrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_insurancecard_request is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERINVOICEUPLOAD: {
        if ("layout/item_order_invoice_upload_0".equals(tag)) {
          return new OrderAttachmentsBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_invoice_upload is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERPAYMENTFREQUENCY: {
        if ("layout/item_order_payment_frequency_0".equals(tag)) {
          return new PaymentFrequencyBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_payment_frequency is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERPERSONUPDATE: {
        if ("layout/item_order_person_update_0".equals(tag)) {
          return new OrderDetailBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_person_update is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERSELFTEST: {
        if ("layout/item_order_self_test_0".equals(tag)) {
          return new OrderDetailBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_self_test is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERSELFTESTCANCEL: {
        if ("layout/item_order_self_test_cancel_0".equals(tag)) {
          return new OrderDetailBinding4(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_self_test_cancel is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERSWIPEABLE: {
        if ("layout/item_order_swipeable_0".equals(tag)) {
          return new SwipeOrderItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_swipeable is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBHEAD: {
        if ("layout/item_subhead_0".equals(tag)) {
          return new SingleTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subhead is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUBSECTION: {
        if ("layout/item_subsection_0".equals(tag)) {
          return new HealthActionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_subsection is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCALTEASER: {
        if ("layout/local_teaser_0".equals(tag)) {
          return new HealthSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for local_teaser is invalid. Received: " + tag);
      }
      // Internal id 150 is the last of block 2, as (150 - 1) / 50 = 2.
      case  LAYOUT_MEDI24ACUTEADVICESUPERTEASER: {
        if ("layout/medi24_acute_advice_super_teaser_0".equals(tag)) {
          return new SuperTeaserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for medi24_acute_advice_super_teaser is invalid. Received: " + tag);
      }
    }
    // Returns null only for an id from 101 to 150 with no case here. Currently each id in that
    // range has a case.
    return null;
  }

  /**
   * Resolves internal ids 151 to 192, reached when (id - 1) / 50 is 3. Block 3 can hold ids up to
   * 200. Beyond that, getDataBinder's block switch has no branch, so ids from 201 on would need a
   * fifth helper and a new case there.
   */
  private ViewDataBinding getDataBinder3(DataBindingComponent bindingComponent, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Internal id 151: (151 - 1) / 50 = 3, the first id handled by this helper.
      case  LAYOUT_MEDI24BUKSUPERTEASER: {
        if ("layout/medi24_buk_super_teaser_0".equals(tag)) {
          return new SuperTeaserBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for medi24_buk_super_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_PHONENUMBERDIALER: {
        if ("layout/phone_number_dialer_0".equals(tag)) {
          return new ContactInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for phone_number_dialer is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOBUTTON: {
        if ("layout/radio_button_0".equals(tag)) {
          return new FormRadioBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for radio_button is invalid. Received: " + tag);
      }
      case  LAYOUT_RADIOBUTTONSUBTITLE: {
        if ("layout/radio_button_subtitle_0".equals(tag)) {
          return new FormFieldLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for radio_button_subtitle is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWACCIDENTINCLUSIONSWITCHER: {
        if ("layout/view_accident_inclusion_switcher_0".equals(tag)) {
          return new AccidentEditBinding6(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_accident_inclusion_switcher is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWATTACHMENTITEM: {
        if ("layout/view_attachment_item_0".equals(tag)) {
          return new AttachmentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_attachment_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBENEFITSNAVIGATIONSWITCHER: {
        if ("layout/view_benefits_navigation_switcher_0".equals(tag)) {
          return new InvoicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_benefits_navigation_switcher is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWBENEFITSTAB: {
        if ("layout/view_benefits_tab_0".equals(tag)) {
          return new InvoiceListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_benefits_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTFAQITEM: {
        if ("layout/view_contact_faq_item_0".equals(tag)) {
          return new ContactFaqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_faq_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTITEM: {
        if ("layout/view_contact_item_0".equals(tag)) {
          return new SectionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTSOCIALMEDIAITEM: {
        if ("layout/view_contact_social_media_item_0".equals(tag)) {
          return new ToggleIconsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_social_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTTEAMITEM: {
        if ("layout/view_contact_team_item_0".equals(tag)) {
          return new ContractSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_team_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTTEASER: {
        if ("layout/view_contact_teaser_0".equals(tag)) {
          return new ContactTeaserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTTITLEITEM: {
        if ("layout/view_contact_title_item_0".equals(tag)) {
          return new TitleBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_title_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTWEBSITEITEM: {
        if ("layout/view_contact_website_item_0".equals(tag)) {
          return new WebSiteTitleBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_website_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFILTERGROUP: {
        if ("layout/view_filter_group_0".equals(tag)) {
          return new FilterBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_filter_group is invalid. Received: " + tag);
      }
      // The one case whose binding constructor receives View[] instead of a single View. Both
      // overloads of getDataBinder end up constructing FormFieldGroupBinding2 for this layout.
      case  LAYOUT_VIEWFORMFIELD: {
        if ("layout/view_form_field_0".equals(tag)) {
          // The single root view is wrapped in a new one-element array so that the array
          // constructor can be used. The other overload passes its caller's array instead.
          return new FormFieldGroupBinding2(bindingComponent, new View[]{view});
        }
        throw new IllegalArgumentException("The tag for view_form_field is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRANCHISEBUTTONLINECONTAINER: {
        if ("layout/view_franchise_button_line_container_0".equals(tag)) {
          return new LinearLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_franchise_button_line_container is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWFRANCHISESWITCHER: {
        if ("layout/view_franchise_switcher_0".equals(tag)) {
          return new GarvoVexBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_franchise_switcher is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVOICES: {
        if ("layout/view_invoices_0".equals(tag)) {
          return new OverviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_invoices is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVOICESTAB: {
        if ("layout/view_invoices_tab_0".equals(tag)) {
          return new InvoiceSummaryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_invoices_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWINVOICESTEASER: {
        if ("layout/view_invoices_teaser_0".equals(tag)) {
          return new OpenInvoicesBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_invoices_teaser is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKOBEDETAILITEM: {
        if ("layout/view_kobe_detail_item_0".equals(tag)) {
          return new ExpenseItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kobe_detail_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKOBEITEM: {
        if ("layout/view_kobe_item_0".equals(tag)) {
          return new OverviewCostShareBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kobe_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWKOBEYEARSWITCHER: {
        if ("layout/view_kobe_year_switcher_0".equals(tag)) {
          return new KobeYearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kobe_year_switcher is invalid. Received: " + tag);
      }
      // Internal id 176 is keyed by the resource view_kostenanteil; the tag literal repeats that
      // name exactly.
      case  LAYOUT_VIEWKOSTENANTEIL: {
        if ("layout/view_kostenanteil_0".equals(tag)) {
          return new ItemStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_kostenanteil is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUICONITEM: {
        if ("layout/view_menu_icon_item_0".equals(tag)) {
          return new IconLabelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_icon_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUITEM: {
        if ("layout/view_menu_item_0".equals(tag)) {
          return new TitleBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUITEMDOCUMENTS: {
        if ("layout/view_menu_item_documents_0".equals(tag)) {
          return new MoreItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_item_documents is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUITEMEXTERNALLINK: {
        if ("layout/view_menu_item_external_link_0".equals(tag)) {
          return new ContentDescriptionBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_item_external_link is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUITEMICON: {
        if ("layout/view_menu_item_icon_0".equals(tag)) {
          return new DrawableTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_item_icon is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMENUITEMPERSON: {
        if ("layout/view_menu_item_person_0".equals(tag)) {
          return new MoreProfileBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_menu_item_person is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARTNERICONS: {
        if ("layout/view_partner_icons_0".equals(tag)) {
          return new ArrowsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_partner_icons is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARTNERITEM: {
        if ("layout/view_partner_item_0".equals(tag)) {
          return new PersonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_partner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARTNERKOBEITEM: {
        if ("layout/view_partner_kobe_item_0".equals(tag)) {
          return new PartnerOverviewBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_partner_kobe_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPARTNERKOBESECTION: {
        if ("layout/view_partner_kobe_section_0".equals(tag)) {
          return new PartnerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_partner_kobe_section is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPREMIUMITEM: {
        if ("layout/view_premium_item_0".equals(tag)) {
          return new PremiumStatusBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_premium_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCT: {
        if ("layout/view_product_0".equals(tag)) {
          return new ContractFieldsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_product is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPRODUCTEDIT: {
        if ("layout/view_product_edit_0".equals(tag)) {
          return new InsuranceDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_product_edit is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWSELFTESTINFO: {
        if ("layout/view_selftest_info_0".equals(tag)) {
          return new ImageTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_selftest_info is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWTEASERITEM: {
        if ("layout/view_teaser_item_0".equals(tag)) {
          return new TeaserBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_teaser_item is invalid. Received: " + tag);
      }
      // Internal id 192 is the highest id in the table, and its case is the last in this helper.
      // (192 - 1) / 50 = 3.
      case  LAYOUT_VIEWTEASERSECTION: {
        if ("layout/view_teaser_section_0".equals(tag)) {
          return new TeaserListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_teaser_section is invalid. Received: " + tag);
      }
    }
    // Reached only for an id from 151 to 192 without a case. Each id in that range currently has
    // one.
    return null;
  }

  /**
   * Single-view entry point. The resource id is mapped to an internal id, the root view's tag must
   * be non-null, and the block number (internal id - 1) / 50 selects a helper that checks the tag
   * and builds the binding. For example, fragment_otp maps to 94, and (94 - 1) / 50 = 1 sends it
   * to getDataBinder1, which returns a LoginBinding when the tag is layout/fragment_otp_0.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A resource id not put in the static block reads back as 0, the SparseIntArray default,
    // because no internal id is 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Resource ids from outside this table skip everything below and return null without touching
    // the view or its tag.
    if(localizedLayoutId > 0) {
      // The tag is read once and handed to the helper, so the helper compares the same object that
      // was checked for null here.
      final Object tag = view.getTag();
      // For a known layout, a missing tag is a hard error before any helper runs. It throws
      // RuntimeException rather than the IllegalArgumentException the helpers use for a wrong tag.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each helper handles one block of 50 internal layout ids.
      switch((localizedLayoutId - 1) / 50) {
        // Internal ids 1 to 50. For example, activity_crop is 1 and (1 - 1) / 50 = 0.
        case 0: {
          return getDataBinder0(bindingComponent, view, localizedLayoutId, tag);
        }
        // Internal ids 51 to 100. For example, fragment_contact_review is 51 and (51 - 1) / 50 =
        // 1.
        case 1: {
          return getDataBinder1(bindingComponent, view, localizedLayoutId, tag);
        }
        // Internal ids 101 to 150. For example, fragment_payment_frequency_edit is 101 and (101 -
        // 1) / 50 = 2.
        case 2: {
          return getDataBinder2(bindingComponent, view, localizedLayoutId, tag);
        }
        // Internal ids 151 to 192. For example, view_teaser_section is 192 and (192 - 1) / 50 = 3.
        // No larger id exists in the table, so no further branch is reached today.
        case 3: {
          return getDataBinder3(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for unknown resource ids, and also for a known id whose block had no branch or
    // whose helper had no case.
    return null;
  }

  /**
   * Multi-view entry point. It recognises only view_form_field and returns null for any other
   * layout, including those that the single-view overload can bind. Because the tag null check
   * comes before the switch, a known layout other than view_form_field whose first view has no tag
   * throws RuntimeException rather than returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the lookup. This also guards the views[0] read
    // below, which would otherwise throw on null or go out of bounds on length 0.
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup works the same way as in the single-view overload: 0 means the resource id is not
    // in the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read and checked. Tags on later views in the array are not
      // examined here.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has a single case, so no block arithmetic or helper method is needed for this
      // overload.
      switch(localizedLayoutId) {
        case  LAYOUT_VIEWFORMFIELD: {
          // The caller's array is passed on as received, unlike the single-view path, which builds
          // a one-element array. A tag other than layout/view_form_field_0 falls through to the
          // throw below.
          if ("layout/view_form_field_0".equals(tag)) {
            return new FormFieldGroupBinding2(bindingComponent, views);
          }
          throw new IllegalArgumentException("The tag for view_form_field is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unknown resource ids and for every known layout except view_form_field, provided
    // its first view carried a tag.
    return null;
  }
}
