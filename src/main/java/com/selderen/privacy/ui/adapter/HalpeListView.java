/*
 * Supplies rows for a list of question and answer pairs, each row showing the two string resources
 * found at the same index of two parallel id arrays.
 */
package com.selderen.privacy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderen.privacy.R;

/**
 * @description 常见问题列表展示适配器
 */
public class HalpeListView extends BaseAdapter{
	
	public Context context;
	public int[] ask;
	public int[] answer;
	private TextView askTv;
	private TextView answerTv;

	public HalpeListView(Context context, int[] ask, int[] answer){
		this.ask = ask;
		this.answer = answer;
		this.context = context;
	}
	

	@Override
	public int getCount() {
		// The row count comes from ask alone, so answer must hold at least as many ids or getView
		// will go out of range.
		return ask.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the resource id stored at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView == null){
			// A new row is inflated only when the list offers no recycled view.
			convertView = LayoutInflater.from(context).inflate(R.layout.haplelist_item, null);
		}
		// 每次从当前行视图取控件, 避免复用时写到别的行
		askTv = (TextView)convertView.findViewById(R.id.ask_tv);
		answerTv = (TextView)convertView.findViewById(R.id.answer_tv);
		askTv.setText(ask[position]);
		answerTv.setText(answer[position]);
		return convertView;
	}
}
