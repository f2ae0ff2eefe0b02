/*
 * Shows the items of the list chosen in RandomListActivity and sends row deletions back to that
 * activity. Each holder inflates dong_namelist and keeps its text and delete-icon views.
 * onBindViewHolder sets the text from namelistArr at the position, and getItemCount reads the same
 * list. The delete listener is set once per holder, and removing the entry is left to
 * RandomListActivity.DeleteItemDetailList.
 */
package com.ixnenia.random_number_generator.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenia.random_number_generator.R;
import com.ixnenia.random_number_generator.RandomListActivity;
import com.ixnenia.random_number_generator.Structure.namelistStructure;

import java.util.ArrayList;

/**
 * Items of the chosen list, one row each. The delete icon hands the row's position to
 * RandomListActivity.
 */
public class namelistAdapter extends RecyclerView.Adapter<namelistAdapter.ItemHolder> {
    /**
     * The activity's own list, stored by reference, so rows follow its changes once the adapter is
     * notified.
     */
    ArrayList<namelistStructure> namelistArr = null;
    RandomListActivity mcontext;

    public namelistAdapter(RandomListActivity context, ArrayList<namelistStructure> namelistArr) {
        this.mcontext = context;
        this.namelistArr = namelistArr;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dong_namelist, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.txtvItem.setText(namelistArr.get(position).getList());
    }

    @Override
    public int getItemCount() {
        return namelistArr.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView txtvItem;
        ImageView imgvDelete;

        public ItemHolder(View itemView) {
            super(itemView);
            txtvItem = itemView.findViewById(R.id.textviewNamelistItem);
            imgvDelete = itemView.findViewById(R.id.imageviewDeleteNamelist);
            imgvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is taken at click time rather than at bind time, so it matches
                    // the row's current place in the list the adapter has been told about.
                    mcontext.DeleteItemDetailList(getAdapterPosition());
                }
            });
        }
    }
}
