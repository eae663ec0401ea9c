/*
 * A list adapter that shows comments, each with content, add time and reply text. When the reply
 * text contains 回复, that word is shown in red through HTML. The list can be replaced, appended to
 * or cleared, and each change notifies the attached view.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.CommentResult;

import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private List<CommentResult.DataBean> mList;
    private Context context;


    /**
     * This constructor leaves mList null, so setList must be called before getCount, appendToList
     * or cleanList.
     */
    public CommentAdapter(Context context) {
        this.context = context;
    }


    public CommentAdapter(List<CommentResult.DataBean> mList, Context context) {

        this.mList = mList;
        this.context = context;
    }

    /**
     * 设置一个新的数据源
     *
     * @param mList
     */
    public void setList(List<CommentResult.DataBean> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    public void appendToList(List<CommentResult.DataBean> lists) {
        if (lists != null) {
            // The items are added to the same list object the caller passed in, so the caller's
            // list grows too.
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    /**
     * 获取数据源
     *
     * @return
     */
    public List<CommentResult.DataBean> getList() {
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
        // The position is used as the id, so ids shift whenever the list changes.
        return position;
    }

    //自定义内部类，用于封装控件
    static class ViewHolder {
        public TextView item_reply, item_date, item_desc;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final CommentResult.DataBean item = mList.get(position);
        // A row is inflated only when no recycled view is offered, and its holder is cached in the
        // view tag so later rows skip the lookups.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.comment_item, null);
            holder.item_reply = (TextView) convertView.findViewById(R.id.item_reply);
            holder.item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.item_desc = (TextView) convertView.findViewById(R.id.item_desc);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.item_desc.setText(item.getComment_content());
        holder.item_date.setText(item.getComment_addtime());
        String name = item.getComment_reply();
        try {
            if (name.indexOf("回复") != -1) {
                // With a limit of 2, only the first 回复 is split on. For example, "A回复B回复C" becomes
                // "A", then the red 回复, then "B回复C".
                String[] split = name.split("回复", 2);
                if (split.length > 0) {
                    name = split[0] + "<font color='red'> 回复 </font>" + split[1];
                }

                // fromHtml also parses any other markup that is already in the reply text.
                holder.item_reply.setText(Html.fromHtml(name));
            } else {
                holder.item_reply.setText(name);
            }
        } catch (Exception e) {
            holder.item_reply.setText(item.getComment_reply());
        }
        return convertView;
    }


}
