/*
 * Displays the images from the "imgs" extra in a ViewPager, building one ImageView per page and
 * loading it through xUtilsImageLoader. A counter view tracks the selected page, and tapping any
 * image closes the screen.
 */
package com.selmenex.aibaby.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selmenex.aibaby.R;
import com.selmenex.aibaby.until.xUtilsImageLoader;

import java.util.List;

/**
 * 看大图：extra "imgs" 是图片地址（网络地址或本地路径），左右滑动切换，点图片关闭。
 */
public class OpenImageActivity extends Activity {

    private List<String> imgs;
    private TextView tvIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_image);
        // The extra must be present; every adapter method and the counter below read imgs.size().
        imgs = getIntent().getStringArrayListExtra("imgs");
        tvIndex = (TextView) findViewById(R.id.open_image_index);
        final xUtilsImageLoader loder = new xUtilsImageLoader(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.open_image_pager);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgs.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so a page matches
                // only its own view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(OpenImageActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // The loader receives the string unchanged, whether it is a network address or a
                // local path.
                loder.display(imageView, imgs.get(position));
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // The view must be added to the container before it is returned, or the pager has
                // nothing to show.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view lets the pager drop pages that are out of range instead of
                // keeping every image loaded.
                container.removeView((View) object);
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Positions start at 0, so the second page shows as 2/n.
                tvIndex.setText((position + 1) + "/" + imgs.size());
            }
        });
        // onPageSelected does not run for the first page, so the counter is set here.
        tvIndex.setText("1/" + imgs.size());
    }
}
