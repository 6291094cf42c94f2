/*
 * Builds the subject, body and share strings for test, review and study results. Each body method
 * walks the given sessions and appends one labelled block per session, with times formatted by
 * FormattingHelper and labels read from the Context's string resources. Each share method appends
 * one sentence per session and then the sharing URL and hashtags from getShareTextExtras. All
 * methods are static and keep no state; every call builds its own StringBuilder.
 */
package com.valralor.srt.helpers;

import android.content.Context;

import com.valralor.srt.models.BaseSession;
import com.valralor.srt.models.Properties;
import com.valralor.srtengine.lastminute.emt.R;

import java.util.List;

/**
 * Put together the String for most email text.
 */
public class EmailHelper {	
	/** The Constant TAG. */
	protected static final String TAG = EmailHelper.class.getSimpleName();
	
	public static String getTestSubject(Context ctx) {
		return ctx.getString(R.string.test_results_email);		
	}
	
	public static String getReviewSubject(Context ctx) {
		return ctx.getString(R.string.review_results_email);			
	}
	
	public static String getStudySubject(Context ctx) {
		return ctx.getString(R.string.study_results_email);			
	}
	
	/**
	 * Gets the test results as a String for email.
	 * 
	 * @param savedSessionsList the saved sessions list
	 * @param ctx the ctx
	 * @return the test results
	 */
	public static String getTestResults(List<BaseSession> savedSessionsList, Context ctx) {
		StringBuilder sb = new StringBuilder();
		// The body opens with three newlines before the first block, so an empty list yields just
		// those three newlines.
		sb.append("\n\n\n");
		for (BaseSession session : savedSessionsList) {
			// Each block ends with an extra newline, leaving a blank line between sessions; the
			// score gets a literal percent sign, e.g. "80%".
			sb.append(ctx.getString(R.string.test_topic_email)).append(session.name).append("\n")
				.append(ctx.getString(R.string.started_email))
				.append(FormattingHelper.formatStartTime(session.start_time)).append("\n")
				.append(ctx.getString(R.string.duration_email))
				.append(FormattingHelper.formatDuration(session.start_time, session.end_time)).append("\n")
				.append(ctx.getString(R.string.result_score_email)).append(session.resultScore()).append("%").append("\n")
				.append(ctx.getString(R.string.total_questions_email)).append(session.total_cards).append("\n")
				.append(ctx.getString(R.string.correct_answers_email)).append(session.correct_cards).append("\n")
				.append(ctx.getString(R.string.incorrect_answers_email)).append(session.incorrect_cards).append("\n")
				.append("\n");			
		}
	    return sb.toString();
	}
	
	/**
	 * Gets the test results as a String for sharing through social network feeds.
	 * 
	 * @param savedSessionsList the saved sessions list
	 * @param ctx the ctx
	 * @return the test share results text
	 */
	public static String getTestShareResultsText(List<BaseSession> savedSessionsList, Context ctx) {
		StringBuilder sb = new StringBuilder();
		// Sentences for several sessions are joined with nothing between them except each one's
		// closing period.
		for (BaseSession session : savedSessionsList) {			
			sb.append("I just scored ").append(session.resultScore()).append("%").append(" on \"")
				.append(session.name).append("\" in ")
				.append(ctx.getString(R.string.app_name)).append(".");			
		}
		// The extras are appended even when the list is empty, so an empty list gives only the URL
		// and hashtag lines.
		sb.append(getShareTextExtras(ctx));
	    return sb.toString();
	}
	
	/**
	 * Uses the same block layout as getTestResults, with unanswered and mastered lines added after
	 * the incorrect count.
	 */
	public static String getReviewResults(List<BaseSession> savedSessionsList, Context ctx) {
		StringBuilder sb = new StringBuilder();
		sb.append("\n\n\n");
		for (BaseSession session : savedSessionsList) {
			sb.append(ctx.getString(R.string.review_topic_email)).append(session.name).append("\n")
				.append(ctx.getString(R.string.started_email))
				.append(FormattingHelper.formatStartTime(session.start_time)).append("\n")
				.append(ctx.getString(R.string.duration_email))
				.append(FormattingHelper.formatDuration(session.start_time, session.end_time)).append("\n")
				.append(ctx.getString(R.string.result_score_email)).append(session.resultScore()).append("%").append("\n")
				.append(ctx.getString(R.string.total_questions_email)).append(session.total_cards).append("\n")
				.append(ctx.getString(R.string.correct_answers_email)).append(session.correct_cards).append("\n")
				.append(ctx.getString(R.string.incorrect_answers_email)).append(session.incorrect_cards).append("\n")
				.append(ctx.getString(R.string.unanswered_email)).append(session.unanswered_cards).append("\n")
				.append(ctx.getString(R.string.mastered_email)).append(session.mastered_cards).append("\n")
				.append("\n");			
		}
	    return sb.toString();
	}
	
