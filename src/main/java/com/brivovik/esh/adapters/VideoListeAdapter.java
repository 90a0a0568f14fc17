/*
 * Binds a list of VideoMp4 items to rows built from the galeri_liste_item layout, so video rows
 * look like gallery rows. Each row shows a title and an image loaded through ImageLoader. A
 * ViewHolder in the row's tag lets recycled rows skip the view lookups. getItem and getItemId both
 * return the position.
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
import com.brivovik.esh.models.VideoMp4;

import java.util.List;

public class VideoListeAdapter extends BaseAdapter
{
	private Activity activity;
	private List<VideoMp4> vList; 
	private LayoutInflater inflater = null;
	private ImageLoader imageloader;
	
	public VideoListeAdapter(Activity context, List<VideoMp4> vList)
	{
		this.vList = vList;
		activity = context;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		imageloader = ImageLoader.getLoader(context);
	}
	
	@Override
	public int getCount() {
		
		return vList.size();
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
	 * Caches the title and image views of one row; it is made only when a row is inflated.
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
		
		holder.baslik.setText(vList.get(position).getBaslik());
		// The image path is tagged on every bind, so a recycled view never keeps the previous
		// item's path.
		holder.resim.setTag(vList.get(position).getResim());
		
		try
		{
			// Exceptions from the load are swallowed, so a failing image still returns the row
			// with its title set.
			imageloader.DisplayImage(vList.get(position).getResim(), activity, holder.resim);
		}
		catch (Exception e) {
			
		}
		
		return vi;
	}
}
