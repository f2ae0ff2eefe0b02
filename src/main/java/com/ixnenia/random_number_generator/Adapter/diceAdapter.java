/*
 * Binds a list of dice rows into RecyclerView rows, each showing two text fields and up to four
 * dice images. onCreateViewHolder inflates the row layout, and ItemHolder looks up its views once
 * so later binds reuse them. onBindViewHolder fills those views from the list item at the given
 * position, using each die value as an index into the DRAWABLE array supplied to the constructor.
 * The list and the drawable array are held by reference, not copied.
 */
package com.ixnenia.random_number_generator.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenia.random_number_generator.R;
import com.ixnenia.random_number_generator.Structure.diceStructure;

import java.util.ArrayList;

public class diceAdapter extends RecyclerView.Adapter<diceAdapter.ItemHolder> {
    ArrayList<diceStructure> diceArr=null;
    Context context;
    /**
     * The constructor replaces this empty default, and each die value is used directly as an index
     * into it, so every value must lie in 0..length-1 or binding throws
     * ArrayIndexOutOfBoundsException.
     */
    int[] DRAWABLE = new int[]{};

    public diceAdapter(Context context, ArrayList<diceStructure> diceArr, int[] DRAWABLE) {
        this.context = context;
        this.diceArr = diceArr;
        this.DRAWABLE = DRAWABLE;
    }


    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dong_sucsac, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(diceAdapter.ItemHolder holder, int position) {
        holder.txtvStt.setText(diceArr.get(position).getStt());
        holder.txtvSl.setText(diceArr.get(position).getSl());

        // Rows are recycled, so a holder may still show an earlier row's dice; each branch below
        // sets the images it needs and clears the rest.
        holder.imgv1.setBackground(null);
        // getSl is compared as text, not as a number. "4" fills all four images, and each lower
        // count blanks the trailing ones; for example, "2" sets images 1 and 2 and clears images 3
        // and 4.
        if (diceArr.get(position).getSl().equals("4")){
                holder.imgv1.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice1()]);
                holder.imgv2.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice2()]);
                holder.imgv3.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice3()]);
                holder.imgv4.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice4()]);
        }
        else if (diceArr.get(position).getSl().equals("3")){
                holder.imgv1.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice1()]);
                holder.imgv2.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice2()]);
                holder.imgv3.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice3()]);
                holder.imgv4.setBackground(null);
        }
        else if (diceArr.get(position).getSl().equals("2")){
                holder.imgv1.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice1()]);
                holder.imgv2.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice2()]);
                holder.imgv3.setBackground(null);
                holder.imgv4.setBackground(null);
        }
        else if (diceArr.get(position).getSl().equals("1")){
                holder.imgv1.setBackgroundResource(DRAWABLE[diceArr.get(position).getDice1()]);
                holder.imgv2.setBackground(null);
                holder.imgv3.setBackground(null);
                holder.imgv4.setBackground(null);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's current size, so the list must be non-null once the
        // adapter is attached.
        return diceArr.size();
    }

    /**
     * Caches the row's two text views and four image views so onBindViewHolder does not repeat
     * findViewById on every bind.
     */
    public class ItemHolder extends RecyclerView.ViewHolder {
        TextView txtvStt,txtvSl;
        ImageView imgv1, imgv2, imgv3, imgv4;

        public ItemHolder(View itemView) {
            super(itemView);
            txtvStt = itemView.findViewById(R.id.textviewSucsacSTT);
            txtvSl = itemView.findViewById(R.id.textviewSucsacSL);
            imgv1 = itemView.findViewById(R.id.imageviewSucsacDice1);
            imgv2 = itemView.findViewById(R.id.imageviewSucsacDice2);
            imgv3 = itemView.findViewById(R.id.imageviewSucsacDice3);
            imgv4 = itemView.findViewById(R.id.imageviewSucsacDice4);
        }
    }
}
