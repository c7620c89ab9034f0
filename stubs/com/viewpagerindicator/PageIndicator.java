/*
 * Stand-in for the ViewPagerIndicator library, whose served build is made for the old support
 * library's ViewPager rather than androidx's: a view that shows which page of a pager is open.
 */
package com.viewpagerindicator;

import androidx.viewpager.widget.ViewPager;

public interface PageIndicator {

    void setViewPager(ViewPager view);
}
