/*
 * Shows help entries as question-and-answer rows, taking the text of row i from ask[i] and
 * answer[i], which setText treats as string resource ids.
 */
package com.selderen.privacy.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selderen.privacy.R;

public class HelpListAdapter extends BaseAdapter {

    public	int ask[];
    public int answer[];
    public Context context;
    private TextView askTv;
    private TextView answerTv;

    public HelpListAdapter(Context context,int ask[],int  answer[]){
        this.ask = ask;
        this.answer = answer;
        this.context = context;
    }
    public int getCount() {
        // The row count comes from ask alone, so answer must be at least as long or getView fails
        // on the last rows.
        return ask.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.haplelist_item, null);
        }
        // The views are looked up on every call, including reused rows, and these fields only keep
        // the views of the latest row bound.
        askTv = (TextView) convertView.findViewById(R.id.ask_tv);
        answerTv = (TextView) convertView.findViewById(R.id.answer_tv);
        askTv.setText(ask[position]);
        answerTv.setText(answer[position]);
        return convertView;
    }
}
