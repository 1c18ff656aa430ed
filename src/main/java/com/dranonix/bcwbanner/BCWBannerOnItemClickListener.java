/*
 * Callback for a banner item tap, passing the banner, item data and position.
 */
package com.dranonix.bcwbanner;

import com.dranonix.bcwbanner.entity.BCWBannerInfo;

public interface BCWBannerOnItemClickListener
{
    void onItemClick(BCWBanner bcwBanner, BCWBannerInfo bcwBannerInfo, int position);
}
