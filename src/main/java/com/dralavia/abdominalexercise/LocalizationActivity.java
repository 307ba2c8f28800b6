/*
 * Help screen that lists the app's languages and offers feedback by email. onCreate binds the
 * views and then calls populateItems, which inflates one row per name from AppStatus's primary
 * array and then its extra array, sets the title, and hands the email button, second button and
 * version text to listeners that keep this activity. sendFeedbackEmail builds a plain-text send
 * intent with a fixed recipient and the feedback subject and body strings. Back and the up arrow
 * both just finish the screen.
 */
package com.dralavia.abdominalexercise;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralavia.abdominalexercise.utils.EmailAppUtils;

import unnamed.AppStatus;

public class LocalizationActivity extends ToolbarActivity
{

	private Button emailButton;
	private Button contactButton;
	private TextView versionText;
	private LinearLayout languageList;
	int selectedIndex = 0;

	/**
	 * Tries the Gmail app first when EmailAppUtils reports it available; if that launch throws
	 * ActivityNotFoundException, the same message is sent again without a package, so Android
	 * offers any app that handles text sends.
	 */
	final void sendFeedbackEmail()
	{
		try
		{
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_email_feedback));
			i.putExtra(
					Intent.EXTRA_TEXT,
					getString(R.string.text_email_feedback));
			if (EmailAppUtils.getInstance().isGmailAvailable(this))
			{
				i.setPackage("com.google.android.gm");
			}
			startActivity(i);
		} catch (ActivityNotFoundException e)
		{
			e.printStackTrace();
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("text/plain");
			i.putExtra(Intent.EXTRA_EMAIL, new String[] { "contact@mail.example" });
			i.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.subject_email_feedback));
			i.putExtra(
					Intent.EXTRA_TEXT,
					getString(R.string.text_email_feedback));
			startActivity(i);
		}
	}

	@Override
	protected void setupActionBar()
	{
		getSupportActionBar().setTitle(getString(R.string.action_help));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public void bindViews()
	{
		emailButton = (Button) findViewById(R.id.email);
		contactButton = (Button) findViewById(R.id.faq);
		versionText = (TextView) findViewById(R.id.version);
		languageList = (LinearLayout) findViewById(R.id.list);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Views must be bound before populateItems, which sets text and listeners on them.
		bindViews();
		initData();
		populateItems();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
			// Back only finishes this screen; returning true skips the default back handling.
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			// Finishing on up does not stop super from also handling the item, and its result is
			// returned.
			case android.R.id.home:
				finish();
				break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.activity_help;
	}

	public void initData()
	{
	}

	public void populateItems()
	{
		initAds();
		for (int i = 0; i < AppStatus.getInstance().languagesPrimary.length; i++)
		{
			// Each row sits in its own try block, so a failure on one language is printed and the
			// loop moves on to the next.
			try
			{
				LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				// Inflated without a parent, so the item root's own layout parameters are dropped
				// and languageList applies its defaults.
				View rootView = inflater.inflate(R.layout.item_debug, null);
				TextView textView = (TextView) rootView.findViewById(R.id.item);
				textView.setText(AppStatus.getInstance().languagesPrimary[i]);
				languageList.addView(rootView);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		// Extra languages are appended after the primary ones in the same list.
		for (int i = 0; i < AppStatus.getInstance().languagesExtra.length; i++)
		{
			try
			{
				LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				View rootView = inflater.inflate(R.layout.item_debug, null);
				TextView textView = (TextView) rootView.findViewById(R.id.item);
				textView.setText(AppStatus.getInstance().languagesExtra[i]);
				languageList.addView(rootView);
			} catch (Exception e)
			{
				e.printStackTrace();
			}

		}
		setTitle(getString(R.string.action_help));
		emailButton.setOnClickListener(new HelpClickListener(this));
		contactButton.setOnClickListener(new LocalizationClickListener(this));
		versionText.setOnClickListener(new CounterClickListener(this));
	}
}
