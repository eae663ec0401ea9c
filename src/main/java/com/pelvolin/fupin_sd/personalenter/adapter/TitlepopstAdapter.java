/*
 * Shows project type names as grid cells, each a titlepopst_item TextView. The cell at index
 * selected is coloured textBlue and all others text_dark. The selected index is fixed when the
 * adapter is built, since nothing here changes it.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.ItemLabelResult;

import java.util.List;

/**
 * Grid of project type names in list order; the cell of the current pager page is highlighted.
 */
public class TitlepopstAdapter extends BaseAdapter {
    private Context context;
    private List<ItemLabelResult.DataEntity> mList;
    private int selected;

    public TitlepopstAdapter(List<ItemLabelResult.DataEntity> mList, Context context, int selected) {
        this.mList = mList;
        this.context = context;
        this.selected = selected;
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
        // The layout root is cast straight to TextView, and a recycled cell is reused as is, so
        // both its text and its colour are reset on every call.
        TextView cell = (TextView) (convertView == null ? View.inflate(context, R.layout.titlepopst_item, null) : convertView);
        cell.setText(mList.get(position).getProject_type_name());
        cell.setTextColor(context.getResources().getColor(position == selected ? R.color.textBlue : R.color.text_dark));
        return cell;
    }
}
