/*
 * Supplies a grid with one image cell per drawable id, in the order of the array given at
 * construction. getItem returns the id itself and getItemId returns just the position.
 */
package tomi.jon.myindia.photo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * Feeds the overlay grid: one grid_eff_items cell per drawable id, in order.
 */
public class EffectsImageAdapter extends BaseAdapter {

	private Context context;
	private int[] ids;

	public EffectsImageAdapter(Context context, int[] ids) {
		this.context = context;
		this.ids = ids;
	}

	@Override
	public int getCount() {
		return ids.length;
	}

	@Override
	public Object getItem(int position) {
		return ids[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		// A recycled cell is reused as it is and only its image is replaced below, so every cell
		// must come from this same layout.
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(R.layout.grid_eff_items, parent, false);
		}
		ImageView img = (ImageView) cell.findViewById(R.id.grid_item_image);
		img.setImageResource(ids[position]);
		return cell;
	}
}
