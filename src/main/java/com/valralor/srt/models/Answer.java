/*
 * Holds one answer choice of a question and looks answers up in the packaged database, either all
 * choices of a question or a single one by its id.
 */
package com.valralor.srt.models;

import com.valralor.srt.EMT101Application;

import java.util.List;

public class Answer {
	private static final String TAG = Answer.class.getSimpleName();

	/**
	 * Ids of zero or below return null without touching the database.
	 */
	public static List<Answer> forQuestionId(final int question_id) {
		if (question_id > 0) {
			return EMT101Application.getPkgdDatabase().readAnswersForQuestionId(question_id);
		}

		return null;
	}

	public static Answer forAnswerId(final int answer_id) {
		if (answer_id > 0) {
			return EMT101Application.getPkgdDatabase().readAnswer(answer_id);
		}

		return null;
	}
	public int answerId, questionId;
	public String name;
	public String content;
	public boolean correct;

	public Answer(int answerId, int questionId, String name, String content, boolean correct) {
		this.answerId = answerId;
		this.questionId = questionId;
		this.name = name;
		this.content = content;
		this.correct = correct;
	}
}
