/*
 * Shows the static about-us screen. It loads a shared static layout, sets up the toolbar with its
 * title, font and back handler, and styles the title and body text. The hardware back key and the
 * toolbar's home item both go back with the same fade transition.
 */
package net.mitalix.babykon.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import net.mitalix.babykon.App;
import net.mitalix.babykon.BaseActivity;
import net.mitalix.babykon.R;

public class AboutUsActivity extends BaseActivity {

	@Bind(R.id.tv_terms_title)
	TextView mTvTermsTitle;
	@Bind(R.id.tv_terms_content)
	TextView mTvTermsContent;

	@Bind(R.id.toolbar)
	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_static);
		// Must come after setContentView, because binding looks up the views in the layout that
		// was just set.
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);
		toolbar.setTitle(R.string.title_about_us);
		App.applyToolbarFont(toolbar);
		toolbar.setNavigationOnClickListener(new AboutUsBackClickListener(this));

		mTvTermsTitle.setTypeface(App.mediumTypeface);
		// Fake bold thickens the strokes of the medium typeface when the text is drawn.
		mTvTermsTitle.getPaint().setFakeBoldText(true);
		mTvTermsContent.setTypeface(App.bookTypeface);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true without inflating anything lets the menu be shown, but it has no items.
		return true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key press, not its release, triggers going back. Returning true consumes the
		// key, so the default back handling does not run a second time.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			onBackPressed();
			// overridePendingTransition has to come right after the finishing call to replace the
			// default exit animation.
			overridePendingTransition(android.R.anim.fade_in, R.anim.disappear);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			// android.R.id.home is the id the action bar gives its home/up button.
			case android.R.id.home:
				onBackPressed();
				overridePendingTransition(android.R.anim.fade_in, R.anim.disappear);
				return true;
		}

		return super.onOptionsItemSelected(item);
	}

}
