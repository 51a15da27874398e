// Stand-in for the outside cross-promotion service's app list: shows a toast in its place.
package com.appgostaran.list;

import android.content.Context;
import android.widget.Toast;

public class AppList {
	private final Context context;
	private String identity;

	public AppList(Context context) {
		this.context=context;
	}
	public void set_identity(String identity) {
		this.identity=identity;
	}
	public void Display() {
		Toast.makeText(context, getClass().getSimpleName()+" ("+identity+")", Toast.LENGTH_SHORT).show();
	}
}
