/*
 * A list adapter that shows one row per entry, with its name, standard, reason and count. It also
 * declares a CallBack interface and an OnItemChildClickListener that forwards a fixed index and
 * string to that callback. getView does not attach that listener itself. The list can be replaced,
 * appended to or cleared, and each change notifies the attached view.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.CunWuListResult;

import java.util.List;

public class CunwuAdapter extends BaseAdapter {
    private List<CunWuListResult.DataBean> mList;
    private Context context;
    /**
     * This is set only by the three-argument constructor, and it must be non-null before any
     * OnItemChildClickListener fires.
     */
    public CallBack mcallBack;

    /**
     * This constructor leaves mList and mcallBack null, so setList must be called before the list
     * is used.
     */
    public CunwuAdapter(Context context) {
        this.context = context;
    }


    public CunwuAdapter(List<CunWuListResult.DataBean> mList, Context context,CallBack callBack) {
        this.mcallBack=callBack;
        this.mList = mList;
        this.context = context;
    }
public interface CallBack {
    // 返回选项的label和value
    void click(int type, String type_name);
}
    /**
     * 设置一个新的数据源
     *
     * @param mList
     */
    public void setList(List<CunWuListResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<CunWuListResult.DataBean> lists) {
        if (lists != null) {
            // The items are added to the same list object the caller handed in.
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public List<CunWuListResult.DataBean> getList() {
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
        public TextView item_title, item_type, item_desc, item_sum;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final CunWuListResult.DataBean item = mList.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.cunwu_list_item, null);
            holder.item_title = (TextView) convertView.findViewById(R.id.item_title);
            holder.item_type = (TextView) convertView.findViewById(R.id.item_type);

            holder.item_desc = (TextView) convertView.findViewById(R.id.item_desc);
            holder.item_sum = (TextView) convertView.findViewById(R.id.item_sum);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Appending "" turns the count into a String, because passing an int straight to setText
        // would be read as a string resource id.
        holder.item_sum.setText(item.getRecogniser_count() + "");
        holder.item_title.setText(item.getRecogniser_name());
        holder.item_type.setText(item.getRecogniser_standard());
        holder.item_desc.setText(item.getRecogniser_reason());
        return convertView;
    }

    /**
     * 子项按钮
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        /**
         * The values are fixed when the listener is built, so each click reports the same pair.
         */
        private int clickIndex;
         private String position;

        public OnItemChildClickListener(int clickIndex, String position) {
            this.clickIndex = clickIndex;
            this.position = position;
        }

        @Override
        public void onClick(View view) {
            // The stored index goes in as type and the stored string as type_name.
            mcallBack.click(clickIndex, position);
        }
    }

}
