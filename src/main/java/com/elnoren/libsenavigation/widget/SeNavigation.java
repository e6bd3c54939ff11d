/*
 * Bottom tab bar widget that shows up to five tabs over a pager that does not swipe. The
 * constructors inflate a fixed layout with five icon, label and button slots and load the show and
 * hide animations. The fluent setters only store icons, labels, colors, fragments, the
 * FragmentManager, the mode and the listener. build() must be called after them to validate the
 * values, apply the mode's layout, bind slot i to fragment i and select tab 0. After that, onClick
 * reads the tapped button's index tag, recolors the slots, switches the pager page and notifies
 * the listener. Setters called after build() redraw nothing until build() runs again.
 */
package com.elnoren.libsenavigation.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lihang.ShadowLayout;
import com.elnoren.libsenavigation.R;
import com.elnoren.libsenavigation.adapter.ViewPagerAdapter;
import com.elnoren.libsenavigation.bean.NavigationMode;
import com.elnoren.libsenavigation.listener.NavigEventListener;
import com.elnoren.libsenavigation.utils.DimensionUtil;

import java.util.List;

public class SeNavigation extends FrameLayout implements View.OnClickListener {

    /**
     * Only buttons wired in build() get this listener, together with an Integer tag. That tag
     * indexes icons, labels, selNavigIcons and the pager alike, so all of them must line up with
     * the fragment list.
     */
    @Override
    public void onClick(View v) {

        int index = (int) v.getTag();
        //重置所有按钮状态
        for (int i = 0; i < Math.min(fragments.size(), 5); i++) {
            // Every bound slot, from 0 to min(size, 5) - 1, is reset to its normal icon and color
            // before the tapped one is highlighted. For example, with 3 tabs and a tap on slot 1,
            // slots 0 to 2 turn normal and then slot 1 turns selected.
            icons[i].setImageResource(norNavigIcons[i]);
            labels[i].setTextColor(norTextColor);
        }
        //选中按钮
        icons[index].setImageResource(selNavigIcons[index]);
        labels[index].setTextColor(selTextColor);
        // The pager was set up in initView with scrolling and animation turned off, so only these
        // taps change the page.
        viewPager.setCurrentItem(index);
        //按钮点击回调
        if (navigEventListener != null) {
            // Fires after the UI already shows the new tab, including when the selected tab is
            // tapped again.
            navigEventListener.onNavigItemClick(index);
        }
    }

    /**
     * Root view inflated from navigation_main_layout and added to this FrameLayout in initView.
     */
    private RelativeLayout contentView;
    private View topLine, bottomLine;
    /**
     * Container of the five buttons. build() sets its background, and in float mode also its size,
     * margins and corner radius. The show and hide methods toggle its visibility.
     */
    private ShadowLayout tabGroup;
    private ExtViewPager viewPager;
    /**
     * Five slots each, filled in tab order in initView; index i here matches page i of the pager.
     */
    private ImageView[] icons;
    private TextView[] labels;
    private LinearLayout[] buttons;
    /**
     * 标签页
     */
    private List<Fragment> fragments;

    /**
     * 导航图标资源
     */
    private int[] selNavigIcons;
    /**
     * Per-tab drawable resource ids. build() requires both icon arrays to have the same length as
     * the labels and fragments.
     */
    private int[] norNavigIcons;
    /**
     * 导航栏文字颜色
     */
    private int selTextColor = Color.WHITE;
    /**
     * Default unselected label color, an opaque grey; the selected color defaults to white.
     */
    private int norTextColor = 0xFF8A8A8A;
    /**
     * 导航栏背景颜色
     */
    private int navigationBgColor = Color.WHITE;
    /**
     * 导航栏标签
     */
    private String[] navigLabels;
    /**
     * 导航栏模式
     */
    private NavigationMode navigationMode;
    /**
     * 导航栏动画
     */
    private Animation animationShow, animationHide;

    /**
     * Created anew in each build() over the current fragment list.
     */
    private ViewPagerAdapter pagerAdapter;
    /**
     * Must be set before build(). It is handed to the adapter, which runs its own add and remove
     * transactions on it.
     */
    private FragmentManager fragmentManager;


    /**
     * Optional; left null, taps simply switch tabs.
     */
    private NavigEventListener navigEventListener;


    /**
     * Kept for the dip-to-pixel conversions in build().
     */
    private Context context;

    /**
     * Each constructor runs initView, so the slots and animations exist before any setter is
     * called.
     */
    public SeNavigation(@NonNull Context context) {
        super(context);
        this.context = context;
        initView(context, null);
    }

