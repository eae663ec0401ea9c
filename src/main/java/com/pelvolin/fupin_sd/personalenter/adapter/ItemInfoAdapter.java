/*
 * Shows a project's progress entries on item_progress_item rows. getView matches each entry's date
 * by prefix against mDates and shows the date header when it differs from the previous entry's
 * date. It loads only the first image and the first voice clip of each entry. A tap opens the
 * image in a DialogImage or plays the clip on one shared MediaPlayer, which playSound creates
 * lazily and closePlay releases. setList replaces entries and dates together, while appendToList
 * and cleanList change the current list in place.
 */
package com.pelvolin.fupin_sd.personalenter.adapter;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvolin.fupin_sd.R;
import com.pelvolin.fupin_sd.bean.ItemInfoResult;
import com.pelvolin.fupin_sd.bean.LogInfoResult;
import com.pelvolin.fupin_sd.widget.DialogImage;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.List;

/**
 * Progress entries of a project. The first entry of each date shows that date above it; an entry
 * shows its image (tap to enlarge) or its voice clip (tap to play). closePlay releases the player.
 */
public class ItemInfoAdapter extends BaseAdapter {
    private Context context;
    private List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> mList;
    /**
     * The distinct dates of the entries; an entry belongs to the date its item_addtime starts with.
     */
    private List<String> mDates;
    private MediaPlayer mediaPlayer;
    DialogImage dialog;

    /**
     * Both lists are stored by reference. A header appears once per date only when all entries of
     * that date sit next to each other in the list.
     */
    public ItemInfoAdapter(List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> mList, Context context, List<String> dates) {
        this.mList = mList;
        this.context = context;
        this.mDates = dates;
    }

    public void setList(List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> mList, List<String> dates) {
        this.mList = mList;
        this.mDates = dates;
        notifyDataSetChanged();
    }

    /**
     * mDates is left unchanged, so an appended entry gets a header only if its date is already in
     * mDates. A null argument adds nothing and skips the refresh.
     */
    public void appendToList(List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> lists) {
        if (lists != null) {
            mList.addAll(lists);
            notifyDataSetChanged();
        }
    }

    public List<ItemInfoResult.DataBean.ProjectItemBean.ItemsBean> getList() {
        return mList;
    }

    /**
     * Empties the list held here, which is the same list the caller passed in; mDates keeps its
     * dates.
     */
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

    /**
     * Returns the first date in mDates that the entry's add time starts with, or null if none
     * matches. Prefixing an empty string turns a null time into "null", so startsWith does not
     * throw. The first match wins, so when one date is a prefix of another, the order of mDates
     * decides.
     */
    private String dateOf(int position) {
        String time = "" + mList.get(position).getItem_addtime();
        for (String date : mDates) {
            if (time.startsWith(date)) {
                return date;
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ItemInfoResult.DataBean.ProjectItemBean.ItemsBean item = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_progress_item, null);
            holder.progress_date = (TextView) convertView.findViewById(R.id.progress_date);
            holder.progress_desc = (TextView) convertView.findViewById(R.id.progress_desc);
            holder.progress_user = (TextView) convertView.findViewById(R.id.progress_user);
            holder.progress_image = (ImageView) convertView.findViewById(R.id.progress_image);
            holder.progress_voice = (Button) convertView.findViewById(R.id.progress_voice);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String date = dateOf(position);
        // An entry starts a group when it has a date and is either first in the list or its
        // predecessor's date differs. For example, dates A, A, B at positions 0, 1, 2 show a
        // header at 0 and 2 only.
        boolean first = date != null && (position == 0 || !date.equals(dateOf(position - 1)));
        holder.progress_date.setVisibility(first ? View.VISIBLE : View.GONE);
        // The text is set even when the header is hidden; a null date leaves it empty.
        holder.progress_date.setText(date);
        holder.progress_desc.setText(item.getItem_content());
        holder.progress_user.setText(item.getItem_user_name() + "  " + item.getItem_addtime());

        final List<LogInfoResult.DataBean.LogImageBean> images = item.getItem_image();
        // getItem_image must not return null here, since isEmpty is called on its result.
        holder.progress_image.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
        if (!images.isEmpty()) {
            // Only the first image is shown, cropped to 240 by 240.
            Picasso.with(context).load(images.get(0).getFile_url()).resize(240, 240).centerCrop()
                    .placeholder(R.drawable.default_image).error(R.drawable.default_image).into(holder.progress_image);
            // The listener is set only when there is an image. A recycled row without one keeps
            // its old listener, but the view is GONE and so receives no taps.
            holder.progress_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog = new DialogImage(context, images.get(0).getFile_url());
                    dialog.setOnPositiveListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
            });
        }

        final List<LogInfoResult.DataBean.LogVoiceBean> voices = item.getItem_voice();
        // Has the same non-null precondition as the images, and only the first clip is used.
        holder.progress_voice.setVisibility(voices.isEmpty() ? View.GONE : View.VISIBLE);
        if (!voices.isEmpty()) {
            // The label is the fixed prefix, then the clip length, then a trailing quote mark.
            holder.progress_voice.setText("语音 " + voices.get(0).getVoice_length() + "\"");
            holder.progress_voice.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playSound(voices.get(0).getFile_url());
                }
            });
        }
        return convertView;
    }

    /**
     * One player serves every row, so tapping another clip cuts off the one that is playing.
     */
    private void playSound(String path) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        // reset returns the player to idle, so a new clip can replace one still playing.
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(path);
            // This is the blocking form of prepare, so the clip loads on the calling thread (here
            // the click handler) before start. An IOException is printed and leaves the clip
            // unplayed until the next tap resets the player.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops any playback and frees the player; a later tap creates a new one.
     */
    public void closePlay() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    static class ViewHolder {
        public TextView progress_date, progress_desc, progress_user;
        public ImageView progress_image;
        public Button progress_voice;
    }
}
