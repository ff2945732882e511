/*
 * Shows picked pictures in a RecyclerView grid with a trailing add cell; the cell count and each
 * cell's type derive from the current list size and selectMax. A delete tap removes the picture
 * from the caller's list and rebinds the grid, and a tap on the add cell is forwarded to the
 * listener.
 */
package com.miratix.www.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.miratix.www.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of picked pictures, each with a delete button, followed by an "add" cell while fewer than
 * selectMax are picked. The list given to setList is changed in place when a picture is deleted.
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> list = new ArrayList<>();
    /**
     * Default cap of 9; once the list holds this many, the add cell disappears.
     */
    private int selectMax = 9;

    /**
     * 点击添加图片
     */
    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public GridImageAdapter(Context context, onAddPicClickListener onAddPicClickListener) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mOnAddPicClickListener = onAddPicClickListener;
    }

    public void setSelectMax(int selectMax) {
        this.selectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Null becomes a fresh empty list; setList does not notify, so the grid redraws only on a
        // later notify.
        this.list = list == null ? new ArrayList<LocalMedia>() : list;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImg;
        View mDel;

        ViewHolder(View view) {
            super(view);
            mImg = (ImageView) view.findViewById(R.id.fiv);
            mDel = view.findViewById(R.id.iv_del);
        }
    }

    @Override
    public int getItemCount() {
        // E.g. with selectMax 9: 3 pictures give 4 cells, 9 pictures give 9 cells and no add cell.
        return list.size() < selectMax ? list.size() + 1 : list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The add cell sits at index list.size(); when the list is full that index is past the
        // count, so it is never bound.
        return position == list.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both types share one layout; binding tells them apart.
        return new ViewHolder(mInflater.inflate(R.layout.gv_filter_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // Hides the delete button and reuses the image as the add button.
            holder.mImg.setImageResource(android.R.drawable.ic_input_add);
            holder.mDel.setVisibility(View.INVISIBLE);
            holder.mImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        holder.mDel.setVisibility(View.VISIBLE);
        // Drops an add-click listener left on a recycled holder.
        holder.mImg.setOnClickListener(null);
        holder.mDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's position at tap time, since the bound position can be stale
                // after removals; the checks ignore taps on a holder that is leaving.
                int index = holder.getAdapterPosition();
                if (index != RecyclerView.NO_POSITION && index < list.size()) {
                    list.remove(index);
                    // The "add" cell may reappear, so the whole grid is rebound.
                    notifyDataSetChanged();
                }
            }
        });
        String path = list.get(position).getPath();
        try {
            // Glide shows default_icon when loading fails; the catch covers an
            // IllegalArgumentException that Glide throws synchronously, such as for a destroyed
            // activity.
            Glide.with(mContext)
                    .load(path)
                    .error(Glide.with(mContext).load(R.mipmap.default_icon))
                    .into(holder.mImg);
        } catch (IllegalArgumentException e) {
            holder.mImg.setImageResource(R.mipmap.default_icon);
        }
    }
}