	/**
	 * Gets the review results as a String for sharing through social network feeds.
	 * 
	 * @param savedSessionsList the saved sessions list
	 * @param ctx the ctx
	 * @return the review share results text
	 */
	public static String getReviewShareResultsText(List<BaseSession> savedSessionsList, Context ctx) {
		StringBuilder sb = new StringBuilder();
		for (BaseSession session : savedSessionsList) {
			if (session.mastered_cards > 0) {
				// The plural follows mastered_cards here: 1 gives "question", 2 gives "questions".
				sb.append("I just mastered ").append(session.mastered_cards).append(" \"")
					.append(session.name).append("\" question")
					.append(session.mastered_cards == 1 ? "" : "s")
					.append(" in ")
					.append(ctx.getString(R.string.app_name)).append(".");
			} else {
				// The plural here follows total_cards rather than correct_cards: 0 of 1 gives
				// "question", while 1 of 5 gives "questions".
				sb.append("I just correctly answered ")					
					.append(session.correct_cards).append(" of ").append(session.total_cards).append(" \"")
					.append(session.name).append("\" question")
					.append(session.total_cards == 1 ? "" : "s")
					.append(" in ")
					.append(ctx.getString(R.string.app_name)).append(".");
			}			
		}
		sb.append(getShareTextExtras(ctx));
	    return sb.toString();
	}
	
	public static String getStudyResults(List<BaseSession> savedSessionsList, Context ctx) {
		StringBuilder sb = new StringBuilder();
		sb.append("\n\n\n");
		for (BaseSession session : savedSessionsList) {
			// Study blocks list total, completed and mastered cards in place of a score and answer
			// counts.
			sb.append(ctx.getString(R.string.study_topic_email)).append(session.name).append("\n")
				.append(ctx.getString(R.string.started_email))
				.append(FormattingHelper.formatStartTime(session.start_time)).append("\n")
				.append(ctx.getString(R.string.duration_email))
				.append(FormattingHelper.formatDuration(session.start_time, session.end_time)).append("\n")
				.append(ctx.getString(R.string.total_cards_email)).append(session.total_cards).append("\n")
				.append(ctx.getString(R.string.completed_cards_email)).append(session.completed_cards).append("\n")									
				.append(ctx.getString(R.string.mastered_email)).append(session.mastered_cards).append("\n")
				.append("\n");			
		}
	    return sb.toString();
	}
	
	
	public static String getStudyShareResultsText(List<BaseSession> savedSessionsList, Context ctx) {
		StringBuilder sb = new StringBuilder();
		for (BaseSession session : savedSessionsList) {
			// The plural follows completed_cards: 1 gives "card", and 0 or 5 give "cards".
			sb.append("I just finished ").append(session.completed_cards).append(" \"")
				.append(session.name).append("\" study card")
				.append(session.completed_cards == 1 ? "" : "s")
				.append(" in ")
				.append(ctx.getString(R.string.app_name)).append(".");						
		}
		sb.append(getShareTextExtras(ctx));
	    return sb.toString();
	}
	
	/**
	 * Gets the URL and hash tags for social feeds.
	 * 
	 * @param ctx the mCtx
	 * @return the share text extras
	 */
	public static String getShareTextExtras(Context ctx) {
		StringBuilder sb = new StringBuilder();
		// A new Properties is built from the context on every call; both the URL and the hashtags
		// are preceded by a newline, so they start on their own lines after the last sentence.
		Properties props = new Properties(ctx);
		sb.append("\n").append(props.getSharingURL())
			.append("\n").append(props.getSharingHashTags());
		
		return sb.toString();
	}
	
}
