/*
 * Feeds a list of Country objects to a spinner: the closed spinner shows only a country's code,
 * while each dropdown row shows the code with the country's name, both built from string
 * resources.
 */
package com.ralsato.ui.view.phonetext;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralsato.R;
import com.ralsato.model.Country;

import java.util.List;

public class CountryAdapter extends ArrayAdapter<String> {
    private final Context context;
    private final List<Country> countries;
    private final LayoutInflater layoutInflater;

    CountryAdapter(Context context, int resourceId, List<Country> countries) {
        super(context, resourceId);

        this.context = context;
        this.countries = countries;
        this.layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The superclass is constructed without items, so the count has to come from countries;
        // super.getCount() would report zero and the spinner would stay empty.
        return countries.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, so convertView is never reused here and is
        // returned only if inflation gives null.
        TextView view = (TextView) layoutInflater.inflate(R.layout.spinner_item_layout, parent, false);

        if (view == null) {
            return convertView;
        }

        view.setText(context.getString(R.string.phone_number_list, countries.get(position).getCode(), countries.get(position).getName()));

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view;
        // The closed view reuses convertView when the spinner supplies one and inflates the same
        // row layout only when it does not.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.spinner_item_layout, parent, false);
        }

        view = (TextView) convertView;
        view.setText(context.getString(R.string.phone_number_dropdown, countries.get(position).getCode()));

        return view;
    }
}
