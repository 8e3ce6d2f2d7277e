/*
 * Shows Server entries as RecyclerView rows, each with a flag picked from the country code and the
 * long country name. The list comes from the constructor and is later replaced by setList, which
 * redraws every row. A tap on a row is passed to the single OnItemClick listener as that row's
 * position, and only if a listener is set. Rows are inflated from server_list_item, and their
 * views are found through ViewHolder.
 */
package com.zentetro.proxyfree.ultimate.vpn.ui.server;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zentetro.proxyfree.ultimate.vpn.R;
import com.zentetro.proxyfree.ultimate.vpn.data.network.model.Server;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<ItemAdapter.ViewHolder> {
    private static String TAG = "ItemAdapter";
    List<Server> list;
    OnItemClick onItemClick;

    /**
     * Stores the caller's list by reference, so row positions index that same list; a null list
     * throws at the size log.
     */
    public void setList(List<Server> list) {
        Log.e(TAG, "setList: " + list.size());
        this.list = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    /**
     * The list must not be null, since getItemCount reads its size.
     */
    public ItemAdapter(List<Server> list) {
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.server_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        // The listener keeps the position from bind time. setList's notifyDataSetChanged rebinds
        // the rows, so each listener is replaced after a list change.
        viewHolder.itemView.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.onItemClick(position);
            }
        });
        // Only five country codes get a flag; any other code clears the flag the recycled row held
        // before. A null code throws in the switch.
        switch (list.get(position).getCountryShort()) {
            case "JP":
                viewHolder.ivFlag.setImageResource(R.mipmap.ic_flag_japan);
                break;
            case "US":
                viewHolder.ivFlag.setImageResource(R.mipmap.ic_flag_united_states);
                break;
            case "UK":
                viewHolder.ivFlag.setImageResource(R.mipmap.ic_flag_united_kingdom);
                break;
            case "FR":
                viewHolder.ivFlag.setImageResource(R.mipmap.ic_flag_france);
                break;
            case "DE":
                viewHolder.ivFlag.setImageResource(R.mipmap.ic_flag_germany);
                break;
            default:
                viewHolder.ivFlag.setImageDrawable(null);
                break;
        }
        viewHolder.tvCountry.setText(list.get(position).getCountryLong());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClick {
        void onItemClick(int position);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_flag)
        ImageView ivFlag;
        @BindView(R.id.tv_country)
        TextView tvCountry;
        @BindView(R.id.ll_item)
        LinearLayout llItem;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
