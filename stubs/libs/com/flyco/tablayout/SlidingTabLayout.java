/*
 * Stand-in for FlycoTabLayout (com.flyco.tablayout): a horizontal row of tab titles bound to a
 * ViewPager. setViewPager(pager, titles, activity, fragments) gives the pager a FragmentPagerAdapter
 * in the legacy mode that calls Fragment.setUserVisibleHint; a tab tap selects its page, a page
 * change highlights its tab (the current tab is bold, in the text colour, with an underline). Each
 * tab has a red badge: showMsg(pos, num) shows num (a dot for num <= 0), hideMsg hides it, and
 * setMsgMargin(pos, left, bottom) moves it by those dp from the tab's top-left corner / bottom.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class SlidingTabLayout extends HorizontalScrollView {
    private static final int SELECTED = Color.parseColor("#36B99F");
    private static final int UNSELECTED = Color.parseColor("#666666");

    private final LinearLayout tabs;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        // The attributes go only to HorizontalScrollView here; the library reads its tl_
        // attributes (tab colours, indicator, text size, padding) from them.
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabs = new LinearLayout(context);
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa,
                             final ArrayList<Fragment> fragments) {
        // The library throws IllegalStateException when the pager or titles are null or the titles
        // are empty, and when titles and fragments differ in count; this stub checks none of
        // these.
        this.viewPager = vp;
        vp.setAdapter(new FragmentPagerAdapter(fa.getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Each call adds one more listener here; the library removes its own listener from the
        // pager before adding it again.
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateTabSelection(position);
            }
        });
        tabs.removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            tabs.addView(createTab(i, titles[i]), new LinearLayout.LayoutParams(0,
                    ViewGroup.LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(vp.getCurrentItem());
    }

    private View createTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView titleView = new TextView(getContext());
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        titleView.setPadding(dp(10), dp(10), dp(10), dp(10));
        tab.addView(titleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        View underline = new View(getContext());
        underline.setBackgroundColor(SELECTED);
        tab.addView(underline, new FrameLayout.LayoutParams(dp(20), dp(2),
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        TextView msg = new TextView(getContext());
        msg.setTextColor(Color.WHITE);
        msg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        msg.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FD481F"));
        bg.setCornerRadius(dp(9));
        msg.setBackground(bg);
        msg.setVisibility(View.GONE);
        tab.addView(msg, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START));
        tab.setOnClickListener(v -> setCurrentTab(position));
        return tab;
    }

    public void setCurrentTab(int currentTab) {
        if (viewPager != null) {
            viewPager.setCurrentItem(currentTab);
        }
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabs.getChildCount(); i++) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            boolean selected = i == position;
            TextView title = (TextView) tab.getChildAt(0);
            title.setTextColor(selected ? SELECTED : UNSELECTED);
            title.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
            tab.getChildAt(1).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /** The badge of tab position, or null when there is no such tab. */
    public TextView getMsgView(int position) {
        if (position < 0 || position >= tabs.getChildCount()) {
            return null;
        }
        return (TextView) ((ViewGroup) tabs.getChildAt(position)).getChildAt(2);
    }

    public void showMsg(int position, int num) {
        TextView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        ViewGroup.LayoutParams lp = msg.getLayoutParams();
        if (num <= 0) {
            msg.setText("");
            lp.width = dp(8);
            lp.height = dp(8);
            msg.setPadding(0, 0, 0, 0);
        } else {
            msg.setText(num > 99 ? "99+" : String.valueOf(num));
            lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = dp(18);
            msg.setPadding(dp(5), 0, dp(5), 0);
        }
        msg.setLayoutParams(lp);
        msg.setVisibility(View.VISIBLE);
    }

    public void hideMsg(int position) {
        TextView msg = getMsgView(position);
        if (msg != null) {
            msg.setVisibility(View.GONE);
        }
    }

    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        TextView msg = getMsgView(position);
        if (msg == null) {
            return;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) msg.getLayoutParams();
        // The library measures this offset from the right end of the title text; here it is
        // measured from the tab's left edge.
        lp.leftMargin = dp(leftPadding);
        lp.topMargin = Math.max(0, dp(10) - dp(bottomPadding));
        msg.setLayoutParams(lp);
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
