/*
 * Binds a list of HaberFeed items to haber_liste_item rows with title, summary, date and an image
 * loaded through ImageLoader. Each inflated row stores a ViewHolder in its tag, and recycled rows
 * take their views from that holder instead of searching again. getItem and getItemId return the
 * position, so callers look items up in their own list.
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
import com.brivovik.esh.models.HaberFeed;

import java.util.List;

public class HaberListeAdapter extends BaseAdapter
{
	private Activity activity;
	private List<HaberFeed> haberList; 
	private LayoutInflater inflater = null;
	private ImageLoader imageloader;
	
	public HaberListeAdapter(Activity context, List<HaberFeed> haberList)
	{
		this.haberList = haberList;
		activity = context;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageloader = ImageLoader.getLoader(context);
	}
	
	@Override
	public int getCount() {
		
		return haberList.size();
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
	 * Caches the four child views of one row; it is created only when a row is inflated.
	 */
	public static class ViewHolder
	{
		public ImageView resim;
		public TextView baslik;
		public TextView aciklama;
		public TextView tarih;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		ViewHolder holder;
		
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.haber_liste_item, null);
			holder=new ViewHolder();
			
			holder.baslik = (TextView)vi.findViewById(R.id.item_baslik);
			holder.aciklama = (TextView)vi.findViewById(R.id.item_aciklama);
			holder.tarih = (TextView)vi.findViewById(R.id.item_tarih);
			holder.resim = (ImageView)vi.findViewById(R.id.item_resim);

			vi.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)vi.getTag();
		}
		
		holder.baslik.setText(haberList.get(position).getBaslik());
		holder.aciklama.setText(haberList.get(position).getAciklama());
		holder.tarih.setText(haberList.get(position).getTarih());
		// The image path is stored as the tag before the load starts and is refreshed on every
		// bind, so a recycled row carries the current item's path.
		holder.resim.setTag(haberList.get(position).getResimYolu());
		
		try
		{
			// Exceptions from the image load are ignored, so a failed image still leaves the row's
			// text in place.
			imageloader.DisplayImage(haberList.get(position).getResimYolu(), activity, holder.resim);
		}
		catch (Exception e)
		{
		}
		
		
		return vi;
	}

}
