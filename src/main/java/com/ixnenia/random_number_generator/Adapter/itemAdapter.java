/*
 * Shows the main screen's tool rows and starts the tool a row stands for. RecyclerView calls
 * onCreateViewHolder to inflate a row, and the ItemHolder constructor sets that row's click
 * listener once. onBindViewHolder fills the title and subtitle from itemArr at the bound position.
 * A click reads the holder's current position, looks up that item's id in TOOLS, and starts the
 * matching activity with MainActivity's style value as an extra.
 */
package com.ixnenia.random_number_generator.Adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnenia.random_number_generator.MainActivity;
import com.ixnenia.random_number_generator.NewRandomActivity;
import com.ixnenia.random_number_generator.R;
import com.ixnenia.random_number_generator.Random2Activity;
import com.ixnenia.random_number_generator.RandomDiceActivity;
import com.ixnenia.random_number_generator.RandomListActivity;
import com.ixnenia.random_number_generator.RandomTableActivity;
import com.ixnenia.random_number_generator.Structure.itemStructure;

import java.util.ArrayList;

/**
 * The main screen's tools, one row each. Tapping a row opens the tool for the item's id.
 */
public class itemAdapter extends RecyclerView.Adapter<itemAdapter.ItemHolder> {
    /**
     * This is the caller's own list, stored by reference in the constructor, so the caller's later
     * changes show once the adapter is notified.
     */
    ArrayList<itemStructure> itemArr = null;
    MainActivity mcontext;

    /**
     * Indexed by the item's id: 0 to 4.
     */
    static final Class[] TOOLS = {NewRandomActivity.class, Random2Activity.class,
            RandomListActivity.class, RandomDiceActivity.class, RandomTableActivity.class};

    public itemAdapter(MainActivity context, ArrayList<itemStructure> itemArr) {
        this.mcontext = context;
        this.itemArr = itemArr;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dong_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.txtvTitle.setText(itemArr.get(position).get_nameitems());
        holder.txtvSubTitle.setText(itemArr.get(position).get_subtitle());
    }

    @Override
    public int getItemCount() {
        return itemArr.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView txtvTitle, txtvSubTitle;

        public ItemHolder(View itemView) {
            super(itemView);
            txtvTitle = itemView.findViewById(R.id.textviewItemTitle);
            txtvSubTitle = itemView.findViewById(R.id.textviewItemSubTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the row is clicked, not captured at bind time, so
                    // a recycled holder opens the item it shows now. The id must lie in 0 to 4 or
                    // the TOOLS lookup throws ArrayIndexOutOfBoundsException; for example, id 1
                    // opens Random2Activity.
                    Intent intent = new Intent(mcontext, TOOLS[itemArr.get(getAdapterPosition()).get_id()]);
                    // The tool gets the main screen's current style; MainActivityTest expects 0
                    // here for a fresh start.
                    intent.putExtra("style", mcontext.SenStyle());
                    mcontext.startActivity(intent);
                }
            });
        }
    }
}
