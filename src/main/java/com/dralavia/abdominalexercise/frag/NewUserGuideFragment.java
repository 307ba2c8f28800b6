/*
 * Dialog fragment that shows a four-page new-user guide in a ViewPager and then moves on to
 * MainActivity. initPager builds a GuidePagerAdapter and registers it as the pager's page-change
 * listener, handing it the indicator image and a GuideFinishListener. Only the last page receives
 * that listener, so finishing there calls goToMain. Every resume attaches a GuideKeyListener, so
 * the back key walks back through the pages. The host is cast to NewUserActivity in both onAttach
 * and onCreateView.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dralavia.abdominalexercise.MainActivity;
import com.dralavia.abdominalexercise.NewUserActivity;
import com.dralavia.abdominalexercise.R;

import com.zj.lib.tts.TtsHelper;

/**
 * 介绍是一个 Android对话框的片段，以显示一个新的用户介绍
 */
public class NewUserGuideFragment extends DialogFragment {
    ViewPager pager;
    private ImageView indicatorImage;
    private NewUserActivity activity;

    /**
     * 跳转主页面动作
     */
    final void goToMain() {
        // Does nothing until a host activity is known. Otherwise it starts MainActivity, adds the
        // continue-TTS extra when TtsHelper asks for it, and finishes the host activity.
        if (this.activity != null) {
            Intent intent = new Intent();
            intent.setClass(this.activity, MainActivity.class);
            if (TtsHelper.shouldContinueInit(this.activity)) {
                intent.putExtra("EXTRA_CONTINUE_INIT_TTS", true);
            }
            this.startActivity(intent);
            this.activity.finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog() returns null when the fragment is not shown as a dialog. In that case no key
        // listener is set. Otherwise the listener is set again on every resume.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new GuideKeyListener(this));
        }
    }

    /**
     * 初始化引导页面
     * @param view view
     */
    private void initPager(View view) {
        //引导页容器
        this.pager = view.findViewById(R.id.pager);
        this.indicatorImage = view.findViewById(R.id.indicator);
        GuidePagerAdapter adapter = new GuidePagerAdapter(getChildFragmentManager());
        //实现ViewPager的监听事件和GuideFinishCallback接口
        adapter.setup(this.pager, this.indicatorImage, new GuideFinishListener(this));
        this.pager.setAdapter(adapter);
    }

    @Override
    public void onAttach(Activity activity) {
        // Throws ClassCastException if the host is not a NewUserActivity.
        this.activity = (NewUserActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.activity = (NewUserActivity) getActivity();
        View inflate = layoutInflater.inflate(R.layout.frag_intro, viewGroup, false);
        initPager(inflate);
        return inflate;
    }

    private static class GuidePagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

        /**
         * 导航指示器
         */
        ImageView indicator;
        /**
         * 引导结束回调
         */
        GuideFinishCallback listener;

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }

        /**
         * 滑动时更新指示器
         */
        @Override
        public void onPageScrolled(int i, float f, int i1) {
            // The indicator switches once a swipe passes halfway. Position 1 with offset 0.7 shows
            // page 2's indicator, while offset 0.3 keeps page 1's.
            if (f > 0.5f) {
                updateIndicator(i + 1, f * 2.0f - 1.0f);
            } else {
                updateIndicator(i, (1.0f - f) * 2.0f - 1.0f);
            }
        }

        @Override
        public void onPageSelected(int i) {
        }

        public void setup(ViewPager viewPager, ImageView imageView, GuideFinishCallback guideFinishCallback) {
            // Registers the adapter for page-change events, which drive onPageScrolled and the
            // indicator.
            viewPager.setOnPageChangeListener(this);
            this.indicator = imageView;
            this.listener = guideFinishCallback;
        }

        /**
         * 按位置创建引导页，最后一页带结束回调
         * @param position 第几个引导页面
         * @return Fragment
         */
        @Override
        public Fragment getItem(int position) {
            StatusFragment statusFragment = new StatusFragment();
            statusFragment.setStatus(position);
            // Only the last of the four pages receives the finish callback.
            if (position == 3) {
                statusFragment.setListener(this.listener);
            }
            return statusFragment;
        }

        @Override
        public int getCount() {
            // Four pages, matching GuideKeyListener's cases 0 to 3 and the four indicator
            // drawables.
            return 4;
        }

        @Override
        public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
            super.destroyItem(viewGroup, i, obj);
        }

        /**
         * A null indicator, or any position outside 0 to 3, leaves the image unchanged.
         */
        private void updateIndicator(int position, float alpha) {
            if (this.indicator != null) {
                switch (position){
                    case 0:
                        this.indicator.setImageResource(R.drawable.indicator_one);
                        break;
                    case 1:
                        this.indicator.setImageResource(R.drawable.indicator_two);
                        break;
                    case 2:
                        this.indicator.setImageResource(R.drawable.indicator_three);
                        break;
                    case 3:
                        this.indicator.setImageResource(R.drawable.indicator_four);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    public interface GuideFinishCallback {
        /**
         * 结束引导页面
         */
        void onFinish();
    }

}
