/*
 * Connects layout resources to their binding classes. getDataBinder turns a layout id into a
 * compact local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the inflated root's tag against
 * the one expected string for that layout and constructs the matching Impl. getLayoutId goes the
 * other way, from a tag to the layout id, and convertBrIdToString turns a variable id into its
 * name. Layouts this mapper does not know yield null or 0. The tables are static and filled once,
 * when the class or each nested lookup class is first used.
 */
package com.valvobex.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.databinding.CoinCenterVipTaskBindingImpl;
import com.valvobex.wallpaper.databinding.CoinsCenterFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.CoinsGuideBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskLargeBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInDialogSubTaskSmallBindingImpl;
import com.valvobex.wallpaper.databinding.ContinuousCheckInSubTaskBindingImpl;
import com.valvobex.wallpaper.databinding.DailyCheckInBindingImpl;
import com.valvobex.wallpaper.databinding.GravityWallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.InstructionsFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.MysteryWallpapgerViewLayoutBindingImpl;
import com.valvobex.wallpaper.databinding.NewUserRewardDialogFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.ParallaxWallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.PrivacyDialogBindingImpl;
import com.valvobex.wallpaper.databinding.RateUsFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.SectionTitleItemBindingImpl;
import com.valvobex.wallpaper.databinding.VideoWallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperDetailFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperDialogFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemMysteryBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperPagerItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperSetAsFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperUploadFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpapersFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WatchAdBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout to its Impl class; the layout's root must carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local indexes run from 1 to 26 with no gaps. 0 is left free because SparseIntArray.get answers
   * 0 for a missing key, which getDataBinder reads as a layout it does not bind.
   */
  private static final int LAYOUT_COINCENTERVIPTASK = 1;

  private static final int LAYOUT_COINSCENTERFRAGMENT = 2;

  private static final int LAYOUT_COINSGUIDE = 3;

  private static final int LAYOUT_CONTINUOUSCHECKIN = 4;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE = 5;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL = 6;

  private static final int LAYOUT_CONTINUOUSCHECKINSUBTASK = 7;

  private static final int LAYOUT_DAILYCHECKIN = 8;

  private static final int LAYOUT_GRAVITYWALLPAPERPAGERITEM = 9;

  private static final int LAYOUT_INSTRUCTIONSFRAGMENT = 10;

  private static final int LAYOUT_MYSTERYWALLPAPGERVIEWLAYOUT = 11;

  private static final int LAYOUT_NEWUSERREWARDDIALOGFRAGMENT = 12;

  private static final int LAYOUT_PARALLAXWALLPAPERPAGERITEM = 13;

  private static final int LAYOUT_PRIVACYDIALOG = 14;

  private static final int LAYOUT_RATEUSFRAGMENT = 15;

  private static final int LAYOUT_SECTIONTITLEITEM = 16;

  private static final int LAYOUT_VIDEOWALLPAPERPAGERITEM = 17;

  private static final int LAYOUT_WALLPAPERDETAILFRAGMENT = 18;

  private static final int LAYOUT_WALLPAPERDIALOGFRAGMENT = 19;

  private static final int LAYOUT_WALLPAPERITEM = 20;

  private static final int LAYOUT_WALLPAPERITEMMYSTERY = 21;

  private static final int LAYOUT_WALLPAPERPAGERITEM = 22;

  private static final int LAYOUT_WALLPAPERSETASFRAGMENT = 23;

  private static final int LAYOUT_WALLPAPERUPLOADFRAGMENT = 24;

  private static final int LAYOUT_WALLPAPERSFRAGMENT = 25;

  /**
   * LAYOUT_WATCHAD is the highest index. A new layout would take 27 and need an entry in the
   * lookup table, a case in the switch and a tag in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_WATCHAD = 26;

  /**
   * Maps resource layout ids, which are arbitrary numbers, to the small local indexes; the
   * capacity of 26 fits every entry without growing.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Each put pairs a layout resource with its index. A layout missing here is never bound by
    // this mapper, even if it has a case below.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_center_vip_task, LAYOUT_COINCENTERVIPTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coins_center_fragment, LAYOUT_COINSCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coins_guide, LAYOUT_COINSGUIDE);
    // continuous_check_in and its sub-task layouts get separate indexes even though their names
    // share a prefix.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in, LAYOUT_CONTINUOUSCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_large, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_small, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_sub_task, LAYOUT_CONTINUOUSCHECKINSUBTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_check_in, LAYOUT_DAILYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gravity_wallpaper_pager_item, LAYOUT_GRAVITYWALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.instructions_fragment, LAYOUT_INSTRUCTIONSFRAGMENT);
    // The spelling of this name must match the layout resource and the tag strings below exactly.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.mystery_wallpapger_view_layout, LAYOUT_MYSTERYWALLPAPGERVIEWLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_user_reward_dialog_fragment, LAYOUT_NEWUSERREWARDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.parallax_wallpaper_pager_item, LAYOUT_PARALLAXWALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.privacy_dialog, LAYOUT_PRIVACYDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rate_us_fragment, LAYOUT_RATEUSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_item, LAYOUT_SECTIONTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.video_wallpaper_pager_item, LAYOUT_VIDEOWALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_detail_fragment, LAYOUT_WALLPAPERDETAILFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_dialog_fragment, LAYOUT_WALLPAPERDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item, LAYOUT_WALLPAPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item_mystery, LAYOUT_WALLPAPERITEMMYSTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_pager_item, LAYOUT_WALLPAPERPAGERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_set_as_fragment, LAYOUT_WALLPAPERSETASFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_upload_fragment, LAYOUT_WALLPAPERUPLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpapers_fragment, LAYOUT_WALLPAPERSFRAGMENT);
    // After this block, every layout that has a case in getDataBinder is reachable.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_ad, LAYOUT_WATCHAD);
  }

  /**
   * Builds the binding for a single inflated root. A known layout with a matching tag gives a new
   * Impl, a known layout with a null or wrong tag throws, and an unknown layout returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.watch_ad maps to 26, while an id not put above gives 0 and falls through
    // to the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      // The root's tag is the only check that the view really came from layoutId's file.
      final Object tag = view.getTag();
      if (tag == null) {
        // A null tag means the view was not inflated as a binding layout, which no case could
        // accept, so it fails before the switch.
        throw new RuntimeException("view must have a tag");
      }
      // Every index in the table has a case, so the switch never falls out for a value the table
      // produced.
      switch (localizedLayoutId) {
        case  LAYOUT_COINCENTERVIPTASK: {
          // Only the tag ending in _0 is accepted; any other suffix or layout name goes to the
          // throw below.
          if ("layout/coin_center_vip_task_0".equals(tag)) {
            // A fresh Impl is built on every call; nothing is cached here.
            return new CoinCenterVipTaskBindingImpl(component, view);
          }
          // The message includes the received tag, which shows which layout the root actually came
          // from.
          throw new IllegalArgumentException("The tag for coin_center_vip_task is invalid. Received: " + tag);
        }
        case  LAYOUT_COINSCENTERFRAGMENT: {
          // Example: a root tagged layout/coins_guide_0 passed with R.layout.coins_center_fragment
          // reaches this case and throws, since the strings differ.
          if ("layout/coins_center_fragment_0".equals(tag)) {
            return new CoinsCenterFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coins_center_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_COINSGUIDE: {
          if ("layout/coins_guide_0".equals(tag)) {
            return new CoinsGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coins_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKIN: {
          if ("layout/continuous_check_in_0".equals(tag)) {
            return new ContinuousCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in is invalid. Received: " + tag);
        }
        // The large and small sub-task layouts have separate indexes, tags and Impl classes;
        // passing one's id with the other's root throws.
        case  LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE: {
          if ("layout/continuous_check_in_dialog_sub_task_large_0".equals(tag)) {
            return new ContinuousCheckInDialogSubTaskLargeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_dialog_sub_task_large is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL: {
          if ("layout/continuous_check_in_dialog_sub_task_small_0".equals(tag)) {
            return new ContinuousCheckInDialogSubTaskSmallBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_dialog_sub_task_small is invalid. Received: " + tag);
        }
        case  LAYOUT_CONTINUOUSCHECKINSUBTASK: {
          if ("layout/continuous_check_in_sub_task_0".equals(tag)) {
            return new ContinuousCheckInSubTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for continuous_check_in_sub_task is invalid. Received: " + tag);
        }
        case  LAYOUT_DAILYCHECKIN: {
          // equals is called on the literal, so the comparison cannot throw even when the tag is
          // not a String; a tag of another type simply fails to match.
          if ("layout/daily_check_in_0".equals(tag)) {
            return new DailyCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_GRAVITYWALLPAPERPAGERITEM: {
          if ("layout/gravity_wallpaper_pager_item_0".equals(tag)) {
            return new GravityWallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gravity_wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_INSTRUCTIONSFRAGMENT: {
          if ("layout/instructions_fragment_0".equals(tag)) {
            return new InstructionsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for instructions_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_MYSTERYWALLPAPGERVIEWLAYOUT: {
          if ("layout/mystery_wallpapger_view_layout_0".equals(tag)) {
            // The Impl class name follows the layout name as written, including its spelling.
            return new MysteryWallpapgerViewLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for mystery_wallpapger_view_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWUSERREWARDDIALOGFRAGMENT: {
          if ("layout/new_user_reward_dialog_fragment_0".equals(tag)) {
            return new NewUserRewardDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_user_reward_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_PARALLAXWALLPAPERPAGERITEM: {
          if ("layout/parallax_wallpaper_pager_item_0".equals(tag)) {
            return new ParallaxWallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for parallax_wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_PRIVACYDIALOG: {
          if ("layout/privacy_dialog_0".equals(tag)) {
            // privacy_dialog follows the same pattern as every case: exact tag and new Impl, or an
            // exception naming the layout.
            return new PrivacyDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for privacy_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_RATEUSFRAGMENT: {
          if ("layout/rate_us_fragment_0".equals(tag)) {
            return new RateUsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for rate_us_fragment is invalid. Received: " + tag);
        }
        // Each case is independent of the others, so the order of the cases changes nothing.
        case  LAYOUT_SECTIONTITLEITEM: {
          if ("layout/section_title_item_0".equals(tag)) {
            return new SectionTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_title_item is invalid. Received: " + tag);
        }
        case  LAYOUT_VIDEOWALLPAPERPAGERITEM: {
          if ("layout/video_wallpaper_pager_item_0".equals(tag)) {
            return new VideoWallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for video_wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERDETAILFRAGMENT: {
          if ("layout/wallpaper_detail_fragment_0".equals(tag)) {
            return new WallpaperDetailFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_detail_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERDIALOGFRAGMENT: {
          if ("layout/wallpaper_dialog_fragment_0".equals(tag)) {
            return new WallpaperDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_dialog_fragment is invalid. Received: " + tag);
        }
        // wallpaper_item and wallpaper_item_mystery differ only in a suffix; the full-string
        // comparison keeps one tag from matching the other.
        case  LAYOUT_WALLPAPERITEM: {
          if ("layout/wallpaper_item_0".equals(tag)) {
            return new WallpaperItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERITEMMYSTERY: {
          if ("layout/wallpaper_item_mystery_0".equals(tag)) {
            return new WallpaperItemMysteryBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_item_mystery is invalid. Received: " + tag);
        }
        // wallpaper_pager_item is distinct from the gravity, parallax and video pager items; each
        // has its own tag and Impl.
        case  LAYOUT_WALLPAPERPAGERITEM: {
          if ("layout/wallpaper_pager_item_0".equals(tag)) {
            return new WallpaperPagerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_pager_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERSETASFRAGMENT: {
          if ("layout/wallpaper_set_as_fragment_0".equals(tag)) {
            return new WallpaperSetAsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_set_as_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERUPLOADFRAGMENT: {
          if ("layout/wallpaper_upload_fragment_0".equals(tag)) {
            return new WallpaperUploadFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_upload_fragment is invalid. Received: " + tag);
        }
        // wallpapers_fragment, with an s, is a different layout from the wallpaper fragments
        // above.
        case  LAYOUT_WALLPAPERSFRAGMENT: {
          if ("layout/wallpapers_fragment_0".equals(tag)) {
            return new WallpapersFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpapers_fragment is invalid. Received: " + tag);
        }
        // The last case; a new layout's case would follow it with its own tag string.
        case  LAYOUT_WATCHAD: {
          if ("layout/watch_ad_0".equals(tag)) {
            return new WatchAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_ad is invalid. Received: " + tag);
        }
      }
    }
    // Null means this mapper has no binding for layoutId.
    return null;
  }

  /**
   * The multi-view form always returns null here, whatever the layoutId.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root.
    return null;
  }

  /**
   * Finds the layout id a root tag belongs to, the reverse of the checks in getDataBinder.
   */
  @Override
  public int getLayoutId(String tag) {
    // 0 stands for no layout, the same answer an unknown tag gets.
    if (tag == null) {
      return 0;
    }
    // Example: layout/watch_ad_0 gives R.layout.watch_ad, while layout/watch_ad_1 is absent and
    // gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test, so a missing key cannot throw.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a variable id into its name; ids 0 to 5 match the values in BR.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Example: 3 gives viewModel and 4 gives viewmodel, while an id outside 0 to 5 gives null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists further mappers whose layouts and variables are used alongside this one's.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the library's base-adapters mapper is returned on every call.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * The array sits in a nested class so it is filled only when convertBrIdToString first touches
   * it, since Java runs a class's static block on first use.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(6);

    static {
      // These literals must stay equal to the BR constants; if BR's numbering changes, names would
      // come back for the wrong ids.
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "task");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewmodel");
      sKeys.put(5, "wallpaper");
    }
  }

  /**
   * Built lazily like InnerBrLookup, on the first getLayoutId call. Its keys are the same tag
   * strings that getDataBinder compares against.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each tag here must equal the string in the matching case above, or getLayoutId and
      // getDataBinder would disagree about the same root.
      sKeys.put("layout/coin_center_vip_task_0", R.layout.coin_center_vip_task);
      sKeys.put("layout/coins_center_fragment_0", R.layout.coins_center_fragment);
      sKeys.put("layout/coins_guide_0", R.layout.coins_guide);
      sKeys.put("layout/continuous_check_in_0", R.layout.continuous_check_in);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_large_0", R.layout.continuous_check_in_dialog_sub_task_large);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_small_0", R.layout.continuous_check_in_dialog_sub_task_small);
      sKeys.put("layout/continuous_check_in_sub_task_0", R.layout.continuous_check_in_sub_task);
      sKeys.put("layout/daily_check_in_0", R.layout.daily_check_in);
      sKeys.put("layout/gravity_wallpaper_pager_item_0", R.layout.gravity_wallpaper_pager_item);
      sKeys.put("layout/instructions_fragment_0", R.layout.instructions_fragment);
      sKeys.put("layout/mystery_wallpapger_view_layout_0", R.layout.mystery_wallpapger_view_layout);
      sKeys.put("layout/new_user_reward_dialog_fragment_0", R.layout.new_user_reward_dialog_fragment);
      sKeys.put("layout/parallax_wallpaper_pager_item_0", R.layout.parallax_wallpaper_pager_item);
      sKeys.put("layout/privacy_dialog_0", R.layout.privacy_dialog);
      sKeys.put("layout/rate_us_fragment_0", R.layout.rate_us_fragment);
      sKeys.put("layout/section_title_item_0", R.layout.section_title_item);
      sKeys.put("layout/video_wallpaper_pager_item_0", R.layout.video_wallpaper_pager_item);
      sKeys.put("layout/wallpaper_detail_fragment_0", R.layout.wallpaper_detail_fragment);
      sKeys.put("layout/wallpaper_dialog_fragment_0", R.layout.wallpaper_dialog_fragment);
      sKeys.put("layout/wallpaper_item_0", R.layout.wallpaper_item);
      sKeys.put("layout/wallpaper_item_mystery_0", R.layout.wallpaper_item_mystery);
      sKeys.put("layout/wallpaper_pager_item_0", R.layout.wallpaper_pager_item);
      sKeys.put("layout/wallpaper_set_as_fragment_0", R.layout.wallpaper_set_as_fragment);
      sKeys.put("layout/wallpaper_upload_fragment_0", R.layout.wallpaper_upload_fragment);
      sKeys.put("layout/wallpapers_fragment_0", R.layout.wallpapers_fragment);
      // This is the 26th entry, one per layout in INTERNAL_LAYOUT_ID_LOOKUP, so every layout this
      // mapper binds can also be found from its tag.
      sKeys.put("layout/watch_ad_0", R.layout.watch_ad);
    }
  }
}
