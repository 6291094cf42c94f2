package com.valralor.srt.models;

import android.util.Log;

import com.valralor.srt.EMT101Application;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Shared base for exam, review and study sessions. Subclasses fill listOfCardIds and override
 * getCard, which sets currentCard or clears it on NO_CARD_FOUND.
 */
public class BaseSession {
	private static final String TAG = BaseSession.class.getSimpleName();
	/**
	 * Sentinel passed to getCard meaning "no card"; real card ids are positive, so -1 cannot
	 * collide with one.
	 */
	protected static final int NO_CARD_FOUND = -1;

	/**
	 * A static way to retrieve the completed sessions of one type from the database
	 * @param sessionType the session type flag of the sessions to be retrieved
	 * @return an ArrayList containing the completed sessions without the entire set of questions included
	 */
	public static ArrayList<BaseSession> getHistoryForSessionType(String sessionType) {
		return EMT101Application.getStateDatabase().readSessions(sessionType);
	}

	public static final String SESSION_TYPE_EXAM = "session_type_exam";
	public static final String SESSION_TYPE_STUDY = "session_type_study";
	public static final String SESSION_TYPE_REVIEW = "session_type_review";

	public String name;
	public String srt_session_type_flag;
	public long start_time = 0L, end_time = 0L;
	public int total_cards = 0, correct_cards = 0, incorrect_cards = 0, mastered_cards = 0, completed_cards = 0, unanswered_cards = 0;
	List<Integer> listOfCardIds;
	Card currentCard;

	/**
	 * Overloaded constructor for a cloned, completed instance of the Session Object.
	 * @param name the name on the session as dictated by the corresponding object that created it
	 * @param start_time the time in milliseconds that corresponds to its initialization
	 * @param end_time the time in milliseconds that corresponds to its completion
	 * @param total_cards the total quantity of original cards on the session
	 * @param correct_cards the total quantity of correctly answered cards on the session
	 * @param incorrect_cards the total quantity of incorrectly answered cards on the session
	 * @param mastered_cards the total quantity of mastered cards on the session
	 * @param completed_cards the total quantity of completed cards on the session
	 * @param unanswered_cards the total quantity of unanswered cards on the session
	 */
	public BaseSession(String name, long start_time, long end_time, int total_cards, int correct_cards, int incorrect_cards, int mastered_cards, int completed_cards, int unanswered_cards) {
		this.name = name;
		this.start_time = start_time;
		this.end_time = end_time;
		this.total_cards = total_cards;
		this.correct_cards = correct_cards;
		this.incorrect_cards = incorrect_cards;
		this.mastered_cards = mastered_cards;
		this.completed_cards =completed_cards;
		this.unanswered_cards = unanswered_cards;
	}

	/**
	 * Creates a new instance of the Session Object.
	 * @param name the String which will be used as a description of the session by other Objects which require its use.
	 * @param sessionTypeFlag the type of this session
	 */
	protected BaseSession(String name, String sessionTypeFlag) {
		this.name = name;
		this.srt_session_type_flag = sessionTypeFlag;
		this.start_time = Calendar.getInstance().getTimeInMillis();
	}

	/**
	 * Saves the current state of this Session to the state database.
	 */
	public void save() {
		// Tallies are read into this object before saving, so the saved counts come from the state
		// database, not from the fields as they stood.
		EMT101Application.getStateDatabase().readSessionTallies(this);
		EMT101Application.getStateDatabase().saveSession(this);
	}

	/**
	 * Causes this session to be deleted.
	 */
	public void delete() {
		EMT101Application.getStateDatabase().deleteSession(this);
	}

