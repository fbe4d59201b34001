/*
 * Picks and builds the data binding object for an inflated layout. getDataBinder turns a layout
 * resource id into a dense index from 1 to 76 through LAYOUT_IDS. It then checks the root view's
 * tag against the exact tag string expected for that index and constructs the matching
 * ViewDataBinding subclass. getLayoutId goes the other way, from a tag string to a layout id,
 * through LayoutIdLookup.LAYOUT_IDS_BY_TAG. Layouts absent from LAYOUT_IDS yield null, and
 * collectDependencies adds one more mapper from the androidx baseAdapters library. The two tables
 * and the switch must agree, so a new layout needs an index, a case and a tag entry.
 */
package com.fendelio.s.eltelio;


import app.databinding.ActivateLicenceBinding2;
import app.databinding.AdBanBinding;
import app.databinding.AdBinding;
import app.databinding.AdBinding3;
import app.databinding.AppBarToolbarBinding;
import app.databinding.BanBinding;
import app.databinding.BanCalendarBinding;
import app.databinding.BanCardBinding;
import app.databinding.BanCountBinding;
import app.databinding.BanCountryHeaderBinding;
import app.databinding.BanFilterBinding;
import app.databinding.BanHeaderBinding;
import app.databinding.BanInfoBinding2;
import app.databinding.BanInfoBindingImpl;
import app.databinding.BanItemBinding2;
import app.databinding.BanItemBinding4;
import app.databinding.FilterViewBinding;
import app.databinding.BanParametersFilterBinding2;
import app.databinding.BanReportBinding;
import app.databinding.BansBindingImpl;
import app.databinding.BansCalendarBindingImpl;
import app.databinding.BansIxsaLixBindingImpl;
import app.databinding.BansHeaderBindingImpl;
import app.databinding.BenefitItemBindingImpl;
import app.databinding.BenefitsImageCardBinding;
import app.databinding.ButtonListBinding;
import app.databinding.CityBanItemBinding;
import app.databinding.CountriesBinding;
import app.databinding.CountryItemBinding;
import app.databinding.CountryItemBinding2;
import app.databinding.CountryItemBinding3;
import app.databinding.CountryItemBindingImpl;
import app.databinding.DateTimePickerBinding;
import app.databinding.DateTimeTabsBindingImpl;
import app.databinding.DescriptionBinding;
import app.databinding.EmptyStateBinding;
import app.databinding.FilterBadgeBinding;
import app.databinding.GpsIconBinding;
import app.databinding.HeaderDialogBinding;
import app.databinding.HoursFilterBinding;
import app.databinding.IconTextItemBinding;
import app.databinding.ImageDescriptionBinding;
import app.databinding.LicenceCardsBindingImpl;
import app.databinding.LicencesBinding2;
import app.databinding.LicenseItemBinding2;
import app.databinding.LoginBinding;
import app.databinding.LoginBindingImpl.LoginBinding4;
import app.databinding.LoginBinding6;
import app.databinding.LoginBindingImpl;
import app.databinding.MainDrawerBinding;
import app.databinding.PinViewsBinding;
import app.databinding.PlaceAutocompleteBinding;
import app.databinding.PremiumBuyBinding2;
import app.databinding.PremiumBuyBinding3;
import app.databinding.PremiumBuyBindingImpl;
import app.databinding.PremiumHeaderBinding;
import app.databinding.PremiumPopupBinding;
import app.databinding.PremiumTransferCostBinding;
import app.databinding.ProductListBindingImpl;
import app.databinding.PromotionBinding;
import app.databinding.RecyclerListBinding;
import app.databinding.RoadSearchBinding;
import app.databinding.RouteDetailsBindingImpl;
import app.databinding.RouteItemBinding;
import app.databinding.SearchBinding;
import app.databinding.SearchBinding2;
import app.databinding.SettingsBinding;
import app.databinding.ShareAppBarBinding;
import app.databinding.ShareFormBindingImpl;
import app.databinding.ShareTransferBinding2;
import app.databinding.SubscriptionCardBinding;
import app.databinding.SubscriptionItemBinding2;
import app.databinding.SubscriptionOptionsBinding;
import app.databinding.SuggestionBinding;
import app.databinding.TermsBindingImpl;
import app.databinding.TitleSubtitleBinding;
import app.databinding.ToolbarCoordinatorBinding;
import app.databinding.ToolbarCoordinatorBindingImpl;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state. Both lookup tables are static and are filled once by static
 * initializers, so every instance of this mapper shares them and needs no setup before
 * getDataBinder or getLayoutId is called.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal indices used by getDataBinder.
  public static final SparseIntArray LAYOUT_IDS = new SparseIntArray(76);

  static {
    // Indices start at 1 because SparseIntArray.get returns 0 for a key it does not hold, and
    // getDataBinder treats that 0 as an unlisted layout; an entry stored with index 0 would never
    // reach its case. SparseIntArray keeps its keys sorted and finds them by binary search, so the
    // order of these puts does not matter. Each index must stay unique and equal to the case label
    // that handles it.
    LAYOUT_IDS.put(R.layout.activity_activate_licence, 1);
    LAYOUT_IDS.put(R.layout.activity_autocomplete, 2);
    LAYOUT_IDS.put(R.layout.activity_ban_eco, 3);
    LAYOUT_IDS.put(R.layout.activity_ban_info, 4);
    LAYOUT_IDS.put(R.layout.activity_benefits, 5);
    LAYOUT_IDS.put(R.layout.activity_calendar, 6);
    // activity_calendar gets one index even though two tags are accepted for it. Both resource
    // variants share this R.layout id, so the choice between them is made inside case 6 by
    // comparing the tag, not here.
    LAYOUT_IDS.put(R.layout.activity_confirm_transfer, 7);
    LAYOUT_IDS.put(R.layout.activity_filter, 8);
    LAYOUT_IDS.put(R.layout.activity_licences, 9);
    LAYOUT_IDS.put(R.layout.activity_login, 10);
    LAYOUT_IDS.put(R.layout.activity_main, 11);
    LAYOUT_IDS.put(R.layout.activity_platinum_benefits, 12);
    LAYOUT_IDS.put(R.layout.activity_promo_tp, 13);
    LAYOUT_IDS.put(R.layout.activity_report_ban, 14);
    LAYOUT_IDS.put(R.layout.activity_route, 15);
    LAYOUT_IDS.put(R.layout.activity_route_details, 16);
    LAYOUT_IDS.put(R.layout.activity_settings, 17);
    LAYOUT_IDS.put(R.layout.activity_share_transfer, 18);
    LAYOUT_IDS.put(R.layout.activity_share_transfer_option, 19);
    LAYOUT_IDS.put(R.layout.activity_single_country, 20);
    LAYOUT_IDS.put(R.layout.activity_terms, 21);
    LAYOUT_IDS.put(R.layout.activity_transfer_cost, 22);
    // Numbering continues without gaps from the activity_ entries above, so every integer from 1
    // to 76 is used exactly once. That is what lets the switch in getDataBinder cover the whole
    // table with one case per index.
    LAYOUT_IDS.put(R.layout.benefit_item, 23);
    LAYOUT_IDS.put(R.layout.benefit_row_item, 24);
    LAYOUT_IDS.put(R.layout.country_on_route_item, 25);
    LAYOUT_IDS.put(R.layout.filter_icon_view, 26);
    LAYOUT_IDS.put(R.layout.fragment_ban_parameters_filter, 27);
    LAYOUT_IDS.put(R.layout.fragment_bans, 28);
    LAYOUT_IDS.put(R.layout.fragment_countries, 29);
    // Like activity_calendar, fragment_date_time_picker has a single index here, and case 30 tells
    // its default and layout-land variants apart by tag.
    LAYOUT_IDS.put(R.layout.fragment_date_time_picker, 30);
    LAYOUT_IDS.put(R.layout.fragment_email_username_form, 31);
    LAYOUT_IDS.put(R.layout.fragment_loading, 32);
    LAYOUT_IDS.put(R.layout.fragment_login_buttons, 33);
    LAYOUT_IDS.put(R.layout.fragment_login_required, 34);
    LAYOUT_IDS.put(R.layout.fragment_premium_eco_required, 35);
    LAYOUT_IDS.put(R.layout.fragment_premium_platinum_required, 36);
    LAYOUT_IDS.put(R.layout.fragment_premium_required, 37);
    LAYOUT_IDS.put(R.layout.fragment_promotion, 38);
    LAYOUT_IDS.put(R.layout.fragment_report_confirmation, 39);
    LAYOUT_IDS.put(R.layout.fragment_settings, 40);
    LAYOUT_IDS.put(R.layout.fragment_terms, 41);
    LAYOUT_IDS.put(R.layout.fragment_time_range_picker, 42);
    LAYOUT_IDS.put(R.layout.header_benefit_row_item, 43);
    LAYOUT_IDS.put(R.layout.nav_header_main, 44);
    LAYOUT_IDS.put(R.layout.platinum_benefit_row_item, 45);
    LAYOUT_IDS.put(R.layout.route_ad_item, 46);
    LAYOUT_IDS.put(R.layout.route_item, 47);
    LAYOUT_IDS.put(R.layout.simple_toolbar, 48);
    LAYOUT_IDS.put(R.layout.subscription_view_item, 49);
    LAYOUT_IDS.put(R.layout.subscriptions_view, 50);
    // Index 51 and index 65 (view_ban_parameters_filter) are the only layouts that the View[]
    // overload of getDataBinder also handles. Their bindings are constructed from a View array in
    // both overloads.
    LAYOUT_IDS.put(R.layout.toolbar_search_location, 51);
    LAYOUT_IDS.put(R.layout.toolbar_search_location_extension, 52);
    LAYOUT_IDS.put(R.layout.transfer_cost_sub_view_item, 53);
    LAYOUT_IDS.put(R.layout.view_autocomplete_item, 54);
    LAYOUT_IDS.put(R.layout.view_ban, 55);
    LAYOUT_IDS.put(R.layout.view_ban_ad_extended, 56);
    LAYOUT_IDS.put(R.layout.view_ban_ad_header, 57);
    LAYOUT_IDS.put(R.layout.view_ban_content, 58);
    LAYOUT_IDS.put(R.layout.view_ban_country_header, 59);
    LAYOUT_IDS.put(R.layout.view_ban_details_country_header, 60);
    LAYOUT_IDS.put(R.layout.view_ban_dynamic_param_filter, 61);
    LAYOUT_IDS.put(R.layout.view_ban_eco_city_header, 62);
    LAYOUT_IDS.put(R.layout.view_ban_extended, 63);
    LAYOUT_IDS.put(R.layout.view_ban_header, 64);
    LAYOUT_IDS.put(R.layout.view_ban_parameters_filter, 65);
    LAYOUT_IDS.put(R.layout.view_ban_route_header, 66);
    LAYOUT_IDS.put(R.layout.view_ban_text_info, 67);
    LAYOUT_IDS.put(R.layout.view_bans_available_hours, 68);
    LAYOUT_IDS.put(R.layout.view_country, 69);
    LAYOUT_IDS.put(R.layout.view_current_location_item, 70);
    LAYOUT_IDS.put(R.layout.view_dynamic_param_item, 71);
    LAYOUT_IDS.put(R.layout.view_eco_city_ban_extended, 72);
    LAYOUT_IDS.put(R.layout.view_license, 73);
    LAYOUT_IDS.put(R.layout.view_route_details_item, 74);
    LAYOUT_IDS.put(R.layout.view_settings_item, 75);
    // The last index, 76, matches the capacity passed to the SparseIntArray constructor and the
    // highest case in getDataBinder. A layout given index 77 without a new case would pass the > 0
    // check, skip every case and return null rather than throw.
    LAYOUT_IDS.put(R.layout.view_tab, 76);
  }

  /**
   * Builds a new list on every call, sized for its single entry: the mapper from the
   * androidx.databinding.library.baseAdapters package. Listing it here lets the data binding
   * framework consult that library's mapper alongside this one. Nothing is cached between calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Returns null for any layoutId this mapper does not list. It throws RuntimeException when a
   * listed layout's root view has no tag, and IllegalArgumentException when the tag is present but
   * is not one of the strings expected for that layout. For example, R.layout.activity_filter
   * looks up index 8: a root tagged "layout/activity_filter_0" yields a new BanFilterBinding,
   * while a root tagged "layout/activity_main_0" throws with that tag quoted in the message.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unlisted layoutId comes back as 0 rather than throwing. Because every stored index is
    // positive, the > 0 test is exactly the test for being listed.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be listed, so an untagged view passed
      // with an unlisted layoutId still returns null instead of throwing.
      final Object tag = view.getTag();
      if(tag == null) {
        // A null tag could never equal any expected string. It is therefore reported here with a
        // plain RuntimeException, before any case runs, instead of with a layout-specific
        // IllegalArgumentException.
        throw new RuntimeException("view must have a tag");
      }
      // Each case calls equals on the string literal, not on the tag. A tag of a type other than
      // String simply fails the match and reaches the IllegalArgumentException, whose message
      // renders the tag through string concatenation.
      switch(localizedLayoutId) {
        // Every case has the same shape: match one exact tag, construct one binding from the
        // component and the root view, and otherwise throw. Matching is whole-string and
        // case-sensitive, so "layout/activity_activate_licence_0" succeeds but
        // "layout/activity_activate_licence_1", or the same tag with a trailing space, throws.
        case 1: {
          if ("layout/activity_activate_licence_0".equals(tag)) {
            return new ActivateLicenceBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_activate_licence is invalid. Received: " + tag);
        }
        case 2: {
          if ("layout/activity_autocomplete_0".equals(tag)) {
            return new PlaceAutocompleteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_autocomplete is invalid. Received: " + tag);
        }
        case 3: {
          if ("layout/activity_ban_eco_0".equals(tag)) {
            return new BansIxsaLixBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ban_eco is invalid. Received: " + tag);
        }
        case 4: {
          if ("layout/activity_ban_info_0".equals(tag)) {
            return new BanInfoBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_ban_info is invalid. Received: " + tag);
        }
        case 5: {
          if ("layout/activity_benefits_0".equals(tag)) {
            return new ProductListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_benefits is invalid. Received: " + tag);
        }
        // This case and case 30 are the only ones with two accepted tags. The default tag builds
        // BansCalendarBindingImpl and the layout-land tag builds BanCalendarBinding, so the class
        // returned depends on which resource variant was inflated, not on the layout id, which is
        // the same for both. The two tags are distinct strings, so testing the default one first
        // does not change the result.
        case 6: {
          if ("layout/activity_calendar_0".equals(tag)) {
            return new BansCalendarBindingImpl(component, view);
          }
          if ("layout-land/activity_calendar_0".equals(tag)) {
            return new BanCalendarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_calendar is invalid. Received: " + tag);
        }
        case 7: {
          if ("layout/activity_confirm_transfer_0".equals(tag)) {
            return new ShareFormBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_confirm_transfer is invalid. Received: " + tag);
        }
        case 8: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new BanFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case 9: {
          if ("layout/activity_licences_0".equals(tag)) {
            return new LicencesBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_licences is invalid. Received: " + tag);
        }
        case 10: {
          if ("layout/activity_login_0".equals(tag)) {
            return new LoginBinding6(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case 11: {
          if ("layout/activity_main_0".equals(tag)) {
            return new MainDrawerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case 12: {
          if ("layout/activity_platinum_benefits_0".equals(tag)) {
            return new ButtonListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_platinum_benefits is invalid. Received: " + tag);
        }
        case 13: {
          if ("layout/activity_promo_tp_0".equals(tag)) {
            return new ShareAppBarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_promo_tp is invalid. Received: " + tag);
        }
        case 14: {
          if ("layout/activity_report_ban_0".equals(tag)) {
            return new BanReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_report_ban is invalid. Received: " + tag);
        }
        case 15: {
          if ("layout/activity_route_0".equals(tag)) {
            return new SearchBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        case 16: {
          if ("layout/activity_route_details_0".equals(tag)) {
            return new RouteDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route_details is invalid. Received: " + tag);
        }
        case 17: {
          if ("layout/activity_settings_0".equals(tag)) {
            return new ToolbarCoordinatorBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
        }
        case 18: {
          if ("layout/activity_share_transfer_0".equals(tag)) {
            return new ShareTransferBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_transfer is invalid. Received: " + tag);
        }
        case 19: {
          if ("layout/activity_share_transfer_option_0".equals(tag)) {
            return new LicenceCardsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share_transfer_option is invalid. Received: " + tag);
        }
        case 20: {
          if ("layout/activity_single_country_0".equals(tag)) {
            return new ToolbarCoordinatorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_single_country is invalid. Received: " + tag);
        }
        case 21: {
          if ("layout/activity_terms_0".equals(tag)) {
            return new TermsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_terms is invalid. Received: " + tag);
        }
        case 22: {
          if ("layout/activity_transfer_cost_0".equals(tag)) {
            return new PremiumTransferCostBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transfer_cost is invalid. Received: " + tag);
        }
        case 23: {
          if ("layout/benefit_item_0".equals(tag)) {
            return new ImageDescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for benefit_item is invalid. Received: " + tag);
        }
        case 24: {
          if ("layout/benefit_row_item_0".equals(tag)) {
            return new BenefitsImageCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for benefit_row_item is invalid. Received: " + tag);
        }
        case 25: {
          if ("layout/country_on_route_item_0".equals(tag)) {
            return new CountryItemBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for country_on_route_item is invalid. Received: " + tag);
        }
        case 26: {
          if ("layout/filter_icon_view_0".equals(tag)) {
            return new FilterBadgeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for filter_icon_view is invalid. Received: " + tag);
        }
        case 27: {
          if ("layout/fragment_ban_parameters_filter_0".equals(tag)) {
            return new BanParametersFilterBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ban_parameters_filter is invalid. Received: " + tag);
        }
        case 28: {
          if ("layout/fragment_bans_0".equals(tag)) {
            return new BansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bans is invalid. Received: " + tag);
        }
        case 29: {
          if ("layout/fragment_countries_0".equals(tag)) {
            return new CountriesBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_countries is invalid. Received: " + tag);
        }
        // Same two-variant pattern as case 6: "layout/fragment_date_time_picker_0" yields
        // DateTimeTabsBindingImpl and "layout-land/fragment_date_time_picker_0" yields
        // DateTimePickerBinding. Any other tag throws.
        case 30: {
          if ("layout/fragment_date_time_picker_0".equals(tag)) {
            return new DateTimeTabsBindingImpl(component, view);
          }
          if ("layout-land/fragment_date_time_picker_0".equals(tag)) {
            return new DateTimePickerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_date_time_picker is invalid. Received: " + tag);
        }
        case 31: {
          if ("layout/fragment_email_username_form_0".equals(tag)) {
            return new LoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_username_form is invalid. Received: " + tag);
        }
        case 32: {
          if ("layout/fragment_loading_0".equals(tag)) {
            return new EmptyStateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_loading is invalid. Received: " + tag);
        }
        // LoginBinding4 is the nested class imported from LoginBindingImpl. It is constructed from
        // the component and the root view like the top-level binding classes.
        case 33: {
          if ("layout/fragment_login_buttons_0".equals(tag)) {
            return new LoginBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_buttons is invalid. Received: " + tag);
        }
        case 34: {
          if ("layout/fragment_login_required_0".equals(tag)) {
            return new PremiumHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_required is invalid. Received: " + tag);
        }
        case 35: {
          if ("layout/fragment_premium_eco_required_0".equals(tag)) {
            return new PremiumBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_eco_required is invalid. Received: " + tag);
        }
        case 36: {
          if ("layout/fragment_premium_platinum_required_0".equals(tag)) {
            return new PremiumBuyBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_platinum_required is invalid. Received: " + tag);
        }
        case 37: {
          if ("layout/fragment_premium_required_0".equals(tag)) {
            return new PremiumBuyBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_premium_required is invalid. Received: " + tag);
        }
        case 38: {
          if ("layout/fragment_promotion_0".equals(tag)) {
            return new PromotionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_promotion is invalid. Received: " + tag);
        }
        case 39: {
          if ("layout/fragment_report_confirmation_0".equals(tag)) {
            return new HeaderDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_confirmation is invalid. Received: " + tag);
        }
        case 40: {
          if ("layout/fragment_settings_0".equals(tag)) {
            return new SettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
        }
        case 41: {
          if ("layout/fragment_terms_0".equals(tag)) {
            return new LoginBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_terms is invalid. Received: " + tag);
        }
        case 42: {
          if ("layout/fragment_time_range_picker_0".equals(tag)) {
            return new HoursFilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_time_range_picker is invalid. Received: " + tag);
        }
        case 43: {
          if ("layout/header_benefit_row_item_0".equals(tag)) {
            return new DescriptionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for header_benefit_row_item is invalid. Received: " + tag);
        }
        case 44: {
          if ("layout/nav_header_main_0".equals(tag)) {
            return new PremiumPopupBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
        }
        case 45: {
          if ("layout/platinum_benefit_row_item_0".equals(tag)) {
            return new BenefitItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for platinum_benefit_row_item is invalid. Received: " + tag);
        }
        case 46: {
          if ("layout/route_ad_item_0".equals(tag)) {
            return new AdBinding3(component, view);
          }
          throw new IllegalArgumentException("The tag for route_ad_item is invalid. Received: " + tag);
        }
        case 47: {
          if ("layout/route_item_0".equals(tag)) {
            return new RouteItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for route_item is invalid. Received: " + tag);
        }
        case 48: {
          if ("layout/simple_toolbar_0".equals(tag)) {
            return new AppBarToolbarBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for simple_toolbar is invalid. Received: " + tag);
        }
        case 49: {
          if ("layout/subscription_view_item_0".equals(tag)) {
            return new SubscriptionItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for subscription_view_item is invalid. Received: " + tag);
        }
        case 50: {
          if ("layout/subscriptions_view_0".equals(tag)) {
            return new SubscriptionOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for subscriptions_view is invalid. Received: " + tag);
        }
        // RoadSearchBinding is built from a View array, so the single root view is wrapped in a
        // one-element array here. The View[] overload below uses the same constructor but passes
        // every view it receives.
        case 51: {
          if ("layout/toolbar_search_location_0".equals(tag)) {
            return new RoadSearchBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for toolbar_search_location is invalid. Received: " + tag);
        }
        case 52: {
          if ("layout/toolbar_search_location_extension_0".equals(tag)) {
            return new SearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_search_location_extension is invalid. Received: " + tag);
        }
        case 53: {
          if ("layout/transfer_cost_sub_view_item_0".equals(tag)) {
            return new SubscriptionCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for transfer_cost_sub_view_item is invalid. Received: " + tag);
        }
        case 54: {
          if ("layout/view_autocomplete_item_0".equals(tag)) {
            return new SuggestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_autocomplete_item is invalid. Received: " + tag);
        }
        case 55: {
          if ("layout/view_ban_0".equals(tag)) {
            return new BanCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban is invalid. Received: " + tag);
        }
        case 56: {
          if ("layout/view_ban_ad_extended_0".equals(tag)) {
            return new AdBanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_ad_extended is invalid. Received: " + tag);
        }
        case 57: {
          if ("layout/view_ban_ad_header_0".equals(tag)) {
            return new AdBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_ad_header is invalid. Received: " + tag);
        }
        case 58: {
          if ("layout/view_ban_content_0".equals(tag)) {
            return new BanInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_content is invalid. Received: " + tag);
        }
        case 59: {
          if ("layout/view_ban_country_header_0".equals(tag)) {
            return new BansHeaderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_country_header is invalid. Received: " + tag);
        }
        case 60: {
          if ("layout/view_ban_details_country_header_0".equals(tag)) {
            return new BanItemBinding4(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_details_country_header is invalid. Received: " + tag);
        }
        case 61: {
          if ("layout/view_ban_dynamic_param_filter_0".equals(tag)) {
            return new RecyclerListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_dynamic_param_filter is invalid. Received: " + tag);
        }
        case 62: {
          if ("layout/view_ban_eco_city_header_0".equals(tag)) {
            return new CityBanItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_eco_city_header is invalid. Received: " + tag);
        }
        case 63: {
          if ("layout/view_ban_extended_0".equals(tag)) {
            return new BanBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_extended is invalid. Received: " + tag);
        }
        case 64: {
          if ("layout/view_ban_header_0".equals(tag)) {
            return new BanCountryHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_header is invalid. Received: " + tag);
        }
        // Wrapped in a one-element array for the same reason as case 51: FilterViewBinding is
        // constructed from a View array in both getDataBinder overloads.
        case 65: {
          if ("layout/view_ban_parameters_filter_0".equals(tag)) {
            return new FilterViewBinding(component, new View[]{view});
          }
          throw new IllegalArgumentException("The tag for view_ban_parameters_filter is invalid. Received: " + tag);
        }
        case 66: {
          if ("layout/view_ban_route_header_0".equals(tag)) {
            return new BanHeaderBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_route_header is invalid. Received: " + tag);
        }
        case 67: {
          if ("layout/view_ban_text_info_0".equals(tag)) {
            return new BanCountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_ban_text_info is invalid. Received: " + tag);
        }
        case 68: {
          if ("layout/view_bans_available_hours_0".equals(tag)) {
            return new PinViewsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_bans_available_hours is invalid. Received: " + tag);
        }
        case 69: {
          if ("layout/view_country_0".equals(tag)) {
            return new CountryItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_country is invalid. Received: " + tag);
        }
        case 70: {
          if ("layout/view_current_location_item_0".equals(tag)) {
            return new GpsIconBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_current_location_item is invalid. Received: " + tag);
        }
        case 71: {
          if ("layout/view_dynamic_param_item_0".equals(tag)) {
            return new CountryItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_dynamic_param_item is invalid. Received: " + tag);
        }
        case 72: {
          if ("layout/view_eco_city_ban_extended_0".equals(tag)) {
            return new BanItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_eco_city_ban_extended is invalid. Received: " + tag);
        }
        case 73: {
          if ("layout/view_license_0".equals(tag)) {
            return new LicenseItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_license is invalid. Received: " + tag);
        }
        case 74: {
          if ("layout/view_route_details_item_0".equals(tag)) {
            return new CountryItemBinding2(component, view);
          }
          throw new IllegalArgumentException("The tag for view_route_details_item is invalid. Received: " + tag);
        }
        case 75: {
          if ("layout/view_settings_item_0".equals(tag)) {
            return new TitleSubtitleBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_settings_item is invalid. Received: " + tag);
        }
        case 76: {
          if ("layout/view_tab_0".equals(tag)) {
            return new IconTextItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for view_tab is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in LAYOUT_IDS, because every index from 1 to 76 either
    // returns a binding or throws. Null tells the caller that this mapper does not handle the
    // layout.
    return null;
  }

  /**
   * Handles layouts whose binding is built from several root views. Only indices 51 and 65 produce
   * a binding here; the tag is read from views[0] alone, and the whole array is passed to the
   * constructor. For example, three views for R.layout.view_ban_parameters_filter whose first view
   * is tagged "layout/view_ban_parameters_filter_0" yield one FilterViewBinding over all three.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. This also keeps the views[0] access
    // below from failing on a null array or an index out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same index table as the single-view overload, so an index names the same layout in
    // both switches.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and tags on the remaining views are not read here.
      // If views[0] itself is null, calling getTag on it throws NullPointerException.
      final Object tag = views[0].getTag();
      // The null-tag check runs for every listed layout, not just indices 51 and 65. An untagged
      // first view passed with R.layout.activity_main throws here, even though that layout would
      // otherwise fall through to null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every listed index other than 51 and 65 skips both cases and returns null. For those
      // layouts, a binding comes only from the single-view overload.
      switch(localizedLayoutId) {
        // Same tag string as case 51 in the single-view overload. The difference is that every
        // supplied view reaches the constructor, not just one wrapped root.
        case 51: {
          if ("layout/toolbar_search_location_0".equals(tag)) {
            return new RoadSearchBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for toolbar_search_location is invalid. Received: " + tag);
        }
        case 65: {
          if ("layout/view_ban_parameters_filter_0".equals(tag)) {
            return new FilterViewBinding(component, views);
          }
          throw new IllegalArgumentException("The tag for view_ban_parameters_filter is invalid. Received: " + tag);
        }
      }
    }
    // Reached for unlisted layouts and for listed layouts other than indices 51 and 65.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag to its R.layout id. It returns 0 for a null tag or one
   * absent from the table. Both variant tags of a layout give the same id:
   * "layout-land/activity_calendar_0" and "layout/activity_calendar_0" both return
   * R.layout.activity_calendar.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns before LayoutIdLookup is referenced, so it never forces the tag table to
    // be built.
    if (tag == null) {
      return 0;
    }
    // Lookup is by exact string key, with the same whole-string, case-sensitive matching that the
    // getDataBinder cases use.
    Integer tmpVal = LayoutIdLookup.LAYOUT_IDS_BY_TAG.get(tag);
    // The map holds boxed Integers, so the null check avoids an unboxing NullPointerException for
    // an unknown tag. 0 serves as the not-found value because Android never assigns 0 as a
    // resource id.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Keeps the tag table in its own nested class. Java initializes the class on first access to
   * LAYOUT_IDS_BY_TAG, so the map is filled the first time getLayoutId looks up a non-null tag,
   * while LAYOUT_IDS is filled as soon as the outer class is initialized.
   */
  public static class LayoutIdLookup {
    /**
     * An initial capacity of 78 covers the 76 layouts plus the two layout-land variants. HashMap
     * rounds it up to a 128-slot table with a resize threshold of 96 at the default 0.75 load
     * factor, so all 78 puts happen without rehashing.
     */
    public static final HashMap<String, Integer> LAYOUT_IDS_BY_TAG = new HashMap<String, Integer>(78);

    static {
      // Each key must equal, character for character, the tag string tested in the matching
      // getDataBinder case. Otherwise getLayoutId would report a layout id for a tag that
      // getDataBinder then rejects, or the other way round.
      LAYOUT_IDS_BY_TAG.put("layout/activity_activate_licence_0", R.layout.activity_activate_licence);
      LAYOUT_IDS_BY_TAG.put("layout/activity_autocomplete_0", R.layout.activity_autocomplete);
      LAYOUT_IDS_BY_TAG.put("layout/activity_ban_eco_0", R.layout.activity_ban_eco);
      LAYOUT_IDS_BY_TAG.put("layout/activity_ban_info_0", R.layout.activity_ban_info);
      LAYOUT_IDS_BY_TAG.put("layout/activity_benefits_0", R.layout.activity_benefits);
      LAYOUT_IDS_BY_TAG.put("layout/activity_calendar_0", R.layout.activity_calendar);
      // This key differs from the default activity_calendar key but maps to the same layout id, so
      // put adds a second entry rather than replacing the first. That is why the map ends with 78
      // entries for 76 layout ids.
      LAYOUT_IDS_BY_TAG.put("layout-land/activity_calendar_0", R.layout.activity_calendar);
      LAYOUT_IDS_BY_TAG.put("layout/activity_confirm_transfer_0", R.layout.activity_confirm_transfer);
      LAYOUT_IDS_BY_TAG.put("layout/activity_filter_0", R.layout.activity_filter);
      LAYOUT_IDS_BY_TAG.put("layout/activity_licences_0", R.layout.activity_licences);
      LAYOUT_IDS_BY_TAG.put("layout/activity_login_0", R.layout.activity_login);
      LAYOUT_IDS_BY_TAG.put("layout/activity_main_0", R.layout.activity_main);
      LAYOUT_IDS_BY_TAG.put("layout/activity_platinum_benefits_0", R.layout.activity_platinum_benefits);
      LAYOUT_IDS_BY_TAG.put("layout/activity_promo_tp_0", R.layout.activity_promo_tp);
      LAYOUT_IDS_BY_TAG.put("layout/activity_report_ban_0", R.layout.activity_report_ban);
      LAYOUT_IDS_BY_TAG.put("layout/activity_route_0", R.layout.activity_route);
      LAYOUT_IDS_BY_TAG.put("layout/activity_route_details_0", R.layout.activity_route_details);
      LAYOUT_IDS_BY_TAG.put("layout/activity_settings_0", R.layout.activity_settings);
      LAYOUT_IDS_BY_TAG.put("layout/activity_share_transfer_0", R.layout.activity_share_transfer);
      LAYOUT_IDS_BY_TAG.put("layout/activity_share_transfer_option_0", R.layout.activity_share_transfer_option);
      LAYOUT_IDS_BY_TAG.put("layout/activity_single_country_0", R.layout.activity_single_country);
      LAYOUT_IDS_BY_TAG.put("layout/activity_terms_0", R.layout.activity_terms);
      LAYOUT_IDS_BY_TAG.put("layout/activity_transfer_cost_0", R.layout.activity_transfer_cost);
      LAYOUT_IDS_BY_TAG.put("layout/benefit_item_0", R.layout.benefit_item);
      LAYOUT_IDS_BY_TAG.put("layout/benefit_row_item_0", R.layout.benefit_row_item);
      LAYOUT_IDS_BY_TAG.put("layout/country_on_route_item_0", R.layout.country_on_route_item);
      LAYOUT_IDS_BY_TAG.put("layout/filter_icon_view_0", R.layout.filter_icon_view);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_ban_parameters_filter_0", R.layout.fragment_ban_parameters_filter);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_bans_0", R.layout.fragment_bans);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_countries_0", R.layout.fragment_countries);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_date_time_picker_0", R.layout.fragment_date_time_picker);
      // Second key for fragment_date_time_picker, mirroring the two tags accepted by case 30.
      LAYOUT_IDS_BY_TAG.put("layout-land/fragment_date_time_picker_0", R.layout.fragment_date_time_picker);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_email_username_form_0", R.layout.fragment_email_username_form);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_loading_0", R.layout.fragment_loading);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_login_buttons_0", R.layout.fragment_login_buttons);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_login_required_0", R.layout.fragment_login_required);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_premium_eco_required_0", R.layout.fragment_premium_eco_required);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_premium_platinum_required_0", R.layout.fragment_premium_platinum_required);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_premium_required_0", R.layout.fragment_premium_required);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_promotion_0", R.layout.fragment_promotion);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_report_confirmation_0", R.layout.fragment_report_confirmation);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_settings_0", R.layout.fragment_settings);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_terms_0", R.layout.fragment_terms);
      LAYOUT_IDS_BY_TAG.put("layout/fragment_time_range_picker_0", R.layout.fragment_time_range_picker);
      LAYOUT_IDS_BY_TAG.put("layout/header_benefit_row_item_0", R.layout.header_benefit_row_item);
      LAYOUT_IDS_BY_TAG.put("layout/nav_header_main_0", R.layout.nav_header_main);
      LAYOUT_IDS_BY_TAG.put("layout/platinum_benefit_row_item_0", R.layout.platinum_benefit_row_item);
      LAYOUT_IDS_BY_TAG.put("layout/route_ad_item_0", R.layout.route_ad_item);
      LAYOUT_IDS_BY_TAG.put("layout/route_item_0", R.layout.route_item);
      LAYOUT_IDS_BY_TAG.put("layout/simple_toolbar_0", R.layout.simple_toolbar);
      LAYOUT_IDS_BY_TAG.put("layout/subscription_view_item_0", R.layout.subscription_view_item);
      LAYOUT_IDS_BY_TAG.put("layout/subscriptions_view_0", R.layout.subscriptions_view);
      // Layouts handled by the View[] overload have a single tag entry like any other, since
      // getDataBinder reads only the first view's tag for them.
      LAYOUT_IDS_BY_TAG.put("layout/toolbar_search_location_0", R.layout.toolbar_search_location);
      LAYOUT_IDS_BY_TAG.put("layout/toolbar_search_location_extension_0", R.layout.toolbar_search_location_extension);
      LAYOUT_IDS_BY_TAG.put("layout/transfer_cost_sub_view_item_0", R.layout.transfer_cost_sub_view_item);
      LAYOUT_IDS_BY_TAG.put("layout/view_autocomplete_item_0", R.layout.view_autocomplete_item);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_0", R.layout.view_ban);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_ad_extended_0", R.layout.view_ban_ad_extended);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_ad_header_0", R.layout.view_ban_ad_header);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_content_0", R.layout.view_ban_content);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_country_header_0", R.layout.view_ban_country_header);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_details_country_header_0", R.layout.view_ban_details_country_header);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_dynamic_param_filter_0", R.layout.view_ban_dynamic_param_filter);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_eco_city_header_0", R.layout.view_ban_eco_city_header);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_extended_0", R.layout.view_ban_extended);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_header_0", R.layout.view_ban_header);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_parameters_filter_0", R.layout.view_ban_parameters_filter);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_route_header_0", R.layout.view_ban_route_header);
      LAYOUT_IDS_BY_TAG.put("layout/view_ban_text_info_0", R.layout.view_ban_text_info);
      LAYOUT_IDS_BY_TAG.put("layout/view_bans_available_hours_0", R.layout.view_bans_available_hours);
      LAYOUT_IDS_BY_TAG.put("layout/view_country_0", R.layout.view_country);
      LAYOUT_IDS_BY_TAG.put("layout/view_current_location_item_0", R.layout.view_current_location_item);
      LAYOUT_IDS_BY_TAG.put("layout/view_dynamic_param_item_0", R.layout.view_dynamic_param_item);
      LAYOUT_IDS_BY_TAG.put("layout/view_eco_city_ban_extended_0", R.layout.view_eco_city_ban_extended);
      LAYOUT_IDS_BY_TAG.put("layout/view_license_0", R.layout.view_license);
      LAYOUT_IDS_BY_TAG.put("layout/view_route_details_item_0", R.layout.view_route_details_item);
      LAYOUT_IDS_BY_TAG.put("layout/view_settings_item_0", R.layout.view_settings_item);
      // Unlike LAYOUT_IDS, these values are the R.layout ids themselves, not the internal 1 to 76
      // indices. The result of getLayoutId can therefore be passed straight back to getDataBinder
      // as its layoutId.
      LAYOUT_IDS_BY_TAG.put("layout/view_tab_0", R.layout.view_tab);
    }
  }
}
