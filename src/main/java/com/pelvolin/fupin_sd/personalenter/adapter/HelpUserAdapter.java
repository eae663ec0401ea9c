package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.HelpUIDResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Family members to choose for a help record, one checkbox row each. isSelected holds the choice
 * by row position; the list's click listener toggles the row's cBox and writes isSelected.
 */
public class HelpUserAdapter extends BaseAdapter {
    public static Map<Integer, Boolean> isSelected;
    private Context context;
    private List<HelpUIDResult.DataBean> mList;

    /**
     * Resets isSelected to one entry per member, checked where the member is already chosen.
     */
    public HelpUserAdapter(List<HelpUIDResult.DataBean> mList, Context context) {
        this.mList = mList;
        this.context = context;
        isSelected = new HashMap<>();
        for (int i = 0; i < mList.size(); i++) {
            isSelected.put(i, mList.get(i).isChosen());
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelpUIDResult.DataBean item = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.help_user_item, null);
            holder.cBox = (CheckBox) convertView.findViewById(R.id.help_user_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.cBox.setText(item.getHelp_name() + "  " + item.getHelp_relationship() + "  " + item.getHelp_age());
        holder.cBox.setChecked(isSelected.get(position));
        return convertView;
    }

    public static class ViewHolder {
        public CheckBox cBox;
    }
}
