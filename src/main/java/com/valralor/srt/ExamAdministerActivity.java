/*
 * Runs an exam one card at a time over a single ExamSession shared by every handler. onCreate
 * either builds the session and moves it to its first card, or takes the one kept across a
 * configuration change. It then inflates the question card, binds the views and calls
 * showQuestion. showQuestion fills in the question, image and rationale and rebuilds the answer
 * radio buttons; clicking one reveals submit. clickSubmitAnswer saves the checked answer, and
 * showAnswer then shows the correct and chosen answers. clickNextQuestion moves on, or opens
 * ExamResultsActivity, whose result either restarts the exam or closes this screen.
 */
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
import android.widget.ScrollView;
import android.widget.TextView;

import com.valralor.srt.models.Answer;
import com.valralor.srt.models.ExamSession;
import com.valralor.srtengine.lastminute.emt.R;

import java.io.UnsupportedEncodingException;

import net.infobridge.android.widgets.ImageViewer;

/**
 * Exam quiz activity that displays question card information, answer options,
 * and answer results information.
 * 
 * This activity inherits from BaseAdministerActivity that provides session &
 * navigation objects and methods
 */
public class ExamAdministerActivity extends BaseAdministerActivity {

    private final static String TAG = ExamAdministerActivity.class.getSimpleName();

    /**
     * Every handler after onCreate reads this session's currentQuestion, so the session must be
     * placed on a card before showQuestion runs.
     */
    ExamSession session;

