/*
 * Base model for a question or study card; mastery is written to the state database twice, and a
 * question image exists only when its file name is set.
 */
package com.valralor.srt.models;

import android.content.Context;
import android.graphics.Bitmap;

import com.valralor.srt.EMT101Application;
import com.valralor.srt.helpers.ImageHelper;

public class Card {
	private static final String TAG = Card.class.getSimpleName();

	/**
	 * Static so the navigation in BaseSession can skip mastered cards by id without loading them.
	 */
	public static boolean isMasteredInCurrentSession(int cardId) {
		return EMT101Application.getStateDatabase().readMasteredStateInCurrentSession(cardId);
	}

	public int card_id;
	public int topic_id;
	public String name;
	public boolean mastered;
	public String questionImageDataFileName;
	public String questionImageDataContentType;

	public Card(int cardId, int topic_id, String name) {

		this.card_id = cardId;
		this.topic_id = topic_id;
		this.name = name;
	}

	/**
	 * Writes the current-session record, then the record kept per session type.
	 */
	public void saveAsMastered(String sessionType) {
		this.mastered = true;

		EMT101Application.getStateDatabase().writeMasteredInCurrentSession(this);
		EMT101Application.getStateDatabase().writeMasteredCard(this, sessionType);
	}

	public boolean hasQuestionImage() {
		return this.questionImageDataFileName != null;
	}

	public Bitmap getQuestionImage(Context _context) {
		return ImageHelper.getImage(_context, questionImageDataFileName, questionImageDataContentType);
	}
}
