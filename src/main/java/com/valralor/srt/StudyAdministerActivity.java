/*
 * Runs a study session one card at a time, with a question side (optional image and hint) and an
 * answer side (optional image). It also handles moving to the next or previous card, marking a
 * card mastered, and opening the results. A StudySession holds the current position and the
 * per-card flags answerWasShown, hintWasShown and answerNowShowing. It is returned from
 * onRetainNonConfigurationInstance, so a recreated activity resumes the same card and side. At the
 * end of the cards StudyResultsActivity is opened for a result, which either restarts the section
 * or finishes this activity.
 */
package com.valralor.srt;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valralor.srt.models.BaseSession;
import com.valralor.srt.models.StudySession;
import com.valralor.srtengine.lastminute.emt.R;

import java.io.UnsupportedEncodingException;

import net.infobridge.android.widgets.ImageViewer;

public class StudyAdministerActivity extends BaseAdministerActivity {
	private static final String TAG = StudyAdministerActivity.class.getSimpleName();
	protected StudySession session;
	TextView questionText;
	View questionImageLayout;
	ImageView questionImage;
	RadioGroup answersRadioGroup;
	View hintLayout;
	Button hintButton;
	TextView hintText;
	View answerImageLayout;
	ImageView answerImage;
	TextView answerText;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getLastNonConfigurationInstance() == null) { // starting a brand new session
			if (sessionId != 0) { // if we were passed a session id #, create the session for that id
				// With a zero session id no session is built here, and the screen is left unset below.
				session = new StudySession(sessionId, sessionTitle.toString());
				session.getFirstCard(); // get the first question to present
			}
		}
		else { // activity being recreated, just pull the current session
			session = (StudySession) getLastNonConfigurationInstance();
		}

		if (session == null) {
			Log.e(TAG, "this should never happen");
		}
		else {
			FrameLayout background_layout = (FrameLayout) findViewById(R.id.screen_background);
			background_layout.setBackgroundResource(R.drawable.blue_background);
			setTitle("Study: " + session.name);

			endSectionDialogString = getString(R.string.end_study_dialog);

			// The study card layout is inflated into the stub here; the findViewById calls below
			// only find its views after this inflate.
			rotationContainer.setBackgroundResource(R.drawable.card);
			((ViewStub) findViewById(R.id.question_answer_stub))
					.setLayoutResource(R.layout.study_card);
			((ViewStub) findViewById(R.id.question_answer_stub)).inflate();

			questionSection = findViewById(R.id.question_section);
			questionText = (TextView) findViewById(R.id.question_text);
			questionImageLayout = findViewById(R.id.question_image_layout);
			questionImage = (ImageView) findViewById(R.id.question_image);
			answersRadioGroup = (RadioGroup) findViewById(R.id.answers_radio_group);
			hintLayout = findViewById(R.id.hint_layout);
			hintButton = (Button) findViewById(R.id.button_show_hint);
			hintText = (TextView) findViewById(R.id.hint_text);

            answerSection = findViewById(R.id.answer_section);
			answerText = (TextView) findViewById(R.id.answer_text);
			answerImageLayout = findViewById(R.id.answer_image_layout);
			answerImage = (ImageView) findViewById(R.id.answer_image);
			// The answer side starts hidden; the restore branch below shows it again when needed.
			answerSection.setVisibility(View.GONE);

			if (session.total_cards < 1) { // no flashcards left for this section of study
				showAllStudyCardsMasteredMessage();
			}
			else {
				if (session.answerWasShown) { // if an answer to a question was already presented, then mastered button is available
					masteredCardButton.setVisibility(View.VISIBLE);
				}

				// answerNowShowing comes from the retained session. The answer side is shown
				// directly with showAnswer rather than through applyRotation.
				if (session.answerNowShowing) {
					questionSection.setVisibility(View.GONE);
					answerSection.setVisibility(View.VISIBLE);
					showAnswer(false);
				}
				else {
					showQuestion();
				}
			}
		}
	}

	protected void onPause() {
		// Only requests a collection when image views exist, since they may hold large bitmaps.
		if (questionImage != null || answerImage != null) {
			System.gc();
		}
		super.onPause();
	}

	protected void onDestroy() {
		// Clears the bitmaps from both image views before the activity is destroyed.
		if (questionImage != null) {
			questionImage.setImageBitmap(null);
		}
		if (answerImage != null) {
			answerImage.setImageBitmap(null);
		}
		super.onDestroy();
	}

	public Object onRetainNonConfigurationInstance() {
		// Records which side is on screen at retention time; isShown is false if the view or any
		// ancestor is not visible.
		session.answerNowShowing = answerSection.isShown();
		return session; // save away the session object for use in onCreate()
						// when recreation happens
	}

	private void showAllStudyCardsMasteredMessage() {
		rotationContainer.setVisibility(View.GONE);
		navigationButtons.setVisibility(View.GONE);
		allCardsMasteredText.setVisibility(View.VISIBLE);
		allCardsMasteredText.setText(String.format(getString(R.string.all_study_cards_mastered_text), sessionTitle));

		// Sets the base-class bypassEndSectionDialog flag when there are no cards to study.
		bypassEndSectionDialog = true;
	}

	protected void showQuestion() {
		scrollView.fullScroll(View.FOCUS_UP);
		showAnswerButton.setVisibility(View.VISIBLE);
		showQuestionButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.VISIBLE);

		// INVISIBLE rather than GONE keeps the previous button's space, so the other buttons do
		// not shift.
		if (session.atFirstCard()) { // hide "prev" button if at first Q
			prevButton.setVisibility(View.INVISIBLE);
		}
		else {
			prevButton.setVisibility(View.VISIBLE);
		}

		// The title formats take cardNumber() and, for the x-of-y form, total_cards as their
		// arguments.
		cardXTitle.setText(String.format(getString(R.string.question_x_title),
				session.cardNumber()));
		cardXofYTitle.setText(String.format(getString(R.string.question_x_of_y_title),
				session.cardNumber(), session.total_cards));
		String qContent;
		try {
			// Re-encodes with the platform default charset and decodes as UTF-8; if that charset
			// name is rejected, the raw text is used.
			qContent = new String(session.currentStudyCard.question.getBytes(), "UTF8");
		}
		catch (UnsupportedEncodingException e) {
			qContent = session.currentStudyCard.question;
		}

		questionText.setText(htmlifyText(qContent));

		if (session.currentStudyCard.hasQuestionImage()) {
			questionImage.setImageBitmap(session.currentStudyCard.getQuestionImage(this));
			questionImageLayout.setVisibility(View.VISIBLE);
		}
		else {
			questionImageLayout.setVisibility(View.GONE);
		}

		// The hint text view is checked for null before its text is set.
		if (hintText != null) {
			hintText.setText(getString(R.string.hint_prefix) + session.currentStudyCard.hint);
		}

		if (session.hintWasShown) { // if the hint was already shown, just show it and remove the button
			clickShowHint(null);
		}
		else if (session.currentStudyCard.hint != null
				&& session.currentStudyCard.hint.trim().length() >= 1) {
			// Reached only when the hint has a non-space character; a null hint or one like "  "
			// trims to nothing and takes the branch that hides both views.
			hintButton.setVisibility(View.VISIBLE);
			hintText.setVisibility(View.GONE);
		}
		else {
			hintButton.setVisibility(View.GONE);
			hintText.setVisibility(View.GONE);
		}
	}

	public void clickShowHint(View v) {

		hintButton.setVisibility(View.GONE);
		hintText.setVisibility(View.VISIBLE);
		// The flag makes a later showQuestion reopen the hint; next, previous and restart clear
		// it.
		session.hintWasShown = true;
	}

	public void clickShowAnswer(View v) {

		applyRotation(ROTATE_TO_ANSWER);
	}

	protected void showAnswer(boolean scrollToAnswer) {

		// Every showAnswer call marks the card completed and saves the session, including the one
		// made when restoring the answer side.
		session.answerWasShown = true;

		session.currentStudyCard.saveAsCompleted();
		session.save();

		scrollView.fullScroll(View.FOCUS_UP);

		showAnswerButton.setVisibility(View.GONE);
		showQuestionButton.setVisibility(View.VISIBLE);
		// The mastered button is offered only once the answer has been seen; next, previous and
		// restart hide it again.
		masteredCardButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);

		if (session.atFirstCard()) { // hide "prev" button if at first Q
			prevButton.setVisibility(View.INVISIBLE);
		}
		else {
			prevButton.setVisibility(View.VISIBLE);
		}

		cardXTitle.setText(String.format(getString(R.string.question_x_title),
				session.cardNumber()));
		cardXofYTitle.setText(String.format(getString(R.string.question_x_of_y_title),
				session.cardNumber(), session.total_cards));
		
		String aContent;
		try {
			aContent = new String(session.currentStudyCard.answer.getBytes(), "UTF8");
		}
		catch (UnsupportedEncodingException e) {
			aContent = session.currentStudyCard.answer;
		}

		answerText.setText(htmlifyText(aContent));

		if (session.currentStudyCard.hasAnswerImage()) {
			answerImage.setImageBitmap(session.currentStudyCard.getAnswerImage(this));
			answerImageLayout.setVisibility(View.VISIBLE);
		}
		else {
			answerImageLayout.setVisibility(View.GONE);
		}
	}

	public void clickShowQuestion(View v) {
		applyRotation(ROTATE_TO_QUESTION);
	}

	public void clickMastered(View v) {
		// After saving the mastered mark it advances as if next were pressed, so mastering the
		// last card opens the results.
		session.currentStudyCard.saveAsMastered(BaseSession.SESSION_TYPE_STUDY);
		session.save();
		Toast.makeText(this, getString(R.string.mastered_card_toast), Toast.LENGTH_LONG).show();
		clickNextQuestion(null);
	}

	public void clickNextQuestion(View v) {
		// When there is no next card, the section is over and the results open.
		if (session.getNextCard()) {
			questionSection.setVisibility(View.VISIBLE);
			answerSection.setVisibility(View.GONE);
			masteredCardButton.setVisibility(View.GONE);

			// Clears the per-card flags so the new card opens on its question with the hint
			// closed, and saves that state.
			session.answerWasShown = false;
			session.hintWasShown = false;
			session.save();

			showQuestion();
		}
		else {
			Intent i = new Intent(this, StudyResultsActivity.class);
			// The session start time is passed as a string extra to the results screen.
			i.putExtra(BaseResultsActivity.EXTRA_SESSION_START_TIME,
					String.valueOf(session.start_time));
			startActivityForResult(i, SUMMARY_REQUEST_CODE);
		}
	}

	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// RESULT_VIEW_CARDS means the user chose to restart the section. Any other result,
		// including back, ends this activity.
		if (requestCode == SUMMARY_REQUEST_CODE
				&& resultCode == RESULT_VIEW_CARDS) { // = resetting
			// Restart the section from the first card.
			if (session.getFirstCard()) {
				// A true return from getFirstCard means cards remain; a false one, for example
				// when every card is now mastered, shows the mastered message instead.
				questionSection.setVisibility(View.VISIBLE);
				answerSection.setVisibility(View.GONE);
				masteredCardButton.setVisibility(View.GONE);
				session.answerWasShown = false;
				session.hintWasShown = false;
				showQuestion();
			}
			else {
				showAllStudyCardsMasteredMessage();
			}
		}
		else { // otherwise end our activity and go back
			finish();
		}
	}

	public void clickPrevQuestion(View v) {
		// When getPreviousCard returns false the screen is left as it is.
		if (session.getPreviousCard()) {
			questionSection.setVisibility(View.VISIBLE);
			answerSection.setVisibility(View.GONE);
			masteredCardButton.setVisibility(View.GONE);

			session.answerWasShown = false;
			session.hintWasShown = false;

			showQuestion();
		}
	}

	public void clickQuestionImageZoom(View v) {
		// The viewer receives the image's data file name and content type under these two extra
		// keys.
		startActivity(new Intent().setClass(this, ImageViewer.class)
				.putExtra("data_file_name", session.currentStudyCard.questionImageDataFileName)
				.putExtra("file_content_type",
						session.currentStudyCard.questionImageDataContentType));
	}

	public void clickAnswerImageZoom(View v) {
		startActivity(new Intent().setClass(this, ImageViewer.class)
				.putExtra("data_file_name", session.currentStudyCard.answerImageDataFileName)
				.putExtra("file_content_type",
						session.currentStudyCard.answerImageDataContentType));
	}

}
