package com.valralor.srt.models;

import com.valralor.srt.EMT101Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

/**
 * Session over one topic's questions, leaving out those already mastered in review sessions.
 */
public class ReviewSession extends BaseSession {
	private static final String TAG = ReviewSession.class.getSimpleName();

	/**
	 * A static way to retrieve the completed review sessions from the database
	 * @return an ArrayList containing the completed sessions without the entire set of questions included
	 */
	public static ArrayList<BaseSession> getHistory() {
		return BaseSession.getHistoryForSessionType(SESSION_TYPE_REVIEW);
	}

	public Question currentQuestion;

	/** Creates a new instance of the Session Object.
	 * @param topicId  The id of the topic containing the questions to which this session refers.
	 * @param topicName the name of the session.
	 */
	public ReviewSession(int topicId, String topicName) {
		super(topicName, SESSION_TYPE_REVIEW);

		this.listOfCardIds = Question.forTopicId(topicId);

		// check to see if we shuffle or leave them ordered
		boolean forceOrder = EMT101Application.getPkgdDatabase().readTopicForceOrder(topicId);

		// A null list passes this check but makes the iterator call below throw.
		if (!forceOrder && this.listOfCardIds != null && this.listOfCardIds.size() > 0) {
			// shuffle the questions
			Collections.shuffle(this.listOfCardIds);
		}

		// remove all already-mastered cards from the session
		Iterator<Integer> iterator = this.listOfCardIds.iterator();
		while (iterator.hasNext()) {
			// Mastery is filtered for the review session type only; mastery recorded in study
			// sessions does not remove a question here.
			if (EMT101Application.getStateDatabase().readMasteredCard(iterator.next(), SESSION_TYPE_REVIEW)) {
				iterator.remove();
			}
		}

		// a negative topic id means only a limited number of cards is taken from the list
		if (topicId < 0) {
			// The cap is taken after shuffling and filtering, e.g. topicId -10 with 4 cards left
			// keeps 4. The copy detaches the result from subList's view.
			this.listOfCardIds = new ArrayList<Integer>(this.listOfCardIds.subList(0, Math.min(Math.abs(topicId), this.listOfCardIds.size())));
		}

		// set the "high score" to the full set of questions during initialization

		this.total_cards = this.listOfCardIds.size();
		this.initializeSavedSessionState();
	}

	@Override
	protected void getCard(int card_id) {
		if (card_id == NO_CARD_FOUND) {
			this.currentQuestion = null;
			this.currentCard = null;
		} else {
			// Both fields refer to the same Question so BaseSession navigation sees it.
			currentCard = this.currentQuestion = Question.forQuestionId(card_id);
		}
	}
}
