/*
 * Connects layout resource ids to binding classes for the androidx data binding framework, which
 * calls the overridden methods of DataBinderMapperImpl. A lookup step first turns an R.layout id
 * into a small local number from 1 to 87. getDataBinder then switches on that number, checks the
 * root view's tag string and builds the matching binding class. getLayoutId runs the other way,
 * from a tag string back to an R.layout id. All lookup tables are static, are filled once by
 * static initializers, and are only read afterwards by the shown methods.
 */
package de.zenvevan;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import de.zenvevan.databinding.AccountLoginEmbeddedWebViewFragmentBindingImpl;
import de.zenvevan.databinding.AccountProfileActivityBindingImpl;
import de.zenvevan.databinding.ActivityCaddieRegistrationBindingImpl;
import de.zenvevan.databinding.AppBarMainTitleBindingImpl;
import de.zenvevan.databinding.BeaconsDebugFragmentBindingImpl;
import de.zenvevan.databinding.BookingDetailsHeaderViewBindingImpl;
import de.zenvevan.databinding.BookingEditableLayoutBindingImpl;
import de.zenvevan.databinding.BookingListItemViewBindingImpl;
import de.zenvevan.databinding.BookingsDetailsFragmentBindingImpl;
import de.zenvevan.databinding.BookingsFragmentBindingImpl;
import de.zenvevan.databinding.BookingsGroupViewBindingImpl;
import de.zenvevan.databinding.BookingsListFragmentBindingImpl;
import de.zenvevan.databinding.BrandInfoFragmentBindingImpl;
import de.zenvevan.databinding.BuffetIntroductionBindingImpl;
import de.zenvevan.databinding.BuffetStatisticsListBindingImpl;
import de.zenvevan.databinding.BuffetStatisticsTabLayoutBindingImpl;
import de.zenvevan.databinding.BuffetVotingBindingImpl;
import de.zenvevan.databinding.BuffetVotingFinishedBindingImpl;
import de.zenvevan.databinding.ButtonRedBindingImpl;
import de.zenvevan.databinding.CatalogFragmentBindingImpl;
import de.zenvevan.databinding.ConventionListItemBindingImpl;
import de.zenvevan.databinding.CustomWebBrowserFragmentBindingImpl;
import de.zenvevan.databinding.DetailsScreenButtonBindingImpl;
import de.zenvevan.databinding.DetailsScreenInfoBindingImpl;
import de.zenvevan.databinding.DetailsScreenListButtonsViewBindingImpl;
import de.zenvevan.databinding.DoorLockRegistrationBindingImpl;
import de.zenvevan.databinding.ExpandableDetailsItemBindingImpl;
import de.zenvevan.databinding.ExpandableTextViewBindingImpl;
import de.zenvevan.databinding.FieldBase64ViewBindingImpl;
import de.zenvevan.databinding.FieldDateTimeViewBindingImpl;
import de.zenvevan.databinding.FieldDetailOptionsBindingImpl;
import de.zenvevan.databinding.FieldEditTextViewBindingImpl;
import de.zenvevan.databinding.FieldHeaderViewBindingImpl;
import de.zenvevan.databinding.FieldInlineOptionsBindingImpl;
import de.zenvevan.databinding.FieldMultipleSelectTextViewBindingImpl;
import de.zenvevan.databinding.FieldOptionItemViewBindingImpl;
import de.zenvevan.databinding.FieldOptionsViewBindingImpl;
import de.zenvevan.databinding.FieldShoppingCartBindingImpl;
import de.zenvevan.databinding.FieldSpinnerViewBindingImpl;
import de.zenvevan.databinding.FieldSwitchViewBindingImpl;
import de.zenvevan.databinding.FieldSwitchWithTextViewBindingImpl;
import de.zenvevan.databinding.GamesWeekInterestsFragmentBindingImpl;
import de.zenvevan.databinding.HotelItemViewBindingImpl;
import de.zenvevan.databinding.ImageTextCardViewLayoutBindingImpl;
import de.zenvevan.databinding.KidsOverviewBindingImpl;
import de.zenvevan.databinding.ListScreenBindingImpl;
import de.zenvevan.databinding.MainListHeaderBindingImpl;
import de.zenvevan.databinding.MainListItemViewBindingImpl;
import de.zenvevan.databinding.MainNavigationBindingImpl;
import de.zenvevan.databinding.OfferItemViewBindingImpl;
import de.zenvevan.databinding.OrderCompleteFragmentBindingImpl;
import de.zenvevan.databinding.PinboardAddPostBindingImpl;
import de.zenvevan.databinding.PinboardFragmentBindingImpl;
import de.zenvevan.databinding.PinboardListHeaderBindingImpl;
import de.zenvevan.databinding.PinboardPostDetailsBindingImpl;
import de.zenvevan.databinding.PinboardPostDetailsHeaderBindingImpl;
import de.zenvevan.databinding.PinboardPostInfoBindingImpl;
import de.zenvevan.databinding.PinboardProfileLayoutBindingImpl;
import de.zenvevan.databinding.PostFormItemListBindingImpl;
import de.zenvevan.databinding.PostListItemBindingImpl;
import de.zenvevan.databinding.PreferencesFooterViewBindingImpl;
import de.zenvevan.databinding.PreferencesListItemBindingImpl;
import de.zenvevan.databinding.PreferencesListItemCheckBoxBindingImpl;
import de.zenvevan.databinding.ProductDetailsFragmentBindingImpl;
import de.zenvevan.databinding.RegistrationFormBindingImpl;
import de.zenvevan.databinding.RegistrationSignatureBindingImpl;
import de.zenvevan.databinding.RetryLayoutBindingImpl;
import de.zenvevan.databinding.ScreenActivitiesListBindingImpl;
import de.zenvevan.databinding.ScreenCallBindingImpl;
import de.zenvevan.databinding.ScreenContactBindingImpl;
import de.zenvevan.databinding.ScreenConventionCodeBindingImpl;
import de.zenvevan.databinding.ScreenConventionCodeConventionsBindingImpl;
import de.zenvevan.databinding.ScreenDirectoryBindingImpl;
import de.zenvevan.databinding.ScreenGlobalSearchBindingImpl;
import de.zenvevan.databinding.ScreenImageGalleryBindingImpl;
import de.zenvevan.databinding.ScreenMainDetailsBindingImpl;
import de.zenvevan.databinding.ScreenOffersBindingImpl;
import de.zenvevan.databinding.ScreenParticipatingHotelsDualPaneDisplayBindingImpl;
import de.zenvevan.databinding.ScreenParticipatingHotelsSinglePaneDisplayBindingImpl;
import de.zenvevan.databinding.ScreenPinboardBindingImpl;
import de.zenvevan.databinding.ScreenPreferencesBindingImpl;
import de.zenvevan.databinding.ScreenProfileBindingImpl;
import de.zenvevan.databinding.ScreenWebsiteDetailsBindingImpl;
import de.zenvevan.databinding.TaxonomiesFragmentBindingImpl;
import de.zenvevan.databinding.ThumbImageViewBindingImpl;
import de.zenvevan.databinding.WelcomeHomeDailyListBindingImpl;
import de.zenvevan.databinding.WelcomeHomeHotelFragmentBindingImpl;
import de.zenvevan.databinding.WelcomeHomeHotelFragmentBindingSw600dpImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance fields, so every instance answers the same. The outer lookup table and the
 * constants are ready when the class loads. The two nested holder classes fill their tables only
 * when they are first used.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * The local layout numbers run from 1 to 87 with no gaps, in alphabetical order of layout name.
   * Each number is a value in INTERNAL_LAYOUT_ID_LOOKUP and a case label in getDataBinder, so each
   * must stay unique. None may be 0, because 0 is what the lookup returns for an unknown id.
   */
  private static final int LAYOUT_ACCOUNTLOGINEMBEDDEDWEBVIEWFRAGMENT = 1;
  
  private static final int LAYOUT_ACCOUNTPROFILEACTIVITY = 2;
  
  private static final int LAYOUT_ACTIVITYCADDIEREGISTRATION = 3;
  
  private static final int LAYOUT_APPBARMAINTITLE = 4;
  
  private static final int LAYOUT_BEACONSDEBUGFRAGMENT = 5;
  
  private static final int LAYOUT_BOOKINGDETAILSHEADERVIEW = 6;
  
  private static final int LAYOUT_BOOKINGEDITABLELAYOUT = 7;
  
  private static final int LAYOUT_BOOKINGLISTITEMVIEW = 8;
  
  private static final int LAYOUT_BOOKINGSDETAILSFRAGMENT = 9;
  
  /**
   * Value 10. It is a separate number from the list-fragment entry at 12, even though the names
   * share a prefix.
   */
  private static final int LAYOUT_BOOKINGSFRAGMENT = 10;
  
  private static final int LAYOUT_BOOKINGSGROUPVIEW = 11;
  
  private static final int LAYOUT_BOOKINGSLISTFRAGMENT = 12;
  
  private static final int LAYOUT_BRANDINFOFRAGMENT = 13;
  
  private static final int LAYOUT_BUFFETINTRODUCTION = 14;
  
  private static final int LAYOUT_BUFFETSTATISTICSLIST = 15;
  
  private static final int LAYOUT_BUFFETSTATISTICSTABLAYOUT = 16;
  
  private static final int LAYOUT_BUFFETVOTING = 17;
  
  private static final int LAYOUT_BUFFETVOTINGFINISHED = 18;
  
  private static final int LAYOUT_BUTTONRED = 19;
  
  private static final int LAYOUT_CATALOGFRAGMENT = 20;
  
  private static final int LAYOUT_CONVENTIONLISTITEM = 21;
  
  private static final int LAYOUT_CUSTOMWEBBROWSERFRAGMENT = 22;
  
  private static final int LAYOUT_DETAILSSCREENBUTTON = 23;
  
  private static final int LAYOUT_DETAILSSCREENINFO = 24;
  
  private static final int LAYOUT_DETAILSSCREENLISTBUTTONSVIEW = 25;
  
  private static final int LAYOUT_DOORLOCKREGISTRATION = 26;
  
  private static final int LAYOUT_EXPANDABLEDETAILSITEM = 27;
  
  private static final int LAYOUT_EXPANDABLETEXTVIEW = 28;
  
  /**
   * Value 29. The name only marks the layout; this mapper does no encoding of its own.
   */
  private static final int LAYOUT_FIELDBASE64VIEW = 29;
  
  private static final int LAYOUT_FIELDDATETIMEVIEW = 30;
  
  private static final int LAYOUT_FIELDDETAILOPTIONS = 31;
  
  private static final int LAYOUT_FIELDEDITTEXTVIEW = 32;
  
  private static final int LAYOUT_FIELDHEADERVIEW = 33;
  
  private static final int LAYOUT_FIELDINLINEOPTIONS = 34;
  
  private static final int LAYOUT_FIELDMULTIPLESELECTTEXTVIEW = 35;
  
  private static final int LAYOUT_FIELDOPTIONITEMVIEW = 36;
  
  private static final int LAYOUT_FIELDOPTIONSVIEW = 37;
  
  private static final int LAYOUT_FIELDSHOPPINGCART = 38;
  
  private static final int LAYOUT_FIELDSPINNERVIEW = 39;
  
  private static final int LAYOUT_FIELDSWITCHVIEW = 40;
  
  private static final int LAYOUT_FIELDSWITCHWITHTEXTVIEW = 41;
  
  private static final int LAYOUT_GAMESWEEKINTERESTSFRAGMENT = 42;
  
  private static final int LAYOUT_HOTELITEMVIEW = 43;
  
  private static final int LAYOUT_IMAGETEXTCARDVIEWLAYOUT = 44;
  
  private static final int LAYOUT_KIDSOVERVIEW = 45;
  
  /**
   * Value 46, roughly the middle of the range. New entries need a number that no other constant
   * uses, and a matching case in getDataBinder.
   */
  private static final int LAYOUT_LISTSCREEN = 46;
  
  private static final int LAYOUT_MAINLISTHEADER = 47;
  
  private static final int LAYOUT_MAINLISTITEMVIEW = 48;
  
  private static final int LAYOUT_MAINNAVIGATION = 49;
  
  private static final int LAYOUT_OFFERITEMVIEW = 50;
  
  private static final int LAYOUT_ORDERCOMPLETEFRAGMENT = 51;
  
  private static final int LAYOUT_PINBOARDADDPOST = 52;
  
  private static final int LAYOUT_PINBOARDFRAGMENT = 53;
  
  private static final int LAYOUT_PINBOARDLISTHEADER = 54;
  
  private static final int LAYOUT_PINBOARDPOSTDETAILS = 55;
  
  private static final int LAYOUT_PINBOARDPOSTDETAILSHEADER = 56;
  
  private static final int LAYOUT_PINBOARDPOSTINFO = 57;
  
  private static final int LAYOUT_PINBOARDPROFILELAYOUT = 58;
  
  private static final int LAYOUT_POSTFORMITEMLIST = 59;
  
  private static final int LAYOUT_POSTLISTITEM = 60;
  
  private static final int LAYOUT_PREFERENCESFOOTERVIEW = 61;
  
  private static final int LAYOUT_PREFERENCESLISTITEM = 62;
  
  private static final int LAYOUT_PREFERENCESLISTITEMCHECKBOX = 63;
  
  private static final int LAYOUT_PRODUCTDETAILSFRAGMENT = 64;
  
  private static final int LAYOUT_REGISTRATIONFORM = 65;
  
  private static final int LAYOUT_REGISTRATIONSIGNATURE = 66;
  
  private static final int LAYOUT_RETRYLAYOUT = 67;
  
  private static final int LAYOUT_SCREENACTIVITIESLIST = 68;
  
  private static final int LAYOUT_SCREENCALL = 69;
  
  private static final int LAYOUT_SCREENCONTACT = 70;
  
  private static final int LAYOUT_SCREENCONVENTIONCODE = 71;
  
  private static final int LAYOUT_SCREENCONVENTIONCODECONVENTIONS = 72;
  
  private static final int LAYOUT_SCREENDIRECTORY = 73;
  
  private static final int LAYOUT_SCREENGLOBALSEARCH = 74;
  
  private static final int LAYOUT_SCREENIMAGEGALLERY = 75;
  
  private static final int LAYOUT_SCREENMAINDETAILS = 76;
  
  private static final int LAYOUT_SCREENOFFERS = 77;
  
  /**
   * The dual-pane and single-pane hotel screens are two separate layouts with their own numbers,
   * 78 and 79. They are not configuration variants of one layout.
   */
  private static final int LAYOUT_SCREENPARTICIPATINGHOTELSDUALPANEDISPLAY = 78;
  
  private static final int LAYOUT_SCREENPARTICIPATINGHOTELSSINGLEPANEDISPLAY = 79;
  
  private static final int LAYOUT_SCREENPINBOARD = 80;
  
  private static final int LAYOUT_SCREENPREFERENCES = 81;
  
  private static final int LAYOUT_SCREENPROFILE = 82;
  
  private static final int LAYOUT_SCREENWEBSITEDETAILS = 83;
  
  private static final int LAYOUT_TAXONOMIESFRAGMENT = 84;
  
  /**
   * Value 85. Its tag, unlike most, starts with a version-qualified folder name, and getDataBinder
   * checks that exact prefix.
   */
  private static final int LAYOUT_THUMBIMAGEVIEW = 85;
  
  private static final int LAYOUT_WELCOMEHOMEDAILYLIST = 86;
  
  /**
   * Value 87, the highest number. It is the only layout that accepts two different tag strings,
   * one per resource folder.
   */
  private static final int LAYOUT_WELCOMEHOMEHOTELFRAGMENT = 87;
  
  /**
   * Maps an R.layout id to the local number. The initial capacity of 87 equals the number of
   * entries put below, so filling it needs no growth. SparseIntArray.get returns 0 for a missing
   * key, and getDataBinder relies on that to spot unknown layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(87);
  
  static {
    // Runs once when the class loads, so the table is full before any getDataBinder call reads it.
    // If two R.layout ids were ever equal, the later put would replace the earlier one.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_login_embedded_web_view_fragment, LAYOUT_ACCOUNTLOGINEMBEDDEDWEBVIEWFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.account_profile_activity, LAYOUT_ACCOUNTPROFILEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_caddie_registration, LAYOUT_ACTIVITYCADDIEREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_main_title, LAYOUT_APPBARMAINTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.beacons_debug_fragment, LAYOUT_BEACONSDEBUGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_details_header_view, LAYOUT_BOOKINGDETAILSHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_editable_layout, LAYOUT_BOOKINGEDITABLELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.booking_list_item_view, LAYOUT_BOOKINGLISTITEMVIEW);
    // Maps bookings_details_fragment to 9. Case labels must use the same constant, or the lookup
    // and the switch go out of step.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookings_details_fragment, LAYOUT_BOOKINGSDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookings_fragment, LAYOUT_BOOKINGSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookings_group_view, LAYOUT_BOOKINGSGROUPVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bookings_list_fragment, LAYOUT_BOOKINGSLISTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.brand_info_fragment, LAYOUT_BRANDINFOFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buffet_introduction, LAYOUT_BUFFETINTRODUCTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buffet_statistics_list, LAYOUT_BUFFETSTATISTICSLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buffet_statistics_tab_layout, LAYOUT_BUFFETSTATISTICSTABLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buffet_voting, LAYOUT_BUFFETVOTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.buffet_voting_finished, LAYOUT_BUFFETVOTINGFINISHED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.button_red, LAYOUT_BUTTONRED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.catalog_fragment, LAYOUT_CATALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.convention_list_item, LAYOUT_CONVENTIONLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_web_browser_fragment, LAYOUT_CUSTOMWEBBROWSERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_screen_button, LAYOUT_DETAILSSCREENBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_screen_info, LAYOUT_DETAILSSCREENINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.details_screen_list_buttons_view, LAYOUT_DETAILSSCREENLISTBUTTONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.door_lock_registration, LAYOUT_DOORLOCKREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_details_item, LAYOUT_EXPANDABLEDETAILSITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.expandable_text_view, LAYOUT_EXPANDABLETEXTVIEW);
    // Maps field_base64_view to 29. The key is the resource id, not a string, so renaming the
    // layout file changes the R field name this line uses.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_base64_view, LAYOUT_FIELDBASE64VIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_date_time_view, LAYOUT_FIELDDATETIMEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_detail_options, LAYOUT_FIELDDETAILOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_edit_text_view, LAYOUT_FIELDEDITTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_header_view, LAYOUT_FIELDHEADERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_inline_options, LAYOUT_FIELDINLINEOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_multiple_select_text_view, LAYOUT_FIELDMULTIPLESELECTTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_option_item_view, LAYOUT_FIELDOPTIONITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_options_view, LAYOUT_FIELDOPTIONSVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_shopping_cart, LAYOUT_FIELDSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_spinner_view, LAYOUT_FIELDSPINNERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_switch_view, LAYOUT_FIELDSWITCHVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.field_switch_with_text_view, LAYOUT_FIELDSWITCHWITHTEXTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.games_week_interests_fragment, LAYOUT_GAMESWEEKINTERESTSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hotel_item_view, LAYOUT_HOTELITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.image_text_card_view_layout, LAYOUT_IMAGETEXTCARDVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.kids_overview, LAYOUT_KIDSOVERVIEW);
    // Maps list_screen to 46. For example, a call with R.layout.list_screen reads 46 here and
    // reaches the case that checks for the tag "layout/list_screen_0".
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_screen, LAYOUT_LISTSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_list_header, LAYOUT_MAINLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_list_item_view, LAYOUT_MAINLISTITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.main_navigation, LAYOUT_MAINNAVIGATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.offer_item_view, LAYOUT_OFFERITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_complete_fragment, LAYOUT_ORDERCOMPLETEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinboard_add_post, LAYOUT_PINBOARDADDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinboard_fragment, LAYOUT_PINBOARDFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinboard_list_header, LAYOUT_PINBOARDLISTHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinboard_post_details, LAYOUT_PINBOARDPOSTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinboard_post_details_header, LAYOUT_PINBOARDPOSTDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinboard_post_info, LAYOUT_PINBOARDPOSTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.pinboard_profile_layout, LAYOUT_PINBOARDPROFILELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_form_item_list, LAYOUT_POSTFORMITEMLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.post_list_item, LAYOUT_POSTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_footer_view, LAYOUT_PREFERENCESFOOTERVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_list_item, LAYOUT_PREFERENCESLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.preferences_list_item_check_box, LAYOUT_PREFERENCESLISTITEMCHECKBOX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_details_fragment, LAYOUT_PRODUCTDETAILSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_form, LAYOUT_REGISTRATIONFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.registration_signature, LAYOUT_REGISTRATIONSIGNATURE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.retry_layout, LAYOUT_RETRYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_activities_list, LAYOUT_SCREENACTIVITIESLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_call, LAYOUT_SCREENCALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_contact, LAYOUT_SCREENCONTACT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_convention_code, LAYOUT_SCREENCONVENTIONCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_convention_code_conventions, LAYOUT_SCREENCONVENTIONCODECONVENTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_directory, LAYOUT_SCREENDIRECTORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_global_search, LAYOUT_SCREENGLOBALSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_image_gallery, LAYOUT_SCREENIMAGEGALLERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_main_details, LAYOUT_SCREENMAINDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_offers, LAYOUT_SCREENOFFERS);
    // The dual-pane and single-pane screens get separate entries because each has its own R.layout
    // id.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_participating_hotels_dual_pane_display, LAYOUT_SCREENPARTICIPATINGHOTELSDUALPANEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_participating_hotels_single_pane_display, LAYOUT_SCREENPARTICIPATINGHOTELSSINGLEPANEDISPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_pinboard, LAYOUT_SCREENPINBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_preferences, LAYOUT_SCREENPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_profile, LAYOUT_SCREENPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.screen_website_details, LAYOUT_SCREENWEBSITEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.taxonomies_fragment, LAYOUT_TAXONOMIESFRAGMENT);
    // The key is the plain R.layout id, with no folder prefix. The version folder only shows up in
    // the tag string that getDataBinder compares.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.thumb_image_view, LAYOUT_THUMBIMAGEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_home_daily_list, LAYOUT_WELCOMEHOMEDAILYLIST);
    // This is the only entry for welcome_home_hotel_fragment. Its default and sw600dp variants
    // share one R.layout id, so one key serves both, and getDataBinder tells them apart by tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.welcome_home_hotel_fragment, LAYOUT_WELCOMEHOMEHOTELFRAGMENT);
  }
  
  /**
   * Builds the binding for one inflated root view. The layout id is turned into a local number,
   * the view's tag is checked against the expected string, and the matching binding class is built
   * with the component and view passed straight through. It returns null for layouts this mapper
   * does not know, and throws for a known layout whose tag is missing or does not match.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An id that was never put, such as a layout from another module, gives 0 here rather than an
    // exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids found in the table go on; everything else skips to the final null. Example:
    // R.layout.button_red gives 19 and goes on, while an unknown id gives 0 and returns null.
    if(localizedLayoutId > 0) {
      // The tag is read only from the root view passed in. It is expected to be a string of the
      // form folder, slash, layout name, then "_0".
      final Object tag = view.getTag();
      // Checked before the switch, so a known layout with no tag fails with RuntimeException
      // rather than the IllegalArgumentException from the cases.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Has no default branch. There is one case for each number from 1 to 87, and each case
      // either returns or throws, so the final null is reached only for ids the lookup did not
      // know.
      switch(localizedLayoutId) {
        case  LAYOUT_ACCOUNTLOGINEMBEDDEDWEBVIEWFRAGMENT: {
          // The string literal is the receiver of equals, so the Object tag needs no cast. A tag
          // that is not a String never matches, and it falls through to the throw, which prints
          // the tag's toString.
          if ("layout/account_login_embedded_web_view_fragment_0".equals(tag)) {
            return new AccountLoginEmbeddedWebViewFragmentBindingImpl(component, view);
          }
          // The message names the layout and the tag received, to show which inflated view carried
          // the wrong tag.
          throw new IllegalArgumentException("The tag for account_login_embedded_web_view_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ACCOUNTPROFILEACTIVITY: {
          if ("layout/account_profile_activity_0".equals(tag)) {
            return new AccountProfileActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for account_profile_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCADDIEREGISTRATION: {
          if ("layout/activity_caddie_registration_0".equals(tag)) {
            return new ActivityCaddieRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_caddie_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARMAINTITLE: {
          if ("layout/app_bar_main_title_0".equals(tag)) {
            return new AppBarMainTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_main_title is invalid. Received: " + tag);
        }
        case  LAYOUT_BEACONSDEBUGFRAGMENT: {
          if ("layout/beacons_debug_fragment_0".equals(tag)) {
            return new BeaconsDebugFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for beacons_debug_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGDETAILSHEADERVIEW: {
          if ("layout/booking_details_header_view_0".equals(tag)) {
            return new BookingDetailsHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_details_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGEDITABLELAYOUT: {
          if ("layout/booking_editable_layout_0".equals(tag)) {
            return new BookingEditableLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_editable_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGLISTITEMVIEW: {
          if ("layout/booking_list_item_view_0".equals(tag)) {
            return new BookingListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for booking_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGSDETAILSFRAGMENT: {
          if ("layout/bookings_details_fragment_0".equals(tag)) {
            return new BookingsDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookings_details_fragment is invalid. Received: " + tag);
        }
        // The match must be exact: "layout/bookings_list_fragment_0" sent here would not match and
        // would throw, even though both names begin with "bookings".
        case  LAYOUT_BOOKINGSFRAGMENT: {
          if ("layout/bookings_fragment_0".equals(tag)) {
            return new BookingsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookings_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGSGROUPVIEW: {
          if ("layout/bookings_group_view_0".equals(tag)) {
            return new BookingsGroupViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookings_group_view is invalid. Received: " + tag);
        }
        case  LAYOUT_BOOKINGSLISTFRAGMENT: {
          if ("layout/bookings_list_fragment_0".equals(tag)) {
            return new BookingsListFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bookings_list_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BRANDINFOFRAGMENT: {
          if ("layout/brand_info_fragment_0".equals(tag)) {
            return new BrandInfoFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for brand_info_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_BUFFETINTRODUCTION: {
          if ("layout/buffet_introduction_0".equals(tag)) {
            return new BuffetIntroductionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buffet_introduction is invalid. Received: " + tag);
        }
        case  LAYOUT_BUFFETSTATISTICSLIST: {
          if ("layout/buffet_statistics_list_0".equals(tag)) {
            return new BuffetStatisticsListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buffet_statistics_list is invalid. Received: " + tag);
        }
        case  LAYOUT_BUFFETSTATISTICSTABLAYOUT: {
          if ("layout/buffet_statistics_tab_layout_0".equals(tag)) {
            return new BuffetStatisticsTabLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buffet_statistics_tab_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BUFFETVOTING: {
          if ("layout/buffet_voting_0".equals(tag)) {
            return new BuffetVotingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buffet_voting is invalid. Received: " + tag);
        }
        case  LAYOUT_BUFFETVOTINGFINISHED: {
          if ("layout/buffet_voting_finished_0".equals(tag)) {
            return new BuffetVotingFinishedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for buffet_voting_finished is invalid. Received: " + tag);
        }
        // Worked trace: layoutId R.layout.button_red gives 19. A tag of "layout/button_red_0"
        // returns a new ButtonRedBindingImpl; a tag of "layout/button_red_1" throws.
        case  LAYOUT_BUTTONRED: {
          if ("layout/button_red_0".equals(tag)) {
            return new ButtonRedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for button_red is invalid. Received: " + tag);
        }
        case  LAYOUT_CATALOGFRAGMENT: {
          if ("layout/catalog_fragment_0".equals(tag)) {
            return new CatalogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for catalog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_CONVENTIONLISTITEM: {
          if ("layout/convention_list_item_0".equals(tag)) {
            return new ConventionListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for convention_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMWEBBROWSERFRAGMENT: {
          if ("layout/custom_web_browser_fragment_0".equals(tag)) {
            return new CustomWebBrowserFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for custom_web_browser_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSSCREENBUTTON: {
          if ("layout/details_screen_button_0".equals(tag)) {
            return new DetailsScreenButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_screen_button is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSSCREENINFO: {
          if ("layout/details_screen_info_0".equals(tag)) {
            return new DetailsScreenInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_screen_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DETAILSSCREENLISTBUTTONSVIEW: {
          if ("layout/details_screen_list_buttons_view_0".equals(tag)) {
            return new DetailsScreenListButtonsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for details_screen_list_buttons_view is invalid. Received: " + tag);
        }
        case  LAYOUT_DOORLOCKREGISTRATION: {
          if ("layout/door_lock_registration_0".equals(tag)) {
            return new DoorLockRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for door_lock_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLEDETAILSITEM: {
          if ("layout/expandable_details_item_0".equals(tag)) {
            return new ExpandableDetailsItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_details_item is invalid. Received: " + tag);
        }
        case  LAYOUT_EXPANDABLETEXTVIEW: {
          if ("layout/expandable_text_view_0".equals(tag)) {
            return new ExpandableTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for expandable_text_view is invalid. Received: " + tag);
        }
        // Value 29. Only the tag with the plain "layout/" folder is accepted for this layout.
        case  LAYOUT_FIELDBASE64VIEW: {
          if ("layout/field_base64_view_0".equals(tag)) {
            return new FieldBase64ViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_base64_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDDATETIMEVIEW: {
          if ("layout/field_date_time_view_0".equals(tag)) {
            return new FieldDateTimeViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_date_time_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDDETAILOPTIONS: {
          if ("layout/field_detail_options_0".equals(tag)) {
            return new FieldDetailOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_detail_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDEDITTEXTVIEW: {
          if ("layout/field_edit_text_view_0".equals(tag)) {
            return new FieldEditTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_edit_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDHEADERVIEW: {
          if ("layout/field_header_view_0".equals(tag)) {
            return new FieldHeaderViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_header_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDINLINEOPTIONS: {
          if ("layout/field_inline_options_0".equals(tag)) {
            return new FieldInlineOptionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_inline_options is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDMULTIPLESELECTTEXTVIEW: {
          if ("layout/field_multiple_select_text_view_0".equals(tag)) {
            return new FieldMultipleSelectTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_multiple_select_text_view is invalid. Received: " + tag);
        }
        // Value 36. It is distinct from field_options_view at 37; their tags differ after
        // "field_option", so exact equality keeps them apart.
        case  LAYOUT_FIELDOPTIONITEMVIEW: {
          if ("layout/field_option_item_view_0".equals(tag)) {
            return new FieldOptionItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_option_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDOPTIONSVIEW: {
          if ("layout/field_options_view_0".equals(tag)) {
            return new FieldOptionsViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_options_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDSHOPPINGCART: {
          if ("layout/field_shopping_cart_0".equals(tag)) {
            return new FieldShoppingCartBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_shopping_cart is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDSPINNERVIEW: {
          if ("layout/field_spinner_view_0".equals(tag)) {
            return new FieldSpinnerViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_spinner_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDSWITCHVIEW: {
          if ("layout/field_switch_view_0".equals(tag)) {
            return new FieldSwitchViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_switch_view is invalid. Received: " + tag);
        }
        case  LAYOUT_FIELDSWITCHWITHTEXTVIEW: {
          if ("layout/field_switch_with_text_view_0".equals(tag)) {
            return new FieldSwitchWithTextViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for field_switch_with_text_view is invalid. Received: " + tag);
        }
        case  LAYOUT_GAMESWEEKINTERESTSFRAGMENT: {
          if ("layout/games_week_interests_fragment_0".equals(tag)) {
            return new GamesWeekInterestsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for games_week_interests_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HOTELITEMVIEW: {
          if ("layout/hotel_item_view_0".equals(tag)) {
            return new HotelItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hotel_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_IMAGETEXTCARDVIEWLAYOUT: {
          if ("layout/image_text_card_view_layout_0".equals(tag)) {
            return new ImageTextCardViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for image_text_card_view_layout is invalid. Received: " + tag);
        }
        // Value 45. The binding class is built with the given component, which this mapper passes
        // along without checking.
        case  LAYOUT_KIDSOVERVIEW: {
          if ("layout/kids_overview_0".equals(tag)) {
            return new KidsOverviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for kids_overview is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTSCREEN: {
          if ("layout/list_screen_0".equals(tag)) {
            return new ListScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLISTHEADER: {
          if ("layout/main_list_header_0".equals(tag)) {
            return new MainListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_list_header is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINLISTITEMVIEW: {
          if ("layout/main_list_item_view_0".equals(tag)) {
            return new MainListItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_list_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_MAINNAVIGATION: {
          if ("layout/main_navigation_0".equals(tag)) {
            return new MainNavigationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for main_navigation is invalid. Received: " + tag);
        }
        case  LAYOUT_OFFERITEMVIEW: {
          if ("layout/offer_item_view_0".equals(tag)) {
            return new OfferItemViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for offer_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERCOMPLETEFRAGMENT: {
          if ("layout/order_complete_fragment_0".equals(tag)) {
            return new OrderCompleteFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_complete_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PINBOARDADDPOST: {
          if ("layout/pinboard_add_post_0".equals(tag)) {
            return new PinboardAddPostBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinboard_add_post is invalid. Received: " + tag);
        }
        case  LAYOUT_PINBOARDFRAGMENT: {
          if ("layout/pinboard_fragment_0".equals(tag)) {
            return new PinboardFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinboard_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PINBOARDLISTHEADER: {
          if ("layout/pinboard_list_header_0".equals(tag)) {
            return new PinboardListHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinboard_list_header is invalid. Received: " + tag);
        }
        // The details layout and its header layout, values 55 and 56, each accept only their own
        // tag. Reusing one binding class for both would need both tags here.
        case  LAYOUT_PINBOARDPOSTDETAILS: {
          if ("layout/pinboard_post_details_0".equals(tag)) {
            return new PinboardPostDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinboard_post_details is invalid. Received: " + tag);
        }
        case  LAYOUT_PINBOARDPOSTDETAILSHEADER: {
          if ("layout/pinboard_post_details_header_0".equals(tag)) {
            return new PinboardPostDetailsHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinboard_post_details_header is invalid. Received: " + tag);
        }
        case  LAYOUT_PINBOARDPOSTINFO: {
          if ("layout/pinboard_post_info_0".equals(tag)) {
            return new PinboardPostInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinboard_post_info is invalid. Received: " + tag);
        }
        case  LAYOUT_PINBOARDPROFILELAYOUT: {
          if ("layout/pinboard_profile_layout_0".equals(tag)) {
            return new PinboardProfileLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for pinboard_profile_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTFORMITEMLIST: {
          if ("layout/post_form_item_list_0".equals(tag)) {
            return new PostFormItemListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_form_item_list is invalid. Received: " + tag);
        }
        case  LAYOUT_POSTLISTITEM: {
          if ("layout/post_list_item_0".equals(tag)) {
            return new PostListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for post_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCESFOOTERVIEW: {
          if ("layout/preferences_footer_view_0".equals(tag)) {
            return new PreferencesFooterViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preferences_footer_view is invalid. Received: " + tag);
        }
        // Value 62. The tag "layout/preferences_list_item_check_box_0" does not equal this
        // literal, so a check-box view wrongly labelled with this layout id throws here.
        case  LAYOUT_PREFERENCESLISTITEM: {
          if ("layout/preferences_list_item_0".equals(tag)) {
            return new PreferencesListItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preferences_list_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PREFERENCESLISTITEMCHECKBOX: {
          if ("layout/preferences_list_item_check_box_0".equals(tag)) {
            return new PreferencesListItemCheckBoxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for preferences_list_item_check_box is invalid. Received: " + tag);
        }
        case  LAYOUT_PRODUCTDETAILSFRAGMENT: {
          if ("layout/product_details_fragment_0".equals(tag)) {
            return new ProductDetailsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for product_details_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONFORM: {
          if ("layout/registration_form_0".equals(tag)) {
            return new RegistrationFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_form is invalid. Received: " + tag);
        }
        case  LAYOUT_REGISTRATIONSIGNATURE: {
          if ("layout/registration_signature_0".equals(tag)) {
            return new RegistrationSignatureBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for registration_signature is invalid. Received: " + tag);
        }
        case  LAYOUT_RETRYLAYOUT: {
          if ("layout/retry_layout_0".equals(tag)) {
            return new RetryLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for retry_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENACTIVITIESLIST: {
          if ("layout/screen_activities_list_0".equals(tag)) {
            return new ScreenActivitiesListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_activities_list is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENCALL: {
          if ("layout/screen_call_0".equals(tag)) {
            return new ScreenCallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_call is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENCONTACT: {
          if ("layout/screen_contact_0".equals(tag)) {
            return new ScreenContactBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_contact is invalid. Received: " + tag);
        }
        // Value 71. The conventions variant at 72 has its own case and binding class.
        case  LAYOUT_SCREENCONVENTIONCODE: {
          if ("layout/screen_convention_code_0".equals(tag)) {
            return new ScreenConventionCodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_convention_code is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENCONVENTIONCODECONVENTIONS: {
          if ("layout/screen_convention_code_conventions_0".equals(tag)) {
            return new ScreenConventionCodeConventionsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_convention_code_conventions is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENDIRECTORY: {
          if ("layout/screen_directory_0".equals(tag)) {
            return new ScreenDirectoryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_directory is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENGLOBALSEARCH: {
          if ("layout/screen_global_search_0".equals(tag)) {
            return new ScreenGlobalSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_global_search is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENIMAGEGALLERY: {
          if ("layout/screen_image_gallery_0".equals(tag)) {
            return new ScreenImageGalleryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_image_gallery is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENMAINDETAILS: {
          if ("layout/screen_main_details_0".equals(tag)) {
            return new ScreenMainDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_main_details is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENOFFERS: {
          if ("layout/screen_offers_0".equals(tag)) {
            return new ScreenOffersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_offers is invalid. Received: " + tag);
        }
        // The dual-pane and single-pane screens are separate ids with separate cases. This differs
        // from the sw600dp handling, where one id has two tags.
        case  LAYOUT_SCREENPARTICIPATINGHOTELSDUALPANEDISPLAY: {
          if ("layout/screen_participating_hotels_dual_pane_display_0".equals(tag)) {
            return new ScreenParticipatingHotelsDualPaneDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_participating_hotels_dual_pane_display is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENPARTICIPATINGHOTELSSINGLEPANEDISPLAY: {
          if ("layout/screen_participating_hotels_single_pane_display_0".equals(tag)) {
            return new ScreenParticipatingHotelsSinglePaneDisplayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_participating_hotels_single_pane_display is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENPINBOARD: {
          if ("layout/screen_pinboard_0".equals(tag)) {
            return new ScreenPinboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_pinboard is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENPREFERENCES: {
          if ("layout/screen_preferences_0".equals(tag)) {
            return new ScreenPreferencesBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_preferences is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENPROFILE: {
          if ("layout/screen_profile_0".equals(tag)) {
            return new ScreenProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_SCREENWEBSITEDETAILS: {
          if ("layout/screen_website_details_0".equals(tag)) {
            return new ScreenWebsiteDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for screen_website_details is invalid. Received: " + tag);
        }
        case  LAYOUT_TAXONOMIESFRAGMENT: {
          if ("layout/taxonomies_fragment_0".equals(tag)) {
            return new TaxonomiesFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for taxonomies_fragment is invalid. Received: " + tag);
        }
        // Only the "layout-v21/" tag is accepted. A view tagged "layout/thumb_image_view_0" would
        // be rejected, and getLayoutId has no key for that plain form either.
        case  LAYOUT_THUMBIMAGEVIEW: {
          if ("layout-v21/thumb_image_view_0".equals(tag)) {
            return new ThumbImageViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for thumb_image_view is invalid. Received: " + tag);
        }
        case  LAYOUT_WELCOMEHOMEDAILYLIST: {
          if ("layout/welcome_home_daily_list_0".equals(tag)) {
            return new WelcomeHomeDailyListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for welcome_home_daily_list is invalid. Received: " + tag);
        }
        // The only case with two accepted tags. They are checked in order: the default folder
        // first, then sw600dp.
        case  LAYOUT_WELCOMEHOMEHOTELFRAGMENT: {
          if ("layout/welcome_home_hotel_fragment_0".equals(tag)) {
            return new WelcomeHomeHotelFragmentBindingImpl(component, view);
          }
          // A view inflated from the sw600dp folder gets a different binding class,
          // WelcomeHomeHotelFragmentBindingSw600dpImpl, for the same layout id.
          if ("layout-sw600dp/welcome_home_hotel_fragment_0".equals(tag)) {
            return new WelcomeHomeHotelFragmentBindingSw600dpImpl(component, view);
          }
          // Reached only when the tag matches neither folder variant.
          throw new IllegalArgumentException("The tag for welcome_home_hotel_fragment is invalid. Received: " + tag);
        }
      }
    }
    // Reached for every layout id the lookup does not know, including 0 and negative ids.
    return null;
  }

  /**
   * The overload for several root views. A null or empty array returns null at once. For a known
   * layout, only the first view's tag is checked, and a missing tag throws. In every other case it
   * returns null, because no binding is built here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // The lookup is the same as in the single-view overload, so the same 0-means-unknown rule
    // applies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only element 0 is read, so tags on the later views are never looked at, and a null element
      // 0 would fail when getTag is called.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here, so callers get null for both known and unknown
    // layouts.
    return null;
  }

  /**
   * Turns a tag string back into an R.layout id through InnerLayoutIdLookup. Example:
   * "layout-sw600dp/welcome_home_hotel_fragment_0" and "layout/welcome_home_hotel_fragment_0" both
   * return R.layout.welcome_home_hotel_fragment. Null or unknown tags return 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning early also avoids loading the nested lookup class for a null tag.
    if (tag == null) {
      return 0;
    }
    // The first use here causes InnerLayoutIdLookup to be initialized, which fills its map.
    // HashMap.get returns null for an unknown key, so the Integer must be checked before unboxing.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing a null Integer would throw, so a miss is turned into 0, the same value used for a
    // null tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Looks up the name for a local binding-variable id in InnerBrLookup. Id 0 gives "_all" and id 1
   * gives "imageStringUrl". Any other id returns null, because SparseArray.get returns null for a
   * missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first call initializes InnerBrLookup, which fills its two entries.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on every call, holding two fresh mapper instances in a fixed order. The
   * capacity of 2 matches the two adds, so no resizing happens.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The first entry is the mapper from the androidx baseAdapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The second entry is a mapper from another package of the program. Its classes must be
    // present at run time for this constructor call to work.
    result.add(new ro.dralato.weather.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class whose static table is built the first time convertBrIdToString touches it, as
   * Java initializes a nested class on first use.
   */
  private static class InnerBrLookup {
    /**
     * The initial capacity of 2 equals the entries put below. Keys are the local variable ids that
     * convertBrIdToString accepts.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Key 0 maps to "_all".
      sKeys.put(0, "_all");
      // Key 1 maps to "imageStringUrl". Any id beyond 1 has no entry.
      sKeys.put(1, "imageStringUrl");
    }
  }

  /**
   * A holder for the tag-to-layout map used by getLayoutId. It has 88 keys: one tag for each of
   * the 87 layouts, plus the extra sw600dp tag. Because it is a nested class, it is filled only on
   * the first getLayoutId call with a non-null tag.
   */
  private static class InnerLayoutIdLookup {
    /**
     * HashMap rounds the capacity of 88 up to 128 buckets, with a resize threshold of 96 at the
     * default 0.75 load factor. The 88 entries therefore fit without rehashing.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(88);

    static {
      // Each key must be exactly the string the matching case in getDataBinder compares against. A
      // mismatch would let getLayoutId accept a tag that getDataBinder then rejects, or the
      // reverse.
      sKeys.put("layout/account_login_embedded_web_view_fragment_0", R.layout.account_login_embedded_web_view_fragment);
      sKeys.put("layout/account_profile_activity_0", R.layout.account_profile_activity);
      sKeys.put("layout/activity_caddie_registration_0", R.layout.activity_caddie_registration);
      sKeys.put("layout/app_bar_main_title_0", R.layout.app_bar_main_title);
      sKeys.put("layout/beacons_debug_fragment_0", R.layout.beacons_debug_fragment);
      sKeys.put("layout/booking_details_header_view_0", R.layout.booking_details_header_view);
      sKeys.put("layout/booking_editable_layout_0", R.layout.booking_editable_layout);
      sKeys.put("layout/booking_list_item_view_0", R.layout.booking_list_item_view);
      // Maps "layout/bookings_details_fragment_0" to R.layout.bookings_details_fragment. The
      // lookup is exact-match, so a tag ending in "_1" returns 0.
      sKeys.put("layout/bookings_details_fragment_0", R.layout.bookings_details_fragment);
      sKeys.put("layout/bookings_fragment_0", R.layout.bookings_fragment);
      sKeys.put("layout/bookings_group_view_0", R.layout.bookings_group_view);
      sKeys.put("layout/bookings_list_fragment_0", R.layout.bookings_list_fragment);
      sKeys.put("layout/brand_info_fragment_0", R.layout.brand_info_fragment);
      sKeys.put("layout/buffet_introduction_0", R.layout.buffet_introduction);
      sKeys.put("layout/buffet_statistics_list_0", R.layout.buffet_statistics_list);
      sKeys.put("layout/buffet_statistics_tab_layout_0", R.layout.buffet_statistics_tab_layout);
      sKeys.put("layout/buffet_voting_0", R.layout.buffet_voting);
      sKeys.put("layout/buffet_voting_finished_0", R.layout.buffet_voting_finished);
      sKeys.put("layout/button_red_0", R.layout.button_red);
      sKeys.put("layout/catalog_fragment_0", R.layout.catalog_fragment);
      sKeys.put("layout/convention_list_item_0", R.layout.convention_list_item);
      sKeys.put("layout/custom_web_browser_fragment_0", R.layout.custom_web_browser_fragment);
      sKeys.put("layout/details_screen_button_0", R.layout.details_screen_button);
      sKeys.put("layout/details_screen_info_0", R.layout.details_screen_info);
      sKeys.put("layout/details_screen_list_buttons_view_0", R.layout.details_screen_list_buttons_view);
      sKeys.put("layout/door_lock_registration_0", R.layout.door_lock_registration);
      sKeys.put("layout/expandable_details_item_0", R.layout.expandable_details_item);
      sKeys.put("layout/expandable_text_view_0", R.layout.expandable_text_view);
      // The value is the same R.layout id used as a key in INTERNAL_LAYOUT_ID_LOOKUP, so a tag
      // resolved here can be passed straight to getDataBinder.
      sKeys.put("layout/field_base64_view_0", R.layout.field_base64_view);
      sKeys.put("layout/field_date_time_view_0", R.layout.field_date_time_view);
      sKeys.put("layout/field_detail_options_0", R.layout.field_detail_options);
      sKeys.put("layout/field_edit_text_view_0", R.layout.field_edit_text_view);
      sKeys.put("layout/field_header_view_0", R.layout.field_header_view);
      sKeys.put("layout/field_inline_options_0", R.layout.field_inline_options);
      sKeys.put("layout/field_multiple_select_text_view_0", R.layout.field_multiple_select_text_view);
      sKeys.put("layout/field_option_item_view_0", R.layout.field_option_item_view);
      sKeys.put("layout/field_options_view_0", R.layout.field_options_view);
      sKeys.put("layout/field_shopping_cart_0", R.layout.field_shopping_cart);
      sKeys.put("layout/field_spinner_view_0", R.layout.field_spinner_view);
      sKeys.put("layout/field_switch_view_0", R.layout.field_switch_view);
      sKeys.put("layout/field_switch_with_text_view_0", R.layout.field_switch_with_text_view);
      sKeys.put("layout/games_week_interests_fragment_0", R.layout.games_week_interests_fragment);
      sKeys.put("layout/hotel_item_view_0", R.layout.hotel_item_view);
      sKeys.put("layout/image_text_card_view_layout_0", R.layout.image_text_card_view_layout);
      sKeys.put("layout/kids_overview_0", R.layout.kids_overview);
      // Worked trace: the tag "layout/list_screen_0" gives R.layout.list_screen. getDataBinder
      // then looks up 46 for that id and accepts the same tag.
      sKeys.put("layout/list_screen_0", R.layout.list_screen);
      sKeys.put("layout/main_list_header_0", R.layout.main_list_header);
      sKeys.put("layout/main_list_item_view_0", R.layout.main_list_item_view);
      sKeys.put("layout/main_navigation_0", R.layout.main_navigation);
      sKeys.put("layout/offer_item_view_0", R.layout.offer_item_view);
      sKeys.put("layout/order_complete_fragment_0", R.layout.order_complete_fragment);
      sKeys.put("layout/pinboard_add_post_0", R.layout.pinboard_add_post);
      sKeys.put("layout/pinboard_fragment_0", R.layout.pinboard_fragment);
      sKeys.put("layout/pinboard_list_header_0", R.layout.pinboard_list_header);
      sKeys.put("layout/pinboard_post_details_0", R.layout.pinboard_post_details);
      sKeys.put("layout/pinboard_post_details_header_0", R.layout.pinboard_post_details_header);
      sKeys.put("layout/pinboard_post_info_0", R.layout.pinboard_post_info);
      sKeys.put("layout/pinboard_profile_layout_0", R.layout.pinboard_profile_layout);
      sKeys.put("layout/post_form_item_list_0", R.layout.post_form_item_list);
      sKeys.put("layout/post_list_item_0", R.layout.post_list_item);
      sKeys.put("layout/preferences_footer_view_0", R.layout.preferences_footer_view);
      sKeys.put("layout/preferences_list_item_0", R.layout.preferences_list_item);
      // Keys are whole strings, so this check-box entry and the plain preferences_list_item entry
      // above never collide.
      sKeys.put("layout/preferences_list_item_check_box_0", R.layout.preferences_list_item_check_box);
      sKeys.put("layout/product_details_fragment_0", R.layout.product_details_fragment);
      sKeys.put("layout/registration_form_0", R.layout.registration_form);
      sKeys.put("layout/registration_signature_0", R.layout.registration_signature);
      sKeys.put("layout/retry_layout_0", R.layout.retry_layout);
      sKeys.put("layout/screen_activities_list_0", R.layout.screen_activities_list);
      sKeys.put("layout/screen_call_0", R.layout.screen_call);
      sKeys.put("layout/screen_contact_0", R.layout.screen_contact);
      sKeys.put("layout/screen_convention_code_0", R.layout.screen_convention_code);
      sKeys.put("layout/screen_convention_code_conventions_0", R.layout.screen_convention_code_conventions);
      sKeys.put("layout/screen_directory_0", R.layout.screen_directory);
      sKeys.put("layout/screen_global_search_0", R.layout.screen_global_search);
      sKeys.put("layout/screen_image_gallery_0", R.layout.screen_image_gallery);
      sKeys.put("layout/screen_main_details_0", R.layout.screen_main_details);
      sKeys.put("layout/screen_offers_0", R.layout.screen_offers);
      // The dual-pane and single-pane keys map to two different R.layout ids.
      sKeys.put("layout/screen_participating_hotels_dual_pane_display_0", R.layout.screen_participating_hotels_dual_pane_display);
      sKeys.put("layout/screen_participating_hotels_single_pane_display_0", R.layout.screen_participating_hotels_single_pane_display);
      sKeys.put("layout/screen_pinboard_0", R.layout.screen_pinboard);
      sKeys.put("layout/screen_preferences_0", R.layout.screen_preferences);
      sKeys.put("layout/screen_profile_0", R.layout.screen_profile);
      sKeys.put("layout/screen_website_details_0", R.layout.screen_website_details);
      sKeys.put("layout/taxonomies_fragment_0", R.layout.taxonomies_fragment);
      // Only the "layout-v21/" form is a key. "layout/thumb_image_view_0" returns 0 from
      // getLayoutId.
      sKeys.put("layout-v21/thumb_image_view_0", R.layout.thumb_image_view);
      sKeys.put("layout/welcome_home_daily_list_0", R.layout.welcome_home_daily_list);
      // The default-folder tag for this layout.
      sKeys.put("layout/welcome_home_hotel_fragment_0", R.layout.welcome_home_hotel_fragment);
      // A second key with the same value as the line above, so both folder variants resolve to one
      // layout id. This is why the map has 88 keys for 87 layouts.
      sKeys.put("layout-sw600dp/welcome_home_hotel_fragment_0", R.layout.welcome_home_hotel_fragment);
    }
  }
}
