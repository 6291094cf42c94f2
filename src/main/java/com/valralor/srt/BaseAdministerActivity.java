package com.valralor.srt;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.MenuItemCompat;
import android.text.Html;
import android.text.Spanned;
import android.view.Display;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valralor.srt.helpers.Rotate3dAnimation;
import com.valralor.srtengine.lastminute.emt.R;

/**
 * Superclass for administering a study guide view.
 * 
 */
abstract public class BaseAdministerActivity extends Activity {
	/** Session vars */
	public static final String EXTRA_SESSION_ID = "extra_session_id";
	public static final String EXTRA_SESSION_TITLE = "extra_session_title";
	int sessionId;
	CharSequence sessionTitle;
	protected boolean bypassEndSectionDialog = false;
	protected String endSectionDialogString;
	
	/** Card rotation animation container */
	ViewGroup rotationContainer;

	/** Dialogs */
	private static final int DIALOG_END = 1;

	/** Timings */
	protected static final int SHOW_MASTERED_MESSAGE_TIMER = 2000;
	private static final float MAX_TEXT_SIZE = 14.0f;

	/** Results */
	static final int SUMMARY_REQUEST_CODE = 10;

	/** Result codes */
	static final int RESULT_VIEW_CARDS = 11;

	/** Sections */
	View questionSection;
	View answerSection;

	/** Views for cards */
	TextView cardXTitle;
	TextView cardXofYTitle;
	TextView allCardsMasteredText;

	/** Button views */
	Button submitAnswerButton;
	Button showQuestionButton;
	Button showAnswerButton;
	Button masteredCardButton;

	/** Navigation views */
	ViewGroup navigationButtons;
	ImageButton nextButton;
	ImageButton prevButton;

	/** Scrollview */
	ScrollView scrollView;

	/** Card view status animation codes */
	static final int ROTATE_TO_ANSWER = 1;
	static final int ROTATE_TO_QUESTION = 2;

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Get session info
		Bundle extras = getIntent().getExtras();

		if (extras != null) {
			// The session id arrives as a string extra; a missing or non-numeric value makes
			// parseInt throw.
			sessionId = Integer.parseInt(extras.getString(EXTRA_SESSION_ID));
			sessionTitle = extras.getCharSequence(EXTRA_SESSION_TITLE);
		}

		this.setContentView(R.layout.administer_view);

		// Grab objects
		rotationContainer = (FrameLayout) this.findViewById(R.id.card_rotation_container);
		scrollView = (ScrollView) this.findViewById(R.id.scroll_view);
		cardXTitle = (TextView) findViewById(R.id.card_x_title);
		cardXofYTitle = (TextView) findViewById(R.id.card_x_of_y_title);
		allCardsMasteredText = (TextView) findViewById(R.id.all_cards_mastered_text);

		// Navigation views
		navigationButtons = (ViewGroup) findViewById(R.id.navigation_buttons);
		nextButton = (ImageButton) findViewById(R.id.button_next_question);
		prevButton = (ImageButton) findViewById(R.id.button_prev_question);

		// Button views
		submitAnswerButton = (Button) findViewById(R.id.button_submit_answer);
		showQuestionButton = (Button) findViewById(R.id.button_show_question);
		showAnswerButton = (Button) findViewById(R.id.button_show_answer);
		masteredCardButton = (Button) findViewById(R.id.button_mastered);

		// Adjust text of button on smaller screens
		Display display = getWindowManager().getDefaultDisplay();
		// Below 550 pixels wide, button text larger than 14 is shrunk to 14, judged by the
		// mastered button's size only.
		if (display.getWidth() < 550) {
			if (masteredCardButton.getTextSize() > MAX_TEXT_SIZE) {
				showQuestionButton.setTextSize(MAX_TEXT_SIZE);
				showAnswerButton.setTextSize(MAX_TEXT_SIZE);
				masteredCardButton.setTextSize(MAX_TEXT_SIZE);
			}
		}

		// set correct margins for navigation button container
		if (display.getOrientation() != Surface.ROTATION_0) {
			// rotated display
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) navigationButtons
					.getLayoutParams();
			params.setMargins(20, 0, 20, 4);
			navigationButtons.setLayoutParams(params);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = this.getMenuInflater();
		inflater.inflate(R.menu.administer_menu, menu);

		MenuItemCompat.setShowAsAction(menu.findItem(R.id.done),
				MenuItem.SHOW_AS_ACTION_IF_ROOM);

		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;
		switch (item.getItemId()) {
		case R.id.settings:
			this.startActivity(new Intent(this, SettingsViewActivity.class));
			break;
		case R.id.done:
			// Show dialog before change of section.
			showDialog(DIALOG_END);
			break;
		case R.id.follow:
			this.startActivity(new Intent(this, FollowUsActivity.class));
			break;
		case R.id.about:
			this.startActivity(new Intent(this,
					InformationSelectionActivity.class));
			break;
		default:
			handled = false;
			break;
		}
		return handled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Show dialog before change of section.
			showDialog(DIALOG_END);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_END:
			// See if we need to bypass dialog
			if (bypassEndSectionDialog) {
				finish();
				break;
			}