    // Session info views
    TextView    correctAnswerTitle;
    TextView    selectedAnswerTitle;
    RadioButton correctAnswer;
    TextView    selectedAnswerText;
    TextView    questionText;
    ImageView   questionImage;
    ImageView   selectedAnswerImage;
    TextView    rationaleText;
    RadioGroup  answersRadioGroup;
    View        questionImageLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getLastNonConfigurationInstance() == null) {
            // If sessionId is not positive, session stays null and the screen is left unset below.
            if (sessionId > 0) {
                session = new ExamSession(sessionId, sessionTitle.toString());
                // Positions the new session on its first card so that currentQuestion is set
                // before showQuestion reads it.
                session.getFirstCard();
            }

        } else {
            // This is the object returned by onRetainNonConfigurationInstance, so the current card
            // and saved answers survive a rotation without rebuilding the session.
            session = (ExamSession) getLastNonConfigurationInstance();
        }

        // Reached when no session id was given or a retained instance was null.
        if (session == null) {

            Log.e(TAG, "this should never happen");

        } else {

            FrameLayout background = (FrameLayout) findViewById(R.id.screen_background);
            background.setBackgroundResource(R.drawable.green_background);
            setTitle("Test: " + session.name);

            // Replaces the base class field with the exam-specific dialog text.
            endSectionDialogString = getString(R.string.end_exam_dialog);

            // set up the main question card
            ViewStub stub = (ViewStub) findViewById(R.id.question_answer_stub);
            stub.setLayoutResource(R.layout.question_card);
            // The views looked up below live in the question_card layout, so the stub must be
            // inflated before any findViewById call or those lookups find nothing.
            stub.inflate();

            // questionSection and answerSection are fields of the base class. showAnswer later
            // scrolls to questionSection's bottom edge.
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

            showQuestion();
        }
    }


    /**
     * Save the last instance session state
     */
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Hands the live session to the platform; onCreate reads it back through
        // getLastNonConfigurationInstance.
        return session;
    }

    /**
     * Show the question and answer options
     */
    @Override
    protected void showQuestion() {

        // Resets the scroll to the top so each card starts at its question rather than where the
        // previous card was left.
        scrollView.fullScroll(ScrollView.FOCUS_UP);
        /*
         * show/hide key navigation items for this screen
         */
        submitAnswerButton.setVisibility(View.INVISIBLE);
        nextButton.setVisibility(View.INVISIBLE);

        /*
         * Session title bar information
         */
        cardXTitle.setText(String.format(getString(R.string.question_x_title),
            session.cardNumber()));
        // Filled from cardNumber() and total_cards; for example, the third card of twenty passes 3
        // and 20 to the format string.
        cardXofYTitle.setText(String.format(getString(R.string.question_x_of_y_title),
            session.cardNumber(), session.total_cards));

        /*
         * Question text and image
         */
        String qContent;
        try {
            // Encodes with the platform default charset and decodes the bytes as UTF-8. If the
            // "UTF8" charset name is rejected, the unconverted content is used.
            qContent = new String(session.currentQuestion.content.getBytes(), "UTF8");
        } catch (UnsupportedEncodingException e) {
            qContent = session.currentQuestion.content;
        }

        questionText.setText(htmlifyText(qContent));

        if (session.currentQuestion.hasQuestionImage()) {
            questionImage.setImageBitmap(session.currentQuestion.getQuestionImage(this));
            this.questionImageLayout.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a card without an image leaves no empty space.
            this.questionImageLayout.setVisibility(View.GONE);
        }

        /*
         * Rationale text
         */
        String rationale;
        try {
            rationale = new String(session.currentQuestion.rationale.getBytes(), "UTF8");
        } catch (UnsupportedEncodingException e) {
            rationale = session.currentQuestion.rationale;
        }
        // The rationale is set now but sits inside answerSection, which stays hidden until
        // showAnswer.
        rationaleText.setText(htmlifyText(rationale));

        /*
         * Answer radio buttons setup
         */
        // in case we are returning to the question since the activity can be resumed with saved states
        this.answersRadioGroup = (RadioGroup) this.findViewById(R.id.answers_radio_group);

        // Clears the previous card's buttons; without this, each card's answers would pile up
        // under the last card's answers.
        this.answersRadioGroup.removeAllViews();
        for (Answer answer : session.currentQuestion.answers) {
            RadioButton rButton = new RadioButton(this);

            rButton.setText(answer.content.trim());
            // The tag carries the answerId, which clickSubmitAnswer reads back as an Integer to
            // save the choice.
            rButton.setTag(answer.answerId);

            // Re-checks an answer already chosen, for example when returning to a card with
            // clickPrevQuestion.
            if (answer.answerId == session.currentQuestion.selectedAnswerId) {
                rButton.setChecked(true);
            }

            rButton.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(
                R.drawable.your_answer_empty), null);

            rButton.setTextColor(Color.parseColor(getString(R.color.lc_dk_grey)));
            // Extra-large screens get text size 20 and all others get 14, in the scaled units
            // setTextSize(float) uses.
            if ((getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK) ==
                Configuration.SCREENLAYOUT_SIZE_XLARGE) {
                rButton.setTextSize(20);
            } else {
                rButton.setTextSize(14);
            }

            this.answersRadioGroup.addView(rButton);

            // A click only reveals the submit button; nothing is saved until clickSubmitAnswer.
            rButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    submitAnswerButton.setVisibility(View.VISIBLE);
                }
            });
        }

        /* 
         * Answer section setup
         */
        if (session.currentQuestion.isAnswered()) {
            // Passes false so that an answered card revisited later shows its result without
            // jumping down the page.
            this.showAnswer(false);
        } else {
            this.answerSection.setVisibility(View.GONE);
        }
    }


    /**
     * Called when the "submit" answer button is clicked after selecting an
     * answer
     * 
     * @param view
     */
    public void clickSubmitAnswer(View view) {

        // mark answer as selected
        for (int i = 0; i < this.answersRadioGroup.getChildCount(); i++) {

            RadioButton button = (RadioButton) answersRadioGroup.getChildAt(i);
            // Saves and stores the session for each checked button; if none is checked, nothing is
            // saved before showAnswer runs.
            if (button.isChecked()) {

                session.currentQuestion.saveSelectedAnswer((Integer) answersRadioGroup.getChildAt(
                    i).getTag());

                // update session with score
                session.save();

            }
        }

        // Passes true so that a freshly submitted answer scrolls into view.
        this.showAnswer(true);
    }

    @Override
    protected void showAnswer(boolean scrollToAnswer) {

        // make question answer section and the next button visible
        this.answerSection.setVisibility(View.VISIBLE);
        this.submitAnswerButton.setVisibility(View.INVISIBLE);
        this.nextButton.setVisibility(View.VISIBLE);

        if (scrollToAnswer) {

            // A minimum height of one full display lets the scroll below bring the answer section
            // to the top even when its content is short.
            this.answerSection.setMinimumHeight(getWindowManager().getDefaultDisplay().getHeight());

            final Handler mHandler = new Handler();
            // Delayed by 100 ms so that the visibility and height changes above are laid out
            // before the scroll reads questionSection's bottom edge.
            mHandler.postDelayed(new Runnable() {
                public void run() {
                    scrollView.smoothScrollTo(0, questionSection.getBottom());
                }
            }, 100L);
        }

        /*
         * Correct answer & selected answer text & images
         */
        for (int i = 0; i < this.answersRadioGroup.getChildCount(); i++) {
            // Makes every answer button unclickable once the result shows; showQuestion replaces
            // them with new, clickable buttons.
            this.answersRadioGroup.getChildAt(i).setClickable(false);
        }

        // answer section titles
        correctAnswerTitle.setText(String.format(
            getString(R.string.question_correct_answer_title), session.cardNumber()));
        correctAnswer.setText(session.currentQuestion.correctAnswer().content.trim());

        selectedAnswerTitle.setText(String.format(
            getString(R.string.question_your_answer_title), session.cardNumber()));
        selectedAnswerText.setText(session.currentQuestion.selectedAnswer().content.trim());
        // The icon beside the chosen answer shows whether it matches the correct answer.
        if (session.currentQuestion.isCorrectAnswerSelected()) {
            selectedAnswerImage.setImageDrawable(getResources().getDrawable(
                R.drawable.your_answer_correct));
        } else {
            selectedAnswerImage.setImageDrawable(getResources().getDrawable(
                R.drawable.your_answer_incorrect));
        }
    }


    /**
     * Get the next question or end and show summary
     * 
     * @param view
     */
    public void clickNextQuestion(View view) {

        // After the last card, the results screen opens and this activity waits for its result.
        if (session.getNextCard()) {

            this.showQuestion();

        } else {

            Intent intent = new Intent(ExamAdministerActivity.this, ExamResultsActivity.class);
            intent.putExtra(BaseResultsActivity.EXTRA_SESSION_START_TIME, String.valueOf(session.start_time));
            // The start time is sent as a String under the base results extra.
            // SUMMARY_REQUEST_CODE lets onActivityResult tell this result apart from others.
            startActivityForResult(intent, SUMMARY_REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // RESULT_VIEW_CARDS from the results screen restarts the same exam at its first card; any
        // other outcome closes this screen.
        if (requestCode == SUMMARY_REQUEST_CODE && resultCode == RESULT_VIEW_CARDS) {

            // If getFirstCard returns false, the screen stays on the card it was showing.
            if (session.getFirstCard()) { // restart feature!
                this.showQuestion();
            }

        } else {
            finish();
        }
    }


    public void clickPrevQuestion(View view) {
        // getPreviousCard returning false leaves the current card displayed unchanged.
        if (session.getPreviousCard()) {
            this.showQuestion();
        }
    }


    @Override
    public void clickQuestionImageZoom(View view) {

        // Passes the current question's image data file name and content type to ImageViewer,
        // which shows the enlarged image.
        Intent imageIntent = new Intent().setClass(ExamAdministerActivity.this, ImageViewer.class)
            .putExtra("data_file_name",
                session.currentQuestion.questionImageDataFileName)
            .putExtra("file_content_type",
                session.currentQuestion.questionImageDataContentType);
        this.startActivity(imageIntent);
    }


    /**
     * Answer images have no zoom on this screen, so the base callback does nothing.
     */
    @Override
    public void clickAnswerImageZoom(View view) {}


}
