/*
 * Binds a list of Video items to video_row rows that show only the title, with no image loading. A
 * ViewHolder in the row's tag keeps the title view for recycled rows. getItem and getItemId both
 * return the position.
 */
package com.brivovik.esh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivovik.esh.R;
import com.brivovik.esh.models.Video;

import java.util.List;

public class HaberVideoListeAdapter extends BaseAdapter
{
	private Activity activity;
	private List<Video> vList; 
	private LayoutInflater inflater = null;
	
	public HaberVideoListeAdapter(Activity context, List<Video> vList)
	{
		this.vList = vList;
		activity = context;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public long getItemId(int position)
	{
		return position;
	}
	
	/**
	 * Keeps the single title view so a recycled row does not look it up again.
	 */
	public static class ViewHolder
	{
		public TextView baslik;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		ViewHolder holder;
		
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.video_row, null);
			holder = new ViewHolder();
			
			holder.baslik = (TextView)vi.findViewById(R.id.videoBasligi);
			
			vi.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)vi.getTag();
		}
		
		// Runs for new and recycled rows alike, so each bind overwrites the previous title.
		holder.baslik.setText(vList.get(position).getBaslik());
		
		return vi;
	}
}
