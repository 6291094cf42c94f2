/*
 * Installs a SQLite database shipped in the app's assets into the app's database folder, then
 * answers read-only queries on it. On construction it checks whether an installed copy exists and
 * can be opened. If none does, or if the version text in its db_version table is lower than
 * BUNDLED_DB_VERSION, it streams the asset over the file, opens it through SQLiteOpenHelper and
 * keeps the handle in mDb. Every read method afterwards shares that one handle and returns an
 * empty list, false or null when mDb is null or closed. Text flags count as true only when they
 * equal "t" in any case.
 */
package com.valralor.srt.helpers;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.valralor.srt.models.Answer;
import com.valralor.srt.models.Question;
import com.valralor.srt.models.StudyCard;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * providing access to methods to READ from a database
 * 
 * writing to a database is not supported
 * 
 */
public class PackagedDbHelper extends SQLiteOpenHelper {
	private final static String TAG = PackagedDbHelper.class.getSimpleName();

	/**
	 * Static, so all instances share it; the constructor replaces it with the real database folder
	 * before createDataBase reads it, and every path below is this value plus DB_NAME.
	 */
	private static String database_path = "/data/data/PACKAGE/databases/";
	/**
	 * Asset name that copyDataBase reads the bundled database bytes from.
	 */
	private static String PACKAGED_DB_NAME = "data.mp3";
	/**
	 * File name of the installed copy, used both by SQLiteOpenHelper and by the paths built from
	 * database_path.
	 */
	private static String DB_NAME = "data.db";
	
	private Context appContext;
	/**
	 * The single handle every read method uses; openDataBase and the helper's open calls set it,
	 * and createDataBase closes it before any copy.
	 */
	private SQLiteDatabase mDb;

	/**
	 * Compared with the installed db_version value in createDataBase: against an installed "0.2"
	 * this 0.3 forces a recopy, against "0.3" or higher it does not.
	 */
	private static final float BUNDLED_DB_VERSION = 0.3f;

//////////////////////////////////////////////////////////////////////////////
//																			//
//	METHODS																	//
//																			//
//////////////////////////////////////////////////////////////////////////////

	public PackagedDbHelper(Context ctx) {
		// Version 1 is passed to SQLiteOpenHelper, and because onCreate and onUpgrade do nothing,
		// the helper never changes the copied tables.
		super(ctx, DB_NAME, null, 1);
		this.appContext = ctx;
		//Write the path to the database: the folder SQLiteOpenHelper opens it from. This is where we will write it when we copy it.
		database_path = ctx.getDatabasePath(DB_NAME).getParent() + "/";
		// The copy must finish before getWritableDatabase below, or the helper would open an empty
		// database; an IOException here is only logged, while a failed copy inside createDataBase
		// throws an Error that escapes the constructor.
		try {
			createDataBase(); 
		} catch (IOException e) {
			Log.e(TAG, "createDataBase() failed");
		}
		
		// open the database
		mDb = this.getWritableDatabase();
		
		// just for debugging
		Log.d(TAG, "database: " + (mDb.isOpen() ? "open!" : "failed to open!"));
	}

	/**
	 * Creates a empty database on the system and rewrites it with your own
	 * database.
	 * */
	public void createDataBase() throws IOException {
		// False both when the file is absent and when it exists but cannot be opened read-only, so
		// a file that fails to open is also replaced by the asset.
		boolean dbExist = checkDataBase();

		if (dbExist) {
			// check version, if newer bundled db version - then force a copy to user
			Log.d(TAG, "database already exists, checking version");
			
			// getVersion() only reads when mDb is non-null, so the installed copy is opened for the
			// read and closed again before any copy over it.
			openDataBase();
			// When the open failed and mDb is still null, this returns "0.0", which is lower than
			// 0.3, so the asset gets copied.
			String vers = getVersion();
			if (mDb != null)
				mDb.close();
			// Float.parseFloat throws NumberFormatException if the stored text is not a number;
			// equal versions, such as 0.3 against "0.3", leave the installed file in place.
			if (BUNDLED_DB_VERSION > Float.parseFloat(vers)) {
				Log.d(TAG,"bundled version is newer, bundled:" + BUNDLED_DB_VERSION + " installed:" + vers);
				try {
					copyDataBase();
				} catch (IOException e) {
					// The IOException becomes an Error, so the constructor's IOException handler
					// does not catch it.
					throw new Error("Error copying database");
				}
			}
			
		} else {
			// By calling this method and creating an empty database, a database
			// will be created in the default system path of your application
			// so we will be able to overwrite that database with our own.
			mDb = this.getReadableDatabase();

			// The handle is closed so the file is not held open while copyDataBase overwrites it.
			if (mDb != null)
				mDb.close();

			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
		}
	}

