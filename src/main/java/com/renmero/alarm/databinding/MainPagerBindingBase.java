/*
 * Abstract holder that exposes the pager screen's ad container, tab bar and view pager as public
 * fields, filled by MainPagerBinding. The constructor forwards the component, root and local field
 * count to ViewDataBinding before storing the views.
 */
package com.renmero.alarm.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainPagerBindingBase extends ViewDataBinding {
  public final FrameLayout adContainer;

  public final TabLayout bottomTabs;

  public final ViewPager viewPager;

  protected MainPagerBindingBase(Object bindingComponent, View root, int localFieldCount,
      FrameLayout adContainer, TabLayout bottomTabs, CoordinatorLayout rootView,
      ViewPager viewPager) {
    super(bindingComponent, root, localFieldCount);
    this.adContainer = adContainer;
    this.bottomTabs = bottomTabs;
    this.viewPager = viewPager;
  }
}
