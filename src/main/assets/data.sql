-- EMT study app bundled database (SQLite), shipped as the asset data.mp3.
-- Rebuild from the repository root with:
--   rm -f src/main/assets/data.mp3 && sqlite3 src/main/assets/data.mp3 < src/main/assets/data.sql
-- Images: each images row has the asset images/<images.id>.png.

BEGIN TRANSACTION;

CREATE TABLE db_version (version TEXT);
INSERT INTO db_version (version) VALUES ('0.3');

CREATE TABLE exams (
  id INTEGER PRIMARY KEY,
  name TEXT,
  display_order INTEGER
);
INSERT INTO exams VALUES (1, 'Practice Test A', 1);
INSERT INTO exams VALUES (2, 'Practice Test B', 2);

CREATE TABLE topics (
  id INTEGER PRIMARY KEY,
  name TEXT,
  parent_topic_id INTEGER NULL,
  display_order INTEGER,
  force_order TEXT NOT NULL DEFAULT 'f'
);
INSERT INTO topics VALUES (1, 'Airway Management',   NULL, 1, 'f');
INSERT INTO topics VALUES (2, 'Patient Assessment',  NULL, 2, 'f');
INSERT INTO topics VALUES (3, 'Scene Size-Up',       2,    3, 't');
INSERT INTO topics VALUES (4, 'Vital Signs',         2,    4, 'f');
INSERT INTO topics VALUES (5, 'Cardiac Emergencies', NULL, 5, 'f');

CREATE TABLE questions (
  id INTEGER PRIMARY KEY,
  exam_id INTEGER,
  topic_id INTEGER,
  name TEXT,
  content TEXT NOT NULL,
  rationale TEXT NOT NULL,
  force_answer_order TEXT NOT NULL DEFAULT 'f',
  display_order INTEGER
);

CREATE TABLE answers (
  id INTEGER PRIMARY KEY,
  question_id INTEGER,
  name TEXT,
  content TEXT,
  correct TEXT NOT NULL DEFAULT 'f',
  display_order INTEGER
);

-- Topic 1: Airway Management
INSERT INTO questions VALUES (1, 1, 1, 'Sizing an OPA',
  'How is the correct size of an oropharyngeal airway (OPA) measured?',
  'Measure from the <b>corner of the mouth to the earlobe</b> (or the angle of the jaw). An airway that is too long can push the epiglottis over the airway opening; one that is too short can push the tongue back.',
  'f', 1);
INSERT INTO answers VALUES (1, 1, 'A', 'From the tip of the nose to the chin', 'f', 1);
INSERT INTO answers VALUES (2, 1, 'B', 'From the corner of the mouth to the earlobe', 't', 2);
INSERT INTO answers VALUES (3, 1, 'C', 'From the center of the lips to the Adam''s apple', 'f', 3);
INSERT INTO answers VALUES (4, 1, 'D', 'From the bridge of the nose to the corner of the mouth', 'f', 4);

INSERT INTO questions VALUES (2, 2, 1, 'Opening the airway in trauma',
  'Which technique should be used to open the airway of an unresponsive patient with a suspected spinal injury?',
  'The <b>jaw-thrust maneuver</b> opens the airway without tilting the head, keeping the cervical spine in line. The head-tilt chin-lift is used when no spinal injury is suspected.',
  'f', 2);
INSERT INTO answers VALUES (5, 2, 'A', 'Head-tilt chin-lift', 'f', 1);
INSERT INTO answers VALUES (6, 2, 'B', 'Jaw-thrust maneuver', 't', 2);
INSERT INTO answers VALUES (7, 2, 'C', 'Turning the head to the side', 'f', 3);
INSERT INTO answers VALUES (8, 2, 'D', 'Hyperextending the neck', 'f', 4);

INSERT INTO questions VALUES (3, 1, 1, 'Suctioning time limit',
  'What is the longest time you should apply suction to an adult airway during a single attempt?',
  'Suction an adult for <b>no more than 15 seconds</b> at a time. Suction also removes oxygen, so prolonged suctioning can cause hypoxia. Shorter limits apply to children and infants.',
  'f', 3);
INSERT INTO answers VALUES (9,  3, 'A', '5 seconds', 'f', 1);
INSERT INTO answers VALUES (10, 3, 'B', '15 seconds', 't', 2);
INSERT INTO answers VALUES (11, 3, 'C', '30 seconds', 'f', 3);
INSERT INTO answers VALUES (12, 3, 'D', '60 seconds', 'f', 4);

