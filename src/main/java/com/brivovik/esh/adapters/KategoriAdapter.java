/*
 * Binds a list of Kategori items to kategori_item rows, each showing the category title. The row
 * keeps a ViewHolder in its tag, and the title view also carries the category id as its own tag.
 * getItem and getItemId return the position, not the Kategori.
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
import com.brivovik.esh.models.Kategori;

import java.util.List;

public class KategoriAdapter extends BaseAdapter
{
	private Activity activity;
	private List<Kategori> katList; 
	private LayoutInflater inflater = null;
	
	public KategoriAdapter(Activity context, List<Kategori> katList)
	{
		this.katList = katList;
		activity = context;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		
		return katList.size();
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
	 * Holds the one text view; the holder is created only for a newly inflated row.
	 */
	public static class ViewHolder
	{
		public TextView kategoriAdi;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		ViewHolder holder;
		
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.kategori_item, null);
			holder = new ViewHolder();
			
			holder.kategoriAdi = (TextView)vi.findViewById(R.id.kategoriAdi);
			
			vi.setTag(holder);
		}
		else
		{
			holder = (ViewHolder)vi.getTag();
		}
		
		holder.kategoriAdi.setText(katList.get(position).getBaslik());
        // The id is re-tagged on every bind, so a recycled row's text view always holds the id of
        // the category it now shows, and a click handler can read it from the view.
        holder.kategoriAdi.setTag(katList.get(position).getId());
		
		return vi;
	}
}
