/*
 * Binds a list of Yorum items to yorum_liste_item rows showing title, content, date and the like
 * and dislike counts. Reply rows get a larger left padding than plain comments. A ViewHolder in
 * each row's tag keeps its six views for recycling. getItem and getItemId return the position.
 */
package com.brivovik.esh.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivovik.esh.R;
import com.brivovik.esh.models.Yorum;

import java.util.List;

public class YorumListeAdapter extends BaseAdapter
{
	private Activity activity;
	private List<Yorum> yorumlar; 
	private LayoutInflater inflater = null;
	
	public YorumListeAdapter(Activity context, List<Yorum> yorumlar)
	{
		this.yorumlar = yorumlar;
		activity = context;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public int getCount() {
		
		return yorumlar.size();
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
	 * Caches the five text views and the outer layout of a row; the outer layout is kept so its
	 * padding can be reset on every bind.
	 */
	public static class ViewHolder
	{
		public TextView baslik;
		public TextView aciklama;
		public TextView tarih;
		public TextView begenen;
		public TextView begenmeyen;
		public LinearLayout mainLinear;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi=convertView;
		ViewHolder holder;
		
		if(convertView==null)
		{
			vi = inflater.inflate(R.layout.yorum_liste_item, null);
			holder=new ViewHolder();
			
			holder.baslik = (TextView)vi.findViewById(R.id.item_baslik);
			holder.aciklama = (TextView)vi.findViewById(R.id.item_aciklama);
			holder.tarih = (TextView)vi.findViewById(R.id.item_tarih);
			holder.begenen = (TextView)vi.findViewById(R.id.begenenSayisi);
			holder.begenmeyen = (TextView)vi.findViewById(R.id.begenmeyenSayisi);
            // This layout is the one whose padding marks a reply.
            holder.mainLinear = (LinearLayout)vi.findViewById(R.id.yorumItemMainLinear);

			vi.setTag(holder);
		}
		else
		{
			holder=(ViewHolder)vi.getTag();
		}
		
		holder.baslik.setText(yorumlar.get(position).getBaslik());
		holder.aciklama.setText(yorumlar.get(position).getIcerik());
		holder.tarih.setText(yorumlar.get(position).getTarih());
		// The like and dislike counts are rebound on every call, so a recycled row never shows the
		// previous comment's numbers.
		holder.begenen.setText(yorumlar.get(position).getBegenen());
		holder.begenmeyen.setText(yorumlar.get(position).getBegenmeyen());

        // Paddings are converted from dimension resources to pixels and truncated to whole pixels.
        int pad = (int)activity.getResources().getDimension(R.dimen.yorumPadding);
        // replies are indented further on the left
        if(yorumlar.get(position).isCevap())
        {
            int padCvp = (int)activity.getResources().getDimension(R.dimen.yorumPaddingCevap);

            // Only the left edge changes: with yorumPaddingCevap at 24 px and yorumPadding at 8
            // px, a reply row gets 24, 8, 8, 8.
            holder.mainLinear.setPadding(padCvp, pad, pad, pad);
        }
        else
        {
            // a recycled reply row gets the normal padding back
            holder.mainLinear.setPadding(pad, pad, pad, pad);
        }

		// The padding is set in both branches, so the returned row always matches the current
		// item.
		return vi;
	}
}
