/*
 * Shows a swipeable pager of full-screen images loaded by Glide, with an index label such as 3/5
 * that follows the current page. The list comes from the intent, or is built from the single
 * ImgStr extra when imgList is absent; each page is a fresh ImageView that the adapter creates and
 * removes.
 */
package com.dravevel.activity.pic;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dravevel.activity.BaseFragmentActivity;
import com.dravevel.scenic.mgc.R;

import java.util.ArrayList;

/**
 * Full-screen images, swiped, starting at "position" of "imgList"; or the single "ImgStr".
 * A tap closes the viewer.
 */
public class BigImgActivity extends BaseFragmentActivity {

    private ArrayList<String> imgList;
    private TextView indexTV;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate runs, so anything the base class does in
        // onCreate already finds this layout's views.
        setContentView(R.layout.activity_big_img);
        super.onCreate(savedInstanceState);
        imgList = getIntent().getStringArrayListExtra("imgList");
        if (imgList == null) {
            imgList = new ArrayList<>();
            // With neither extra set, the list holds a single null entry, so the pager still shows
            // one page.
            imgList.add(getIntent().getStringExtra("ImgStr"));
        }
        int position = getIntent().getIntExtra("position", 0);
        indexTV = findViewById(R.id.big_img_index);
        ViewPager pager = findViewById(R.id.big_img_vp);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imgList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the view itself, so an identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(BigImgActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(BigImgActivity.this).load(imgList.get(position)).error(R.drawable.mis_default_error).into(iv);
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Clamps an out-of-range start, e.g. position 7 with 3 images starts at 0.
        if (position < 0 || position >= imgList.size()) {
            position = 0;
        }
        pager.setCurrentItem(position);
        // Sets the label for the start page directly rather than relying on the page listener.
        showIndex(position);
    }

    private void showIndex(int position) {
        indexTV.setText((position + 1) + "/" + imgList.size());
    }
}
