package com.dranonix.bcwbanner.transformer;

import androidx.viewpager.widget.ViewPager;

/**
 * banner翻页动画
 */
public interface Transformer extends ViewPager.PageTransformer {
}
