/*
 * Banner view that pages through caller-supplied Views in a ViewPager, with an optional dot or
 * "n/total" indicator and optional auto-advance. The constructors inflate the layout and create a
 * Timer plus a Handler bound to the constructing thread. setViewItems must run before
 * startBannerPlay, because the timer task reads the adapter. Every 5 seconds the task, on the
 * Timer's thread, picks the next index, wrapping from the last page to the first, and sends it as
 * a Message whose what field the handler applies to the pager. Item clicks are forwarded with
 * their index to the listener set through setOnViewItemClickListener.
 */
package com.zalvidor.appbase.ui.views.imageswitch;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zalvidor.appbase.R;
import com.zalvidor.appbase.ui.adapters.BasePagerAdapter;
import com.zalvidor.appbase.ui.views.indicator.CirclePageIndicator;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class ImageSwitcher extends PagerParentLayout {

    // 滚动图片指示器
    private CirclePageIndicator indicator;

    // ViewPager
    private ViewPager viewPager;

    // 数字指示器
    private TextView tv_indicator;

    private int postionIndex;

    // ViewPager适配器
    private BasePagerAdapter pagerAdapter;

    // 自动滚动Timer
    private Timer timer;

    private Handler handler;

    // 自动滚动任务
    private BannerTimerTask bannerTimerTask;


    public interface OnViewItemClickListener {
        public void onViewItemClick(int index, View childView);
    }

    private OnViewItemClickListener onViewItemClickListener;

    /**
     * Captures each item's list index at setViewItems time so the outer listener gets the position
     * along with the view; clicks are ignored while no listener is set.
     */
    class ViewItemClickListener implements View.OnClickListener {
        int index;

        public ViewItemClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            if (onViewItemClickListener != null) {
                onViewItemClickListener.onViewItemClick(index, v);
            }
        }
    }

    /**
     * Static and holding only a weak reference to the pager, so queued messages do not keep the
     * view alive; a message arriving after the pager is gone does nothing.
     */
    private static class TimerHandler extends Handler {
        private WeakReference<ViewPager> viewPagerWeakReference;

        public TimerHandler(ViewPager viewPager) {
            this.viewPagerWeakReference = new WeakReference<>(viewPager);
        }

        @Override
        public void handleMessage(Message msg) {
            ViewPager viewPager = viewPagerWeakReference.get();
            if (viewPager != null) {
                viewPager.setCurrentItem(msg.what);
            }
        }
    }

    class BannerTimerTask extends TimerTask {
        @Override
        public void run() {
            Message msg = new Message();
            // With one page or none there is nothing to rotate, so the task cancels itself instead
            // of sending a message.
            if (pagerAdapter.getCount() <= 1) {
                stopBannerPlay();
            } else {
                int currentIndex = viewPager.getCurrentItem();
                // Wraps around, e.g. with 4 pages the index goes 1 to 2, and from 3 back to 0.
                if (currentIndex == pagerAdapter.getCount() - 1) {
                    msg.what = 0;
                } else {
                    msg.what = currentIndex + 1;
                }
                handler.sendMessage(msg);
            }
        }
    }

    public ImageSwitcher(Context context) {
        super(context);
        initViews();
    }

    public ImageSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ImageSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public ImageSwitcher(Context context, AbsListView.LayoutParams params) {
        super(context, params);
        initViews();
    }

    public ImageSwitcher(Context context, FrameLayout.LayoutParams params) {
        super(context, params);
        initViews();
    }

    public ImageSwitcher(Context context, ViewGroup.LayoutParams params) {
        super(context, params);
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_image_switcher, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        indicator = (CirclePageIndicator) findViewById(R.id.indicator);
        tv_indicator = (TextView) findViewById(R.id.tv_indicator);
        setViewPager(viewPager, true);

        timer = new Timer();
        // Handler created without a Looper binds to the constructing thread's looper, normally the
        // UI thread where views are built, so setCurrentItem runs there rather than on the Timer
        // thread.
        handler = new TimerHandler(viewPager);
    }

    /**
     * 设置图片View集合,默认指示器为圆点.
     *
     * @param viewItems
     */
    public void setViewItems(List<View> viewItems) {
        setViewItems(viewItems, 1);
    }

    /**
     * 设置图片View集合并指定指示器.
     *
     * @param viewItems
     * @param indicatorType 指示器类型, 0:没有,1:圆点,2:数字
     */
    public void setViewItems(List<View> viewItems, int indicatorType) {
        // The first call creates the adapter and binds the dot indicator to the pager; later calls
        // only swap the adapter's data and keep that binding.
        if (pagerAdapter == null) {
            pagerAdapter = new BasePagerAdapter(viewItems);
            viewPager.setAdapter(pagerAdapter);
            indicator.setViewPager(viewPager);
        } else {
            pagerAdapter.resetData(viewItems);
        }

        // With one item or none both indicators are hidden whatever the type; a type other than 0,
        // 1 or 2 leaves their visibility as it was.
        if (viewItems.size() <= 1 || indicatorType == 0) {
            indicator.setVisibility(View.INVISIBLE);
            tv_indicator.setVisibility(View.INVISIBLE);
        } else if (indicatorType == 1) {
            indicator.setVisibility(View.VISIBLE);
            tv_indicator.setVisibility(View.GONE);

        } else if (indicatorType == 2) {
            indicator.setVisibility(View.GONE);
            tv_indicator.setVisibility(View.VISIBLE);
        }

        // Each view's listener is given its list position, which is also its page index.
        for (int i = 0; i < viewItems.size(); i++) {
            viewItems.get(i).setOnClickListener(new ViewItemClickListener(i));
        }

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Position is the page at the left edge of the scroll, e.g. on index 1 of 4 pages
                // the label reads "2/4".
                tv_indicator.setText((position + 1) + "/" + pagerAdapter.getCount());
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 启动自动滚动播放任务
     */
    public void startBannerPlay() {
        if (timer != null) {
            if (bannerTimerTask != null) {
                // A cancelled or already scheduled TimerTask cannot be scheduled again, so any old
                // task is cancelled and a new one is made, leaving a single task running; the
                // first tick comes after 5000 ms, then every 5000 ms.
                bannerTimerTask.cancel();
            }
            bannerTimerTask = new BannerTimerTask();
            timer.schedule(bannerTimerTask, 5000, 5000);
        }
    }

    /**
     * 关闭自动滚动播放任务
     */
    public void stopBannerPlay() {
        // Only the task is cancelled; the Timer stays alive so startBannerPlay can schedule a
        // fresh task later.
        if (bannerTimerTask != null) {
            bannerTimerTask.cancel();
        }
    }

    public void setOnViewItemClickListener(OnViewItemClickListener onViewItemClickListener) {
        this.onViewItemClickListener = onViewItemClickListener;
    }
}
