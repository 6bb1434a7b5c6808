/*
 * Maps Android layout resource ids and root-view tags to the data binding classes for this app's
 * layouts, so the data binding runtime can build a binding object from an inflated view. A static
 * SparseIntArray turns each R.layout id into a dense internal number from 1 to 109. getDataBinder
 * switches on that number, then compares the root view's tag against the exact tag strings for
 * that layout before constructing the matching binding implementation. getLayoutId works the other
 * way, from a tag string to an R.layout id, through a HashMap in a nested holder class, and
 * convertBrIdToString reads variable names from a second holder. All tables are filled in static
 * initializers, and the methods here only read them.
 */
package de.pelraro.android.mailapp;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.pelraro.android.mailapp.databinding.ActivityMainBindingImpl;
import de.pelraro.android.mailapp.databinding.ActivityWidgetConfigBindingImpl;
import de.pelraro.android.mailapp.databinding.CaldroidCustomCellBindingImpl;
import de.pelraro.android.mailapp.databinding.CaldroidCustomCellBindingLandImpl;
import de.pelraro.android.mailapp.databinding.CalendarDialogBindingImpl;
import de.pelraro.android.mailapp.databinding.ContactBubbleBindingImpl;
import de.pelraro.android.mailapp.databinding.CustomCalendarGridBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogAddToContactsBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogFabBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogMarkBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogMoreBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogNumberPickerBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogReplyBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogStorageSendBindingImpl;
import de.pelraro.android.mailapp.databinding.DialogTitleBindingImpl;
import de.pelraro.android.mailapp.databinding.DividerSpaceBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentAppInfoBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentAttachmentPreviewBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarCustomRecurrenceBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarDayBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarEditEventBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarEventReminderBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarRecurrenceBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarRecurrenceEndBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarSelectBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCalendarTransparencyBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentConsentBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentContactDetailsBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentContactEditBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentContactListBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentContactPhotoBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCountryBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentCreditBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentEventDetailBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentInputPinBindingH480dpImpl;
import de.pelraro.android.mailapp.databinding.FragmentInputPinBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentLogBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentLoginBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentMailDetailBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentMailFolderBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentMailListBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentMailListSubfoldersBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentMainBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentMainBindingSw600dpImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewFaxBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewMailBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardInputAddressBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardInputTextBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardStep1BindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardStep2BindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewPostcardStep3BindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentNewSmsMmsBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFilesBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageFoldersBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentOnlineStorageMetaDataBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsAccountAddBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsAccountInfoBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsAccountsBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsAppearanceBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsDebuggingBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsEmailPreviewBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsFeedbackBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsInfoDetailsBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsListBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsMailAppearanceBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsPgpBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsPinBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsPurchaseBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSettingsPushBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentShareBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentSignatureBindingImpl;
import de.pelraro.android.mailapp.databinding.FragmentStorageSubfoldersBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemAccountBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemAttachmentBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemBubbleSpinnerBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemCalendarBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactDateParentBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactDetailsBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactDetailsDatesBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactListBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewAddressBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewDateBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewEmailBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewInstantMsgrBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewNoticeBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewPhoneBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewSocialNtwBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactNewWebsiteBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactPhotoBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemContactSectionBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemEventBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemFolderBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemMailBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemMailDetailAdressBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemMailDetailAdressWTitleBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemReminderBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemStorageFilesBindingImpl;
import de.pelraro.android.mailapp.databinding.ItemStorageFolderBindingImpl;
import de.pelraro.android.mailapp.databinding.LayoutLoginBindingImpl;
import de.pelraro.android.mailapp.databinding.LayoutOnboardingBindingImpl;
import de.pelraro.android.mailapp.databinding.OnlinestorageRenameDialogBindingImpl;
import de.pelraro.android.mailapp.databinding.PinLayoutBindingImpl;
import de.pelraro.android.mailapp.databinding.PopupAttachmentsBindingImpl;
import de.pelraro.android.mailapp.databinding.SpinnerActionbarDropDownItemBindingImpl;
import de.pelraro.android.mailapp.databinding.SpinnerActionbarItemBindingImpl;
import de.pelraro.android.mailapp.databinding.SpinnerDropDownItemBindingImpl;
import de.pelraro.android.mailapp.databinding.SpinnerDropDownItemKalendarBindingImpl;
import de.pelraro.android.mailapp.databinding.SpinnerItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Overrides the library's DataBinderMapper hooks for this module's layouts. Each override answers
 * one kind of lookup and gives back null or 0 when the input is not one of these layouts, instead
 * of throwing. The exception to that is a known layout whose root view carries a missing or
 * unexpected tag, which raises an exception in getDataBinder.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal layout numbers run from 1 to 109 with no gaps. 0 is deliberately left unused because
   * SparseIntArray.get returns 0 for a key it does not hold, so getDataBinder reads 0 as "not one
   * of these layouts". The values are private and used only through these names, so renumbering is
   * harmless as long as each value stays unique and positive and the lookup puts and switch cases
   * keep using the constants.
   */
  private static final int LAYOUT_ACTIVITYMAIN = 1;

  /**
   * Numbers follow the sorted order of the layout file names: activity_main is 1 and
   * activity_widget_config is 2. That order is the only meaning of the values; nothing else here
   * depends on it.
   */
  private static final int LAYOUT_ACTIVITYWIDGETCONFIG = 2;

  /**
   * One internal number can stand for several resource-folder variants of a layout.
   * caldroid_custom_cell has a default and a landscape version, and both share the value 3.
   * getDataBinder tells them apart only by the root view's tag.
   */
  private static final int LAYOUT_CALDROIDCUSTOMCELL = 3;

  private static final int LAYOUT_CALENDARDIALOG = 4;

  private static final int LAYOUT_CONTACTBUBBLE = 5;

  private static final int LAYOUT_CUSTOMCALENDARGRID = 6;

  private static final int LAYOUT_DIALOGADDTOCONTACTS = 7;

  private static final int LAYOUT_DIALOGFAB = 8;

  private static final int LAYOUT_DIALOGMARK = 9;

  private static final int LAYOUT_DIALOGMORE = 10;

  private static final int LAYOUT_DIALOGNUMBERPICKER = 11;

  private static final int LAYOUT_DIALOGREPLY = 12;

  private static final int LAYOUT_DIALOGSTORAGESEND = 13;

  private static final int LAYOUT_DIALOGTITLE = 14;

  private static final int LAYOUT_DIVIDERSPACE = 15;

  /**
   * Sorting puts a shorter name before its extensions. fragment_app_info is 16, and the
   * fragment_calendar family follows from 18 onward, with fragment_calendar itself before
   * fragment_calendar_custom_recurrence.
   */
  private static final int LAYOUT_FRAGMENTAPPINFO = 16;

  private static final int LAYOUT_FRAGMENTATTACHMENTPREVIEW = 17;

  private static final int LAYOUT_FRAGMENTCALENDAR = 18;

  private static final int LAYOUT_FRAGMENTCALENDARCUSTOMRECURRENCE = 19;

  private static final int LAYOUT_FRAGMENTCALENDARDAY = 20;

  private static final int LAYOUT_FRAGMENTCALENDAREDITEVENT = 21;

  private static final int LAYOUT_FRAGMENTCALENDAREVENTREMINDER = 22;

  private static final int LAYOUT_FRAGMENTCALENDARRECURRENCE = 23;

  private static final int LAYOUT_FRAGMENTCALENDARRECURRENCEEND = 24;

  private static final int LAYOUT_FRAGMENTCALENDARSELECT = 25;

  private static final int LAYOUT_FRAGMENTCALENDARTRANSPARENCY = 26;

  private static final int LAYOUT_FRAGMENTCONSENT = 27;

  private static final int LAYOUT_FRAGMENTCONTACTDETAILS = 28;

  private static final int LAYOUT_FRAGMENTCONTACTEDIT = 29;

  private static final int LAYOUT_FRAGMENTCONTACTLIST = 30;

  private static final int LAYOUT_FRAGMENTCONTACTPHOTO = 31;

  private static final int LAYOUT_FRAGMENTCOUNTRY = 32;

  private static final int LAYOUT_FRAGMENTCREDIT = 33;

  private static final int LAYOUT_FRAGMENTEVENTDETAIL = 34;

  /**
   * fragment_input_pin covers two folder variants under the single value 35: the default folder
   * and layout-h480dp. The case for 35 in getDataBinder has a branch for each.
   */
  private static final int LAYOUT_FRAGMENTINPUTPIN = 35;

  /**
   * fragment_log (36) sorts before fragment_login (37) because it is a prefix of it, which is why
   * these neighbours look swapped at a glance.
   */
  private static final int LAYOUT_FRAGMENTLOG = 36;

  private static final int LAYOUT_FRAGMENTLOGIN = 37;

  private static final int LAYOUT_FRAGMENTMAILDETAIL = 38;

  private static final int LAYOUT_FRAGMENTMAILFOLDER = 39;

  private static final int LAYOUT_FRAGMENTMAILLIST = 40;

  private static final int LAYOUT_FRAGMENTMAILLISTSUBFOLDERS = 41;

  /**
   * fragment_main also covers two variants, the default folder and layout-sw600dp, under the
   * single value 42.
   */
  private static final int LAYOUT_FRAGMENTMAIN = 42;

  private static final int LAYOUT_FRAGMENTNEWFAX = 43;

  private static final int LAYOUT_FRAGMENTNEWMAIL = 44;

  private static final int LAYOUT_FRAGMENTNEWPOSTCARD = 45;

  private static final int LAYOUT_FRAGMENTNEWPOSTCARDINPUTADDRESS = 46;

  private static final int LAYOUT_FRAGMENTNEWPOSTCARDINPUTTEXT = 47;

  private static final int LAYOUT_FRAGMENTNEWPOSTCARDSTEP1 = 48;

  private static final int LAYOUT_FRAGMENTNEWPOSTCARDSTEP2 = 49;

  private static final int LAYOUT_FRAGMENTNEWPOSTCARDSTEP3 = 50;

  private static final int LAYOUT_FRAGMENTNEWSMSMMS = 51;

  private static final int LAYOUT_FRAGMENTONLINESTORAGEFILES = 52;

  private static final int LAYOUT_FRAGMENTONLINESTORAGEFOLDERS = 53;

  private static final int LAYOUT_FRAGMENTONLINESTORAGEMETADATA = 54;

  /**
   * fragment_settings is 55 and the fragment_settings_* screens follow as 56 to 69. Inserting a
   * new settings layout in sorted position would shift every later number, which is harmless
   * because only these names are used.
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 55;

  private static final int LAYOUT_FRAGMENTSETTINGSACCOUNTADD = 56;

  private static final int LAYOUT_FRAGMENTSETTINGSACCOUNTINFO = 57;

  /**
   * fragment_settings_accounts (58) comes after fragment_settings_account_info (57) because '_'
   * sorts before 's'.
   */
  private static final int LAYOUT_FRAGMENTSETTINGSACCOUNTS = 58;

  private static final int LAYOUT_FRAGMENTSETTINGSAPPEARANCE = 59;

  private static final int LAYOUT_FRAGMENTSETTINGSDEBUGGING = 60;

  private static final int LAYOUT_FRAGMENTSETTINGSEMAILPREVIEW = 61;

  private static final int LAYOUT_FRAGMENTSETTINGSFEEDBACK = 62;

  private static final int LAYOUT_FRAGMENTSETTINGSINFODETAILS = 63;

  private static final int LAYOUT_FRAGMENTSETTINGSLIST = 64;

  private static final int LAYOUT_FRAGMENTSETTINGSMAILAPPEARANCE = 65;

  private static final int LAYOUT_FRAGMENTSETTINGSPGP = 66;

  private static final int LAYOUT_FRAGMENTSETTINGSPIN = 67;

  private static final int LAYOUT_FRAGMENTSETTINGSPURCHASE = 68;

  private static final int LAYOUT_FRAGMENTSETTINGSPUSH = 69;

  private static final int LAYOUT_FRAGMENTSHARE = 70;

  private static final int LAYOUT_FRAGMENTSIGNATURE = 71;

  private static final int LAYOUT_FRAGMENTSTORAGESUBFOLDERS = 72;

  /**
   * Layouts prefixed item_ occupy 73 to 99. These are the row and cell layouts, and each still
   * goes through the same single-view getDataBinder path as the screen layouts.
   */
  private static final int LAYOUT_ITEMACCOUNT = 73;

  private static final int LAYOUT_ITEMATTACHMENT = 74;

  private static final int LAYOUT_ITEMBUBBLESPINNER = 75;

  private static final int LAYOUT_ITEMCALENDAR = 76;

  private static final int LAYOUT_ITEMCONTACT = 77;

  private static final int LAYOUT_ITEMCONTACTDATEPARENT = 78;

  private static final int LAYOUT_ITEMCONTACTDETAILS = 79;

  private static final int LAYOUT_ITEMCONTACTDETAILSDATES = 80;

  private static final int LAYOUT_ITEMCONTACTLIST = 81;

  private static final int LAYOUT_ITEMCONTACTNEWADDRESS = 82;

  private static final int LAYOUT_ITEMCONTACTNEWDATE = 83;

  private static final int LAYOUT_ITEMCONTACTNEWEMAIL = 84;

  private static final int LAYOUT_ITEMCONTACTNEWINSTANTMSGR = 85;

  private static final int LAYOUT_ITEMCONTACTNEWNOTICE = 86;

  private static final int LAYOUT_ITEMCONTACTNEWPHONE = 87;

  private static final int LAYOUT_ITEMCONTACTNEWSOCIALNTW = 88;

  private static final int LAYOUT_ITEMCONTACTNEWWEBSITE = 89;

  private static final int LAYOUT_ITEMCONTACTPHOTO = 90;

  private static final int LAYOUT_ITEMCONTACTSECTION = 91;

  private static final int LAYOUT_ITEMEVENT = 92;

  private static final int LAYOUT_ITEMFOLDER = 93;

  private static final int LAYOUT_ITEMMAIL = 94;

  private static final int LAYOUT_ITEMMAILDETAILADRESS = 95;

  private static final int LAYOUT_ITEMMAILDETAILADRESSWTITLE = 96;

  private static final int LAYOUT_ITEMREMINDER = 97;

  private static final int LAYOUT_ITEMSTORAGEFILES = 98;

  private static final int LAYOUT_ITEMSTORAGEFOLDER = 99;

  private static final int LAYOUT_LAYOUTLOGIN = 100;

  private static final int LAYOUT_LAYOUTONBOARDING = 101;

  private static final int LAYOUT_ONLINESTORAGERENAMEDIALOG = 102;

  private static final int LAYOUT_PINLAYOUT = 103;

  private static final int LAYOUT_POPUPATTACHMENTS = 104;

  private static final int LAYOUT_SPINNERACTIONBARDROPDOWNITEM = 105;

  private static final int LAYOUT_SPINNERACTIONBARITEM = 106;

  private static final int LAYOUT_SPINNERDROPDOWNITEM = 107;

  private static final int LAYOUT_SPINNERDROPDOWNITEMKALENDAR = 108;

  /**
   * The highest value, 109, equals the number of layouts in the lookup and the initial capacity
   * passed to the SparseIntArray below. Adding a layout means a new unique value, a put in the
   * static block and a case in getDataBinder; without the put, the case can never be reached.
   */
  private static final int LAYOUT_SPINNERITEM = 109;

  /**
   * Keyed by the R.layout id, whose values come from the R class rather than from this file. The
   * sparse map bridges those ids to the dense 1..109 numbers that the switch in getDataBinder
   * uses. The capacity of 109 matches the number of puts, so filling it needs no growth.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(109);

  static {
    // Each put pairs one R.layout id with its constant. The static initializer completes when the
    // class is first initialized, before any of its methods can run, so getDataBinder never sees a
    // partly filled table.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_widget_config, LAYOUT_ACTIVITYWIDGETCONFIG);
    // Only one entry for caldroid_custom_cell, even though two resource folders define it, because
    // both variants share one R.layout id. The split between them happens later, on the tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.caldroid_custom_cell, LAYOUT_CALDROIDCUSTOMCELL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.calendar_dialog, LAYOUT_CALENDARDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.contact_bubble, LAYOUT_CONTACTBUBBLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_calendar_grid, LAYOUT_CUSTOMCALENDARGRID);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_add_to_contacts, LAYOUT_DIALOGADDTOCONTACTS);
    // Example for the trace in getDataBinder: R.layout.dialog_fab is stored with value 8, so a
    // lookup of that id yields 8, and the switch then reaches LAYOUT_DIALOGFAB.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fab, LAYOUT_DIALOGFAB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_mark, LAYOUT_DIALOGMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_more, LAYOUT_DIALOGMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_number_picker, LAYOUT_DIALOGNUMBERPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_reply, LAYOUT_DIALOGREPLY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_storage_send, LAYOUT_DIALOGSTORAGESEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_title, LAYOUT_DIALOGTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.divider_space, LAYOUT_DIVIDERSPACE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_app_info, LAYOUT_FRAGMENTAPPINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_attachment_preview, LAYOUT_FRAGMENTATTACHMENTPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar, LAYOUT_FRAGMENTCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_custom_recurrence, LAYOUT_FRAGMENTCALENDARCUSTOMRECURRENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_day, LAYOUT_FRAGMENTCALENDARDAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_edit_event, LAYOUT_FRAGMENTCALENDAREDITEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_event_reminder, LAYOUT_FRAGMENTCALENDAREVENTREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_recurrence, LAYOUT_FRAGMENTCALENDARRECURRENCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_recurrence_end, LAYOUT_FRAGMENTCALENDARRECURRENCEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_select, LAYOUT_FRAGMENTCALENDARSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_calendar_transparency, LAYOUT_FRAGMENTCALENDARTRANSPARENCY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_consent, LAYOUT_FRAGMENTCONSENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_details, LAYOUT_FRAGMENTCONTACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_edit, LAYOUT_FRAGMENTCONTACTEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_list, LAYOUT_FRAGMENTCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_contact_photo, LAYOUT_FRAGMENTCONTACTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_country, LAYOUT_FRAGMENTCOUNTRY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_credit, LAYOUT_FRAGMENTCREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_event_detail, LAYOUT_FRAGMENTEVENTDETAIL);
    // A single entry again for the two fragment_input_pin variants; both resolve to 35 here.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_input_pin, LAYOUT_FRAGMENTINPUTPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_log, LAYOUT_FRAGMENTLOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mail_detail, LAYOUT_FRAGMENTMAILDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mail_folder, LAYOUT_FRAGMENTMAILFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mail_list, LAYOUT_FRAGMENTMAILLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_mail_list_subfolders, LAYOUT_FRAGMENTMAILLISTSUBFOLDERS);
    // A single entry for fragment_main and its sw600dp variant; both resolve to 42.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_fax, LAYOUT_FRAGMENTNEWFAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_mail, LAYOUT_FRAGMENTNEWMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_postcard, LAYOUT_FRAGMENTNEWPOSTCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_postcard_input_address, LAYOUT_FRAGMENTNEWPOSTCARDINPUTADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_postcard_input_text, LAYOUT_FRAGMENTNEWPOSTCARDINPUTTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_postcard_step1, LAYOUT_FRAGMENTNEWPOSTCARDSTEP1);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_postcard_step2, LAYOUT_FRAGMENTNEWPOSTCARDSTEP2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_postcard_step3, LAYOUT_FRAGMENTNEWPOSTCARDSTEP3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_sms_mms, LAYOUT_FRAGMENTNEWSMSMMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_storage_files, LAYOUT_FRAGMENTONLINESTORAGEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_storage_folders, LAYOUT_FRAGMENTONLINESTORAGEFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_online_storage_meta_data, LAYOUT_FRAGMENTONLINESTORAGEMETADATA);
    // fragment_settings maps to 55. The following puts keep the same sorted order as the
    // constants, though the order of puts has no effect on lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_account_add, LAYOUT_FRAGMENTSETTINGSACCOUNTADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_account_info, LAYOUT_FRAGMENTSETTINGSACCOUNTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_accounts, LAYOUT_FRAGMENTSETTINGSACCOUNTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_appearance, LAYOUT_FRAGMENTSETTINGSAPPEARANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_debugging, LAYOUT_FRAGMENTSETTINGSDEBUGGING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_email_preview, LAYOUT_FRAGMENTSETTINGSEMAILPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_feedback, LAYOUT_FRAGMENTSETTINGSFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_info_details, LAYOUT_FRAGMENTSETTINGSINFODETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_list, LAYOUT_FRAGMENTSETTINGSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_mail_appearance, LAYOUT_FRAGMENTSETTINGSMAILAPPEARANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_pgp, LAYOUT_FRAGMENTSETTINGSPGP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_pin, LAYOUT_FRAGMENTSETTINGSPIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_purchase, LAYOUT_FRAGMENTSETTINGSPURCHASE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_push, LAYOUT_FRAGMENTSETTINGSPUSH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_share, LAYOUT_FRAGMENTSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_signature, LAYOUT_FRAGMENTSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_storage_subfolders, LAYOUT_FRAGMENTSTORAGESUBFOLDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_account, LAYOUT_ITEMACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_attachment, LAYOUT_ITEMATTACHMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_bubble_spinner, LAYOUT_ITEMBUBBLESPINNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_calendar, LAYOUT_ITEMCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact, LAYOUT_ITEMCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_date_parent, LAYOUT_ITEMCONTACTDATEPARENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_details, LAYOUT_ITEMCONTACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_details_dates, LAYOUT_ITEMCONTACTDETAILSDATES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_list, LAYOUT_ITEMCONTACTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_address, LAYOUT_ITEMCONTACTNEWADDRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_date, LAYOUT_ITEMCONTACTNEWDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_email, LAYOUT_ITEMCONTACTNEWEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_instant_msgr, LAYOUT_ITEMCONTACTNEWINSTANTMSGR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_notice, LAYOUT_ITEMCONTACTNEWNOTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_phone, LAYOUT_ITEMCONTACTNEWPHONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_social_ntw, LAYOUT_ITEMCONTACTNEWSOCIALNTW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_new_website, LAYOUT_ITEMCONTACTNEWWEBSITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_photo, LAYOUT_ITEMCONTACTPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_contact_section, LAYOUT_ITEMCONTACTSECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_event, LAYOUT_ITEMEVENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_folder, LAYOUT_ITEMFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mail, LAYOUT_ITEMMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mail_detail_adress, LAYOUT_ITEMMAILDETAILADRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_mail_detail_adress_w_title, LAYOUT_ITEMMAILDETAILADRESSWTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_reminder, LAYOUT_ITEMREMINDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_storage_files, LAYOUT_ITEMSTORAGEFILES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_storage_folder, LAYOUT_ITEMSTORAGEFOLDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_login, LAYOUT_LAYOUTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_onboarding, LAYOUT_LAYOUTONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.onlinestorage_rename_dialog, LAYOUT_ONLINESTORAGERENAMEDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pin_layout, LAYOUT_PINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.popup_attachments, LAYOUT_POPUPATTACHMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_actionbar_drop_down_item, LAYOUT_SPINNERACTIONBARDROPDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_actionbar_item, LAYOUT_SPINNERACTIONBARITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_drop_down_item, LAYOUT_SPINNERDROPDOWNITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_drop_down_item_kalendar, LAYOUT_SPINNERDROPDOWNITEMKALENDAR);
    // Last of the 109 puts. A layout missing from this block makes getDataBinder return null for
    // it even if a matching case exists, because the lookup would yield 0.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.spinner_item, LAYOUT_SPINNERITEM);
  }

  /**
   * Builds the binding for a layout inflated as a single root view. The R.layout id is reduced to
   * an internal number, then the view's tag picks the concrete class. Trace: layoutId =
   * R.layout.dialog_fab gives 8, the switch reaches LAYOUT_DIALOGFAB, and a tag equal to
   * "layout/dialog_fab_0" returns a new DialogFabBindingImpl built from component and view. A
   * layoutId not in the lookup gives 0 and falls through to the null return without reading the
   * tag.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get without a default argument returns 0 for a missing key, so an id from
    // another module ends up as 0 here rather than raising an error.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Limits tag reading and tag checks to this module's layouts. Any id that failed the lookup
    // skips the whole block and gets null at the end.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object. The equals calls below are made on the string literals,
      // so a tag that is not a String fails every comparison and reaches the
      // IllegalArgumentException for that layout rather than a ClassCastException.
      final Object tag = view.getTag();
      // A known layout whose root view has no tag cannot be matched to any variant, so this is
      // treated as a hard error rather than a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so none falls into the next case. The
      // lookup only yields values that have a case here, so the final null return is reached only
      // when localizedLayoutId was 0.
      switch(localizedLayoutId) {
        // Internal number 1, from R.layout.activity_main in the first put. Only the default-folder
        // tag is accepted, so ActivityMainBindingImpl is the only class this case can return.
        case  LAYOUT_ACTIVITYMAIN: {
          // The comparison is exact and case-sensitive against the full tag string, folder prefix
          // and suffix included. A tag belonging to another layout, for example
          // "layout/dialog_fab_0" arriving here, is rejected.
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          // The message appends the received tag through string concatenation, that is, its
          // toString. This shows which tag a view inflated from a different layout than layoutId
          // actually carried.
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        // Number 2. As with every single-variant case, the tag passes or the call throws; there is
        // no fallback to another class.
        case  LAYOUT_ACTIVITYWIDGETCONFIG: {
          if ("layout/activity_widget_config_0".equals(tag)) {
            return new ActivityWidgetConfigBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_widget_config is invalid. Received: " + tag);
        }
        // Two tags are valid here, one per resource folder. The default folder yields
        // CaldroidCustomCellBindingImpl and the layout-land folder yields
        // CaldroidCustomCellBindingLandImpl. Android inflates the landscape file in landscape
        // orientation, so the same R.layout id can produce either class depending on the device
        // state at inflation.
        case  LAYOUT_CALDROIDCUSTOMCELL: {
          if ("layout/caldroid_custom_cell_0".equals(tag)) {
            return new CaldroidCustomCellBindingImpl(component, view);
          }
          // The order of the two checks does not matter. The tags are distinct literals compared
          // with equals, so at most one branch can match a given tag.
          if ("layout-land/caldroid_custom_cell_0".equals(tag)) {
            return new CaldroidCustomCellBindingLandImpl(component, view);
          }
          // Reached for any third tag, including one naming a folder variant that has no branch in
          // this case.
          throw new IllegalArgumentException("The tag for caldroid_custom_cell is invalid. Received: " + tag);
        }
        case  LAYOUT_CALENDARDIALOG: {
          if ("layout/calendar_dialog_0".equals(tag)) {
            return new CalendarDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for calendar_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTACTBUBBLE: {
          if ("layout/contact_bubble_0".equals(tag)) {
            return new ContactBubbleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for contact_bubble is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMCALENDARGRID: {
          if ("layout/custom_calendar_grid_0".equals(tag)) {
            return new CustomCalendarGridBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_calendar_grid is invalid. Received: " + tag);
        }
        // Number 7. The tag "layout/dialog_add_to_contacts_0" is the one getLayoutId also maps
        // back to R.layout.dialog_add_to_contacts, so the two methods agree on this layout.
        case  LAYOUT_DIALOGADDTOCONTACTS: {
          if ("layout/dialog_add_to_contacts_0".equals(tag)) {
            return new DialogAddToContactsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_add_to_contacts is invalid. Received: " + tag);
        }
        // Number 8, the dialog_fab case used in the trace on getDataBinder.
        case  LAYOUT_DIALOGFAB: {
          if ("layout/dialog_fab_0".equals(tag)) {
            return new DialogFabBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fab is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMARK: {
          if ("layout/dialog_mark_0".equals(tag)) {
            return new DialogMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMORE: {
          if ("layout/dialog_more_0".equals(tag)) {
            return new DialogMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_more is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNUMBERPICKER: {
          if ("layout/dialog_number_picker_0".equals(tag)) {
            return new DialogNumberPickerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_number_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGREPLY: {
          if ("layout/dialog_reply_0".equals(tag)) {
            return new DialogReplyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_reply is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSTORAGESEND: {
          if ("layout/dialog_storage_send_0".equals(tag)) {
            return new DialogStorageSendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_storage_send is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGTITLE: {
          if ("layout/dialog_title_0".equals(tag)) {
            return new DialogTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title is invalid. Received: " + tag);
        }
        case  LAYOUT_DIVIDERSPACE: {
          if ("layout/divider_space_0".equals(tag)) {
            return new DividerSpaceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for divider_space is invalid. Received: " + tag);
        }
        // Number 16 for fragment_app_info. With an untagged root the method has already thrown
        // above, so only non-null tags reach this comparison.
        case  LAYOUT_FRAGMENTAPPINFO: {
          if ("layout/fragment_app_info_0".equals(tag)) {
            return new FragmentAppInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_app_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTATTACHMENTPREVIEW: {
          if ("layout/fragment_attachment_preview_0".equals(tag)) {
            return new FragmentAttachmentPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_attachment_preview is invalid. Received: " + tag);
        }
        // Number 18. The calendar screens from here to 26 each accept exactly one default-folder
        // tag.
        case  LAYOUT_FRAGMENTCALENDAR: {
          if ("layout/fragment_calendar_0".equals(tag)) {
            return new FragmentCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARCUSTOMRECURRENCE: {
          if ("layout/fragment_calendar_custom_recurrence_0".equals(tag)) {
            return new FragmentCalendarCustomRecurrenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_custom_recurrence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARDAY: {
          if ("layout/fragment_calendar_day_0".equals(tag)) {
            return new FragmentCalendarDayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_day is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAREDITEVENT: {
          if ("layout/fragment_calendar_edit_event_0".equals(tag)) {
            return new FragmentCalendarEditEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_edit_event is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDAREVENTREMINDER: {
          if ("layout/fragment_calendar_event_reminder_0".equals(tag)) {
            return new FragmentCalendarEventReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_event_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARRECURRENCE: {
          if ("layout/fragment_calendar_recurrence_0".equals(tag)) {
            return new FragmentCalendarRecurrenceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_recurrence is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARRECURRENCEEND: {
          if ("layout/fragment_calendar_recurrence_end_0".equals(tag)) {
            return new FragmentCalendarRecurrenceEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_recurrence_end is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARSELECT: {
          if ("layout/fragment_calendar_select_0".equals(tag)) {
            return new FragmentCalendarSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_select is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCALENDARTRANSPARENCY: {
          if ("layout/fragment_calendar_transparency_0".equals(tag)) {
            return new FragmentCalendarTransparencyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_calendar_transparency is invalid. Received: " + tag);
        }
        // Number 27. A view inflated from fragment_consent but passed with, say, the R.layout id
        // of fragment_contact_details would land in case 28 and throw there, because the tags
        // differ.
        case  LAYOUT_FRAGMENTCONSENT: {
          if ("layout/fragment_consent_0".equals(tag)) {
            return new FragmentConsentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_consent is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTDETAILS: {
          if ("layout/fragment_contact_details_0".equals(tag)) {
            return new FragmentContactDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTEDIT: {
          if ("layout/fragment_contact_edit_0".equals(tag)) {
            return new FragmentContactEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTLIST: {
          if ("layout/fragment_contact_list_0".equals(tag)) {
            return new FragmentContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCONTACTPHOTO: {
          if ("layout/fragment_contact_photo_0".equals(tag)) {
            return new FragmentContactPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_contact_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOUNTRY: {
          if ("layout/fragment_country_0".equals(tag)) {
            return new FragmentCountryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_country is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCREDIT: {
          if ("layout/fragment_credit_0".equals(tag)) {
            return new FragmentCreditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_credit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEVENTDETAIL: {
          if ("layout/fragment_event_detail_0".equals(tag)) {
            return new FragmentEventDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_event_detail is invalid. Received: " + tag);
        }
        // The layout-h480dp variant is tested first, then the default; with exact string matches
        // either order gives the same result. Android uses the h480dp folder when the available
        // screen height is at least 480dp, and its tag yields FragmentInputPinBindingH480dpImpl.
        case  LAYOUT_FRAGMENTINPUTPIN: {
          if ("layout-h480dp/fragment_input_pin_0".equals(tag)) {
            return new FragmentInputPinBindingH480dpImpl(component, view);
          }
          // The default-folder tag yields FragmentInputPinBindingImpl, which is a different class
          // from the h480dp binding although both come from one R.layout id.
          if ("layout/fragment_input_pin_0".equals(tag)) {
            return new FragmentInputPinBindingImpl(component, view);
          }
          // Thrown for any tag other than the two fragment_input_pin variants, whichever folder
          // the view came from.
          throw new IllegalArgumentException("The tag for fragment_input_pin is invalid. Received: " + tag);
        }
        // Number 36. fragment_log and fragment_login sit next to each other, but their tags differ
        // in the name part, so neither case accepts the other's view.
        case  LAYOUT_FRAGMENTLOG: {
          if ("layout/fragment_log_0".equals(tag)) {
            return new FragmentLogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_log is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGIN: {
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAILDETAIL: {
          if ("layout/fragment_mail_detail_0".equals(tag)) {
            return new FragmentMailDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mail_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAILFOLDER: {
          if ("layout/fragment_mail_folder_0".equals(tag)) {
            return new FragmentMailFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mail_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAILLIST: {
          if ("layout/fragment_mail_list_0".equals(tag)) {
            return new FragmentMailListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mail_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAILLISTSUBFOLDERS: {
          if ("layout/fragment_mail_list_subfolders_0".equals(tag)) {
            return new FragmentMailListSubfoldersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mail_list_subfolders is invalid. Received: " + tag);
        }
        // Number 42 covers both fragment_main variants. The default tag is tested first and yields
        // FragmentMainBindingImpl. The layout-sw600dp tag, used by Android when the smallest
        // screen width is at least 600dp, yields FragmentMainBindingSw600dpImpl.
        case  LAYOUT_FRAGMENTMAIN: {
          if ("layout/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingImpl(component, view);
          }
          // Checked after the default tag, but since the strings differ, exactly one branch fires
          // for a valid tag.
          if ("layout-sw600dp/fragment_main_0".equals(tag)) {
            return new FragmentMainBindingSw600dpImpl(component, view);
          }
          // Reached when the tag is neither fragment_main variant.
          throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWFAX: {
          if ("layout/fragment_new_fax_0".equals(tag)) {
            return new FragmentNewFaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_fax is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWMAIL: {
          if ("layout/fragment_new_mail_0".equals(tag)) {
            return new FragmentNewMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_mail is invalid. Received: " + tag);
        }
        // Numbers 45 to 50 are the postcard screens. Each is a separate R.layout id with its own
        // case, so a step layout tag is never accepted by the parent postcard case.
        case  LAYOUT_FRAGMENTNEWPOSTCARD: {
          if ("layout/fragment_new_postcard_0".equals(tag)) {
            return new FragmentNewPostcardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_postcard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPOSTCARDINPUTADDRESS: {
          if ("layout/fragment_new_postcard_input_address_0".equals(tag)) {
            return new FragmentNewPostcardInputAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_postcard_input_address is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPOSTCARDINPUTTEXT: {
          if ("layout/fragment_new_postcard_input_text_0".equals(tag)) {
            return new FragmentNewPostcardInputTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_postcard_input_text is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPOSTCARDSTEP1: {
          if ("layout/fragment_new_postcard_step1_0".equals(tag)) {
            return new FragmentNewPostcardStep1BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_postcard_step1 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPOSTCARDSTEP2: {
          if ("layout/fragment_new_postcard_step2_0".equals(tag)) {
            return new FragmentNewPostcardStep2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_postcard_step2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWPOSTCARDSTEP3: {
          if ("layout/fragment_new_postcard_step3_0".equals(tag)) {
            return new FragmentNewPostcardStep3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_postcard_step3 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTNEWSMSMMS: {
          if ("layout/fragment_new_sms_mms_0".equals(tag)) {
            return new FragmentNewSmsMmsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_new_sms_mms is invalid. Received: " + tag);
        }
        // Numbers 52 to 54 cover the online storage screens, each with exactly one accepted tag.
        case  LAYOUT_FRAGMENTONLINESTORAGEFILES: {
          if ("layout/fragment_online_storage_files_0".equals(tag)) {
            return new FragmentOnlineStorageFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_storage_files is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINESTORAGEFOLDERS: {
          if ("layout/fragment_online_storage_folders_0".equals(tag)) {
            return new FragmentOnlineStorageFoldersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_storage_folders is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTONLINESTORAGEMETADATA: {
          if ("layout/fragment_online_storage_meta_data_0".equals(tag)) {
            return new FragmentOnlineStorageMetaDataBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_online_storage_meta_data is invalid. Received: " + tag);
        }
        // Number 55 begins the settings block, which runs through 69 with one accepted tag per
        // layout.
        case  LAYOUT_FRAGMENTSETTINGS: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new FragmentSettingsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSACCOUNTADD: {
          if ("layout/fragment_settings_account_add_0".equals(tag)) {
            return new FragmentSettingsAccountAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_account_add is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSACCOUNTINFO: {
          if ("layout/fragment_settings_account_info_0".equals(tag)) {
            return new FragmentSettingsAccountInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_account_info is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSACCOUNTS: {
          if ("layout/fragment_settings_accounts_0".equals(tag)) {
            return new FragmentSettingsAccountsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_accounts is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSAPPEARANCE: {
          if ("layout/fragment_settings_appearance_0".equals(tag)) {
            return new FragmentSettingsAppearanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_appearance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSDEBUGGING: {
          if ("layout/fragment_settings_debugging_0".equals(tag)) {
            return new FragmentSettingsDebuggingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_debugging is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSEMAILPREVIEW: {
          if ("layout/fragment_settings_email_preview_0".equals(tag)) {
            return new FragmentSettingsEmailPreviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_email_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSFEEDBACK: {
          if ("layout/fragment_settings_feedback_0".equals(tag)) {
            return new FragmentSettingsFeedbackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSINFODETAILS: {
          if ("layout/fragment_settings_info_details_0".equals(tag)) {
            return new FragmentSettingsInfoDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_info_details is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSLIST: {
          if ("layout/fragment_settings_list_0".equals(tag)) {
            return new FragmentSettingsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSMAILAPPEARANCE: {
          if ("layout/fragment_settings_mail_appearance_0".equals(tag)) {
            return new FragmentSettingsMailAppearanceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_mail_appearance is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPGP: {
          if ("layout/fragment_settings_pgp_0".equals(tag)) {
            return new FragmentSettingsPgpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_pgp is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPIN: {
          if ("layout/fragment_settings_pin_0".equals(tag)) {
            return new FragmentSettingsPinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_pin is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPURCHASE: {
          if ("layout/fragment_settings_purchase_0".equals(tag)) {
            return new FragmentSettingsPurchaseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_purchase is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSETTINGSPUSH: {
          if ("layout/fragment_settings_push_0".equals(tag)) {
            return new FragmentSettingsPushBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_push is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSHARE: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new FragmentShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSIGNATURE: {
          if ("layout/fragment_signature_0".equals(tag)) {
            return new FragmentSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORAGESUBFOLDERS: {
          if ("layout/fragment_storage_subfolders_0".equals(tag)) {
            return new FragmentStorageSubfoldersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_storage_subfolders is invalid. Received: " + tag);
        }
        // Number 73 begins the item_ layouts. Each row view goes through this same path, so every
        // inflated row root must carry its tag or the call throws.
        case  LAYOUT_ITEMACCOUNT: {
          if ("layout/item_account_0".equals(tag)) {
            return new ItemAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMATTACHMENT: {
          if ("layout/item_attachment_0".equals(tag)) {
            return new ItemAttachmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_attachment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBUBBLESPINNER: {
          if ("layout/item_bubble_spinner_0".equals(tag)) {
            return new ItemBubbleSpinnerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_bubble_spinner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCALENDAR: {
          if ("layout/item_calendar_0".equals(tag)) {
            return new ItemCalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_calendar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACT: {
          if ("layout/item_contact_0".equals(tag)) {
            return new ItemContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTDATEPARENT: {
          if ("layout/item_contact_date_parent_0".equals(tag)) {
            return new ItemContactDateParentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_date_parent is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTDETAILS: {
          if ("layout/item_contact_details_0".equals(tag)) {
            return new ItemContactDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTDETAILSDATES: {
          if ("layout/item_contact_details_dates_0".equals(tag)) {
            return new ItemContactDetailsDatesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_details_dates is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTLIST: {
          if ("layout/item_contact_list_0".equals(tag)) {
            return new ItemContactListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_list is invalid. Received: " + tag);
        }
        // Numbers 82 to 89 are the item_contact_new_* rows. Each one's tag names its own layout,
        // so swapping the R.layout id between two of them makes the call throw.
        case  LAYOUT_ITEMCONTACTNEWADDRESS: {
          if ("layout/item_contact_new_address_0".equals(tag)) {
            return new ItemContactNewAddressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_address is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTNEWDATE: {
          if ("layout/item_contact_new_date_0".equals(tag)) {
            return new ItemContactNewDateBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_date is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTNEWEMAIL: {
          if ("layout/item_contact_new_email_0".equals(tag)) {
            return new ItemContactNewEmailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTNEWINSTANTMSGR: {
          if ("layout/item_contact_new_instant_msgr_0".equals(tag)) {
            return new ItemContactNewInstantMsgrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_instant_msgr is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTNEWNOTICE: {
          if ("layout/item_contact_new_notice_0".equals(tag)) {
            return new ItemContactNewNoticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_notice is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTNEWPHONE: {
          if ("layout/item_contact_new_phone_0".equals(tag)) {
            return new ItemContactNewPhoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_phone is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTNEWSOCIALNTW: {
          if ("layout/item_contact_new_social_ntw_0".equals(tag)) {
            return new ItemContactNewSocialNtwBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_social_ntw is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTNEWWEBSITE: {
          if ("layout/item_contact_new_website_0".equals(tag)) {
            return new ItemContactNewWebsiteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_new_website is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTPHOTO: {
          if ("layout/item_contact_photo_0".equals(tag)) {
            return new ItemContactPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMCONTACTSECTION: {
          if ("layout/item_contact_section_0".equals(tag)) {
            return new ItemContactSectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_contact_section is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMEVENT: {
          if ("layout/item_event_0".equals(tag)) {
            return new ItemEventBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_event is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLDER: {
          if ("layout/item_folder_0".equals(tag)) {
            return new ItemFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAIL: {
          if ("layout/item_mail_0".equals(tag)) {
            return new ItemMailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mail is invalid. Received: " + tag);
        }
        // Number 95. "item_mail_detail_adress" is a prefix of the next layout's name, but equals
        // compares whole strings, so the tag "layout/item_mail_detail_adress_w_title_0" never
        // matches here.
        case  LAYOUT_ITEMMAILDETAILADRESS: {
          if ("layout/item_mail_detail_adress_0".equals(tag)) {
            return new ItemMailDetailAdressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mail_detail_adress is invalid. Received: " + tag);
        }
        // Number 96, the longer-named neighbour of case 95, with its own binding class.
        case  LAYOUT_ITEMMAILDETAILADRESSWTITLE: {
          if ("layout/item_mail_detail_adress_w_title_0".equals(tag)) {
            return new ItemMailDetailAdressWTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_mail_detail_adress_w_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMREMINDER: {
          if ("layout/item_reminder_0".equals(tag)) {
            return new ItemReminderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_reminder is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORAGEFILES: {
          if ("layout/item_storage_files_0".equals(tag)) {
            return new ItemStorageFilesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_storage_files is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSTORAGEFOLDER: {
          if ("layout/item_storage_folder_0".equals(tag)) {
            return new ItemStorageFolderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_storage_folder is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTLOGIN: {
          if ("layout/layout_login_0".equals(tag)) {
            return new LayoutLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_login is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTONBOARDING: {
          if ("layout/layout_onboarding_0".equals(tag)) {
            return new LayoutOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_onboarding is invalid. Received: " + tag);
        }
        // Number 102. The layout name begins with onlinestorage rather than the fragment_ or item_
        // prefixes, but it is handled the same way.
        case  LAYOUT_ONLINESTORAGERENAMEDIALOG: {
          if ("layout/onlinestorage_rename_dialog_0".equals(tag)) {
            return new OnlinestorageRenameDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for onlinestorage_rename_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_PINLAYOUT: {
          if ("layout/pin_layout_0".equals(tag)) {
            return new PinLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pin_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POPUPATTACHMENTS: {
          if ("layout/popup_attachments_0".equals(tag)) {
            return new PopupAttachmentsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for popup_attachments is invalid. Received: " + tag);
        }
        // Numbers 105 to 109 are the spinner rows. spinner_drop_down_item and
        // spinner_drop_down_item_kalendar are separate layouts with separate cases and tags.
        case  LAYOUT_SPINNERACTIONBARDROPDOWNITEM: {
          if ("layout/spinner_actionbar_drop_down_item_0".equals(tag)) {
            return new SpinnerActionbarDropDownItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_actionbar_drop_down_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERACTIONBARITEM: {
          if ("layout/spinner_actionbar_item_0".equals(tag)) {
            return new SpinnerActionbarItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_actionbar_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERDROPDOWNITEM: {
          if ("layout/spinner_drop_down_item_0".equals(tag)) {
            return new SpinnerDropDownItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_drop_down_item is invalid. Received: " + tag);
        }
        case  LAYOUT_SPINNERDROPDOWNITEMKALENDAR: {
          if ("layout/spinner_drop_down_item_kalendar_0".equals(tag)) {
            return new SpinnerDropDownItemKalendarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for spinner_drop_down_item_kalendar is invalid. Received: " + tag);
        }
        // Number 109, the last case. Its value equals the lookup capacity and the highest
        // constant.
        case  LAYOUT_SPINNERITEM: {
          if ("layout/spinner_item_0".equals(tag)) {
            return new SpinnerItemBindingImpl(component, view);
          }
          // As in every case, a wrong tag for spinner_item ends the call with
          // IllegalArgumentException rather than a null return.
          throw new IllegalArgumentException("The tag for spinner_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id was not in INTERNAL_LAYOUT_ID_LOOKUP. Null tells the caller
    // that this mapper has no binding for that layout.
    return null;
  }

  /**
   * Overload for a layout given as several root views. Null or empty arrays return null at once.
   * For a known layout, the first view's tag must be non-null or the call throws. After that check
   * there is no switch, so every call that does not throw returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Guards the views[0] access below. Without it, a null array would raise NullPointerException
    // and an empty one ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same lookup as in the single-view overload: 0 for an id outside this module, which skips the
    // tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read; later array entries are not inspected.
      final Object tag = views[0].getTag();
      if(tag == null) {
        // Same message and exception type as the single-view overload, so callers see the same
        // failure for an untagged root.
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag string to its R.layout id, returning 0 when the tag is
   * null or unknown. Variant tags collapse: "layout/fragment_main_0" and
   * "layout-sw600dp/fragment_main_0" both return R.layout.fragment_main. Callers therefore learn
   * the layout but not the folder variant, which only matters later in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // The explicit null check returns 0 before the map is touched. HashMap accepts a null key, so
    // without this check the result for null would depend on whether such a key was ever stored.
    if (tag == null) {
      return 0;
    }
    // First use triggers initialization of InnerLayoutIdLookup, which builds the 112-entry map.
    // The boxed Integer lets a miss show up as null, because every stored value is a non-null
    // R.layout id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only on the non-null branch, avoiding a NullPointerException. A miss yields 0,
    // matching the 0 that the SparseIntArray lookup uses for an absent layout.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name of a binding variable by its id from InnerBrLookup. 0 gives "_all", 1 gives
   * "vm", and any other id gives null, because SparseArray.get returns null for absent keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // No range check is needed. SparseArray answers negative or large keys with null instead of
    // throwing, so id 2 or -1 simply yields null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of modules this one builds on. Here there is exactly one, the base adapters
   * mapper from the data binding library.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single entry added. Each call builds a new list and a new mapper
    // instance, so changes a caller makes to the returned list do not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that mapper has the same simple name as this
    // class.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holder for the binding-variable names. As a static nested class it is initialized on the first
   * access to sKeys, so the names are filled in when convertBrIdToString is first called, not when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 2 equals the two ids put below, and those are the only keys.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 is stored under the name "_all"; it is the id convertBrIdToString maps to that
      // string.
      sKeys.put(0, "_all");
      // Key 1 maps to "vm", the only other variable name this mapper reports.
      sKeys.put(1, "vm");
    }
  }

  /**
   * Holder for the tag-to-layout map used only by getLayoutId. Lazy initialization works as in
   * InnerBrLookup, so the 112 string keys are not built until the first getLayoutId call.
   */
  private static class InnerLayoutIdLookup {
    /**
     * 112 keys: one for each of the 109 layouts plus one extra for each of the three layouts with
     * a second folder variant, which are caldroid_custom_cell, fragment_input_pin and
     * fragment_main.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(112);

    static {
      // Keys are the same literals that getDataBinder compares tags against. Changing a tag in one
      // place but not the other would let getLayoutId accept a tag that getDataBinder rejects, or
      // the reverse.
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_widget_config_0", R.layout.activity_widget_config);
      sKeys.put("layout/caldroid_custom_cell_0", R.layout.caldroid_custom_cell);
      // A second key for the same R.layout id. Because many tags map to one layout, the reverse
      // map is keyed by tag rather than by layout id.
      sKeys.put("layout-land/caldroid_custom_cell_0", R.layout.caldroid_custom_cell);
      sKeys.put("layout/calendar_dialog_0", R.layout.calendar_dialog);
      sKeys.put("layout/contact_bubble_0", R.layout.contact_bubble);
      sKeys.put("layout/custom_calendar_grid_0", R.layout.custom_calendar_grid);
      sKeys.put("layout/dialog_add_to_contacts_0", R.layout.dialog_add_to_contacts);
      sKeys.put("layout/dialog_fab_0", R.layout.dialog_fab);
      sKeys.put("layout/dialog_mark_0", R.layout.dialog_mark);
      sKeys.put("layout/dialog_more_0", R.layout.dialog_more);
      sKeys.put("layout/dialog_number_picker_0", R.layout.dialog_number_picker);
      sKeys.put("layout/dialog_reply_0", R.layout.dialog_reply);
      sKeys.put("layout/dialog_storage_send_0", R.layout.dialog_storage_send);
      sKeys.put("layout/dialog_title_0", R.layout.dialog_title);
      sKeys.put("layout/divider_space_0", R.layout.divider_space);
      sKeys.put("layout/fragment_app_info_0", R.layout.fragment_app_info);
      sKeys.put("layout/fragment_attachment_preview_0", R.layout.fragment_attachment_preview);
      sKeys.put("layout/fragment_calendar_0", R.layout.fragment_calendar);
      sKeys.put("layout/fragment_calendar_custom_recurrence_0", R.layout.fragment_calendar_custom_recurrence);
      sKeys.put("layout/fragment_calendar_day_0", R.layout.fragment_calendar_day);
      sKeys.put("layout/fragment_calendar_edit_event_0", R.layout.fragment_calendar_edit_event);
      sKeys.put("layout/fragment_calendar_event_reminder_0", R.layout.fragment_calendar_event_reminder);
      sKeys.put("layout/fragment_calendar_recurrence_0", R.layout.fragment_calendar_recurrence);
      sKeys.put("layout/fragment_calendar_recurrence_end_0", R.layout.fragment_calendar_recurrence_end);
      sKeys.put("layout/fragment_calendar_select_0", R.layout.fragment_calendar_select);
      sKeys.put("layout/fragment_calendar_transparency_0", R.layout.fragment_calendar_transparency);
      sKeys.put("layout/fragment_consent_0", R.layout.fragment_consent);
      sKeys.put("layout/fragment_contact_details_0", R.layout.fragment_contact_details);
      sKeys.put("layout/fragment_contact_edit_0", R.layout.fragment_contact_edit);
      sKeys.put("layout/fragment_contact_list_0", R.layout.fragment_contact_list);
      sKeys.put("layout/fragment_contact_photo_0", R.layout.fragment_contact_photo);
      sKeys.put("layout/fragment_country_0", R.layout.fragment_country);
      sKeys.put("layout/fragment_credit_0", R.layout.fragment_credit);
      sKeys.put("layout/fragment_event_detail_0", R.layout.fragment_event_detail);
      // The h480dp key maps to R.layout.fragment_input_pin, the same value as the default key on
      // the next line. getLayoutId gives the same answer for both, while getDataBinder picks
      // different classes.
      sKeys.put("layout-h480dp/fragment_input_pin_0", R.layout.fragment_input_pin);
      sKeys.put("layout/fragment_input_pin_0", R.layout.fragment_input_pin);
      sKeys.put("layout/fragment_log_0", R.layout.fragment_log);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_mail_detail_0", R.layout.fragment_mail_detail);
      sKeys.put("layout/fragment_mail_folder_0", R.layout.fragment_mail_folder);
      sKeys.put("layout/fragment_mail_list_0", R.layout.fragment_mail_list);
      sKeys.put("layout/fragment_mail_list_subfolders_0", R.layout.fragment_mail_list_subfolders);
      sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
      // Paired with the default fragment_main key above. Both return R.layout.fragment_main, which
      // the SparseIntArray then turns into 42.
      sKeys.put("layout-sw600dp/fragment_main_0", R.layout.fragment_main);
      sKeys.put("layout/fragment_new_fax_0", R.layout.fragment_new_fax);
      sKeys.put("layout/fragment_new_mail_0", R.layout.fragment_new_mail);
      sKeys.put("layout/fragment_new_postcard_0", R.layout.fragment_new_postcard);
      sKeys.put("layout/fragment_new_postcard_input_address_0", R.layout.fragment_new_postcard_input_address);
      sKeys.put("layout/fragment_new_postcard_input_text_0", R.layout.fragment_new_postcard_input_text);
      sKeys.put("layout/fragment_new_postcard_step1_0", R.layout.fragment_new_postcard_step1);
      sKeys.put("layout/fragment_new_postcard_step2_0", R.layout.fragment_new_postcard_step2);
      sKeys.put("layout/fragment_new_postcard_step3_0", R.layout.fragment_new_postcard_step3);
      sKeys.put("layout/fragment_new_sms_mms_0", R.layout.fragment_new_sms_mms);
      sKeys.put("layout/fragment_online_storage_files_0", R.layout.fragment_online_storage_files);
      sKeys.put("layout/fragment_online_storage_folders_0", R.layout.fragment_online_storage_folders);
      sKeys.put("layout/fragment_online_storage_meta_data_0", R.layout.fragment_online_storage_meta_data);
      sKeys.put("layout/fragment_settings_0", R.layout.fragment_settings);
      sKeys.put("layout/fragment_settings_account_add_0", R.layout.fragment_settings_account_add);
      sKeys.put("layout/fragment_settings_account_info_0", R.layout.fragment_settings_account_info);
      sKeys.put("layout/fragment_settings_accounts_0", R.layout.fragment_settings_accounts);
      sKeys.put("layout/fragment_settings_appearance_0", R.layout.fragment_settings_appearance);
      sKeys.put("layout/fragment_settings_debugging_0", R.layout.fragment_settings_debugging);
      sKeys.put("layout/fragment_settings_email_preview_0", R.layout.fragment_settings_email_preview);
      sKeys.put("layout/fragment_settings_feedback_0", R.layout.fragment_settings_feedback);
      sKeys.put("layout/fragment_settings_info_details_0", R.layout.fragment_settings_info_details);
      sKeys.put("layout/fragment_settings_list_0", R.layout.fragment_settings_list);
      sKeys.put("layout/fragment_settings_mail_appearance_0", R.layout.fragment_settings_mail_appearance);
      sKeys.put("layout/fragment_settings_pgp_0", R.layout.fragment_settings_pgp);
      sKeys.put("layout/fragment_settings_pin_0", R.layout.fragment_settings_pin);
      sKeys.put("layout/fragment_settings_purchase_0", R.layout.fragment_settings_purchase);
      sKeys.put("layout/fragment_settings_push_0", R.layout.fragment_settings_push);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_signature_0", R.layout.fragment_signature);
      sKeys.put("layout/fragment_storage_subfolders_0", R.layout.fragment_storage_subfolders);
      sKeys.put("layout/item_account_0", R.layout.item_account);
      sKeys.put("layout/item_attachment_0", R.layout.item_attachment);
      sKeys.put("layout/item_bubble_spinner_0", R.layout.item_bubble_spinner);
      sKeys.put("layout/item_calendar_0", R.layout.item_calendar);
      sKeys.put("layout/item_contact_0", R.layout.item_contact);
      sKeys.put("layout/item_contact_date_parent_0", R.layout.item_contact_date_parent);
      sKeys.put("layout/item_contact_details_0", R.layout.item_contact_details);
      sKeys.put("layout/item_contact_details_dates_0", R.layout.item_contact_details_dates);
      sKeys.put("layout/item_contact_list_0", R.layout.item_contact_list);
      sKeys.put("layout/item_contact_new_address_0", R.layout.item_contact_new_address);
      sKeys.put("layout/item_contact_new_date_0", R.layout.item_contact_new_date);
      sKeys.put("layout/item_contact_new_email_0", R.layout.item_contact_new_email);
      sKeys.put("layout/item_contact_new_instant_msgr_0", R.layout.item_contact_new_instant_msgr);
      sKeys.put("layout/item_contact_new_notice_0", R.layout.item_contact_new_notice);
      sKeys.put("layout/item_contact_new_phone_0", R.layout.item_contact_new_phone);
      sKeys.put("layout/item_contact_new_social_ntw_0", R.layout.item_contact_new_social_ntw);
      sKeys.put("layout/item_contact_new_website_0", R.layout.item_contact_new_website);
      sKeys.put("layout/item_contact_photo_0", R.layout.item_contact_photo);
      sKeys.put("layout/item_contact_section_0", R.layout.item_contact_section);
      sKeys.put("layout/item_event_0", R.layout.item_event);
      sKeys.put("layout/item_folder_0", R.layout.item_folder);
      sKeys.put("layout/item_mail_0", R.layout.item_mail);
      sKeys.put("layout/item_mail_detail_adress_0", R.layout.item_mail_detail_adress);
      sKeys.put("layout/item_mail_detail_adress_w_title_0", R.layout.item_mail_detail_adress_w_title);
      sKeys.put("layout/item_reminder_0", R.layout.item_reminder);
      sKeys.put("layout/item_storage_files_0", R.layout.item_storage_files);
      sKeys.put("layout/item_storage_folder_0", R.layout.item_storage_folder);
      sKeys.put("layout/layout_login_0", R.layout.layout_login);
      sKeys.put("layout/layout_onboarding_0", R.layout.layout_onboarding);
      sKeys.put("layout/onlinestorage_rename_dialog_0", R.layout.onlinestorage_rename_dialog);
      sKeys.put("layout/pin_layout_0", R.layout.pin_layout);
      sKeys.put("layout/popup_attachments_0", R.layout.popup_attachments);
      sKeys.put("layout/spinner_actionbar_drop_down_item_0", R.layout.spinner_actionbar_drop_down_item);
      sKeys.put("layout/spinner_actionbar_item_0", R.layout.spinner_actionbar_item);
      sKeys.put("layout/spinner_drop_down_item_0", R.layout.spinner_drop_down_item);
      sKeys.put("layout/spinner_drop_down_item_kalendar_0", R.layout.spinner_drop_down_item_kalendar);
      // Last key. Put order has no effect on HashMap lookups; it only mirrors the sorted order of
      // the constants for easier cross-checking.
      sKeys.put("layout/spinner_item_0", R.layout.spinner_item);
    }
  }
}
