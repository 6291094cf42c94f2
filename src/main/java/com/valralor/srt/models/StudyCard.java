/*
 * Flash card with question, answer and hint text plus an optional answer image; forStudyCardId
 * loads it from the packaged database and then overlays its saved state from the state database,
 * and the constructor itself queries the packaged database for both images.
 */
package com.valralor.srt.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.valralor.srt.EMT101Application;
import com.valralor.srt.helpers.ImageHelper;

import java.util.List;

public class StudyCard extends Card {
	private static final String TAG = StudyCard.class.getSimpleName();

	/**
	 * Only a topic id of zero returns null; negative ids reach the database, as StudySession
	 * passes them.
	 */
	public static List<Integer> forTopicId(final int topic_id) {
		if (topic_id != 0) {
			return EMT101Application.getPkgdDatabase().readStudyCardIdsForTopicId(topic_id);
		}

		return null;
	}

	/**
	 * Ids of zero or below return null, and a null from readStudyCard is returned without reading
	 * state.
	 */
	public static StudyCard forStudyCardId(final int card_id) {
		if (card_id > 0) {
			final StudyCard studyCard = EMT101Application.getPkgdDatabase().readStudyCard(card_id);

			// load its saved state
			if (studyCard != null) {
				EMT101Application.getStateDatabase().readCardState(studyCard);
			}

			return studyCard;
		}

		return null;
	}

	public String question;
	public String answer;
	public String hint;
	public boolean completed;
	public String answerImageDataFileName;
	public String answerImageDataContentType;

	public StudyCard(int studyCardId, int topic_id, String name, String question, String answer, String hint) {
		super(studyCardId, topic_id, name);

		this.question = question;
		this.answer = answer;
		this.hint = hint;

		EMT101Application.getPkgdDatabase().readStudyCardQuestionImage(this);
		EMT101Application.getPkgdDatabase().readStudyCardAnswerImage(this);
	}

	public void saveAsCompleted() {
		this.completed = true;
		EMT101Application.getStateDatabase().writeCompleted(this);
	}

	public boolean hasAnswerImage() {
		return this.answerImageDataFileName != null;
	}

	public Bitmap getAnswerImage(Context _context) {
		return ImageHelper.getImage(_context, answerImageDataFileName, answerImageDataContentType);
	}
}
