/*
 * Lists five questions with their answers through HelpListAdapter. It finishes when the close view
 * is tapped, the only view it listens to.
 */
package com.selderen.privacy.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selderen.privacy.R;
import com.selderen.privacy.ui.adapter.HelpListAdapter;

/**
 * 帮助界面: 常见问题和回答
 */
public class HelpActivity extends BaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_help);
		// ask and answer are parallel arrays: index i of each is one pair, so both must keep the
		// same length and order.
		int[] ask = { R.string.help_q, R.string.help_q1, R.string.help_q2,
				R.string.help_q3, R.string.help_q4 };
		int[] answer = { R.string.help_a, R.string.help_a1, R.string.help_a2,
				R.string.help_a3, R.string.help_a4 };
		ListView helpList = (ListView) findViewById(R.id.haple_list);
		helpList.setAdapter(new HelpListAdapter(this, ask, answer));
		findViewById(R.id.help_close_iv).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