-- Topic 3: Scene Size-Up
INSERT INTO questions VALUES (4, 1, 3, 'Parts of the scene size-up',
  'Which of the following is part of the scene size-up?',
  'The scene size-up includes checking <b>scene safety</b>, determining the <b>mechanism of injury or nature of illness</b>, finding the <b>number of patients</b> and calling for <b>additional resources</b> if needed, and deciding on standard precautions.',
  't', 4);
INSERT INTO answers VALUES (13, 4, 'A', 'Making sure the scene is safe', 'f', 1);
INSERT INTO answers VALUES (14, 4, 'B', 'Determining the mechanism of injury or nature of illness', 'f', 2);
INSERT INTO answers VALUES (15, 4, 'C', 'Finding the number of patients and requesting more resources if needed', 'f', 3);
INSERT INTO answers VALUES (16, 4, 'D', 'All of the above', 't', 4);

INSERT INTO questions VALUES (5, 2, 3, 'Downed power lines',
  'You arrive at a vehicle crash. A power line is lying across the car and the driver is conscious inside. What should you do?',
  'Your own safety comes first. <b>Stay well back, tell the driver to remain inside</b>, and request the power company or other trained crews. Do not approach until the power has been shut off and the scene is made safe.',
  'f', 5);
INSERT INTO answers VALUES (17, 5, 'A', 'Move the line off the car with a dry wooden stick', 'f', 1);
INSERT INTO answers VALUES (18, 5, 'B', 'Tell the driver to jump clear of the car', 'f', 2);
INSERT INTO answers VALUES (19, 5, 'C', 'Stay back, tell the driver to remain inside, and request the power company', 't', 3);
INSERT INTO answers VALUES (20, 5, 'D', 'Open the door wearing rubber gloves and remove the driver', 'f', 4);

-- Topic 4: Vital Signs
INSERT INTO questions VALUES (6, 1, 4, 'Adult respiratory rate',
  'What is the normal resting respiratory rate for an adult?',
  'A normal adult breathes about <b>12 to 20 breaths per minute</b> at rest. Rates outside this range, or breathing that is shallow or labored, need attention.',
  'f', 6);
INSERT INTO answers VALUES (21, 6, 'A', '6 to 10 breaths per minute', 'f', 1);
INSERT INTO answers VALUES (22, 6, 'B', '12 to 20 breaths per minute', 't', 2);
INSERT INTO answers VALUES (23, 6, 'C', '25 to 35 breaths per minute', 'f', 3);

INSERT INTO questions VALUES (7, 2, 4, 'Infant pulse check',
  'Which pulse should you check in an unresponsive infant?',
  'In infants the <b>brachial pulse</b>, on the inside of the upper arm, is the easiest central pulse to find. The carotid is used in adults and children.',
  'f', 7);
INSERT INTO answers VALUES (24, 7, 'A', 'Radial', 'f', 1);
INSERT INTO answers VALUES (25, 7, 'B', 'Carotid', 'f', 2);
INSERT INTO answers VALUES (26, 7, 'C', 'Brachial', 't', 3);
INSERT INTO answers VALUES (27, 7, 'D', 'Pedal', 'f', 4);

-- Topic 5: Cardiac Emergencies
INSERT INTO questions VALUES (8, 1, 5, 'Compression rate',
  'At what rate should chest compressions be given to an adult in cardiac arrest?',
  'Compress at <b>100 to 120 per minute</b>, at least 2 inches (5 cm) deep in an adult, allowing full chest recoil between compressions.',
  'f', 8);
INSERT INTO answers VALUES (28, 8, 'A', '60 to 80 per minute', 'f', 1);
INSERT INTO answers VALUES (29, 8, 'B', '80 to 100 per minute', 'f', 2);
INSERT INTO answers VALUES (30, 8, 'C', '100 to 120 per minute', 't', 3);
INSERT INTO answers VALUES (31, 8, 'D', '140 to 160 per minute', 'f', 4);

INSERT INTO questions VALUES (9, 2, 5, 'Compression-to-ventilation ratio',
  'What is the compression-to-ventilation ratio for single-rescuer adult CPR?',
  'A single rescuer gives <b>30 compressions followed by 2 breaths</b> for an adult, keeping pauses in compressions as short as possible.',
  'f', 9);
INSERT INTO answers VALUES (32, 9, 'A', '15:1', 'f', 1);
INSERT INTO answers VALUES (33, 9, 'B', '30:2', 't', 2);
INSERT INTO answers VALUES (34, 9, 'C', '5:1', 'f', 3);

