/*
 * Binds a list of HaberFeed items to sondakika_item rows with a title and an image. Unlike the
 * other image adapters, it builds its own ImageLoader with new. After each bind it re-applies
 * horizontal padding, FIT_CENTER scaling and the seffaf background to the image view. getItem and
 * getItemId return the position.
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

public class SonDakikaAdapter extends BaseAdapter
{
	private Activity ctx;
	private List<HaberFeed> sondakika;
	private LayoutInflater inflater = null;
	private ImageLoader imgloader;
	
	public SonDakikaAdapter(Activity context, List<HaberFeed> sondakika)
	{
		this.ctx = context;
		this.sondakika = sondakika;
		imgloader = new ImageLoader(ctx);
				
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		return sondakika.size();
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
	 * An inner class, not static, so each holder also keeps a reference to this adapter.
	 */
	public class ViewHolder
	{
		public ImageView image;
		public TextView text;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		ViewHolder holder;
		
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.sondakika_item, null);
			holder=new ViewHolder();
			
			holder.text=(TextView)vi.findViewById(R.id.sonDakikaBaslik);
			holder.image=(ImageView)vi.findViewById(R.id.sonDakikaResim);
			
			vi.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)vi.getTag();
		}
		
		holder.text.setText(sondakika.get(position).getBaslik());
		// The tag is set before the load and refreshed on every bind, so a recycled row carries
		// the current item's path.
		holder.image.setTag(sondakika.get(position).getResimYolu());
		
		try
		{
			// Exceptions from the image load are dropped so the row still gets its title, padding
			// and style.
			imgloader.DisplayImage(sondakika.get(position).getResimYolu(), ctx, holder.image);
		}
		catch (Exception e)
		{			
		}
		
		// getDimension returns pixels as a float; the cast drops the fraction, so 12.75 becomes
		// 12.
		int pad = (int) ctx.getResources().getDimension(R.dimen.surmansetPadding);

		// Only left and right get padding; top and bottom are set to 0.
		holder.image.setPadding(pad, 0, pad, 0);
		holder.image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		holder.image.setBackgroundResource(R.color.seffaf);
		
		return vi;
	}

}
