/*
 * Shows saved generation runs as read-only rows in a RecyclerView. Each ItemHolder disables the
 * row's input fields and checkboxes so they only display values, and onBindViewHolder copies the
 * idrunStructure at that position into them. Tapping a row opens DetailResultActivity with that
 * run's idrun and the style value passed to the constructor. Tapping the delete icon passes the
 * row position to IDRunActivity.DeleteIDRun. The list is held by reference and is shared with the
 * activity.
 */
package com.ixnenia.random_number_generator.Adapter;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnenia.random_number_generator.DetailResultActivity;
import com.ixnenia.random_number_generator.IDRunActivity;
import com.ixnenia.random_number_generator.R;
import com.ixnenia.random_number_generator.Structure.idrunStructure;

import java.util.ArrayList;

public class idrunAdapter extends RecyclerView.Adapter<idrunAdapter.ItemHolder> {
    ArrayList<idrunStructure> midrunArray = null;
    IDRunActivity mcontext;
    /**
     * The constructor overwrites this default, and the value is forwarded unchanged as the "style"
     * extra whenever a row is opened.
     */
    int _idstyle=1;

    public idrunAdapter(IDRunActivity context, ArrayList<idrunStructure> idrunArray, int idstyle) {
        this.mcontext = context;
        this.midrunArray = idrunArray;
        _idstyle = idstyle;
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dong_idrun, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // Appending "" turns each value into a String, so setText treats it as text; if a getter
        // returns int, passing that int directly would be read as a string resource id.
        holder.edtidRunRandom.setText(midrunArray.get(position).getName()+"");
        holder.edtmin.setText(midrunArray.get(position).getMinvalue()+"");
        holder.edtmax.setText(midrunArray.get(position).getMaxvalue()+"");
        holder.edtQuantity.setText(midrunArray.get(position).getQuantity()+"");
        holder.swtRepeat.setChecked(midrunArray.get(position).getnorepeat());
        holder.swt00x.setChecked(midrunArray.get(position).getaddzero());
        holder.swtEven.setChecked(midrunArray.get(position).geteven());
        holder.swtOdd.setChecked(midrunArray.get(position).getodd());
        // Only the first ten characters of the stored import date are shown; a string shorter than
        // ten characters would throw StringIndexOutOfBoundsException here.
        holder.txtvIDrunDate.setText(midrunArray.get(position).getImportDate().substring(0, 10));
        holder.txtvIDrunStorage.setText(midrunArray.get(position).getCount()+"");
    }

    @Override
    public int getItemCount() {
        return midrunArray.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        ImageView imgvDelete;
        EditText edtidRunRandom, edtmin, edtmax,edtQuantity;
        CheckBox swtRepeat, swt00x, swtEven, swtOdd;
        TextView txtvIDrunDate, txtvIDrunStorage;

        public ItemHolder(View itemView) {
            super(itemView);
            edtidRunRandom = itemView.findViewById(R.id.idRunRandom);
            // Setting a single black color keeps the text dark; otherwise the disabled fields
            // below would show the dimmed text used for the disabled state.
            edtidRunRandom.setTextColor(Color.BLACK);
            edtmin = itemView.findViewById(R.id.edittextmin);
            // The reused input layout is made read-only so the user cannot change the values of a
            // saved run.
            edtmin.setEnabled(false);
            edtmin.setTextColor(Color.BLACK);
            edtmax = itemView.findViewById(R.id.edittextmax);
            edtmax.setEnabled(false);
            edtmax.setTextColor(Color.BLACK);
            edtQuantity = itemView.findViewById(R.id.edittextquantity);
            edtQuantity.setEnabled(false);
            edtQuantity.setTextColor(Color.BLACK);
            swtRepeat = itemView.findViewById(R.id.switchRepeat);
            // Making the checkboxes unclickable means they only reflect the bound flags and cannot
            // be toggled by a tap.
            swtRepeat.setClickable(false);
            swt00x = itemView.findViewById(R.id.switch00x);
            swt00x.setClickable(false);
            swtEven = itemView.findViewById(R.id.switchEven);
            swtEven.setClickable(false);
            swtOdd = itemView.findViewById(R.id.switchOdd);
            swtOdd.setClickable(false);
            txtvIDrunDate = itemView.findViewById(R.id.textviewIDrunDate);
            txtvIDrunStorage = itemView.findViewById(R.id.textviewIDrunStorage);
            imgvDelete = itemView.findViewById(R.id.imageviewDeleteIDRun);
            // The listener is attached once per holder and reads the position at click time, so it
            // acts on whichever run the holder currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mcontext, DetailResultActivity.class);
                    // idrun is passed as a String extra, so the receiving activity must read it as
                    // a string rather than an int.
                    intent.putExtra("idrun", midrunArray.get(getPosition()).getIdrun() + "");
                    intent.putExtra("style", _idstyle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mcontext.startActivity(intent);
                }
            });
            imgvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The adapter does not change the list itself; removing the row is left to the
                    // activity's DeleteIDRun.
                    mcontext.DeleteIDRun(getPosition());
                }
            });
        }
    }
}