	/**
	 * Check if the database already exist to avoid re-copying the file each
	 * time you open the application.
	 * 
	 * @return true if it exists, false if it doesn't
	 */
	private boolean checkDataBase() {
		SQLiteDatabase checkDB = null;

		try {
			String myPath = database_path + DB_NAME;
			File f = new File(myPath);
			// The exists check keeps openDatabase from being called on a missing file; an
			// SQLiteException from the open is swallowed and reported as false.
			if (f.exists())
				checkDB = SQLiteDatabase.openDatabase(myPath, null,
						SQLiteDatabase.OPEN_READONLY);

		} catch (SQLiteException e) {
		}

		if (checkDB != null) {

			// The probe handle only tests that the file opens, so it is closed right away.
			checkDB.close();

		}

		return checkDB != null;
	}

	/**
	 * Copies your database from your local assets-folder to the just created
	 * empty database in the system folder, from where it can be accessed and
	 * handled. This is done by transferring bytestream.
	 * */
	private void copyDataBase() throws IOException {
		Log.d(TAG, "copying database...");
		// Open your local db as the input stream
		InputStream myInput = appContext.getAssets().open(PACKAGED_DB_NAME);
		// Path to the just created empty db
		String outFileName = database_path + DB_NAME;
		// Open the empty db as the output stream
		OutputStream myOutput = new FileOutputStream(outFileName);
		// transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// read returns -1 at the end of the stream, and the loop stops on any value not above
		// zero; each pass writes only the length bytes read, so the last partial buffer is not
		// padded.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}
		// Close the streams
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}

	/**
	 * delegate to open a read only database
	 */
	public void openDataBase() {
		// Opens the installed file read-only into mDb; on SQLException only a log line is written
		// and mDb keeps its previous value, which may be null.
		String dbPath = database_path + DB_NAME;
		try {
			mDb = SQLiteDatabase.openDatabase(dbPath, null,
					SQLiteDatabase.OPEN_READONLY);
		} catch (SQLException e) {
			Log.e(TAG, "unable to read database");
		}
	}

	/**
	 * Left empty because the tables come from the copied asset, not from SQL run here.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	/**
	 * Left empty: a newer schema arrives by recopying the asset in createDataBase, driven by
	 * BUNDLED_DB_VERSION rather than by this helper version.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Reads the version column of the first db_version row as text, reopening a closed handle
	 * first; returns "0.0" when mDb is null or still closed.
	 */
	public String getVersion() {
		// retrieve version number from database and return it 
		String version = "0.0";
		
		if (mDb != null) {
			if (!mDb.isOpen())
				openDataBase();
			
			if (mDb.isOpen()) {
				Cursor mCursor = mDb.query("db_version", 
						new String[] { "version" }, 
						null,
						null, 
						null, 
						null, 
						null, 
						"1");
				
				if (mCursor != null) {
					// Only the first row is read because the query limit is "1".
					mCursor.moveToFirst();
			   		version = mCursor.getString(0);
				}

				if (mCursor != null && !mCursor.isClosed())
					mCursor.close();
				
			} else {
				Log.w(TAG, "database is not open!");
			}
		} else {
			Log.w(TAG, "database is null!");
		}
		
		return version;
	}


