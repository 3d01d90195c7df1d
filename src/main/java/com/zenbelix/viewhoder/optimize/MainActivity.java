package com.zenbelix.viewhoder.optimize;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;

import com.selmenex.aibaby.R;

public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.mipmap.ic_next);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(cn.smssdk.gui.R.raw.smssdk_pydb, menu);
		// Returning true lets the options menu be shown; false would suppress it.
		return true;
	}

}
