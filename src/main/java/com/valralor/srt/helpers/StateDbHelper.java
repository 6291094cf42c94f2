/*
 * Persists study-session state in a local SQLite database with three tables: per-card state for
 * the session in progress, a history of sessions keyed by start time, and cards marked mastered
 * per session type. The constructor opens one writable handle and keeps it in mDb. Every public
 * method checks that the handle is open and otherwise only logs a warning, so writes then do
 * nothing and reads return their empty default. Card rows in the current-session table are created
 * on demand by checkCardExists before each write. readSessionTallies folds those rows into counts
 * on a BaseSession, which saveSession stores in the history. Raising DB_VERSION makes onUpgrade
 * rebuild each table and carry over the columns the old and new shapes share.
 */
package com.valralor.srt.helpers;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.valralor.srt.models.BaseSession;
import com.valralor.srt.models.Card;
import com.valralor.srt.models.Question;
import com.valralor.srt.models.StudyCard;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class StateDbHelper extends SQLiteOpenHelper {

	private static final String TAG = StateDbHelper.class.getSimpleName();

	private static final String DB_NAME = "state_db";

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on the next open, which rebuilds
	 * all three tables from the create statements below.
	 */
	private static final int DB_VERSION = 20;

	/**
	 * Single handle shared by every read and write method; it is opened in the constructor and is
	 * not closed anywhere in this class.
	 */
	private SQLiteDatabase mDb;

	private static final String TABLE_CURRENT_SESSION_STATE = "current_session_state";  

	private static final String TABLE_SESSION_HISTORY = "session_history";

	// TABLE: current_session_state
	public static final String COL_ROWID = "_id";
	/**
	 * Stored under the name question_id; the same column holds card ids in the mastered_questions
	 * table as well.
	 */
	public static final String COL_CARD_ID = "question_id";
	public static final String COL_IS_CORRECT = "is_correct";
	public static final String COL_IS_COMPLETED = "is_completed";
	public static final String COL_IS_MASTERED = "is_mastered";
	/**
	 * An answer id of 0 marks a card with no answer chosen, and readSessionTallies counts such
	 * rows as unanswered.
	 */
	public static final String COL_ANSWER_ID = "answer_id";

	private static final String CREATE_TABLE_CURRENT_SESSION_STATE = "create table " + TABLE_CURRENT_SESSION_STATE + " (" +
			COL_ROWID + " integer primary key autoincrement, " + 
			COL_CARD_ID + " integer not null, " + 
			COL_IS_CORRECT + " integer not null, " + 
			COL_IS_COMPLETED + " integer not null, " + 
			COL_IS_MASTERED + " integer not null, " + 
			COL_ANSWER_ID + " integer not null" + 
			");";

	// TABLE: session_history
	public static final String COL_START_TIME = "start_time";
	public static final String COL_END_TIME = "end_time";  
	public static final String COL_TOTAL_CARDS = "total_questions";
	public static final String COL_CORRECT_CARDS = "correct_questions";
	public static final String COL_INCORRECT_CARDS = "incorrect_questions";
	public static final String COL_MASTERED_CARDS = "mastered_questions";
	public static final String COL_COMPLETED_CARDS = "completed_questions";
	public static final String COL_UNANSWERED_CARDS = "unanswered_questions";
	public static final String COL_SESSION_NAME = "session_name";
	/**
	 * Text flag that keeps history rows and mastered cards of different session types apart;
	 * readSessions and readMasteredCard filter on it.
	 */
	public static final String COL_SRT_SESSION_TYPE_FLAG = "session_type_flag";

	/**
	 * Start time is not declared unique, yet saveSession, deleteSession and
	 * readSessionForStartTime all use it to pick rows, so sessions sharing a start time are
	 * updated or deleted together.
	 */
	private static final String CREATE_TABLE_SESSION_HISTORY = "create table " + TABLE_SESSION_HISTORY + " (" +
			COL_ROWID + " integer primary key autoincrement, " +
			COL_START_TIME + " integer not null, " +
			COL_END_TIME + " integer not null, " +
			COL_TOTAL_CARDS + " integer not null, " +
			COL_CORRECT_CARDS + " integer not null, " +
			COL_INCORRECT_CARDS + " integer not null, " +
			COL_MASTERED_CARDS + " integer not null, " +
			COL_COMPLETED_CARDS + " integer not null, " +
			COL_UNANSWERED_CARDS + " integer not null, " +
			COL_SRT_SESSION_TYPE_FLAG + " text not null, " +
			COL_SESSION_NAME + " text not null" +
			");";

	// TABLE: mastered_questions
	private static final String TABLE_MASTERED_CARDS = "mastered_questions";

	/**
	 * There is no unique constraint, so the same card and flag can appear in several rows;
	 * readMasteredCard only tests that at least one exists.
	 */
	private static final String CREATE_TABLE_MASTERED_QUESTIONS = "create table " + TABLE_MASTERED_CARDS + " (" +
			COL_ROWID + " integer primary key autoincrement, " +
			COL_SRT_SESSION_TYPE_FLAG + " text not null, " + 
			COL_CARD_ID + " integer not null" + 
			");";

	/**
	 * Calling getWritableDatabase here creates the file or runs onCreate or onUpgrade as needed,
	 * so the schema is in place before any other method runs.
	 */
	public StateDbHelper(Context appContext) {
		super(appContext, DB_NAME, null, DB_VERSION);

		mDb = getWritableDatabase();

		Log.d(TAG, "database: " + (mDb.isOpen()? "open!" : "failed to open!"));
	}



	/**
	 * Runs when the database has no version yet; the drops clear any leftover tables of the same
	 * names so each create statement succeeds.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.w(TAG, "creating db");

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_CURRENT_SESSION_STATE );  
		db.execSQL(CREATE_TABLE_CURRENT_SESSION_STATE);		

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_SESSION_HISTORY );  
		db.execSQL(CREATE_TABLE_SESSION_HISTORY);

		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MASTERED_CARDS );  
		db.execSQL(CREATE_TABLE_MASTERED_QUESTIONS);
	}

	/**
	 * Both version numbers are ignored: any upgrade, whatever the jump, rebuilds every table to
	 * the current create statement and keeps data in the shared columns.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		Log.w(TAG, "upgrading db");

		// Upgrade tables
		upgradeTable(db, TABLE_CURRENT_SESSION_STATE, CREATE_TABLE_CURRENT_SESSION_STATE);		
		upgradeTable(db, TABLE_SESSION_HISTORY, CREATE_TABLE_SESSION_HISTORY);
		upgradeTable(db, TABLE_MASTERED_CARDS, CREATE_TABLE_MASTERED_QUESTIONS);
	}

	/**
	 * Rebuilds one table to the shape in tableCreationString and keeps its rows. For example, old
	 * columns (_id, a, b) and new columns (_id, b, c) produce INSERT INTO t (_id,b) SELECT _id,b
	 * from temp_t.
	 */
	private void upgradeTable(SQLiteDatabase db, String tableName, String tableCreationString){
		Log.d(TAG, "upgrade table: " + tableName);
		if(tableExists(db, tableName)){
			// Rename old table
			String tempTableName = "temp_" + tableName;
			// Renaming first frees the name for the new create statement, while the old rows stay
			// readable under the temp_ name for the copy.
			db.execSQL("ALTER TABLE " + tableName + " RENAME TO " + tempTableName);

			// CREATE new table
			db.execSQL(tableCreationString);
			Log.d(TAG, "create table: " + tableCreationString);

			// Copy data from old table to current table
			List<String> columns = getColumns(db, tempTableName);

			// Restrict columns to columns in new table
			List<String> newColumns = getColumns(db, tableName);
			// retainAll keeps the old table's column order and drops columns the new table lacks,
			// so the copy names only columns that both sides share.
			columns.retainAll(newColumns); 

			String cols = TextUtils.join(",", columns);
			// The same list is used on both sides, so each value lands in the column of the same
			// name.
			db.execSQL(String.format("INSERT INTO %s (%s) SELECT %s from %s", tableName, cols, cols, tempTableName));

			// Delete old table
			db.execSQL("DROP TABLE IF EXISTS " + tempTableName );  
		}
		else{
			// A table missing from an older database is simply created empty.
			db.execSQL(tableCreationString);
			Log.d(TAG, "create table: " + tableCreationString);
		}
	}

	/**
	 * Looks the name up in sqlite_master, restricted to type 'table'; any matching row means the
	 * table exists.
	 */
	private boolean tableExists(SQLiteDatabase db, String tableName) {
		Cursor c = db.rawQuery("SELECT * FROM sqlite_master where type='table' and name=?;", new String[]{tableName});

		boolean exists = true;
		if(c.getCount()>0){
		}
		else{
			Log.d(TAG, tableName + ": " + "NOT exists");
			exists = false;
		}
		c.close();
		return exists;
	}


	private List<String> getColumns(SQLiteDatabase db, String tableName) {
		List<String> list = new ArrayList<String>();

		String query = "PRAGMA table_info(" + tableName + ");";

		Cursor c = db.rawQuery(query, null);

        while (c.moveToNext()) {
            list.add(c.getString(1));
        }
        c.close();	
        return list;
	}


	// SESSION HISTORY METHODS
	public void saveSession(BaseSession session){
		// end_time doubles as a state flag: 0 means the session was never saved, so a new history
		// row is inserted; any other value means a row exists and is found by start_time. In both
		// cases end_time is set to the current time, in the row and on the passed session, so a
		// second call becomes an update.
		if (mDb != null && mDb.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put(COL_SESSION_NAME, session.name);
			cv.put(COL_SRT_SESSION_TYPE_FLAG, session.srt_session_type_flag);
			cv.put(COL_TOTAL_CARDS, session.total_cards);
			cv.put(COL_CORRECT_CARDS, session.correct_cards);
			cv.put(COL_INCORRECT_CARDS, session.incorrect_cards);
			cv.put(COL_MASTERED_CARDS, session.mastered_cards);
			cv.put(COL_COMPLETED_CARDS, session.completed_cards);
			cv.put(COL_UNANSWERED_CARDS, session.unanswered_cards);

			if(session.end_time == 0){
				session.end_time = Calendar.getInstance().getTimeInMillis();

				cv.put(COL_END_TIME, session.end_time);
				// Start time is written only on insert; the update path leaves it unchanged
				// because it is the lookup key.
				cv.put(COL_START_TIME, session.start_time);

				// no existing session entry, insert new record
				mDb.insert(TABLE_SESSION_HISTORY, null, cv);
			} else {
				// If no row has this start time, the update changes nothing and no row is
				// inserted.
				session.end_time = Calendar.getInstance().getTimeInMillis();

				cv.put(COL_END_TIME, session.end_time);

				// existing session entry, update
				mDb.update(TABLE_SESSION_HISTORY, cv, COL_START_TIME + "=?", new String[]{ String.valueOf(session.start_time) });					
			}
		} else {
			Log.w(TAG, "database is not open!");
		}
	}

	/**
	 * Returns every history row with the given flag, newest start time first, as new BaseSession
	 * objects; the list is empty when nothing matches or the database is closed.
	 */
	public ArrayList<BaseSession> readSessions(String srt_session_type_flag){
		ArrayList<BaseSession> list = new ArrayList<BaseSession>();
		BaseSession session;
		
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query(TABLE_SESSION_HISTORY, null, COL_SRT_SESSION_TYPE_FLAG + "=?", new String[]{ srt_session_type_flag }, null, null, COL_START_TIME + " desc", null);

			if (cursor.moveToFirst()) {
				do {
					// getColumnIndexOrThrow throws when a column is missing, so the history table
					// must match the create statement above.
					session = new BaseSession(cursor.getString(cursor.getColumnIndexOrThrow(COL_SESSION_NAME)), cursor.getLong(cursor.getColumnIndexOrThrow(COL_START_TIME)), cursor.getLong(cursor.getColumnIndexOrThrow(COL_END_TIME)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_TOTAL_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_CORRECT_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_INCORRECT_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_MASTERED_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_COMPLETED_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_UNANSWERED_CARDS)));
					list.add(session);
				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}  
		}
		else{
			Log.w(TAG, "database is not open!");
		}
		return list;		
	}

	/**
	 * The start time comes as a string because it is bound as a query argument; only the first
	 * matching row is read, and the result is null when none matches or the database is closed.
	 */
	public BaseSession readSessionForStartTime(String session_start_time){
		BaseSession session = null;

		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query(TABLE_SESSION_HISTORY, null, COL_START_TIME + "=?", new String[]{ session_start_time }, null, null, null, null);

			if (cursor.moveToFirst()) {
				session = new BaseSession(cursor.getString(cursor.getColumnIndexOrThrow(COL_SESSION_NAME)), cursor.getLong(cursor.getColumnIndexOrThrow(COL_START_TIME)), cursor.getLong(cursor.getColumnIndexOrThrow(COL_END_TIME)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_TOTAL_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_CORRECT_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_INCORRECT_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_MASTERED_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_COMPLETED_CARDS)), cursor.getInt(cursor.getColumnIndexOrThrow(COL_UNANSWERED_CARDS)));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}  
		}
		else{
			Log.w(TAG, "database is not open!");
		}
		return session;		
	}

	/**
	 * Removes every history row sharing this session's start time; the session object itself is
	 * left as it was.
	 */
	public void deleteSession(BaseSession session){
		if (mDb != null && mDb.isOpen()) {
			mDb.delete(TABLE_SESSION_HISTORY, COL_START_TIME + " =?", new String[] { String.valueOf(session.start_time) });
		}
		else{
			Log.w(TAG, "database is not open!");
		}		
	}

	/**
	 * Empties the history for all session types, not just one flag.
	 */
	public void clearSessionHistory(){
		if (mDb != null && mDb.isOpen()) {
			mDb.delete(TABLE_SESSION_HISTORY, null, null);	
		}
		else{
			Log.w(TAG, "database is not open!");
		}			
	}

	// MASTERED CARDS METHODS

	public void writeMasteredCard(Card card, String srt_session_type_flag){
		// Each call inserts a new row, even when the card is already recorded for this flag.
		if (mDb != null && mDb.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put(COL_CARD_ID, card.card_id);
			cv.put(COL_SRT_SESSION_TYPE_FLAG, srt_session_type_flag);

			mDb.insert(TABLE_MASTERED_CARDS, null, cv);
		} else {
			Log.w(TAG, "database is not open!");
		}
	}

	/**
	 * True when at least one row matches both id and flag, so duplicate rows from
	 * writeMasteredCard do not change the answer.
	 */
	public boolean readMasteredCard(int question_id, String srt_session_type_flag){		
		boolean isQuestionMastered = false;

		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query(TABLE_MASTERED_CARDS, null, COL_CARD_ID + "=? AND " + COL_SRT_SESSION_TYPE_FLAG + "=?", new String[]{ String.valueOf(question_id), srt_session_type_flag }, null, null, null, null);

			if (cursor.getCount() > 0) {
				isQuestionMastered = true;
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}  
		}
		else{
			Log.w(TAG, "database is not open!");
		}

		return isQuestionMastered;
	}	

	/**
	 * Clears mastered cards for every session type at once.
	 */
	public void deleteMasteredCards(){
		if (mDb != null && mDb.isOpen()) {
			mDb.delete(TABLE_MASTERED_CARDS, null, null);
		}
		else{
			Log.w(TAG, "database is not open!");
		}		
	}

	// CURRENT SESSION STATE METHODS

	public void clearCurrentSession(){
		// Removing all per-card rows starts the next session empty; checkCardExists recreates rows
		// as cards are written.
		if (mDb != null && mDb.isOpen()) {
			mDb.delete(TABLE_CURRENT_SESSION_STATE, null, null);
		}
		else{
			Log.w(TAG, "database is not open!");
		}		
	}
	
	/**
	 * Inserts a default row when none holds this card id (answer 0, all flags false), so the
	 * update in each write method has a row to change; it does nothing when a row already exists.
	 */
	public void checkCardExists(int card_id){
		if (mDb != null && mDb.isOpen()) {
			// check if question_id already in db
			Cursor cursor = mDb.query(TABLE_CURRENT_SESSION_STATE, null, COL_CARD_ID + "=?", new String[]{ String.valueOf(card_id) }, null, null, null, null);

			// if card not in db add it
			if(cursor.getCount() < 1){
				ContentValues cv = new ContentValues();
				cv.put(COL_CARD_ID, card_id);
				// ContentValues stores booleans as integers, which the read methods turn back with
				// a greater-than-zero test.
				cv.put(COL_IS_COMPLETED, false);
				cv.put(COL_IS_MASTERED, false);
				cv.put(COL_ANSWER_ID, 0);
				cv.put(COL_IS_CORRECT, false);

				mDb.insert(TABLE_CURRENT_SESSION_STATE, null, cv);
			}
			cursor.close();
		} else {
			Log.w(TAG, "database is not open!");
		}		
	}

	/**
	 * Only the completed column changes; the other fields of the row keep their values.
	 */
	public void writeCompleted(Card card){
		checkCardExists(card.card_id);		
		if (mDb != null && mDb.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put(COL_IS_COMPLETED, true);

			// update entry			
			mDb.update(TABLE_CURRENT_SESSION_STATE, cv, COL_CARD_ID + "=?", new String[]{ String.valueOf(card.card_id) });					
		} else {
			Log.w(TAG, "database is not open!");
		}		
	}	

	/**
	 * Marks the card mastered in the session-state table only; the per-type mastered_questions
	 * table is written separately by writeMasteredCard.
	 */
	public void writeMasteredInCurrentSession(Card card){
		checkCardExists(card.card_id);		
		if (mDb != null && mDb.isOpen()) {
			ContentValues cv = new ContentValues();
			cv.put(COL_IS_MASTERED, true);

			// update entry			
			mDb.update(TABLE_CURRENT_SESSION_STATE, cv, COL_CARD_ID + "=?", new String[]{ String.valueOf(card.card_id) });					
		} else {
			Log.w(TAG, "database is not open!");
		}		
	}

	/**
	 * Stores both the chosen answer id and whether it was correct; an id of 0 makes
	 * readSessionTallies count the card as unanswered whatever the correct flag says.
	 */
	public void writeSelectedAnswer(Question question){
		checkCardExists(question.card_id);		
		if (mDb != null && mDb.isOpen()) {			
			ContentValues cv = new ContentValues();
			cv.put(COL_ANSWER_ID, question.selectedAnswerId);
			cv.put(COL_IS_CORRECT, question.isCorrectAnswerSelected());

			// update entry			
			mDb.update(TABLE_CURRENT_SESSION_STATE, cv, COL_CARD_ID + "=?", new String[]{ String.valueOf(question.card_id) });
		} else {
			Log.w(TAG, "database is not open!");
		}
	}	

	/**
	 * Copies mastered and the selected answer id onto the question when a row exists; with no row,
	 * the question's fields are left as they were.
	 */
	public void readCardState(Question question){
		if (mDb != null && mDb.isOpen()) {			
			Cursor cursor = mDb.query(TABLE_CURRENT_SESSION_STATE, null, COL_CARD_ID + "=?", new String[]{ String.valueOf(question.card_id) }, null, null, null, null);
			if (cursor.moveToFirst()) {
				question.mastered = cursor.getInt(cursor.getColumnIndex(COL_IS_MASTERED)) > 0;
				question.selectedAnswerId = cursor.getInt(cursor.getColumnIndexOrThrow(COL_ANSWER_ID));
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}  
		}
		else{
			Log.w(TAG, "database is not open!");
		}
	}

	/**
	 * Same lookup as the Question overload, but fills mastered and completed instead of the
	 * answer.
	 */
	public void readCardState(StudyCard studyCard){
		if (mDb != null && mDb.isOpen()) {			
			Cursor cursor = mDb.query(TABLE_CURRENT_SESSION_STATE, null, COL_CARD_ID + "=?", new String[]{ String.valueOf(studyCard.card_id) }, null, null, null, null);
			if (cursor.moveToFirst()) {
				studyCard.mastered = cursor.getInt(cursor.getColumnIndex(COL_IS_MASTERED)) > 0;
				studyCard.completed = cursor.getInt(cursor.getColumnIndex(COL_IS_COMPLETED)) > 0;
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}  
		}
		else{
			Log.w(TAG, "database is not open!");
		}
	}
	
	/**
	 * Returns false both when the card has no row and when its row is not mastered.
	 */
	public boolean readMasteredStateInCurrentSession(int card_id){
		boolean isMastered = false;
				
		if (mDb != null && mDb.isOpen()) {			
			Cursor cursor = mDb.query(TABLE_CURRENT_SESSION_STATE, null, COL_CARD_ID + "=?", new String[]{ String.valueOf(card_id) }, null, null, null, null);
			if (cursor.moveToFirst()) {
				isMastered = cursor.getInt(cursor.getColumnIndex(COL_IS_MASTERED)) > 0;
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}  
		}
		else{
			Log.w(TAG, "database is not open!");
		}
		
		return isMastered;
	}
	
	/**
	 * Rebuilds the counts from all per-card rows. Each row falls into exactly one of unanswered,
	 * correct or incorrect, and is counted separately for completed and mastered. For example,
	 * rows (answer 0), (answer 4, correct 1) and (answer 2, correct 0, completed 1, mastered 1)
	 * give unanswered 1, correct 1, incorrect 1, completed 1 and mastered 1. total_cards is not
	 * touched.
	 */
	public void readSessionTallies(BaseSession session) {
		if (mDb != null && mDb.isOpen()) {	
			
			Cursor cursor = mDb.query(TABLE_CURRENT_SESSION_STATE, null, null, null, null, null, null, null);

			if (cursor.moveToFirst()) {
				
				// Counts are reset only once a row is found; with an empty table the session keeps
				// whatever tallies it already had.
				session.correct_cards = 0;
				session.incorrect_cards = 0;
				session.completed_cards = 0;
				session.unanswered_cards = 0;
				session.mastered_cards = 0;
				
				do {
					if(cursor.getInt(cursor.getColumnIndexOrThrow(COL_ANSWER_ID)) == 0){
						session.unanswered_cards++;
					} else {
						if (cursor.getInt(cursor.getColumnIndex(COL_IS_CORRECT)) > 0) {
							session.correct_cards++;
						} else {
							session.incorrect_cards++;
						}
					}
					
					if (cursor.getInt(cursor.getColumnIndex(COL_IS_COMPLETED)) > 0) {
						session.completed_cards++;
					} 

					if (cursor.getInt(cursor.getColumnIndex(COL_IS_MASTERED)) > 0) {
						session.mastered_cards++;
					} 

				} while (cursor.moveToNext());
			}
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		} else {
			Log.w(TAG, "database is not open!");
		}
	}

}
