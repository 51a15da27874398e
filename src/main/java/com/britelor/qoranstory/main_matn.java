/*
 * Shows one page of a story at a time, fetching its text and an optional picture from the
 * "content" table by season, story name and page number. The season, name and page count arrive as
 * intent extras. Next and Previous step currentPage and reload the page, and stepping past either
 * end opens the story list. Share sends the title and text to another app. On pause or back, the
 * story's name, season and page count are written to the "user" preferences.
 */
package com.britelor.qoranstory;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.appgostaran.list.AppList;
import com.appgostaran.video_list.Video_List;

/**
 * Shows one page of a story. currentPage starts at 1 and runs up to pageCount, the story's page
 * count.
 */
public class main_matn extends Activity {

	private ImageView img;
	private ImageView next;
	private ImageView pre;
	private ImageView share;
	private TextView  titr;
	private TextView  matn;
	private TextView  tozih;
	private String name;
	private int pageCount;
	private int currentPage=1;
	private String sea;
	private SharedPreferences sp;
	public static AppList applist;
	public static Video_List video_list;
	private database db;
	private ImageView videos;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_matn);
		
		// Static, so the first main_matn in the process creates these lists and later ones reuse
		// them.
		if (applist==null) {
			applist=new AppList(this);
			applist.set_identity("1");
		}
		if (video_list==null) {
			video_list=new Video_List(this);
			video_list.set_identity("1");
		}
		db=new database(this);
		next=findViewById(R.id.main_matn_i_next);
		pre=findViewById(R.id.main_matn_i_pre);
		share=findViewById(R.id.main_matn_share);
		videos=findViewById(R.id.videos);
		img=findViewById(R.id.main_matn_img);
		titr=findViewById(R.id.main_matn_titr);
		matn=findViewById(R.id.main_matn_matn);
		
		Bundle ex=getIntent().getExtras();
		sea       =ex.getString("sea");
		name	  =ex.getString("name");
		// A "page" extra that is not an integer makes parseInt throw NumberFormatException, and
		// the screen fails to open.
		pageCount = Integer.parseInt(ex.getString("page"));

		matn.setTypeface(Main.font);
		matn.setTextSize(Main.size);
		matn.setLineSpacing(Main.space, 1);
		
		// currentPage is still 1 here, so every opening starts at the first page.
		load(this.sea,this.name,this.currentPage);

		// A value of "0" hides the videos button and "1" shows it; any other value leaves the
		// visibility set by the layout.
		if (getResources().getString(R.string.showvideolist).equals("0")) {
			videos.setVisibility(View.GONE);
		}
		else if(getResources().getString(R.string.showvideolist).equals("1")) {
			videos.setVisibility(View.VISIBLE);
		}

		next.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Next moves forward only below pageCount and Previous only above 1, so currentPage
				// stays between 1 and pageCount.
				if (pageCount==currentPage) {
					Toast.makeText(getApplicationContext(), "آخرین صفحه", Toast.LENGTH_SHORT).show();
					// Starts a new list_story on top without finishing this screen; with pageCount
					// 3, pressing Next on page 3 shows the toast and opens the list.
					Intent intent = new Intent(main_matn.this, list_story.class);
					startActivity(intent);
				}
				else{
					currentPage++;
					load(sea, name, currentPage);
				}
				
			}
		});
		
		share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent sharing = new Intent(android.content.Intent.ACTION_SEND);
				sharing.setType("text/plain");
				// The subject is the title text followed by ": myapp".
				sharing.putExtra(android.content.Intent.EXTRA_SUBJECT,titr.getText().toString()+": myapp");
				sharing.putExtra(android.content.Intent.EXTRA_TEXT,matn.getText().toString());				
				startActivity(Intent.createChooser(sharing,"اشتراک گذاری با"));
			}
		});
		

		pre.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {

				if (currentPage==1) {
					Toast.makeText(getApplicationContext(), "اولین صفحه", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent(main_matn.this, list_story.class);
					startActivity(intent);
				}
				else{
					currentPage--;
					load(sea, name, currentPage);
				}

			}
		});
	}
	
	private void load(String sea,String Name,int page) {
		db.open();
		titr.setText(PersianReshape.reshape(name));
		matn.setText(PersianReshape.reshape(db.main_display("content",sea,Name, ""+page)));

		String s = db.main_display("content",sea,Name, ""+page);
		// The "&&" markers are stripped before the text is reshaped and shown, and this replaces
		// the unstripped text set just above.
		if(s.contains("&&")){s=s.replace("&&","");}
		matn.setText(PersianReshape.reshape(s));
		String p=db.getpic("content", sea, Name,""+page);

		if (p!=null) {
			// The picture value is looked up as the name of a drawable in this package;
			// getIdentifier returns 0 when no such drawable exists.
			int ImageResource = getResources().getIdentifier(p, "drawable", getPackageName());
			img.setImageResource(ImageResource);
			img.setVisibility(View.VISIBLE);
		}
		else{img.setVisibility(View.GONE);}
		db.close();
	}
	
	@Override
    public void onBackPressed() 
	{
		// Same write as in onPause; commit() stores the values synchronously before finish()
		// closes the screen.
		sp=getApplicationContext().getSharedPreferences("user",MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();        
		ed.putString("name",name);
		ed.putString("sea",sea);
		// The "page" key receives pageCount, the story's total number of pages.
		ed.putInt("page",pageCount);
		ed.commit();
		finish();
	}
	
	@Override
	protected void onPause() {
		sp=getApplicationContext().getSharedPreferences("user",MODE_PRIVATE);
		SharedPreferences.Editor ed=sp.edit();        
		ed.putString("name", name);
		ed.putString("sea", sea);
		ed.putInt("page",pageCount);
		ed.commit();

		super.onPause();
	}
	/**
	 * Both handlers delegate to the shared static lists created in onCreate.
	 */
	public void more(View view) {
		applist.Display();
	}
	public void video(View view) {
		video_list.Display();
	}
}
