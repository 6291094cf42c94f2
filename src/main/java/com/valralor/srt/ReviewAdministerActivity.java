package com.valralor.srt;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.valralor.srt.models.Answer;
import com.valralor.srt.models.BaseSession;
import com.valralor.srt.models.ReviewSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.io.UnsupportedEncodingException;

import net.infobridge.android.widgets.ImageViewer;

/**
 * Steps through the cards of a review session. Each card shows a question, and its rationale once
 * an answer is chosen.
 */
public class ReviewAdministerActivity extends BaseAdministerActivity {
	private static final String TAG = ReviewAdministerActivity.class.getSimpleName();

	ReviewSession session;

	// general views
	TextView questionText;
	View questionImageLayout;
	ImageView questionImage;

	RadioGroup answersRadioGroup;

	TextView rationaleText;

	TextView correctAnswerTitle;
	RadioButton correctAnswer;

	TextView selectedAnswerTitle;
	TextView selectedAnswerText;
	ImageView selectedAnswerImage;


	// called whenever a new instance of the activity is created
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// A retained session survives rotation, so the position and answers are not reloaded.
		if(getLastNonConfigurationInstance() == null) { // create a new session
			// With a zero sessionId no session is built here, and the screen is left unset below.
			if (sessionId != 0) {
				session = new ReviewSession(sessionId, sessionTitle.toString());
				session.getFirstCard();
			}
		} else {
			session = (ReviewSession) getLastNonConfigurationInstance();
		}

