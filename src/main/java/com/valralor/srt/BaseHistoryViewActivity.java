package com.valralor.srt;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;

import com.valralor.srt.helpers.BaseHistoryArrayAdapter;
import com.valralor.srt.models.BaseSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.ArrayList;

/**
 * Base list of the saved sessions of one type. Subclasses fill savedSessionsList and the adapter;
 * the menu emails every listed session, and a long press deletes one after a confirm dialog.
 */
abstract public class BaseHistoryViewActivity extends ListActivity {
	private static final String TAG = BaseHistoryViewActivity.class.getSimpleName();

	/** Sessions shown in the list, newest first */
	protected ArrayList<BaseSession> savedSessionsList = new ArrayList<BaseSession>();

	/** List adapter */
	protected BaseHistoryArrayAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.history_view);

		getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes savedSessionsList, so that list must stay in the same order as
				// the adapter's rows. Returning true consumes the long press, so no ordinary click
				// follows it.
				confirmDelete(savedSessionsList.get(position));
				return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.history_menu, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = false;
		if (item.getItemId() == R.id.share) {
			// ACTION_SEND with text/plain goes through a chooser, so any app that accepts plain
			// text can take the results, not only email.
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getEmailSubject());
			sendIntent.putExtra(Intent.EXTRA_TEXT, getEmailResults());
			startActivity(Intent.createChooser(sendIntent, "Email Results"));
			handled = true;
		}
		// Only the share item is handled. Any other item returns false without reaching super.
		return handled;
	}

	/**
	 * Asks before the session is deleted; on delete the row leaves the list.
	 */
	private void confirmDelete(final BaseSession session) {
		new AlertDialog.Builder(this)
				.setMessage(getString(R.string.delete_history_dialog))
				.setPositiveButton(getString(R.string.delete_button),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								// Order matters here: the stored session is deleted first, then
								// the row leaves the in-memory list, then the adapter is refreshed
								// from that same list.
								session.delete();
								savedSessionsList.remove(session);
								adapter.updateListView(savedSessionsList);
							}
						})
				.setNegativeButton(getString(R.string.cancel_button), null)
				.show();
	}

	/**
	 * Return the email subject and body for the listed sessions.
	 */
	abstract protected String getEmailSubject();
	abstract protected String getEmailResults();
}
