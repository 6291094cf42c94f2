package com.valralor.srt.models;

import com.valralor.srt.EMT101Application;

import java.util.Collections;
import java.util.List;

public class Question extends Card {
	private static final String TAG = Question.class.getSimpleName();

	public static List<Integer> forExamId(final int exam_id) {
		if (exam_id > 0) {
			return EMT101Application.getPkgdDatabase().readQuestionIdsForExamId(exam_id);
		}

		return null;
	}

	public static List<Integer> forTopicId(final int topic_id) {
		// Unlike forExamId, negative topic ids are allowed; sessions use them to take a limited
		// number of cards.
		if (topic_id != 0) {
			return EMT101Application.getPkgdDatabase().readQuestionIdsForTopicId(topic_id);
		}

		return null;
	}

	/**
	 * Loads the question, then its answers, then its saved card state. A missing id or a
	 * non-positive id gives null.
	 */
	public static Question forQuestionId(final int questionId) {
		if (questionId > 0) {
			final Question question = EMT101Application.getPkgdDatabase().readQuestion(questionId);

			// get its collection of answers
			if (question != null) {
				question.answers = Answer.forQuestionId(questionId);

				// shuffle the answers list unless the order is forced
				if (!question.forceAnswerOrder && question.answers != null && question.answers.size() > 0) {
					Collections.shuffle(question.answers);
				}

				EMT101Application.getStateDatabase().readCardState(question);
			}

			return question;
		}

		return null;
	}

	public int exam_id;
	public String content;
	public String rationale;
	public boolean forceAnswerOrder;
	public List<Answer> answers;
	public int selectedAnswerId = 0;

	public Question(int cardId, int exam_id, int topic_id, String name, String content, String rationale, boolean forceAnswerOrder) {
		super(cardId, topic_id, name);

		this.exam_id = exam_id;
		this.content = content;
		this.rationale = rationale;
		this.forceAnswerOrder = forceAnswerOrder;

		// The constructor reads from the packaged database to fill the image fields inherited from
		// Card.
		EMT101Application.getPkgdDatabase().readQuestionImage(this);
	}

	/**
	 * Saves the fact that this question was answered and the keyId of the answer that was selected;
	 * @param answerId corresponds to the keyId of the answer object that had been selected
	 */
	public void saveSelectedAnswer(int answerId) {
		this.selectedAnswerId = answerId;
		EMT101Application.getStateDatabase().writeSelectedAnswer(this);
	}

	/**
	 * A function to determine whether or not this question had been answered.
	 * @return whether or not an answer choice has been selected
	 */
	public boolean isAnswered() {
		// Answer ids are positive, so the default of 0 means "not answered".
		return this.selectedAnswerId > 0;
	}

	/**
	 * Gets the Answer object corresponding to the user's selection for this question.
	 * @return the answer object for the user selected choice.
	 */
	public Answer selectedAnswer() {
		// Throws if answers is null, which happens when forQuestionId found no answers list.
		for (Answer answer : answers) {
			if (answer.answerId == selectedAnswerId) {
				return answer;
			}
		}

		return null;
	}

	/**
	 * Provides access to the correct answer if necessary (not used for answer checking)
	 */
	public Answer correctAnswer() {
		for (Answer answer : answers) {
			if (answer.correct) {
				return answer;
			}
		}

		return null;
	}

	/** 
	 * Check if the selected answer is correct.
	 * @return whether or not the answer assigned to the question object is correct.
	 */
	public boolean isCorrectAnswerSelected() {
		// Stays false when the selection matches no answer, including the unanswered value 0.
		boolean correct = false;

		for (Answer answer : answers) {
			if (answer.answerId == selectedAnswerId) {
				correct = answer.correct;
				break;
			}
		}

		return correct;
	}
}