		if(session == null) {
			Log.e(TAG, "this should never happen");
		} else {
			((FrameLayout)findViewById(R.id.screen_background)).setBackgroundResource(R.drawable.blue_background);

			setTitle("Review: "+session.name);
			endSectionDialogString = getString(R.string.end_review_dialog);

			// inflate the question card layout into the stub
			((ViewStub) findViewById(R.id.question_answer_stub)).setLayoutResource(R.layout.question_card);
			((ViewStub) findViewById(R.id.question_answer_stub)).inflate();

			questionSection = findViewById(R.id.question_section);
			questionText = (TextView) findViewById(R.id.question_text);
			questionImageLayout = findViewById(R.id.question_image_layout);
			questionImage = (ImageView) findViewById(R.id.question_image);

			answersRadioGroup = (RadioGroup) findViewById(R.id.answers_radio_group);

			answerSection = findViewById(R.id.answer_section);
			rationaleText = (TextView) findViewById(R.id.rationale_text);

			correctAnswerTitle = (TextView) findViewById(R.id.question_correct_answer_title);
			correctAnswer = (RadioButton) findViewById(R.id.correct_answer_button);

			selectedAnswerTitle = (TextView) findViewById(R.id.question_your_answer_title);
			selectedAnswerText = (TextView) findViewById(R.id.selected_answer_text);
			selectedAnswerImage = (ImageView) findViewById(R.id.selected_answer_image);

			// A session with no cards gets the mastered message instead of a question.
			if (session.total_cards < 1) {
				showAllQuestionsMasteredMessage();
			} else {
				showQuestion();
			}
		}
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		// Hands the session to the next instance after a configuration change.
		return session;
	}


	// hide ScrollView and show a congratulations message
	private void showAllQuestionsMasteredMessage() {
		scrollView.setVisibility(View.GONE);
		navigationButtons.setVisibility(View.GONE);

		allCardsMasteredText.setVisibility(View.VISIBLE);
		allCardsMasteredText.setText(String.format(getString(R.string.all_questions_mastered_text), sessionTitle));
		bypassEndSectionDialog = true;
	}


	// fill the question and and answer choices and show the question
	@Override
	protected void showQuestion() {
		scrollView.fullScroll(View.FOCUS_UP);
		showAnswerButton.setVisibility(View.GONE);
		masteredCardButton.setVisibility(View.GONE);
		nextButton.setVisibility(View.VISIBLE);

		if (session.atFirstCard()) {
			prevButton.setVisibility(View.INVISIBLE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}

		cardXTitle.setText(String.format(getString(R.string.question_x_title), session.cardNumber()));
		cardXofYTitle.setText(String.format(getString(R.string.question_x_of_y_title), session.cardNumber(), session.total_cards));

		String qContent;
		try {
			// Re-decodes the content's platform-default bytes as UTF-8; the raw text is the
			// fallback if the charset is missing.
			qContent = new String(session.currentQuestion.content.getBytes(), "UTF8");
		} catch (UnsupportedEncodingException e) {
			qContent = session.currentQuestion.content;
		}
		questionText.setText(htmlifyText(qContent));

		if (session.currentQuestion.hasQuestionImage()) {
			questionImage.setImageBitmap(session.currentQuestion.getQuestionImage(this));
			questionImageLayout.setVisibility(View.VISIBLE);
		} else {
			questionImageLayout.setVisibility(View.GONE);
		}


		String rationale;
		try {
			rationale = new String(session.currentQuestion.rationale.getBytes(), "UTF8");
		} catch (UnsupportedEncodingException e) {
			rationale = session.currentQuestion.rationale;
		}
		rationaleText.setText(htmlifyText(rationale));

		// The radio group is looked up again because the stub layout is inflated only once per
		// instance.
		answersRadioGroup = (RadioGroup) findViewById(R.id.answers_radio_group);
		answersRadioGroup.removeAllViews();

		for (Answer answer : session.currentQuestion.answers) {
			RadioButton button = new RadioButton(this);
			button.setText(answer.content.trim());
			// The answer id is stored as the tag so clickShowAnswer can save which answer was
			// chosen.
			button.setTag(answer.answerId);

			if (answer.answerId == session.currentQuestion.selectedAnswerId) {
				button.setChecked(true);
			}

			button.setCompoundDrawablesWithIntrinsicBounds(null, null,
					getResources().getDrawable(R.drawable.your_answer_empty), null);

			button.setTextColor(Color.parseColor(getString(R.color.lc_dk_grey)));
			// Only XLARGE screens count as tablets here; large ones get the phone text size.
			if ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
					== Configuration.SCREENLAYOUT_SIZE_XLARGE) {
				// for tablet
				button.setTextSize(20);
			} else {
				// for phone
				button.setTextSize(14);
			}

			answersRadioGroup.addView(button);

			button.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The show answer button appears only after a choice has been made.
					showAnswerButton.setVisibility(View.VISIBLE);
				}
			});
		}

		// if question had already been answered
		// show the previously selected answer and also show the answer explanation
		// otherwise, just show the question with the answer explanation hidden
		if (session.currentQuestion.isAnswered()) {
			showAnswer(false);
		} else {
			answerSection.setVisibility(View.GONE);
		}
	}


	// called when "show answer" button is clicked
	public void clickShowAnswer(View view) {
		for (int i = 0; i < answersRadioGroup.getChildCount(); i++) {
			if(((RadioButton) answersRadioGroup.getChildAt(i)).isChecked()) {
				// A RadioGroup allows one checked button, so at most one answer is saved and the
				// session is saved once.
				session.currentQuestion.saveSelectedAnswer((Integer)answersRadioGroup.getChildAt(i).getTag());
				session.save();
			}
		}
		showAnswer(true);
	}


	// shows the answer explanation (rationale) box and scrolls the screen to show it
	// this requires activating the "continue" buttons and disabling the answer buttons (so they can't be changed)
	@Override
	protected void showAnswer(boolean scrollToAnswer) {
		answerSection.setVisibility(View.VISIBLE);
		showAnswerButton.setVisibility(View.GONE);
		masteredCardButton.setVisibility(View.VISIBLE);
		nextButton.setVisibility(View.VISIBLE);

		if (session.atFirstCard()) {
			prevButton.setVisibility(View.INVISIBLE);
		} else {
			prevButton.setVisibility(View.VISIBLE);
		}

		// scroll to make the answer visible
		if(scrollToAnswer) {
			// force the answer section to minimum screen height
			// so we can scroll far enough
			answerSection.setMinimumHeight(getWindowManager().getDefaultDisplay().getHeight());

			// scroll to display answer fragment (or at least its top half)
			// by doing it with a handler, then delaying for 100 milliseconds
			// we force it to happen after the new layout is displayed
			Handler mHandler = new Handler();
			// The 100 ms delay lets the new layout finish, so questionSection.getBottom() is
			// current.
			mHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					scrollView.smoothScrollTo(0, questionSection.getBottom());
				}
			}, 100);
		}

		// disable the answer radios
		for (int i = 0; i < answersRadioGroup.getChildCount(); i++) {
			// Answers are locked once the answer is shown, so the saved choice cannot change.
			answersRadioGroup.getChildAt(i).setClickable(false);
		}

		// display the correct answer and the user's answer
		correctAnswerTitle.setText(String.format(getString(R.string.question_correct_answer_title), session.cardNumber()));
		correctAnswer.setText(session.currentQuestion.correctAnswer().content.trim());
		selectedAnswerTitle.setText(String.format(getString(R.string.question_your_answer_title), session.cardNumber()));
		selectedAnswerText.setText(session.currentQuestion.selectedAnswer().content.trim());

		// show correct/incorrect icon
		if (session.currentQuestion.isCorrectAnswerSelected()) {
			selectedAnswerImage.setImageDrawable(getResources().getDrawable(R.drawable.your_answer_correct));
		} else {
			selectedAnswerImage.setImageDrawable(getResources().getDrawable(R.drawable.your_answer_incorrect));
		}
	}


	// user clicks the "mastered" button
	public void clickMastered(View view) {
		// The review type string marks where the card was mastered.
		session.currentQuestion.saveAsMastered(BaseSession.SESSION_TYPE_REVIEW);
		session.save();

		Toast.makeText(this, getString(R.string.mastered_question_toast), Toast.LENGTH_LONG).show();

		clickNextQuestion(null);
	}


	// user clicks the "continue" button
	public void clickNextQuestion(View view) {
		if (session.getNextCard()) {
			session.save();
			showQuestion();
		} else {
			Intent intent = new Intent(this, ReviewResultsActivity.class);
			intent.putExtra(BaseResultsActivity.EXTRA_SESSION_START_TIME, String.valueOf(session.start_time));
			// RESULT_VIEW_CARDS restarts the session from the results screen; any other result
			// ends this activity.
			startActivityForResult(intent, SUMMARY_REQUEST_CODE);
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == SUMMARY_REQUEST_CODE && resultCode == RESULT_VIEW_CARDS) {
			// If the restart finds no card, every card has been mastered.
			if (session.getFirstCard()) {
				showQuestion();
			} else {
				showAllQuestionsMasteredMessage();
			}
		} else {
			finish();
		}
	}

	// user clicks "go back" button
	public void clickPrevQuestion(View view) {
		if (session.getPreviousCard()) {
			showQuestion();
		}
	}

	@Override
	public void clickQuestionImageZoom(View view) {
		startActivity(new Intent().setClass(this, ImageViewer.class)
				.putExtra("data_file_name", session.currentQuestion.questionImageDataFileName)
				.putExtra("file_content_type", session.currentQuestion.questionImageDataContentType));
	}

	@Override
	public void clickAnswerImageZoom(View view) {
		// answer images are not zoomed in review mode
	}
}