	/**
	 * Each exams row becomes a map holding "id" and "name" as strings, in display_order; the list
	 * is empty, never null, when no rows match or the handle is unavailable.
	 */
	public List<Map<String, String>> readExams() {
		List<Map<String, String>> exams = new ArrayList<Map<String, String>>();
		
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("exams", null, null, null, null, null, "display_order", null);
			
			// moveToFirst is false for an empty result, which skips the do-while that would
			// otherwise read from a missing row.
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Map<String, String> values = new HashMap<String, String>();
					values.put("id", cursor.getString(cursor.getColumnIndexOrThrow("id")));
					values.put("name", cursor.getString(cursor.getColumnIndexOrThrow("name")));
					exams.add(values);
					
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return exams;
	}

	/**
	 * Top-level topics are the rows whose parent_topic_id IS NULL; a stored 0 does not count as
	 * top level.
	 */
	public List<Map<String, String>> readParentTopics() {
		List<Map<String, String>> topics = new ArrayList<Map<String, String>>();
		
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("topics", 
				new String[] { "id", "name" }, 
				"parent_topic_id IS NULL", 
				null, null, null, "display_order", null);
			
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Map<String, String> values = new HashMap<String, String>();
					values.put("id", cursor.getString(cursor.getColumnIndexOrThrow("id")));
					values.put("name", cursor.getString(cursor.getColumnIndexOrThrow("name")));
					topics.add(values);
					
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return topics;
	}
	
	/**
	 * Returns the direct children of the given topic as id/name maps, with the id bound through a
	 * ? selection argument; a topic without children yields an empty list.
	 */
	public List<Map<String, String>> readChildTopics(String parent_topic_id) {
		List<Map<String, String>> topics = new ArrayList<Map<String, String>>();
		
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("topics", 
				new String[] { "id", "name" }, 
				"parent_topic_id=?", 
				new String[] { parent_topic_id }, 
				null, null, "display_order", null);
			
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Map<String, String> values = new HashMap<String, String>();
					values.put("id", cursor.getString(cursor.getColumnIndexOrThrow("id")));
					values.put("name", cursor.getString(cursor.getColumnIndexOrThrow("name")));
					topics.add(values);
					
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return topics;
	}

