/*
 * A list adapter for feedback items, showing topic, add time, name and status. The background of
 * the status label depends on whether the answer flag equals "2". The holder fields are bound by
 * ButterKnife through the generated injector, and the list can be replaced, appended to or
 * cleared.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.FeedbackListResult;

import java.util.List;

public class FeedbackAdapter extends BaseAdapter {
    private List<FeedbackListResult.DataBean> mList;
    private Context context;


    /**
     * This constructor leaves mList null, so setList must be called first.
     */
    public FeedbackAdapter(Context context) {
        this.context = context;
    }


    public FeedbackAdapter(List<FeedbackListResult.DataBean> mList, Context context) {

        this.mList = mList;
        this.context = context;
    }

    /**
     * 设置一个新的数据源
     *
     * @param mList
     */
    public void setList(List<FeedbackListResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<FeedbackListResult.DataBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public List<FeedbackListResult.DataBean> getList() {
        return mList;
    }

    public void cleanList() {
        mList.clear();
        notifyDataSetChanged();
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

    //自定义内部类，用于封装控件
    static class ViewHolder {
        /**
         * The fields are not private because the generated injector assigns them directly.
         */
        @InjectView(R.id.item_desc)
        TextView item_desc;
        @InjectView(R.id.item_title)
        TextView item_title;
        @InjectView(R.id.item_date)
        TextView item_date;
        @InjectView(R.id.item_state)
        TextView item_state;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }}

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final FeedbackListResult.DataBean item = mList.get(position);
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.feedback_item, null);
            // The holder binds its views from the newly inflated row and is then kept in the tag
            // for reuse.
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //2代表已回复
        if (!TextUtils.equals(item.getAppeal_is_answer(), "2")) {
            holder. item_state.setBackgroundResource(R.color.sys_nav);
        }else {
            holder. item_state.setBackgroundResource(R.color.textBlue);
        }
        holder.item_title.setText(item.getAppeal_topic());
        holder.item_date.setText(item.getAppeal_addtime());
        holder.item_desc.setText(item.getAppeal_recogniser_name());
        holder.item_state.setText(item.getAppeal_status_name());
        return convertView;
    }
}
