package com.valralor.srt.models;

import com.valralor.srt.EMT101Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Session over one topic's study cards, leaving out cards already mastered in study sessions.
 */
public class StudySession extends BaseSession {
	private static final String TAG = StudySession.class.getSimpleName();

	/**
	 * A static way to retrieve the completed study sessions from the database
	 * @return an ArrayList containing the completed sessions without the entire set of cards included
	 */
	public static ArrayList<BaseSession> getHistory() {
		return BaseSession.getHistoryForSessionType(SESSION_TYPE_STUDY);
	}

	public StudyCard currentStudyCard;
	/**
	 * Display flags for the current card, reset only in the constructor, not when moving between
	 * cards.
	 */
	public boolean answerWasShown, answerNowShowing, hintWasShown;

	/** Creates a new instance of the Session Object.
	 * @param topicId  The id of the topic containing the study cards to which this session refers.
	 * @param topicName the name of the session.
	 */
	public StudySession(int topicId, String topicName) {
		super(topicName, SESSION_TYPE_STUDY);
		this.answerWasShown = false;
		this.answerNowShowing = false;
		this.hintWasShown = false;

		this.listOfCardIds = StudyCard.forTopicId(topicId);

		// check to see if we shuffle or leave them ordered
		boolean forceOrder = EMT101Application.getPkgdDatabase().readTopicForceOrder(topicId);

		// A null card list passes this check but makes the iterator call below throw.
		if (!forceOrder && this.listOfCardIds != null && this.listOfCardIds.size() > 0) {
			// shuffle the cards
			Collections.shuffle(this.listOfCardIds);
		}

		// remove all already-mastered cards from the session
		Iterator<Integer> iterator = this.listOfCardIds.iterator();
		while (iterator.hasNext()) {
			// Only mastery recorded for the study session type removes a card.
			if (EMT101Application.getStateDatabase().readMasteredCard(iterator.next(), SESSION_TYPE_STUDY)) {
				iterator.remove();
			}
		}

		// a negative topic id means only a limited number of cards is taken from the list
		if (topicId < 0) {
			// For a negative topicId, up to |topicId| cards are kept after shuffle and filter,
			// e.g. -5 with 12 left keeps the first 5.
			this.listOfCardIds = new ArrayList<Integer>(this.listOfCardIds.subList(0, Math.min(Math.abs(topicId), this.listOfCardIds.size())));
		}

		// set the "high score" to the full set of cards during initialization
		this.total_cards = this.listOfCardIds.size();
		this.initializeSavedSessionState();
	}

	@Override
	protected void getCard(int card_id) {
		if (card_id == NO_CARD_FOUND) {
			this.currentStudyCard = null;
			this.currentCard = null;
		} else {
			// currentCard and currentStudyCard are the same object, or both null if the id is not
			// found.
			currentCard = this.currentStudyCard = StudyCard.forStudyCardId(card_id);
		}
	}
}