	/**
	 * True only when the topic's force_order column equals "t" in any case; a missing topic, a
	 * null column or any other text gives false.
	 */
	public boolean readTopicForceOrder(int topic_id) {
		boolean r = false;
		
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("topics", 
				new String[] { "force_order" }, 
				"id=?", 
				new String[] { String.valueOf(topic_id) }, 
				null, 
				null, 
				"display_order", 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				// If more than one row matched the id, the last row's flag would win, because r is
				// overwritten on each pass.
				do {
					String force_order = cursor.getString(cursor.getColumnIndexOrThrow("force_order"));
					r = "t".equalsIgnoreCase(force_order);
					
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return r;
	}

	/**
	 * Question ids of one exam as integers in display_order; empty when the exam has none or the
	 * handle is unavailable.
	 */
	public List<Integer> readQuestionIdsForExamId(int exam_id) {
		List<Integer> ids = new ArrayList<Integer>();
		
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("questions", 
				new String[] { "id" }, 
				"exam_id=?", 
				new String[] { String.valueOf(exam_id) }, 
				null, null, "display_order", null);
			
			if (cursor != null && cursor.moveToFirst()) {
				do {
					ids.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
					
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return ids;
	}

	public List<Integer> readQuestionIdsForTopicId(int topic_id) {
		List<Integer> ids = new ArrayList<Integer>();
		
		// A negative topic_id selects every question ordered by SQLite's RANDOM(), so -1 yields
		// all ids reshuffled on each call, while 0 or more filters by topic_id in display_order.
		if (topic_id < 0) {
			if (mDb != null && mDb.isOpen()) {
				Cursor cursor = mDb.query("questions", 
					new String[] { "id" }, 
					null, 
					null, 
					null, 
					null,
					"RANDOM()",
					null);
				
				if (cursor != null && cursor.moveToFirst()) {
					do {
						ids.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
						
					} while (cursor.moveToNext());
				}
	
				if (cursor != null && !cursor.isClosed())
					cursor.close();
				
			} else {
				Log.w(TAG, "database is not open!");
			}
		} else {
			if (mDb != null && mDb.isOpen()) {
				Cursor cursor = mDb.query("questions", 
						new String[] { "id" }, 
						"topic_id=?", 
						new String[] { String.valueOf(topic_id) }, 
						null, null, "display_order", null);
					
				if (cursor != null && cursor.moveToFirst()) {
					do {
						ids.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
						
					} while (cursor.moveToNext());
				}

				if (cursor != null && !cursor.isClosed())
					cursor.close();
				
			} else {
				Log.w(TAG, "database is not open!");
			}
		}		

		return ids;
	}
	
	/**
	 * Same split as readQuestionIdsForTopicId, applied to study_cards: a negative id gives all
	 * cards shuffled, otherwise one topic's cards in display_order.
	 */
	public List<Integer> readStudyCardIdsForTopicId(int topic_id) {
		List<Integer> ids = new ArrayList<Integer>();
		
		if (topic_id < 0) {
			if (mDb != null && mDb.isOpen()) {
				Cursor cursor = mDb.query("study_cards", 
					new String[] { "id" }, 
					null, 
					null, 
					null, 
					null,
					"RANDOM()",
					null);
				
				if (cursor != null && cursor.moveToFirst()) {
					do {
						ids.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
						
					} while (cursor.moveToNext());
				}
	
				if (cursor != null && !cursor.isClosed())
					cursor.close();
				
			} else {
				Log.w(TAG, "database is not open!");
			}
		} else {
			if (mDb != null && mDb.isOpen()) {
				Cursor cursor = mDb.query("study_cards", 
						new String[] { "id" }, 
						"topic_id=?", 
						new String[] { String.valueOf(topic_id) }, 
						null, null, "display_order", null);
					
				if (cursor != null && cursor.moveToFirst()) {
					do {
						ids.add(cursor.getInt(cursor.getColumnIndexOrThrow("id")));
						
					} while (cursor.moveToNext());
				}

				if (cursor != null && !cursor.isClosed())
					cursor.close();
				
			} else {
				Log.w(TAG, "database is not open!");
			}
		}		

		return ids;
	}

	/**
	 * reads in the Question from the database OR NULL
	 * 
	 * NOTE: we do NOT JOIN the Images for this Question
	 * 
	 */
	public Question readQuestion(int question_id) {
		Question r = null;

		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("questions", 
				null,
				"id=?", 
				new String[] { String.valueOf(question_id) }, 
				null, 
				null, 
				"display_order", 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				// force_answer_order is read as text and becomes true only for "t" in any case;
				// the image fields are filled later by readQuestionImage.
				r = new Question(
						cursor.getInt(cursor.getColumnIndexOrThrow("id")),
						cursor.getInt(cursor.getColumnIndexOrThrow("exam_id")),
						cursor.getInt(cursor.getColumnIndexOrThrow("topic_id")),
						cursor.getString(cursor.getColumnIndexOrThrow("name")),
						cursor.getString(cursor.getColumnIndexOrThrow("content")),
						cursor.getString(cursor.getColumnIndexOrThrow("rationale")),
						cursor.getString(cursor.getColumnIndexOrThrow("force_answer_order")).equalsIgnoreCase("t")
						);
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return r;
	}

	/**
	 * reads in the StudyCard from the database OR NULL
	 * 
	 * NOTE: we do NOT JOIN the Images for this StudyCard
	 * 
	 */
	public StudyCard readStudyCard(int study_card_id) {
		StudyCard r = null;

		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("study_cards", 
				null,
				"id=?", 
				new String[] { String.valueOf(study_card_id) }, 
				null, 
				null, 
				"display_order", 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				// The card's fields come from the columns name, question, answer and hint; its
				// image fields are filled separately by readStudyCardQuestionImage and
				// readStudyCardAnswerImage.
				r = new StudyCard(
						cursor.getInt(cursor.getColumnIndexOrThrow("id")),
						cursor.getInt(cursor.getColumnIndexOrThrow("topic_id")),
						cursor.getString(cursor.getColumnIndexOrThrow("name")),
						cursor.getString(cursor.getColumnIndexOrThrow("question")),
						cursor.getString(cursor.getColumnIndexOrThrow("answer")),
						cursor.getString(cursor.getColumnIndexOrThrow("hint"))
						);
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return r;
	}

	/**
	 * reads in the Answers for this Question from the database
	 * 
	 */
	public List<Answer> readAnswersForQuestionId(int question_id) {
		// Every answer for the question in display_order, each with correct set true only for "t"
		// in any case; an empty list rather than null when none match.
		List <Answer> r = new ArrayList<Answer>();

		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("answers", 
				null,
				"question_id=?", 
				new String[] { String.valueOf(question_id) }, 
				null, 
				null, 
				"display_order", 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				do {
					Answer answer = new Answer(
							cursor.getInt(cursor.getColumnIndexOrThrow("id")),
							cursor.getInt(cursor.getColumnIndexOrThrow("question_id")),
							cursor.getString(cursor.getColumnIndexOrThrow("name")),
							cursor.getString(cursor.getColumnIndexOrThrow("content")),
							cursor.getString(cursor.getColumnIndexOrThrow("correct")).equalsIgnoreCase("t")
							);
					
					r.add(answer);
					
				} while (cursor.moveToNext());
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return r;
	}

	/**
	 * One answer by its own id, built the same way as in readAnswersForQuestionId; null when
	 * absent or when the handle is unavailable.
	 */
	public Answer readAnswer(int answer_id) {
		Answer r = null;

		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("answers", 
				null,
				"id=?", 
				new String[] { String.valueOf(answer_id) }, 
				null, 
				null, 
				"display_order", 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				r = new Answer(
						cursor.getInt(cursor.getColumnIndexOrThrow("id")),
						cursor.getInt(cursor.getColumnIndexOrThrow("question_id")),
						cursor.getString(cursor.getColumnIndexOrThrow("name")),
						cursor.getString(cursor.getColumnIndexOrThrow("content")),
						cursor.getString(cursor.getColumnIndexOrThrow("correct")).equalsIgnoreCase("t")
						);
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}

		return r;
	}

	/**
	 * Fills q's image file name and content type from the first images row of type QuestionImage
	 * for q.card_id, storing that row's id as the file name; q is left untouched when no row
	 * matches or the handle is unavailable.
	 */
	public void readQuestionImage(Question q) {
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("images", 
				null,
				"type=? AND question_id=?", 
				new String[] { "QuestionImage", String.valueOf(q.card_id) }, 
				null, 
				null, 
				null, 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				q.questionImageDataFileName = cursor.getString(cursor.getColumnIndexOrThrow("id"));
				q.questionImageDataContentType = cursor.getString(cursor.getColumnIndexOrThrow("data_content_type"));
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}		
	}

	/**
	 * Same lookup as readQuestionImage, but with type StudyQuestionImage matched on study_card_id,
	 * writing the card's question image fields.
	 */
	public void readStudyCardQuestionImage(StudyCard c) {
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("images", 
				null,
				"type=? AND study_card_id=?", 
				new String[] { "StudyQuestionImage", String.valueOf(c.card_id) }, 
				null, 
				null, 
				null, 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				c.questionImageDataFileName = cursor.getString(cursor.getColumnIndexOrThrow("id"));
				c.questionImageDataContentType = cursor.getString(cursor.getColumnIndexOrThrow("data_content_type"));
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}		
	}

	/**
	 * Type StudyAnswerImage fills the card's answer image fields instead, so the two study card
	 * readers touch separate fields and can run in either order.
	 */
	public void readStudyCardAnswerImage(StudyCard c) {
		if (mDb != null && mDb.isOpen()) {
			Cursor cursor = mDb.query("images", 
				null,
				"type=? AND study_card_id=?", 
				new String[] { "StudyAnswerImage", String.valueOf(c.card_id) }, 
				null, 
				null, 
				null, 
				null);
			
			if (cursor != null && cursor.moveToFirst()) {
				c.answerImageDataFileName = cursor.getString(cursor.getColumnIndexOrThrow("id"));
				c.answerImageDataContentType = cursor.getString(cursor.getColumnIndexOrThrow("data_content_type"));
			}

			if (cursor != null && !cursor.isClosed())
				cursor.close();
			
		} else {
			Log.w(TAG, "database is not open!");
		}		
	}
}
