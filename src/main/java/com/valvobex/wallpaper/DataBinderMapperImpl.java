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
import com.valvobex.wallpaper.databinding.NewUserRewardDialogFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WatchAdBindingImpl;
import com.valvobex.wallpaper.databinding.SectionTitleItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemMysteryBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps each data-binding layout to its Impl class; the layout's root must carry the tag
 * "layout/<name>_0".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_SECTIONTITLEITEM = 1;

  private static final int LAYOUT_WALLPAPERITEM = 2;

  private static final int LAYOUT_WALLPAPERITEMMYSTERY = 3;

  private static final int LAYOUT_COINCENTERVIPTASK = 4;

  private static final int LAYOUT_COINSCENTERFRAGMENT = 5;

  private static final int LAYOUT_COINSGUIDE = 6;

  private static final int LAYOUT_CONTINUOUSCHECKIN = 7;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE = 8;

  private static final int LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL = 9;

  private static final int LAYOUT_CONTINUOUSCHECKINSUBTASK = 10;

  private static final int LAYOUT_DAILYCHECKIN = 11;

  private static final int LAYOUT_NEWUSERREWARDDIALOGFRAGMENT = 12;

  private static final int LAYOUT_WATCHAD = 13;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_item, LAYOUT_SECTIONTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item, LAYOUT_WALLPAPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item_mystery, LAYOUT_WALLPAPERITEMMYSTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coin_center_vip_task, LAYOUT_COINCENTERVIPTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coins_center_fragment, LAYOUT_COINSCENTERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.coins_guide, LAYOUT_COINSGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in, LAYOUT_CONTINUOUSCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_large, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKLARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_dialog_sub_task_small, LAYOUT_CONTINUOUSCHECKINDIALOGSUBTASKSMALL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.continuous_check_in_sub_task, LAYOUT_CONTINUOUSCHECKINSUBTASK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.daily_check_in, LAYOUT_DAILYCHECKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_user_reward_dialog_fragment, LAYOUT_NEWUSERREWARDDIALOGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.watch_ad, LAYOUT_WATCHAD);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_SECTIONTITLEITEM: {
          if ("layout/section_title_item_0".equals(tag)) {
            return new SectionTitleItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for section_title_item is invalid. Received: " + tag);
        }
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
        case  LAYOUT_COINCENTERVIPTASK: {
          if ("layout/coin_center_vip_task_0".equals(tag)) {
            return new CoinCenterVipTaskBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for coin_center_vip_task is invalid. Received: " + tag);
        }
        case  LAYOUT_COINSCENTERFRAGMENT: {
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
          if ("layout/daily_check_in_0".equals(tag)) {
            return new DailyCheckInBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for daily_check_in is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWUSERREWARDDIALOGFRAGMENT: {
          if ("layout/new_user_reward_dialog_fragment_0".equals(tag)) {
            return new NewUserRewardDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_user_reward_dialog_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WATCHAD: {
          if ("layout/watch_ad_0".equals(tag)) {
            return new WatchAdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for watch_ad is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout here has a <merge> root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(5);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "item");
      sKeys.put(2, "task");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "viewmodel");
      sKeys.put(5, "wallpaper");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/section_title_item_0", R.layout.section_title_item);
      sKeys.put("layout/wallpaper_item_0", R.layout.wallpaper_item);
      sKeys.put("layout/wallpaper_item_mystery_0", R.layout.wallpaper_item_mystery);
      sKeys.put("layout/coin_center_vip_task_0", R.layout.coin_center_vip_task);
      sKeys.put("layout/coins_center_fragment_0", R.layout.coins_center_fragment);
      sKeys.put("layout/coins_guide_0", R.layout.coins_guide);
      sKeys.put("layout/continuous_check_in_0", R.layout.continuous_check_in);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_large_0", R.layout.continuous_check_in_dialog_sub_task_large);
      sKeys.put("layout/continuous_check_in_dialog_sub_task_small_0", R.layout.continuous_check_in_dialog_sub_task_small);
      sKeys.put("layout/continuous_check_in_sub_task_0", R.layout.continuous_check_in_sub_task);
      sKeys.put("layout/daily_check_in_0", R.layout.daily_check_in);
      sKeys.put("layout/new_user_reward_dialog_fragment_0", R.layout.new_user_reward_dialog_fragment);
      sKeys.put("layout/watch_ad_0", R.layout.watch_ad);
    }
  }
}
