/*
 * Lists the stories of one season from the "content" table and opens the chosen one in main_matn.
 * onCreate reads display settings into static fields and fills three parallel arrays from the
 * database. It then gives the name array to a row adapter. Each row's favourite icon writes its
 * flag back to the database and to the cached array.
 */
package com.britelor.qoranstory;

import android.app.ListActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

public class list_story extends ListActivity {
	
	private database db;
	private String sea;
	/**
	 * Name, Tedad and Fav are parallel arrays: index i of each describes the same row, and the
	 * adapter's row positions index them directly.
	 */
	private String Name[];
	private String Tedad[];
	private String Fav[];
	private String Sea[];
	/**
	 * Static so other screens can read the font and sizes; only load() assigns them.
	 */
	public static Typeface font;
	public static int size;
	public static int space;
	private SharedPreferences sp;
	private int start = 0;
	private int end = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list_story);
		
		db=new database(this);
		db.useable();
		load();
		// Must be set before refresh(), which filters every query by this season.
		sea="اول";
		refresh();
		
		// The adapter captures the Name array here, so refresh() has to run first; a later refresh
		// would allocate new arrays that the adapter never sees.
		setListAdapter(new StoryRowAdapter());
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent i = new Intent(this,main_matn.class);
		i.putExtra("sea",sea);
		i.putExtra("name", Name[position]);
		// Passed as a string that main_matn parses as its page count, so "7" gives seven pages.
		i.putExtra("page", Tedad[position]);
		startActivity(i);	
		
	}
	
	private void refresh()
	{
		db.open();
		// s sizes all three arrays; a count of zero gives empty arrays and an empty list.
		int s = db.Story_count("content",sea);
		Name=new String[s];
		Tedad=new String[s];
		Fav = new String[s];
		for (int i = 0; i < s; i++) {
			Name[i]=db.Story_display("content", i, sea, 1);
			Tedad[i]=""+db.Story_page_count("content", sea, Name[i]);
			Fav[i]=db.Story_display("content", i, sea, 5);
		}
		db.close();
	}
	class StoryRowAdapter extends ArrayAdapter<String> {
		public StoryRowAdapter() {
			super(list_story.this, R.layout.row_season, 
			Name);
		}
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			View row = getLayoutInflater().inflate(R.layout.row_story,parent, false);
			TextView name = row.findViewById(R.id.row_story_name);
			final ImageView fav = row.findViewById(R.id.row_story_fav);

			if (Fav[position].equals("1")) {
				fav.setImageResource(R.drawable.favon);
			}
			else {
				fav.setImageResource(R.drawable.favoff);
			}
			fav.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					db.open();
					if (Fav[position].equals("1")) {
						db.fav_update("content", sea, Name[position], "0");
						fav.setImageResource(R.drawable.favoff);
						// Updating the cached flag keeps the icon correct when the row is rebuilt
						// on scroll, without querying again.
						Fav[position]="0";
					}
					else {
						db.fav_update("content", sea, Name[position], "1");
						fav.setImageResource(R.drawable.favon);
						Fav[position]="1";
					}
					db.close();
				}
			});

			name.setText(PersianReshape.reshape(Name[position]));
			name.setTypeface(font);
			return(row);
		}
	}
	
	private void load() {
		sp=getApplicationContext().getSharedPreferences("setting",MODE_PRIVATE);	
		String fontName=sp.getString("font", "nazanin");
		// With no saved choice this loads "font/nazanin.ttf" from assets.
		list_story.font=Typeface.createFromAsset(this.getAssets(),"font/"+fontName+".ttf");
		list_story.size=sp.getInt("size",22);
		list_story.space=sp.getInt("space",1);	
	
	}

}
