/*
 * Binds a list of Galeri items to galeri_liste_item rows, showing each title and loading each
 * image through ImageLoader. A ViewHolder kept in the row's tag lets a recycled row skip the
 * findViewById lookups. getItem and getItemId both return the position, not the Galeri object.
 */
package com.brivovik.esh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivovik.esh.R;
import com.brivovik.esh.loaders.ImageLoader;
import com.brivovik.esh.models.Galeri;

import java.util.List;

public class GaleriListeAdapter extends BaseAdapter
{
	private Activity activity;
	private List<Galeri> galeriList; 
	private LayoutInflater inflater = null;
	private ImageLoader imageloader;
	
	public GaleriListeAdapter(Activity context, List<Galeri> galeriList)
	{
		this.galeriList = galeriList;
		activity = context;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageloader = ImageLoader.getLoader(context);
	}
	
	@Override
	public int getCount() {
		
		return galeriList.size();
	}

	@Override
	public Object getItem(int position)
	{
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	/**
	 * Holds the row's child views once they are looked up, so recycled rows reuse them.
	 */
	public static class ViewHolder
	{
		public ImageView resim;
		public TextView baslik;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		ViewHolder holder;
		
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.galeri_liste_item, null);
			holder=new ViewHolder();
			
			holder.baslik = (TextView)vi.findViewById(R.id.item_baslik);
			holder.resim = (ImageView)vi.findViewById(R.id.item_resim);

			vi.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)vi.getTag();
		}
		
		holder.baslik.setText(galeriList.get(position).getBaslik());
		// The path is set as the tag on every bind, so a recycled image view carries the current
		// row's path and not the previous one's.
		holder.resim.setTag(galeriList.get(position).getResim());
		
		try
		{
			// Any exception from the image load is swallowed, so the row is still returned with
			// its title.
			imageloader.DisplayImage(galeriList.get(position).getResim(), activity, holder.resim);
		}
		catch (Exception e)
		{
		}
		
		return vi;
	}

}
