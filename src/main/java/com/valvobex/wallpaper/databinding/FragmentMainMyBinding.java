/*
 * Binds the fragment_main_my layout, a LinearLayout root with fakeStatusBar, fakeToolbar,
 * tabLayout and viewPager children. Both inflate overloads end in bind, which resolves the four
 * children in declaration order and constructs the instance only after every lookup returns a
 * view. fakeToolbar is typed as a plain View, so a view of any class with that id satisfies its
 * lookup. If any id is absent, bind throws a NullPointerException carrying that id's resource
 * name.
 */
package com.valvobex.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.valvobex.view.FakeStatusBarView;
import com.valvobex.wallpaper.R;

public final class FragmentMainMyBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FakeStatusBarView fakeStatusBar;

  @NonNull
  public final View fakeToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  public FragmentMainMyBinding(@NonNull LinearLayout rootView,
      @NonNull FakeStatusBarView fakeStatusBar, @NonNull View fakeToolbar,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.fakeStatusBar = fakeStatusBar;
    this.fakeToolbar = fakeToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainMyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, so the returned view is the layout root. Attachment, when
    // asked for, happens through addView on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_my, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainMyBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing id is reported.
    int id;
    missingId: {
      id = R.id.fakeStatusBar;
      FakeStatusBarView fakeStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (fakeStatusBar == null) {
        break missingId;
      }

      id = R.id.fakeToolbar;
      View fakeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (fakeToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The field is viewPager but the layout id is view_pager, the only id in this file in that
      // style. Renaming either side breaks this lookup.
      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root.
      return new FragmentMainMyBinding((LinearLayout) rootView, fakeStatusBar, fakeToolbar,
          tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
