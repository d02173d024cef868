/*
 * Runs an intro carousel in a ViewPager with a row of dot indicators and NEXT and SKIP text
 * buttons. The layouts array drives it all: the adapter inflates one page per entry, the dot row
 * gets one dot per entry, and the last index decides when NEXT reads START. Moving past the last
 * page finishes the activity.
 */
package com.mellanor.speedmine.Activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.mellanor.speedmine.R;

public class howitwork extends AppCompatActivity {
    private TextView[] dots;
    /**
     * Page layout resource IDs; onCreate must fill this before the adapter or addBottomDots reads
     * its length.
     */
    private int[] layouts;

    private LinearLayout layoutDots;

    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Keeps the dot row and the NEXT or START label in step with the page the user lands on,
     * whether by swiping or by a button.
     */
    public ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            howitwork.this.addBottomDots(position);
            // Only the final index shows START; with five layouts that is position 4.
            if (position == howitwork.this.layouts.length - 1) {
                howitwork.this.tvNext.setText("START");
            } else {
                howitwork.this.tvNext.setText("NEXT");
            }
        }
    };
    private TextView tvNext;
    private TextView tvSkip;
    private ViewPager viewPager;

    /**
     * Clears the dot row and adds one dot per layout, tints every dot with this page's inactive
     * colour, then tints the selected dot with the active colour. Both colour arrays are indexed
     * by position, so each needs at least as many entries as there are layouts. With a single
     * layout the active tint is skipped.
     */
    private void addBottomDots(int position) {
        this.dots = new TextView[this.layouts.length];
        int[] activeColors = getResources().getIntArray(R.array.active);
        int[] inactiveColors = getResources().getIntArray(R.array.inactive);
        this.layoutDots.removeAllViews();
        for (int i = 0; i < this.dots.length; i++) {
            this.dots[i] = new TextView(this);
            this.dots[i].setText(Html.fromHtml("&#8226"));
            this.dots[i].setTextSize(50.0f);
            this.dots[i].setTextColor(inactiveColors[position]);
            this.layoutDots.addView(this.dots[i]);
        }
        if (this.dots.length > 1) {
            this.dots[position].setTextColor(activeColors[position]);
        }
    }

    /**
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for setStatusBarColor to take effect, so the
     * flag is added first.
     */
    private void changeStatusBarColor() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * The result is the pager's current index plus one; on index 2 it returns 3.
     */
    private int getItem(int offset) {
        return this.viewPager.getCurrentItem() + 1;
    }

    private void launchHomeScreen() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_howitwork);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_FULLSCREEN);
        this.tvNext = findViewById(R.id.tvNext);
        this.tvSkip = findViewById(R.id.tvSkip);
        this.viewPager = findViewById(R.id.viewPager);
        this.layoutDots = findViewById(R.id.layoutDots);
        this.layouts = new int[]{R.layout.intro_one, R.layout.intro_two, R.layout.intro_three, R.layout.intro_four, R.layout.intro_five};
        this.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From index 3 the next item is 4, so the pager moves; from index 4 it is 5, which
                // is not below 5, so the intro finishes.
                int item = howitwork.this.getItem(1);
                if (item < howitwork.this.layouts.length) {
                    howitwork.this.viewPager.setCurrentItem(item);
                } else {
                    howitwork.this.launchHomeScreen();
                }
            }
        });
        this.tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (howitwork.this.getItem(1) < howitwork.this.layouts.length) {
                    // Passes layouts.length, one past the last index; ViewPager clamps it to the
                    // last page, where the label becomes START.
                    howitwork.this.viewPager.setCurrentItem(howitwork.this.layouts.length);
                } else {
                    howitwork.this.launchHomeScreen();
                }
            }
        });
        this.viewPagerAdapter = new MyViewPagerAdapter();
        this.viewPager.setAdapter(this.viewPagerAdapter);
        this.viewPager.addOnPageChangeListener(this.onPageChangeListener);
        // The listener is added after the adapter, so the first page's dots are drawn here
        // directly.
        addBottomDots(0);
        changeStatusBarColor();
    }

    public class MyViewPagerAdapter extends PagerAdapter {
        public LayoutInflater layoutInflater;

        @Override
        public void destroyItem(ViewGroup viewGroup, int position, Object obj) {
            viewGroup.removeView((View) obj);
        }

        @Override
        public int getCount() {
            return howitwork.this.layouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup viewGroup, int position) {
            this.layoutInflater = (LayoutInflater) howitwork.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflates with attachToRoot false, adds the view itself and returns that view as the
            // page key that isViewFromObject and destroyItem rely on.
            View inflate = this.layoutInflater.inflate(howitwork.this.layouts[position], viewGroup, false);
            viewGroup.addView(inflate);
            return inflate;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            return view == obj;
        }
    }
}
