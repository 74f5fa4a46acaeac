package com.valvobex.wallpaper;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.valvobex.wallpaper.databinding.SectionTitleItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperItemMysteryBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperSetAsFragmentBindingImpl;
import com.valvobex.wallpaper.databinding.WallpaperDialogFragmentBindingImpl;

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

  private static final int LAYOUT_WALLPAPERSETASFRAGMENT = 4;

  private static final int LAYOUT_WALLPAPERDIALOGFRAGMENT = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.section_title_item, LAYOUT_SECTIONTITLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item, LAYOUT_WALLPAPERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_item_mystery, LAYOUT_WALLPAPERITEMMYSTERY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_set_as_fragment, LAYOUT_WALLPAPERSETASFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wallpaper_dialog_fragment, LAYOUT_WALLPAPERDIALOGFRAGMENT);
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
        case  LAYOUT_WALLPAPERSETASFRAGMENT: {
          if ("layout/wallpaper_set_as_fragment_0".equals(tag)) {
            return new WallpaperSetAsFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_set_as_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_WALLPAPERDIALOGFRAGMENT: {
          if ("layout/wallpaper_dialog_fragment_0".equals(tag)) {
            return new WallpaperDialogFragmentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wallpaper_dialog_fragment is invalid. Received: " + tag);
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
      sKeys.put("layout/wallpaper_set_as_fragment_0", R.layout.wallpaper_set_as_fragment);
      sKeys.put("layout/wallpaper_dialog_fragment_0", R.layout.wallpaper_dialog_fragment);
    }
  }
}
