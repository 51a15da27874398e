// Stand-in for the outside cross-promotion service's video list: shows a toast in its place.
package com.appgostaran.video_list;

import android.content.Context;

import com.appgostaran.list.AppList;

public class Video_List extends AppList {
	public Video_List(Context context) {
		super(context);
	}
}
