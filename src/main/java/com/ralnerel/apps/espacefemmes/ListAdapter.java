/*
 * Shows a list of Data rows in a ListView, one row per item with the subject and the type string,
 * and opens HomeText with a row's subject and text resource ID when the row is tapped. Datalist is
 * the caller's own list, which is shown and filtered in place. arraylist is a copy of every row
 * taken at construction, and filter rebuilds Datalist from it.
 */
package com.ralnerel.apps.espacefemmes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class ListAdapter extends BaseAdapter {
    // Declare Variables
    Context context;
    LayoutInflater inflater;
    /**
     * This is the same list object the caller passed in, so filter also changes the caller's list.
     * getCount, getItem and getView all read from it.
     */
    private List<Data> Datalist = null;
    /**
     * Holds every row as it was at construction. filter reads it and never changes it.
     */
    private ArrayList<Data> arraylist;

    public ListAdapter(Activity context, List<Data> listdata) {
        this.context = context;
        this.Datalist = listdata;
        inflater = LayoutInflater.from(this.context);
        this.arraylist = new ArrayList<>();
        this.arraylist.addAll(listdata);
    }

    @Override
    public int getCount() {
        return Datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return Datalist.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Inflates a new row view on every call and does not reuse the view passed in. The parent is
     * null, so the attach flag has no effect and no layout params come from the ListView.
     */
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View v = inflater.inflate(R.layout.listview_item, null, true);

        TextView text1 = v.findViewById(R.id.titre_id);
        TextView text2 = v.findViewById(R.id.soustitre_id);

        text1.setText(Datalist.get(position).getSubject());
        // type is an Integer, so this calls setText(int) with a resource ID and needs a valid
        // string resource.
        text2.setText(Datalist.get(position).getType());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener looks up Datalist by the captured position at click time. The text
                // extra is an Integer resource ID, not the string itself.
                Intent intent = new Intent(context, HomeText.class);
                intent.putExtra("subjectt", Datalist.get(position).getSubject());
                intent.putExtra("textt", Datalist.get(position).getText());

                context.startActivity(intent);
            }
        });

        return v;
    }

    /**
     * Lowercases the query and each subject with the default locale and keeps, in their original
     * order, the rows whose subject contains the query. For example, "ab" keeps "Cabin" because
     * "cabin" contains "ab". An empty query restores every row, and a null query throws
     * NullPointerException at toLowerCase.
     */
    public void filter(String value) {
        value = value.toLowerCase(Locale.getDefault());
        Datalist.clear();
        if (value.length() == 0) {
            Datalist.addAll(arraylist);
        } else {
            for (Data datas : arraylist) {
                if (datas.getSubject().toLowerCase(Locale.getDefault()).contains(value)) {
                    Datalist.add(datas);
                }
            }
        }
        // Makes the ListView redraw from the rebuilt Datalist.
        notifyDataSetChanged();
    }

}
