/*
 * Serves a caller-owned fragment list to a pager, one page per entry, through the given
 * FragmentManager. instantiateItem swaps out any fragment the manager restored under a page's tag
 * for the list's own instance. destroyItem keeps list members attached. updateData removes the old
 * fragments, then makes the pager re-query positions.
 */
package com.elnoren.libsenavigation.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> data;
    private FragmentManager fm;
    public ViewPagerAdapter(@NonNull FragmentManager fm,List<Fragment> data) {
        // Only the current page's fragment is resumed; other attached pages are held at STARTED.
        super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fm = fm;
        this.data = data;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return data.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // super finds or creates the fragment by this page's tag in the manager, so after a
        // restore it can differ from the list entry.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        Fragment newFragment = data.get(position);
        if (fragment == newFragment) {
            return fragment;
        }

        String fragmentTag = fragment.getTag();
        if (fragment.isAdded()) {
            fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
        }

        if (newFragment.isAdded()) {
            fm.beginTransaction().remove(newFragment).commitNowAllowingStateLoss();
        }

        // The list fragment is added under the old tag so that super's tag lookup finds it for
        // this position next time.
        fm.beginTransaction().add(container.getId(),newFragment,fragmentTag).commitNowAllowingStateLoss();
        data.set(position, newFragment);
        return newFragment;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        if (object instanceof Fragment) {
            Fragment f = (Fragment) object;
            // Fragments not added or no longer in the list get POSITION_NONE, so the pager drops
            // and recreates that page after notifyDataSetChanged.
            if (f.isAdded() && data.contains(f)) {
                return data.indexOf(object);
            } else {
                return POSITION_NONE;
            }
        }
        return data.indexOf(object);
    }

    /***
     * 更新Fragment
     * @param newData
     */
    public void updateData(List<Fragment> newData){
        for (Fragment fragment : data){
            if (fragment.isAdded()) {
                fm.beginTransaction().remove(fragment).commitNowAllowingStateLoss();
            }
        }
        data = newData;
        notifyDataSetChanged();
    }

    @Override
    public long getItemId(int position) {
        Fragment f = data.get(position);
        // For example, position 2 with a hash of 100 gives id 102; super builds the fragment tag
        // from this id.
        return position + (f != null ? f.hashCode() : 0);
    }

    /***
     * 仅销毁已不在数据列表中的Fragment
     * @param container
     * @param position
     * @param object
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Fragments still in the list stay attached; only dropped ones are detached by super.
        boolean inList = data.contains(object);
        if (!inList) {
            super.destroyItem(container, position, object);
        }
    }
}
