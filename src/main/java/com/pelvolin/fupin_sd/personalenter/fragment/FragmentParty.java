/*
 * Shows a titled page of four tiles, where a tap on a tile opens PartyListActivity with a type_id
 * fixed for that tile. onCreateView inflates main_party, lets ButterKnife bind header, lins and
 * the click handler, and then sets the title.
 */
package com.pelvolin.fupin_sd.personalenter.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.InjectViews;
import butterknife.OnClick;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.base.BasePresentFragment;
import com.pelvolin.fupin_sd.personalenter.activity.PartyListActivity;
import com.pelvolin.fupin_sd.widget.XHeader;

import java.util.List;

public class FragmentParty extends BasePresentFragment {

    private String TAG = FragmentParty.class.getName();
    @InjectView(R.id.top)
    XHeader header;

    @InjectViews({R.id.p_clinear1, R.id.p_clinear2, R.id.p_clinear3, R.id.p_clinear4})
    List<LinearLayout> lins;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View party = inflater.inflate(R.layout.main_party, null);
        // Inject must run before init, because init dereferences header, which is null until it is
        // bound.
        ButterKnife.inject(this, party);

        init();

        return party;
    }

    private void init() {

        header.setTitle("两学一做");

    }

    /**
     * The tiles map to type_id values as follows: clinear1 to "41", clinear2 to "1", clinear3 to
     * "39", clinear4 to "40". For example, tapping the second tile starts PartyListActivity with
     * type_id "1". Any other id falls through the switch and opens nothing.
     */
    @OnClick({R.id.p_clinear1, R.id.p_clinear2, R.id.p_clinear3, R.id.p_clinear4})
    public void onClickBt(View v) {
        // A new bundle is built for each click, so one tile's type_id never reaches another tile's
        // activity.
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.p_clinear1:
                bundle.putString("type_id", "41");
                openActivity(PartyListActivity.class, bundle);
                break;
            case R.id.p_clinear2:
                bundle.putString("type_id", "1");
                openActivity(PartyListActivity.class, bundle);
                break;
            case R.id.p_clinear3:
                bundle.putString("type_id", "39");
                openActivity(PartyListActivity.class, bundle);
                break;
            case R.id.p_clinear4:
                bundle.putString("type_id", "40");
                openActivity(PartyListActivity.class, bundle);
                break;

        }

    }

}
