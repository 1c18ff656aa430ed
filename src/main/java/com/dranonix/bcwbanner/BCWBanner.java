/*
 * Control surface for a paging banner: data list, indicator, page transformer, item clicks, and
 * auto-play settings with explicit start and stop calls.
 */
package com.dranonix.bcwbanner;

import com.dranonix.bcwbanner.entity.BCWBannerInfo;
import com.dranonix.bcwbanner.transformer.Transformer;

import java.util.List;

public interface BCWBanner
{
    void setAutoPlay(boolean autoPlay);

    void setAutoPlayInterval(int autoPlayInterval);

    void setShowIndicator(boolean showIndicator);

    void setBannerData(List<BCWBannerInfo> bannerDataList);

    void setPageTransformer(Transformer transformer);

    void setOnItemClickListener(BCWBannerOnItemClickListener listener);

    void startAutoPlay();

    void stopAutoPlay();
}