			// Build dialog
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(endSectionDialogString)
					.setPositiveButton(getString(R.string.end_button),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// Call parent exit
									BaseAdministerActivity.this.finish();
								}
							})
					.setNegativeButton(getString(R.string.cancel_button),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int id) {
									// User cancelled the dialog
								}
							});
			dialog = builder.create();
			break;
		default:
			break;
		}
		return dialog;
	}

	/**
	 * Abstract methods for images
	 * 
	 * @param target
	 *            View that was clicked
	 */
	public abstract void clickQuestionImageZoom(View target);
	public abstract void clickAnswerImageZoom(View target);
	
	/**
	 * Show the question or answer side of the card.
	 * 
	 * @param lastCard
	 *            Whether this is the last card
	 */
	protected abstract void showQuestion();
	/**
	 * The animation path always passes false for lastCard.
	 */
	protected abstract void showAnswer(boolean lastCard);

	/**
	 * Rotate the card for either answer or question side using animation
	 * container. Rotation can occur from front to back or back to front.
	 * 
	 * @param showWhichView
	 *            Direction to rotate based on whether question or answer is
	 *            being shown.
	 */
	protected void applyRotation(int showWhichView) {

		final float rotateFrom;
		final float rotateTo;

		// The container is assumed to be laid out; a width or height of zero puts the pivot at the
		// corner.
		final float centerX = rotationContainer.getWidth() / 2.0f;
		final float centerY = rotationContainer.getHeight() / 2.0f;

		if (showWhichView == ROTATE_TO_ANSWER) {
			rotateFrom = 0.0f;
			rotateTo = 90.0f;
		} else {
			rotateFrom = 360.0f;
			rotateTo = 270.0f;
		}

		Rotate3dAnimation rotation = new Rotate3dAnimation(rotateFrom,
				rotateTo, centerX, centerY, 310.0f, true);
		rotation.setDuration(500);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		rotation.setAnimationListener(new DisplayNextView(showWhichView));
		rotationContainer.startAnimation(rotation);

	}

	/**
	 * Animation Listener class to change the views in the rotation container and
	 * begin completion of the rotation.
	 * 
	 */
	private final class DisplayNextView implements Animation.AnimationListener {
		private final int showWhichView;

		private DisplayNextView(int showWhichView) {
			this.showWhichView = showWhichView;
		}

		public void onAnimationStart(Animation animation) {
		}

		public void onAnimationEnd(Animation animation) {
			// The swap is posted to run after this callback returns rather than starting a new
			// animation from inside it.
			rotationContainer.post(new SwapViews(showWhichView));
			if (showWhichView == ROTATE_TO_ANSWER) {
				showAnswer(false);
			} else {
				showQuestion();
			}
		}

		public void onAnimationRepeat(Animation animation) {
		}
	}

	/**
	 * Finish the rotation by changing the views in the rotation container to
	 * finish the animation.
	 * 
	 */
	private final class SwapViews implements Runnable {
		private final int showWhichView;

		public SwapViews(int showWhichView) {
			this.showWhichView = showWhichView;
		}

		public void run() {

			final float rotateFrom;
			final float rotateTo;

			final float centerX = rotationContainer.getWidth() / 2.0f;
			final float centerY = rotationContainer.getHeight() / 2.0f;

			if (showWhichView == ROTATE_TO_ANSWER) {

				// Second half: the card is edge-on, so the sides swap unseen, then it turns the
				// rest of the way (270 to 360, or 90 to 0) to face the viewer.
				questionSection.setVisibility(View.GONE);
				answerSection.setVisibility(View.VISIBLE);
				rotateFrom = 270.0f;
				rotateTo = 360.0f;
			} else {
				answerSection.setVisibility(View.GONE);
				questionSection.setVisibility(View.VISIBLE);
				rotateFrom = 90.0f;
				rotateTo = 0.0f;
			}

			Rotate3dAnimation rotation = new Rotate3dAnimation(rotateFrom,
					rotateTo, centerX, centerY, 310.0f, false);
			rotation.setDuration(500);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new DecelerateInterpolator());
			rotationContainer.startAnimation(rotation);
		}
	}
	
	/**
	 * Convert a string with HTML tags to an object with text with HTML tags.
	 * 
	 * @param htmlText
	 * @return Spanned text
	 */
	protected Spanned htmlifyText (String htmlText) {
		// Blank lines become line breaks, and strong/em become b/i, before the text is handed to
		// Html.fromHtml.
		htmlText = htmlText.replaceAll("\r\n\r\n", "<br /><br />");
		htmlText = htmlText.replaceAll("<strong>", "<b>");
		htmlText = htmlText.replaceAll("</strong>", "</b>");
		htmlText = htmlText.replaceAll("<em>", "<i>");
		htmlText = htmlText.replaceAll("</em>", "</i>");
		return Html.fromHtml(htmlText);
	}
}
