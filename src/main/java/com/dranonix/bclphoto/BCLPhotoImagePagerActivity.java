/*
 * Full-screen image browser. The starting Intent supplies a list of image Uris and a start index,
 * a ViewPager shows one ImageView per Uri, and a counter text tracks the current page. Each image
 * is loaded through BCLPhotoImage, so nothing appears unless a loader has been set there. Tapping
 * any image closes the Activity.
 */
package com.dranonix.bclphoto;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dranonix.bclphoto.image.BCLPhotoImage;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片大图浏览，左右滑动切换，点击图片关闭
 */
public class BCLPhotoImagePagerActivity extends AppCompatActivity {

    /**
     * Intent extra keys; the list must be put as a parcelable ArrayList of Uri, and the index is
     * zero-based.
     */
    public static final String KEY_DATA_LIST = "BCLPhotoImagePagerActivity.KEY_DATA_LIST";
    public static final String KEY_CURRENT_INDEX = "BCLPhotoImagePagerActivity.KEY_CURRENT_INDEX";

    private List<Uri> uriList;
    private TextView indexTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bclphoto_activity_image_pager);

        // A missing list is replaced by an empty one, so the adapter and the counter can still
        // read its size.
        uriList = getIntent().getParcelableArrayListExtra(KEY_DATA_LIST);
        if (uriList == null) {
            uriList = new ArrayList<>();
        }
        int currentIndex = getIntent().getIntExtra(KEY_CURRENT_INDEX, 0);

        indexTv = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.viewPager);
        viewPager.setAdapter(new ImagePagerAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Passing false jumps straight to the start page without a scroll animation.
        viewPager.setCurrentItem(currentIndex, false);
        // Sets the counter for the start page directly, rather than waiting for the listener.
        showIndex(currentIndex);
    }

    /**
     * Shows the one-based position over the total; e.g. position 2 with 5 Uris reads "3/5".
     */
    private void showIndex(int position) {
        indexTv.setText((position + 1) + "/" + uriList.size());
    }

    private class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return uriList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own ImageView, as returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            // The page view has to be added to the container here; the pager itself only keeps the
            // returned object.
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            BCLPhotoImage.displayImage(BCLPhotoImagePagerActivity.this, imageView, uriList.get(position));
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Removes the page view when the pager drops it from the pages it keeps.
            container.removeView((View) object);
        }
    }
}
