/*
 * Robolectric tests that drive the launcher, the story list and the reader through their
 * lifecycles against the content built from the asset script. The helpers chain together:
 * openStory clicks a list row and returns the intent that list_story started, and read() runs Main
 * first so its static style is set before main_matn opens with that intent. The expectations
 * depend on that data: the first section "اول" lists three stories, starting with نوح, which has
 * three pages.
 */
package com.britelor.qoranstory;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

	private list_story list() {
		return Robolectric.buildActivity(list_story.class).setup().get();
	}
	private Intent openStory(int row) {
		list_story l=list();
		l.getListView().performItemClick(null, row, 0);
		return shadowOf(l).getNextStartedActivity();
	}
	private main_matn read() {
		Robolectric.buildActivity(Main.class).setup();
		return Robolectric.buildActivity(main_matn.class, openStory(0)).setup().get();
	}
	private int fav(int row) {
		// Each call builds a new list activity, so the icon reflects what is stored in the
		// database, not the state of an earlier view.
		View v=list().getListAdapter().getView(row, null, null);
		return shadowOf(((ImageView) v.findViewById(R.id.row_story_fav)).getDrawable()).getCreatedFromResId();
	}
	private String opened(android.app.Activity a) {
		return shadowOf(a).getNextStartedActivity().getComponent().getClassName();
	}
	private void click(main_matn a, int id) {
		a.findViewById(id).performClick();
	}
	private String text(main_matn a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void startLoadsStyleAndOpensList() {
		// The value is committed before Main is built so that onCreate reads 30; space is left
		// unset and so falls back to 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("setting",Context.MODE_PRIVATE).edit().putInt("size",30).commit();
		Main m=Robolectric.buildActivity(Main.class).setup().get();
		assertEquals(30, Main.size);
		assertEquals(1, Main.space);
		assertNotNull(Main.font);
		assertEquals(list_story.class.getName(), opened(m));
		assertTrue(m.isFinishing());
	}

	@Test
	public void listShowsFirstSectionOnly() {
		ListAdapter a=list().getListAdapter();
		// Only page 1 rows of section "اول" are counted, so this checks that the list is filtered.
		assertEquals(3, a.getCount());
		assertEquals("موسی", a.getItem(2));
		TextView name=a.getView(0, null, null).findViewById(R.id.row_story_name);
		// Names are shown reshaped, not raw.
		assertEquals(PersianReshape.reshape("نوح"), name.getText().toString());
		assertSame(list_story.font, name.getTypeface());
	}

	@Test
	public void favouriteFlipsAndLasts() {
		// Row 1 is already a favourite in the data.
		assertEquals(R.drawable.favon, fav(1));
		list().getListAdapter().getView(0, null, null).findViewById(R.id.row_story_fav).performClick();
		// The new list built by fav(0) shows the change, so the click was written to the database.
		assertEquals(R.drawable.favon, fav(0));
	}

	@Test
	public void rowOpensStory() {
		Intent i=openStory(0);
		assertEquals(main_matn.class.getName(), i.getComponent().getClassName());
		assertEquals("اول", i.getStringExtra("sea"));
		assertEquals("نوح", i.getStringExtra("name"));
		// The page extra is a string, "3" here, the same number of pages that three next presses
		// run through below.
		assertEquals("3", i.getStringExtra("page"));
	}

	@Test
	public void readsPagesWithAndWithoutPicture() {
		main_matn a=read();
		TextView matn=a.findViewById(R.id.main_matn_matn);
		assertEquals(PersianReshape.reshape("نوح"), text(a, R.id.main_matn_titr));
		assertEquals(PersianReshape.reshape("نوح به فرمان خدا کشتی ساخت."), matn.getText().toString());
		assertSame(Main.font, matn.getTypeface());
		// Page 1 of نوح has a picture; page 2 has none, so its image view is gone.
		assertEquals(View.VISIBLE, a.findViewById(R.id.main_matn_img).getVisibility());
		click(a, R.id.main_matn_i_next);
		assertEquals(PersianReshape.reshape("باران بارید.آب همه جا را گرفت."), matn.getText().toString());
		assertEquals(View.GONE, a.findViewById(R.id.main_matn_img).getVisibility());
	}

	@Test
	public void pagesStopAtBothEnds() {
		main_matn a=read();
		click(a, R.id.main_matn_i_pre);
		// Pressing previous on the first page shows a toast and also opens the list.
		assertEquals("اولین صفحه", ShadowToast.getTextOfLatestToast());
		assertEquals(list_story.class.getName(), opened(a));
		// Pages 2 and 3 are reached, and the third press goes past the end.
		for (int i=0; i<3; i++) {
			click(a, R.id.main_matn_i_next);
		}
		assertEquals("آخرین صفحه", ShadowToast.getTextOfLatestToast());
		assertEquals(list_story.class.getName(), opened(a));
	}

	@Test
	public void shareSendsPage() {
		main_matn a=read();
		click(a, R.id.main_matn_share);
		// Sharing starts a chooser; the send intent itself is carried in EXTRA_INTENT.
		Intent send=shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("text/plain", send.getType());
		assertEquals(text(a, R.id.main_matn_titr)+": myapp", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals(text(a, R.id.main_matn_matn), send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void moreAndVideoButtonsShowTheirLists() {
		main_matn a=read();
		click(a, R.id.more);
		// The stub toast shows the class name and the identity, here "1".
		assertEquals("AppList (1)", ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, a.findViewById(R.id.videos).getVisibility());
		click(a, R.id.videos);
		// Video_List inherits Display, so the toast shows its own class name.
		assertEquals("Video_List (1)", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void backAndPauseRememberStory() {
		main_matn a=read();
		SharedPreferences user=a.getSharedPreferences("user",Context.MODE_PRIVATE);
		a.onBackPressed();
		assertTrue(a.isFinishing());
		assertEquals("نوح", user.getString("name", null));
		// Clearing the preferences here proves that the pause below writes sea and page by itself.
		user.edit().clear().commit();
		Robolectric.buildActivity(main_matn.class, openStory(0)).setup().pause();
		assertEquals("اول", user.getString("sea", null));
		// The stored page is 3, the value the intent carried, even though no page was turned.
		assertEquals(3, user.getInt("page", 0));
	}
}
