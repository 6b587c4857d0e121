/*
 * Binds DrawerAdapterItem objects to rows inflated from drawer_item. It reuses a recycled row when
 * the list offers one and sets that row's icon and text again for the new position.
 */
package com.quavitia.moonphases.activities;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import simon.sander.moonphases.R;

/**
 * The navigation drawer's rows: each item's icon and description.
 */
public class DrawerAdapter extends ArrayAdapter<DrawerAdapterItem> {

  public DrawerAdapter(Context context, ArrayList<DrawerAdapterItem> items) {
    super(context, R.layout.drawer_item, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // Inflates only when there is no row to recycle; attachToRoot is false because the list view
    // adds the row itself.
    if (convertView == null)
      convertView = LayoutInflater.from(getContext()).inflate(R.layout.drawer_item, parent, false);
    // A recycled row still shows its old item, so both the icon and the text must be set every
    // time.
    DrawerAdapterItem item = getItem(position);
    ((ImageView) convertView.findViewById(R.id.menuIcon)).setImageResource(item.getIconResId());
    ((TextView) convertView.findViewById(R.id.description)).setText(item.getDescription());
    return convertView;
  }
}
