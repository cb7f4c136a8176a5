/*
 * Binds a list of PromoItem entries to list rows: each row shows the item's title in a font loaded
 * from the assets and its image fetched by Glide. Every row gets its own ItemClickListener holding
 * this adapter and the row position. When tapped, that listener reads context and items back from
 * the adapter's public fields, so both must stay set while rows are on screen.
 */
package app.adapter2;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import com.talletor.app.slideshowmaker.moviemaker.videoeditor.videomaker.R;

import java.util.ArrayList;

public class AppListAdapter extends BaseAdapter {

    public Context context;
    public ArrayList<PromoItem> items;
    public LayoutInflater inflater;

    public AppListAdapter(Context context, ArrayList<PromoItem> array) {
        this.context = context;
        this.items = array;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int paramInt) {
        // Returns the boxed position, not the PromoItem; ItemClickListener reads the item straight
        // from items instead.
        return Integer.valueOf(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        View _v = LayoutInflater.from(this.context).inflate(R.layout.splash_adview_listitem1, paramViewGroup, false);
        Typeface fontType = Typeface.createFromAsset(this.context.getAssets(), "Nexa Light.otf");
        ImageView view = (ImageView) _v.findViewById(R.id.status);
        TextView tv = (TextView) _v.findViewById(R.id.app_name);
        tv.setText("" + this.items.get(paramInt).getTitle());
        tv.setTypeface(fontType);
        Glide.with(this.context).load(this.items.get(paramInt).getImageUrl()).into(view);
        // The position is captured now, so the tap resolves whatever item sits at that index in
        // items when it happens.
        ItemClickListener listener = new ItemClickListener(this, paramInt);
        _v.setOnClickListener(listener);
        return _v;
    }
}