    public SeNavigation(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context, attrs);
    }

    public SeNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * The four-argument View constructor only exists from API 21 on, hence the annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SeNavigation(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initView(context, attrs);
    }

    /**
     * 初始化页面
     *
     * @param context
     * @param attrs
     */
    private void initView(Context context, AttributeSet attrs) {

        //加载布局
        contentView = (RelativeLayout) View.inflate(context, R.layout.navigation_main_layout, null);
        //初始化控件
        ImageView[] iconViews = new ImageView[]{
                contentView.findViewById(R.id.nav_img_icon1),
                contentView.findViewById(R.id.nav_img_icon2),
                contentView.findViewById(R.id.nav_img_icon3),
                contentView.findViewById(R.id.nav_img_icon4),
                contentView.findViewById(R.id.nav_img_icon5)
        };

        TextView[] labelViews = new TextView[]{
                contentView.findViewById(R.id.nav_txt_label1),
                contentView.findViewById(R.id.nav_txt_label2),
                contentView.findViewById(R.id.nav_txt_label3),
                contentView.findViewById(R.id.nav_txt_label4),
                contentView.findViewById(R.id.nav_txt_label5)
        };

        //按钮分组
        LinearLayout[] buttonViews = new LinearLayout[]{
                contentView.findViewById(R.id.nav_btn_tab1),
                contentView.findViewById(R.id.nav_btn_tab2),
                contentView.findViewById(R.id.nav_btn_tab3),
                contentView.findViewById(R.id.nav_btn_tab4),
                contentView.findViewById(R.id.nav_btn_tab5)
        };

        //顶部分割线
        topLine = contentView.findViewById(R.id.nav_split_line);
        //底部分割线
        bottomLine = contentView.findViewById(R.id.nav_bottom_line);
        //导航栏分组控件
        tabGroup = contentView.findViewById(R.id.nav_tab_group);

        //初始化标签页
        viewPager = contentView.findViewById(R.id.nav_view_pager);
        //禁止页面滑动
        viewPager.setNoScroll(true);
        //禁用切换动画
        viewPager.setNoAnimation(true);
        //缓存控件
        icons = iconViews;
        // The arrays are cached as fields so that onClick and build can index slot i directly.
        labels = labelViews;
        buttons = buttonViews;
        //添加至布局
        addView(contentView);
        //初始化动画
        initAnimation(context);

    }

    /**
     * 初始化动画
     */
    private void initAnimation(Context context) {
        // Both animations are loaded once here and reused on every show or hide call.
        animationShow = AnimationUtils.loadAnimation(context, R.anim.main_navig_show);
        animationHide = AnimationUtils.loadAnimation(context, R.anim.main_navig_hide);

    }

    /**
     * 切换动画显示导航
     */
    public void showNavigationAnim() {
        // The animation is started first, then the bar is made visible.
        tabGroup.startAnimation(animationShow);
        tabGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 切换动画隐藏导航
     */
    public void hideNavigationAnim() {
        // Same order as when showing; GONE also frees the bar's space in the layout.
        tabGroup.startAnimation(animationHide);
        tabGroup.setVisibility(View.GONE);
    }

    /**
     * 显示导航
     */
    public void showNavigation() {
        // Same as showing with animation, but without it; only the visibility changes.
        tabGroup.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏导航
     */
    public void hideNavigation() {
        tabGroup.setVisibility(View.GONE);
    }

    /**
     * 设置导航栏标签页
     *
     * @param fragmentList
     */
    public SeNavigation setFragments(List<Fragment> fragmentList) {
        // Stored by reference and passed unchanged to the adapter in build(). Its size decides how
        // many slots are bound, at most 5.
        fragments = fragmentList;
        return this;
    }

    /**
     * 设置导航栏标签
     *
     * @param labels
     */
    public SeNavigation setNavigLabels(String[] labels) {
        navigLabels = labels;
        return this;
    }

    /**
     * 设置导航栏选中Icon
     *
     * @param selIcons
     */
    public SeNavigation setSelNavigIcons(int[] selIcons) {
        selNavigIcons = selIcons;
        return this;
    }

    /**
     * 设置导航栏正常Icon
     *
     * @param norIcons
     */
    public SeNavigation setNorNavigIcons(int[] norIcons) {
        norNavigIcons = norIcons;
        return this;
    }

    /**
     * 设置正常文字颜色（HEX）
     *
     * @param color
     */
    public SeNavigation setNorTextColor(String color) {
        // Color.parseColor takes #RRGGBB, #AARRGGBB or a color name and throws
        // IllegalArgumentException for anything else, so a bad string fails here, when set.
        norTextColor = Color.parseColor(color);
        return this;
    }


    /**
     * 设置选中文字颜色（HEX）
     *
     * @param color
     */
    public SeNavigation setSelTextColor(String color) {
        selTextColor = Color.parseColor(color);
        return this;
    }

    /**
     * 设置导航栏背景（HEX）
     *
     * @param color
     */
    public SeNavigation setNavigationBgColor(String color) {
        // Applied only when build() calls tabGroup.setLayoutBackground.
        navigationBgColor = Color.parseColor(color);
        return this;
    }

    /**
     * 设置选中文字颜色（RGB）
     *
     * @param color
     */
    public SeNavigation setSelTextColor(int color) {
        selTextColor = color;
        return this;
    }

    /**
     * 设置正常文字颜色（RGB）
     *
     * @param color
     */
    public SeNavigation setNorTextColor(int color) {
        norTextColor = color;
        return this;
    }

    /**
     * 设置导航栏背景（RGB）
     *
     * @param color
     */
    public SeNavigation setNavigationBgColor(int color) {
        navigationBgColor = color;
        return this;
    }


    /**
     * 设置FragmentManager
     *
     * @param fm
     */
    public SeNavigation setFragmentManager(FragmentManager fm) {
        fragmentManager = fm;
        return this;
    }


    /**
     * 设置导航栏模式
     *
     * @param navigationMode
     */
    public SeNavigation setNavigationMode(NavigationMode navigationMode) {
        // A null mode matches neither branch in build(), so the inflated layout params stay as
        // they are.
        this.navigationMode = navigationMode;
        return this;
    }

    /**
     * 设置点击监听事件
     *
     * @param clickListener
     */
    public SeNavigation setNavigEventListener(NavigEventListener clickListener) {
        // Passing null stops the callbacks, since onClick checks for null.
        navigEventListener = clickListener;
        return this;
    }


    /**
     * 创建导航
     */
    public void build() {
        // Null and empty inputs are all reported as NullPointerException. After that, lengths are
        // compared against norNavigIcons, so 4 icons and 4 labels with 3 fragments fail at the
        // fragment size check.
        if (norNavigIcons == null || norNavigIcons.length <= 0) {
            throw new NullPointerException("NorIcons array is null or length is 0");
        }
        if (selNavigIcons == null || selNavigIcons.length <= 0) {
            throw new NullPointerException("SelIcons array is null or length is 0");
        }
        if (navigLabels == null || navigLabels.length <= 0) {
            throw new NullPointerException("NavigLabels array is null or length is 0");
        }
        if (fragments == null || fragments.size() <= 0) {
            throw new NullPointerException("Fragments list is null or size is 0");
        }
        if (fragmentManager == null) {
            throw new NullPointerException("FragmentManager not set");
        }

        if (selNavigIcons.length != norNavigIcons.length) {
            throw new IllegalArgumentException("SelNavigIcons have different length than NorIcons");
        }
        if (navigLabels.length != norNavigIcons.length) {
            throw new IllegalArgumentException("NavigLabels have different length than NorIcons");
        }
        if (fragments.size() != norNavigIcons.length) {
            throw new IllegalArgumentException("Fragments have different size than NorIcons");
        }
        // More than five tabs passes validation and only logs. There are only five slots, so tabs
        // 6 and beyond get no button, while the adapter still receives the whole list.
        if (fragments.size() > 5) {
            Log.e("SeNavigation", "The maximum number of tabs is 5,Exceeded tabs are hidden");
        }

        // The background is applied whatever the mode.
        tabGroup.setLayoutBackground(navigationBgColor);
        // Float mode hides both dividers and rebuilds tabGroup's params from its current ones:
        // full width, 60dp tall, 10dp margins on every side, pinned to the parent's bottom, with
        // 10dp rounded corners.
        if (navigationMode == NavigationMode.SE_NAVIGATION_MODE_FLOAT) {
            //浮动样式
            topLine.setVisibility(View.GONE);
            bottomLine.setVisibility(View.GONE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(tabGroup.getLayoutParams());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = DimensionUtil.dip2px(context, 60);
            params.setMargins(
                    DimensionUtil.dip2px(context, 10),
                    DimensionUtil.dip2px(context, 10),
                    DimensionUtil.dip2px(context, 10),
                    DimensionUtil.dip2px(context, 10)
            );

            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            tabGroup.setCornerRadius(DimensionUtil.dip2px(context, 10));
            tabGroup.setLayoutParams(params);
        } else if (navigationMode == NavigationMode.SE_NAVIGATION_MODE_NORMAL) {
            // Normal mode keeps tabGroup's inflated params, shows the dividers and places the
            // pager above the bar.
            topLine.setVisibility(View.VISIBLE);
            bottomLine.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(viewPager.getLayoutParams());
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.addRule(RelativeLayout.ABOVE, R.id.nav_tab_group);
            viewPager.setLayoutParams(params);
        }

        // Binds only the first min(size, 5) slots: tag i for onClick, the normal icon, the label,
        // the normal color and visibility. With 3 fragments, slots 3 and 4 keep their inflated
        // state.
        for (int i = 0; i < Math.min(fragments.size(), 5); i++) {
            buttons[i].setTag(i);
            icons[i].setImageResource(norNavigIcons[i]);
            buttons[i].setOnClickListener(this);
            labels[i].setText(navigLabels[i]);
            labels[i].setTextColor(norTextColor);
            buttons[i].setVisibility(VISIBLE);
        }


        //设置适配器
        pagerAdapter = new ViewPagerAdapter(fragmentManager, fragments);
        //适配器注入Pager
        viewPager.setAdapter(pagerAdapter);
        //默认选中第一个页签
        icons[0].setImageResource(selNavigIcons[0]);
        // Tab 0 is marked selected without going through onClick. The listener is not told about
        // the first tab, and the pager stays on page 0, its starting page.
        labels[0].setTextColor(selTextColor);
    }

}
