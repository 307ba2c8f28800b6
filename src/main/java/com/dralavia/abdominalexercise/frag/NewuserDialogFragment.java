/*
 * Hosts a four-page onboarding pager in a dialog fragment attached to NewUserActivity. A nested
 * adapter creates one FragmentNewuser per page and gives only the last page the finish listener.
 * The same adapter acts as the page-change listener that swaps the dot indicator image as the user
 * swipes. startMainActivity opens MainActivity and finishes the host, and onResume installs a key
 * listener on the dialog.
 */
package com.dralavia.abdominalexercise.frag;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dralavia.abdominalexercise.MainActivity;
import com.dralavia.abdominalexercise.NewUserActivity;
import com.dralavia.abdominalexercise.R;

public class NewuserDialogFragment extends DialogFragment {

    ViewPager viewPager;
    private ImageView pointImage;
    private NewUserActivity activity;

    @Override
    public void onAttach(Activity activity) {
        // The cast requires the host to be NewUserActivity and throws ClassCastException
        // otherwise. The reference is stored before super.onAttach runs.
        this.activity = (NewUserActivity) activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.new_user, container, false);
        bindViews(rootView);
        return rootView;
    }

    private void bindViews(View view) {
        viewPager = view.findViewById(R.id.hello_viewpager);
        pointImage = view.findViewById(R.id.bottom_point);

        // Uses the child fragment manager so the page fragments belong to this fragment rather
        // than to the activity.
        NewUserPagerAdapter adapter = new NewUserPagerAdapter(getChildFragmentManager());
        adapter.bindPager(viewPager, pointImage, new NewUserFinishListener(this));
        viewPager.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getDialog returns null when the fragment is not shown as a dialog, so the key listener
        // is only installed when a dialog exists.
        if (getDialog() != null) {
            getDialog().setOnKeyListener(new DialogKeyListener(this));
        }
    }

    final void startMainActivity() {
        // Runs only while still attached. Finishing the host after starting MainActivity means
        // Back does not return to onboarding.
        if (getActivity() != null) {
            Intent intent = new Intent();
            intent.setClass(activity, MainActivity.class);
            startActivity(intent);
            activity.finish();
        }
    }

    public interface OnNewUserFinishListener {
        void onFinish();
    }

    private static class NewUserPagerAdapter extends FragmentPagerAdapter implements ViewPager.OnPageChangeListener {
        ImageView pointImage;
        OnNewUserFinishListener finishListener;

        public NewUserPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * Registers the adapter as the pager's page-change listener and stores the dot view and
         * finish listener. It must run before any swipe, though updatePointIcon tolerates a null
         * pointImage.
         */
        public void bindPager(ViewPager pager, ImageView pointView, OnNewUserFinishListener listener) {
            pager.setOnPageChangeListener(this);
            this.pointImage = pointView;
            this.finishListener = listener;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The dot moves to the next page once the swipe passes halfway: position 1 with offset
            // 0.8 selects position 2 (icon_point3), while offset 0.3 keeps position 1.
            if (positionOffset > 0.5F) {
                position++;
            } else {
                positionOffset = 1.0F - positionOffset;
            }
            updatePointIcon(position, 2.0F * positionOffset - 1.0F);
        }

        private void updatePointIcon(int position, float offset) {
            if (pointImage != null) {
                // Positions outside 0 to 3 leave the current dot image unchanged.
                switch (position) {
                    case 0:
                        pointImage.setImageResource(R.drawable.icon_point1);
                        break;
                    case 1:
                        pointImage.setImageResource(R.drawable.icon_point2);
                        break;
                    case 2:
                        pointImage.setImageResource(R.drawable.icon_point3);
                        break;
                    case 3:
                        pointImage.setImageResource(R.drawable.icon_point4);
                        break;
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public Fragment getItem(int position) {
            FragmentNewuser newuser = new FragmentNewuser();
            newuser.setTipIndex(position);
            // Only the fourth page receives the finish listener.
            if (position == 3) {
                newuser.setListener(finishListener);
            }
            return newuser;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public int getCount() {
            // Four pages, matching the four dot images and the finish page at position 3.
            return 4;
        }
    }
}
