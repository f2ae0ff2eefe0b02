/*
 * Fills grid cells with a run's drawn results, each showing its place in the run and its value.
 * onCreateViewHolder inflates dong_result, and the holder looks up both TextViews once.
 * onBindViewHolder reads idresult and result at the position from mresultArray, the list the
 * caller passed in.
 */
package com.ixnenia.random_number_generator.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnenia.random_number_generator.R;
import com.ixnenia.random_number_generator.Structure.resultStructure;

import java.util.ArrayList;

/**
 * Grid cells of a run's results: each shows the number with its place in the run.
 */
public class resultAdapter extends RecyclerView.Adapter<resultAdapter.ItemHolder> {
    ArrayList<resultStructure> mresultArray = null;
    Context context;

    public resultAdapter(Context context, ArrayList<resultStructure> resultArray) {
        this.context = context;
        this.mresultArray = resultArray;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dong_result, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // getIdresult returns a String, so this setText shows it as text; an int here would be
        // taken as a string resource id.
        holder.txtvStt.setText(mresultArray.get(position).getIdresult());
        holder.txtvResult.setText(mresultArray.get(position).getResult());
    }

    @Override
    public int getItemCount() {
        return mresultArray.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView txtvStt, txtvResult;

        public ItemHolder(View itemView) {
            super(itemView);
            txtvStt = itemView.findViewById(R.id.textviewResultSTT);
            txtvResult = itemView.findViewById(R.id.textviewResultValue);
        }
    }
}
