// Stand-in for the ViewPagerIndicator library's IconPagerAdapter: a pager adapter with an icon per page.
package com.viewpagerindicator;

public interface IconPagerAdapter {
    int getIconResId(int index);
}
