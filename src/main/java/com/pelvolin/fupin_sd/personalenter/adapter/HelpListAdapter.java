/*
 * Binds a list of help records to list rows, each showing the type, the official name in
 * parentheses, the time, content cut to two lines, the family count and family, and a grid of
 * thumbnails. A "show" link appears only when the content runs past two lines and opens the whole
 * text in a dialog, and a tap on a thumbnail opens that image in a DialogImage. Rows whose record
 * has help_can_save equal to 1 show an edit/delete bar, and taps on it reach the Callback with 1
 * or 2 and the record's id. The list is kept by reference: setList swaps it, while appendToList
 * and cleanList change it in place, and each then calls notifyDataSetChanged so the rows are drawn
 * again. The one-argument constructor leaves both the list and the callback null, so setList must
 * run before the adapter is shown.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.HelpListResult;
import com.pelvolin.fupin_sd.bean.MoreImageItem;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.pelvolin.fupin_sd.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.materialdialog.MaterialDialog;

public class HelpListAdapter extends BaseAdapter {

    /**
     * Used to inflate rows, build both kinds of dialog and read the close-button string.
     */
    private Context context;
    // 存放网络数据集合
    private List<HelpListResult.DataBean.HelpListBean> mList;
    /**
     * Holds only the dialog from the latest showImage call, and its close listener dismisses
     * whatever this field holds when tapped.
     */
    private DialogImage dialogImage;
    /**
     * Receives edit and delete taps; it stays null when the one-argument constructor is used.
     */
    private HelpListAdapter.Callback mCallback;

    public HelpListAdapter(Context context) {
        this.context = context;
    }

    public HelpListAdapter(List<HelpListResult.DataBean.HelpListBean> mList, Context context,
                           HelpListAdapter.Callback callback) {
        this.mList = mList;
        this.context = context;
        this.mCallback = callback;
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes the caller makes show up after
     * the next notify.
     */
    public void setList(List<HelpListResult.DataBean.HelpListBean> list) {
        this.mList = list;
        this.notifyDataSetChanged();
    }

    /**
     * Adds to the current list in place, which also grows the list the caller handed in; a null
     * argument is ignored, but mList itself must already be set.
     */
    public void appendToList(List<HelpListResult.DataBean.HelpListBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            this.notifyDataSetChanged();
        }
    }

    public List<HelpListResult.DataBean.HelpListBean> getList() {
        return this.mList;
    }

    /**
     * Empties the held list in place, so the caller's own list is emptied too.
     */
    public void cleanList(){
        mList.clear();
       this.notifyDataSetChanged();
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
        // The id is only the position, so it does not follow a record after setList or
        // appendToList.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final HelpListAdapter.ViewHolder holder;
        final HelpListResult.DataBean.HelpListBean item = mList.get(position);
        // Views are inflated and looked up only for a new row; a recycled row gets them back from
        // the holder stored as its tag.
        if (convertView == null) {
            holder = new HelpListAdapter.ViewHolder();
            convertView = View.inflate(context, R.layout.help_list_item, null);
            holder.item_tab1 = (TextView) convertView.findViewById(R.id.list_tab1);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.item_tab2 = (TextView) convertView.findViewById(R.id.list_tab2);
            holder.item_tab3 = (TextView) convertView.findViewById(R.id.list_tab3);
            holder.list_sum = (TextView) convertView.findViewById(R.id.list_sum);
            holder.item_tab4 = (TextView) convertView.findViewById(R.id.list_tab4);
            holder.list_tab3_show = (TextView) convertView.findViewById(R.id.list_tab3_show);
            holder.item_edit = (TextView) convertView.findViewById(R.id.item_edit);
            holder.item_del = (TextView) convertView.findViewById(R.id.item_del);
            holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
            holder.gridView = (MyGridView) convertView.findViewById(R.id.gridView);
            convertView.setTag(holder);
        } else {
            holder = (HelpListAdapter.ViewHolder) convertView.getTag();
        }
        // Text, images and the dialog link are bound only for a non-null record.
        if (null != item) {

                // The content view is set back to multi-line with no ellipsis before the new text
                // goes in; the two-line height and the end ellipsis are applied after it.
                holder.item_tab3.setSingleLine(false);
                holder.item_tab3.setEllipsize(null);

                holder.item_tab1.setText(item.getHelp_type());
                holder.name.setText("("+item.official_name+")");
                holder.item_tab2.setText(item.getHelp_addtime());
                holder.item_tab3.setText(item.getHelp_content());

                // The same value sets the view's height and is the threshold the posted check
                // compares the line count with.
                final int maxLines = 2;// 设定只显示2行

                // The height comes from the line height, so at most maxLines lines show. getLineCount
                // still counts the full text.
                holder.item_tab3.setHeight(holder.item_tab3.getLineHeight() * maxLines);
                holder.item_tab3.setEllipsize(TextUtils.TruncateAt.END);
                holder.item_tab3.post(new Runnable() {

                    @Override
                    public void run() {
                        // 只有在界面布局完成后才能获取TextView的真实行数，
                        // 因此使用TextView的post方法来判断是否大于2行。
                        holder.list_tab3_show
                                .setVisibility(holder.item_tab3.getLineCount() > maxLines ? View.VISIBLE
                                        : View.GONE);
                    }
                });
                // A family count of 3 shows as "(3人)".
                holder.list_sum.setText("(" + item.getHelp_family_count() + "人)");
                holder.item_tab4.setText(item.getHelp_family());
                // The list starts empty and is then replaced by the record's own thumb list, which
                // must not be null because its size is read.
                List<HelpListResult.DataBean.HelpListBean.HelpThumbBean> list = new ArrayList<>();
                // The grid gets a fresh ImageAddAdapter on every bind because a recycled row may
                // hold another item's images.
                if (item.getHelp_thumb().size() > 0) {
                    list.clear();
                    list = item.getHelp_thumb();
                    List<MoreImageItem> mDataList = new ArrayList<>();
                    for (HelpListResult.DataBean.HelpListBean.HelpThumbBean thumb : list) {
                        // The id has "x" appended, so file id 12 becomes "12x".
                        MoreImageItem image = new MoreImageItem(thumb.getFile_id() + "x", thumb.getFile_url().toString(), true);
                        mDataList.add(image);
                    }
                    ImageAddAdapter mAdapter = new ImageAddAdapter(mDataList, context);
                    holder.gridView.setAdapter(mAdapter);
                    // Tapping cell i opens the url of the i-th image built just above.
                    holder.gridView.setOnItemClickListener((grid, cell, i, cellId) -> showImage(mDataList.get(i).getUrl()));
                    holder.gridView.setVisibility(View.VISIBLE);
                } else {
                    holder.gridView.setVisibility(View.GONE);
                }
                // The dialog reads the view's text at tap time, which is the full content because
                // only the height was limited.
                holder.list_tab3_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final MaterialDialog materialDialog = new MaterialDialog(context)
                                .setTitle("项目简介")
                                .setMessage(holder.item_tab3.getText().toString());
                        materialDialog.setPositiveButton(context.getString(R.string.close), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                materialDialog.dismiss();
                            }
                        });
                        materialDialog.show();
                    }
                });
        }
        // The bar is set on every bind, shown only when help_can_save is exactly 1, so a recycled
        // row never keeps another record's bar.
        if(item.getHelp_can_save() == 1){
            holder.linear.setVisibility(View.VISIBLE);
        } else {
            holder.linear.setVisibility(View.GONE);
        }
        // Fresh listeners carry this row's id, so a reused row reports the record now shown; 1
        // means edit and 2 means delete.
        holder.item_edit.setOnClickListener(new OnItemChildClickListener(1, item.getHelp_id().toString()));
        holder.item_del.setOnClickListener(new OnItemChildClickListener(2, item.getHelp_id().toString()));
        return convertView;
    }

    /**
     * Builds a new dialog for the url on each call and keeps it in dialogImage; the close button
     * dismisses it.
     */
    public void showImage(String url) {
        dialogImage = new DialogImage(context, url);
        dialogImage.getImageView();
        dialogImage.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogImage.dismiss();
            }
        });
        dialogImage.show();
    }

    /**
     * An inner class so it can reach mCallback; the index and id are fixed when the row is bound.
     */
    public class OnItemChildClickListener implements View.OnClickListener {

        private int clickIndex;
        private String helpId;

        public OnItemChildClickListener(int clickIndex, String helpId) {
            this.clickIndex = clickIndex;
            this.helpId = helpId;
        }

        @Override
        public void onClick(View v) {
            mCallback.click(clickIndex, helpId);
        }
    }

    /**
     * Caches the row's views; an instance is stored as the row's tag.
     */
    static class ViewHolder {
        public TextView item_tab1, item_tab2, item_tab3, item_tab4,
                list_sum, name, list_tab3_show,item_edit,item_del;
        public LinearLayout linear;
        public MyGridView gridView;
    }

    /**
     * clickIndex is 1 for edit and 2 for delete. helpId is the help record id.
     */
    public interface Callback {
        void click(int clickIndex, String helpId);
    }
}
