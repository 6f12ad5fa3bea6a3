/*
 * Shows a row of labelled thumbnails, one per entry of two parallel resource-id arrays, and keeps
 * one entry highlighted as the current choice. Tapping an entry moves the highlight, redraws every
 * row, then reports the tapped index to the ICCallBack given at construction, so the caller
 * decides what the choice does.
 */
package com.tormedex.extra.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.tormedex.extra.utility.ICCallBack;

import photocreation.tormedex.duplicatephoto.R;

public class RecyclerFilter extends RecyclerView.Adapter<RecyclerFilter.ViewHolder> {
    private int[] imageIds;
    private Context mContext;
    ICCallBack icCallBack;
    /**
     * Index of the highlighted row; starting at 0 means the first entry is highlighted before any
     * tap.
     */
    int selectedPosition=0;
    int[] titles;

    /**
     * titles and imageIds are matched by index, but the item count comes from imageIds alone, so
     * titles must be at least as long or binding a later row throws.
     */
    public RecyclerFilter(Context context, int[] titles, int[] imageIds, ICCallBack icCallBack) {
        mContext = context;
        this.imageIds = imageIds;
        this.icCallBack = icCallBack;
        this.titles = titles;
    }

    @Override
    public RecyclerFilter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.bottomview_item3, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerFilter.ViewHolder holder, final int position) {
        // Rows are recycled, so both branches set text colour and background; a reused view would
        // otherwise keep the look of the row it showed before.
        if(selectedPosition == position)
        {
            holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.colorAccent));
            holder.frame.setBackground(mContext.getResources().getDrawable(R.drawable.rect_shape));
        }
        else
        {
            holder.tv.setTextColor(ContextCompat.getColor(mContext, R.color.black));
            holder.frame.setBackground(mContext.getResources().getDrawable(R.drawable.rect_shape11));
        }
        holder.tv.setText(titles[position]);
        holder.imageview.setImageResource(imageIds[position]);
        holder.mCardView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // notifyDataSetChanged rebinds every row so the previously selected one loses its
                // highlight; the callback runs after, when the adapter already holds the new
                // choice.
                selectedPosition = position;
                notifyDataSetChanged();

                icCallBack.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return imageIds.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public RelativeLayout mCardView;
        public TextView tv;
        public ImageView imageview;
        FrameLayout frame;

        public ViewHolder(View v) {
            super(v);

            mCardView = v.findViewById(R.id.card_view);
            tv = v.findViewById(R.id.tv);
            imageview = v.findViewById(R.id.imageview);
            frame = v.findViewById(R.id.frame);
        }
    }
}
