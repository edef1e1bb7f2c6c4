/*
 * Abstract AppCompat activity base whose setSupportActionBar styles the toolbar before installing
 * it. On Lollipop and later it removes elevation, and it always sets a black title color. Any
 * Throwable in these steps is caught, including a null toolbar's NullPointerException, and then no
 * action bar is set.
 */
package com.galvitor.leliang.base;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.galvitor.leliang.utils.VersionUtils;

/**
 * Base activity.
 *
 */
@SuppressLint("NewApi")
public abstract class BaseActionbarActivityNoRes extends AppCompatActivity {
	public Toolbar mToolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void setSupportActionBar(@Nullable android.support.v7.widget.Toolbar toolbar) {
		try {
			if (VersionUtils.hasLollipop()){
				toolbar.setElevation(0);
			}
			toolbar.setTitleTextColor(Color.parseColor("#000000"));
			super.setSupportActionBar(toolbar);
		} catch (Throwable E){

		}

	}
}