	/**
	 * Initializes a new session at the beginning of a test, establishing a set of records in the current session table
	 * that correspond to each question (or flash card) to be presented to the user.  In turn, this data is used to store the
	 * state associated with each question (answered incorrectly, answered correctly, etc.)
	 */
	public void initializeSavedSessionState() {
		// The current-session table is cleared synchronously, but the per-card rows are created on
		// a background thread, so they may not all exist yet when this returns.
		EMT101Application.getStateDatabase().clearCurrentSession();

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Throws if listOfCardIds is null; every subclass constructor assigns it before
				// calling this.
				for (int cardId : listOfCardIds) {
					EMT101Application.getStateDatabase().checkCardExists(cardId);
				}
			}
		}).start();
	}

	/**
	 * 1-based position: a current card at index 0 gives 1. Gives 0 if the card is not in the list,
	 * and throws if currentCard is null.
	 */
	public int cardNumber() {
		return listOfCardIds.indexOf(currentCard.card_id) + 1;
	}

	/**
	 * Integer percentage truncated toward zero, e.g. 7 correct of 9 gives 77. Zero total gives 0
	 * instead of dividing by zero.
	 */
	public int resultScore() {
		return total_cards == 0 ? 0 : (correct_cards * 100 / total_cards);
	}

	/**
	 * True only when the current card is the first card that is not mastered; mastered cards
	 * before it are skipped.
	 */
	public boolean atFirstCard() {
		if (listOfCardIds == null || listOfCardIds.size() < 1 || this.currentCard == null) {
			Log.e(TAG, "this should not occur");
			return false;
		}

		// find the first card that is not mastered
		for (Integer cardId : listOfCardIds) {
			if (Card.isMasteredInCurrentSession(cardId)) {
				continue; // move to next card
			}

			return cardId == this.currentCard.card_id;
		}

		// shouldn't reach this point
		Log.e(TAG, "this code point should never be reached");
		return false;
	}

	protected void getCard(int card_id) {
		// empty base method
	};

	/**
	 * Moves to the first card that is not mastered. When none is left, getCard(NO_CARD_FOUND)
	 * clears the current card and this returns false.
	 */
	public boolean getFirstCard() {
		if (listOfCardIds == null || listOfCardIds.size() < 1) {
			this.getCard(NO_CARD_FOUND);
			return false;
		}

		// find the first card that is not mastered
		for (Integer cardId : listOfCardIds) {
			if (Card.isMasteredInCurrentSession(cardId)) {
				continue; // move to next card
			}

			this.getCard(cardId);
			return true; // found it!
		}

		this.getCard(NO_CARD_FOUND);
		return false;
	}

	public boolean getNextCard() {
		if (listOfCardIds == null || listOfCardIds.size() < 1) {
			this.getCard(NO_CARD_FOUND);
			return false;
		}

		// The walk stops at the list's last id. Reaching it without finding a card that is not
		// mastered ends the session with NO_CARD_FOUND. Requires currentCard to be non-null.
		int lastCardId = listOfCardIds.get(listOfCardIds.size() - 1);
		int nextCardId = this.currentCard.card_id;
		do {
			if (nextCardId == lastCardId) {
				this.getCard(NO_CARD_FOUND);
				return false;
			}

			// Looks up by id, so the ids in the list must be unique for indexOf to find the right
			// position.
			nextCardId = listOfCardIds.get(listOfCardIds.indexOf(nextCardId) + 1);

		} while (Card.isMasteredInCurrentSession(nextCardId));

		this.getCard(nextCardId);
		return true;
	}

	/**
	 * Mirror of getNextCard: walks backwards, skipping mastered cards, and stops at the first id
	 * in the list.
	 */
	public boolean getPreviousCard() {
		if (listOfCardIds == null || listOfCardIds.size() < 1) {
			this.getCard(NO_CARD_FOUND);
			return false;
		}

		int firstCardId = listOfCardIds.get(0);
		int nextCardId = this.currentCard.card_id;
		do {
			if (nextCardId == firstCardId) {
				this.getCard(NO_CARD_FOUND);
				return false;
			}

			nextCardId = listOfCardIds.get(listOfCardIds.indexOf(nextCardId) - 1);

		} while (Card.isMasteredInCurrentSession(nextCardId));

		this.getCard(nextCardId);
		return true;
	}
}
