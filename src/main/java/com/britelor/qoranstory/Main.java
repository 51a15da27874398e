/*
 * Reads the saved text style from the "setting" preferences into static fields that other screens
 * read later, then starts the story list and finishes, so this screen never stays behind it.
 */
package com.britelor.qoranstory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;

/** The launcher: loads the text style that main_matn reads, then opens list_story. */
public class Main extends Activity {

	public static Typeface font;
	public static int size;
	public static int space;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences sp=getApplicationContext().getSharedPreferences("setting",MODE_PRIVATE);
		// Without a saved "font" this opens assets/font/nazanin.ttf; a name with no matching asset
		// makes createFromAsset throw and the start fails.
		font=Typeface.createFromAsset(getAssets(),"font/"+sp.getString("font", "nazanin")+".ttf");
		// With nothing saved, size is 22 and space is 1.
		size=sp.getInt("size",22);
		space=sp.getInt("space",1);
		startActivity(new Intent(this,list_story.class));
		finish();
	}
}