INSERT INTO questions VALUES (10, 2, 5, 'After an AED shock',
  'The AED has just delivered a shock to an adult in cardiac arrest. What should you do next?',
  'After a shock, <b>resume CPR immediately, starting with compressions</b>, for about 2 minutes before the AED analyzes again. Stopping for a pulse check right after the shock delays needed compressions.',
  'f', 10);
INSERT INTO answers VALUES (35, 10, 'A', 'Check for a pulse for 30 seconds', 'f', 1);
INSERT INTO answers VALUES (36, 10, 'B', 'Press analyze again right away', 'f', 2);
INSERT INTO answers VALUES (37, 10, 'C', 'Resume CPR immediately, starting with compressions', 't', 3);
INSERT INTO answers VALUES (38, 10, 'D', 'Give two rescue breaths and wait', 'f', 4);

CREATE TABLE study_cards (
  id INTEGER PRIMARY KEY,
  topic_id INTEGER,
  name TEXT,
  question TEXT,
  answer TEXT,
  hint TEXT NULL,
  display_order INTEGER
);
-- Topic 1: Airway Management
INSERT INTO study_cards VALUES (1, 1, 'Manual airway maneuvers',
  'What are the two manual maneuvers used to open the airway?',
  'Head-tilt chin-lift (no suspected spinal injury) and jaw-thrust (suspected spinal injury).',
  'One for medical patients, one for trauma.', 1);
INSERT INTO study_cards VALUES (2, 1, 'When not to use an OPA',
  'When should an oropharyngeal airway (OPA) not be inserted?',
  'When the patient has a gag reflex, such as a responsive or semi-responsive patient.',
  'Think about the gag reflex.', 2);
INSERT INTO study_cards VALUES (3, 1, 'Sizing an NPA',
  'How is a nasopharyngeal airway (NPA) sized?',
  'Length from the tip of the nose to the earlobe; diameter slightly smaller than the nostril.',
  'Nose to ear.', 3);
-- Topic 3: Scene Size-Up
INSERT INTO study_cards VALUES (4, 3, 'First priority on scene',
  'What is your first priority when arriving at any scene?',
  'Your own safety, then the safety of your crew, the patient and bystanders.',
  'Who can help the patient if you are hurt?', 4);
INSERT INTO study_cards VALUES (5, 3, 'Standard precautions',
  'What are standard precautions?',
  'Protective measures (gloves, eye protection, mask, gown as needed) used on the assumption that all blood and body fluids may be infectious.',
  'Think personal protective equipment.', 5);
INSERT INTO study_cards VALUES (6, 3, 'MOI and NOI',
  'What do MOI and NOI stand for?',
  'MOI: mechanism of injury (trauma patients). NOI: nature of illness (medical patients).',
  'One for trauma, one for medical.', 6);
-- Topic 4: Vital Signs
INSERT INTO study_cards VALUES (7, 4, 'Adult pulse rate',
  'What is the normal resting pulse rate for an adult?',
  '60 to 100 beats per minute.',
  'Below it is bradycardia, above it tachycardia.', 7);
INSERT INTO study_cards VALUES (8, 4, 'Baseline vital signs',
  'What are the baseline vital signs?',
  'Respirations, pulse, skin (color, temperature, condition), pupils and blood pressure; pulse oximetry is often added.',
  NULL, 8);
-- Topic 5: Cardiac Emergencies
INSERT INTO study_cards VALUES (9, 5, 'Adult compressions',
  'What are the rate and depth of adult chest compressions?',
  '100 to 120 per minute, at least 2 inches (5 cm) but not more than 2.4 inches (6 cm) deep, with full recoil.',
  'Push hard, push fast.', 9);
INSERT INTO study_cards VALUES (10, 5, 'Signs of ACS',
  'What are common signs and symptoms of acute coronary syndrome?',
  'Chest pain or pressure that may spread to the arm, jaw or back; shortness of breath; sweating; nausea; anxiety. Some patients have no chest pain.',
  'It is not always chest pain.', 10);

CREATE TABLE images (
  id INTEGER PRIMARY KEY,
  type TEXT,
  question_id INTEGER NULL,
  study_card_id INTEGER NULL,
  data_content_type TEXT
);
INSERT INTO images VALUES (1, 'QuestionImage',      1,    NULL, 'image/png');
INSERT INTO images VALUES (2, 'StudyQuestionImage', NULL, 1,    'image/png');
INSERT INTO images VALUES (3, 'StudyAnswerImage',   NULL, 1,    'image/png');

COMMIT;
