package com.valralor.srt.helpers;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * Pager adapter of the main menu: one view a page, replaced as a whole by setList().
 */
public class ProductPagerAdapter extends PagerAdapter {
	private static final String TAG = ProductPagerAdapter.class.getSimpleName();

	private ArrayList<View> views = new ArrayList<View>();

	public ProductPagerAdapter(Context context) {
		super();
	}

	public void setList(ArrayList<View> views) {
		// The list is kept as given, not copied. Change it only through another setList() call, so
		// the pager is told of the change.
		this.views = views;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return views.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = views.get(position);
		// The page object returned is the view itself. isViewFromObject and destroyItem both rely
		// on that.
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getItemPosition(Object object) {
		// Pages are rebuilt on every setList(), so no old page is kept.
		return POSITION_NONE;
	}
}
