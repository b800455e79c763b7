/*
 * Feeds a list of Country objects to a spinner, showing each country's name and using its id as
 * the row id. The closed spinner and its drop-down share one binding routine and differ only in
 * the layout they inflate. The caller's list is kept as given.
 */
package com.ralsato.ui.createaccount.createaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ralsato.R;
import com.ralsato.model.Country;

import java.util.List;

public class CountryListAdapter extends BaseAdapter {

    private final Context context;
    private final List<Country> countryList;

    public CountryListAdapter(Context context, List<Country> countryList) {
        this.context = context;
        this.countryList = countryList;
    }

    @Override
    public int getCount() {
        return countryList.size();
    }

    @Override
    public Object getItem(int position) {
        return countryList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from Country.getId rather than the position, so a country keeps its id
        // wherever it sits in the list.
        return ((Country)getItem(position)).getId();
    }

    @Override
    public View getDropDownView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, R.layout.spinner_item_layout);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent, R.layout.spinner_layout_no_padding);
    }

    /**
     * Inflates the given layout only when no recycled view is passed in. Both layouts must contain
     * spinner_item_layout_tv, or findViewById returns null and setText throws.
     */
    private View getCustomView(int position, View convertView, ViewGroup parent, int layout) {

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(layout, parent, false);
        }

        TextView tv = (TextView) convertView.findViewById(R.id.spinner_item_layout_tv);
        Country c = countryList.get(position);
        tv.setText(c.getName());
        return convertView;
    }
}
