/*
 * Feeds a spinner with colour swatches from a list of colour strings. getCount follows the list's
 * size. getView inflates a color_spinner_row only when no recycled view is given, keeps its swatch
 * in a ViewHolder stored as the row's tag, and paints the swatch with the colour parsed at that
 * position.
 */
package net.melsalix.chores;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

/**
 * Spinner adapter over "#rrggbb" colours; each row is a solid swatch of its colour. BaseAdapter's
 * dropdown view also comes from getView.
 */
public class ChoresColorSpinAdapter extends BaseAdapter{

    private static LayoutInflater inflater;
    private ArrayList<String> colors;

    public ChoresColorSpinAdapter(Activity activity, ArrayList<String> colors, Resources res){
        this.colors = colors;
        // The inflater field is static, so each new adapter replaces it for every instance.
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return colors.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public static class ViewHolder{
        private View swatch;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View mView = convertView;
        ViewHolder holder;

        // A null convertView means there is no recycled row, so the row is inflated and its swatch
        // looked up once; a recycled row reuses the holder kept in its tag.
        if (convertView==null){
            holder = new ViewHolder();

            mView = inflater.inflate(R.layout.color_spinner_row,parent,false);

            holder.swatch = mView.findViewById(R.id.colorSwatch);
            mView.setTag(holder);
        } else holder = (ViewHolder)mView.getTag();

        // Color.parseColor throws IllegalArgumentException on a string it cannot read, so each
        // entry must be a colour such as "#ffcc80".
        holder.swatch.setBackgroundColor(Color.parseColor(colors.get(position)));

        return mView;
    }
}
