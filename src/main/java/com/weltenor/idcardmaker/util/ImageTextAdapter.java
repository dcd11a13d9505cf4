/*
 * Adapter that pairs each label with the drawable at the same index and builds cells showing an
 * image and a text. Each cell stores its view holder as its tag, so a recycled cell skips the view
 * lookups.
 */
package com.weltenor.idcardmaker.util;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltenor.idcardmaker.R;

public class ImageTextAdapter extends BaseAdapter {

    Activity activity;
    Integer[] images;
    String[] labels;
    LayoutInflater inflater;

    /**
     * labels and images are parallel arrays; getCount uses labels, so images needs at least as
     * many entries, or getView throws for the extra positions.
     */
    public ImageTextAdapter(Activity activity, String[] labels, Integer[] images) {
        this.activity = activity;
        this.labels = labels;
        this.images = images;
        this.inflater = LayoutInflater.from(activity);
    }

    @Override
    public int getCount() {
        return labels.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the layout root's parameters are not applied here.
            convertView = inflater.inflate(R.layout.vault_item, null, false);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.tvv);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_aadhar_back);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Both views are set on every call because a recycled cell still shows the previous
        // position's content.
        holder.imageView.setImageResource(images[position]);
        holder.textView.setText(labels[position]);
        return convertView;
    }

    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

}
