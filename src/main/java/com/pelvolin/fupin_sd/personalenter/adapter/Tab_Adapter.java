/*
 * Builds a view pager over the project type list. Each position gets a new ItemTypeFragment whose
 * "id" argument is that type's project_type_id, and the tab title is the type's name. The page
 * count follows the list size.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelvolin.fupin_sd.bean.ItemLabelResult;
import com.pelvolin.fupin_sd.personalenter.fragment.ItemTypeFragment;

import java.util.List;

/**
 * One pager page per project type, titled with the type name; each page lists that type's projects.
 */
public class Tab_Adapter extends FragmentPagerAdapter {
    private List<ItemLabelResult.DataEntity> mList;

    public Tab_Adapter(FragmentManager fm, List<ItemLabelResult.DataEntity> mList) {
        super(fm);
        this.mList = mList;
    }

    @Override
    public Fragment getItem(int position) {
        // The key "id" must match the one ItemTypeFragment reads in onCreateView, or the page
        // requests with a null type.
        Bundle bundle = new Bundle();
        bundle.putString("id", mList.get(position).getProject_type_id());
        Fragment fragment = new ItemTypeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getProject_type_name();
    }
}
