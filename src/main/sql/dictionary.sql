-- Sample dictionary database (this project's own data).
-- E('plain') / E2('plain') mark values that scripts/make-db.sh replaces with their AES encryption
-- under Contants.KEY_CIPHER / KEY_CIPHER_; everything else is stored as written.
-- Build: scripts/make-db.sh  ->  src/main/assets/dictionary.db

BEGIN TRANSACTION;

-- status: 0 = content not stored yet, 1 = stored. dict = 'oxford' once the Oxford content is stored.
CREATE TABLE word (
    id INTEGER PRIMARY KEY,
    word TEXT,
    code TEXT,
    type TEXT,
    spelling TEXT,
    bre TEXT,
    ame TEXT,
    s TEXT,
    w TEXT,
    status INTEGER NOT NULL DEFAULT 0,
    imgs TEXT NOT NULL DEFAULT '',
    context TEXT DEFAULT '',
    example TEXT DEFAULT '',
    collocation TEXT DEFAULT '',
    etymologies TEXT DEFAULT '',
    wordsets TEXT DEFAULT '',
    verbs TEXT DEFAULT '',
    phrases TEXT DEFAULT '',
    wordfamilie TEXT DEFAULT '',
    oxford TEXT DEFAULT '',
    dict TEXT NOT NULL DEFAULT ''
);

INSERT INTO word (id, word, code, type, spelling, bre, ame, s, w, status) VALUES
    (1, 'apple', E('apple'), E('noun'), E('ap‧ple'), E('ˈæpəl'), E('ˈæpəl'), E('S3'), E('W3'), 1),
    (2, 'apply', E('apply'), E('verb'), E('ap‧ply'), E('əˈplaɪ'), E('əˈplaɪ'), E('S2'), E('W1'), 1),
    (3, 'application', E('application'), E('noun'), E('ap‧pli‧ca‧tion'), E('ˌæplɪˈkeɪʃən'), E('ˌæplɪˈkeɪʃən'), E('S3'), E('W1'), 1),
    (4, 'happy', E('happy'), E('adjective'), E('hap‧py'), E('ˈhæpi'), E('ˈhæpi'), E('S1'), E('W2'), 0),
    (5, 'paper', E('paper'), E('noun'), E('pa‧per'), E('ˈpeɪpə'), E('ˈpeɪpər'), E('S1'), E('W1'), 0),
    (6, 'orange', E('orange'), E('noun'), E('or‧ange'), E('ˈɒrɪndʒ'), E('ˈɔːrɪndʒ'), E('S3'), E('W3'), 0),
    (7, 'pineapple', E('pineapple'), E('noun'), E('pine‧ap‧ple'), E('ˈpaɪnˌæpəl'), E('ˈpaɪnˌæpəl'), E(''), E(''), 1);

UPDATE word SET
    context = '<div class="sense"><span class="def">a hard round fruit that has red, light green, or yellow skin and is white inside</span> <span class="example">You can apply lemon juice to cut apples so they stay white.</span></div>',
    example = '<div class="example"><img src="/img/spkr_r.png" data-src-mp3="apple.mp3" class="speaker"/> She was eating a big red apple.</div><div class="picture"><img src="/res/ldoce/images/thumbnails/apple.jpg"/></div>',
    collocation = '<div class="collo"><b>eat an apple</b>: He ate an apple for lunch.</div><div class="collo"><b>peel an apple</b>: Peel the apples and cut them into slices.</div>',
    etymologies = '<div class="etym">Old English <i>æppel</i>, meaning any kind of fruit.</div>',
    wordsets = '<div class="thes"><b>fruit</b>: apple, pear, plum, <a href="javascript:Android.OpenWordDetail(''pineapple'')">pineapple</a></div>',
    verbs = '<div class="verbs">apple has no verb forms.</div>',
    phrases = '<div class="phrase"><b>the apple of somebody''s eye</b>: the person somebody loves most.</div>',
    wordfamilie = '<div class="family"><b>noun</b>: apple, <a href="javascript:Android.OpenWordDetail(''pineapple'')">pineapple</a></div>'
WHERE id = 1;

UPDATE word SET
    context = '<div class="sense"><span class="def">to make a formal request for something, usually in writing</span> <span class="example">I am going to apply for a new job.</span></div>',
    example = '<div class="example"><img src="/img/spkr_r.png" data-src-mp3="apply.mp3" class="speaker"/> Over 300 people applied for the job.</div>',
    collocation = '<div class="collo"><b>apply for a job</b>: She applied for a job at the bank.</div>',
    etymologies = '<div class="etym">Old French <i>aplier</i>, from Latin <i>applicare</i> "to attach".</div>',
    wordsets = '<div class="thes"><b>ask</b>: apply, request, claim</div>',
    verbs = '<div class="verbs">apply, applies, applied, applying</div>',
    phrases = '<div class="phrase"><b>apply yourself</b>: to work hard at something.</div>',
    wordfamilie = '<div class="family"><b>noun</b>: <a href="javascript:Android.OpenWordDetail(''application'')">application</a>, applicant</div>'
WHERE id = 2;

UPDATE word SET
    context = '<div class="sense"><span class="def">a formal, usually written, request for something such as a job</span> <span class="example">Send your application to the manager.</span></div>',
    example = '<div class="example"><img src="/img/spkr_r.png" data-src-mp3="application.mp3" class="speaker"/> We received over 500 applications.</div>',
    collocation = '<div class="collo"><b>fill in an application</b>: Fill in the application form in pen.</div>',
    etymologies = '<div class="etym">Latin <i>applicatio</i>, from <i>applicare</i>.</div>',
    wordsets = '<div class="thes"><b>request</b>: application, claim, petition</div>',
    verbs = '<div class="verbs">see <a href="javascript:Android.OpenWordDetail(''apply'')">apply</a></div>',
    phrases = '<div class="phrase"><b>on application</b>: when you ask for it.</div>',
    wordfamilie = '<div class="family"><b>verb</b>: <a href="javascript:Android.OpenWordDetail(''apply'')">apply</a></div>'
WHERE id = 3;

UPDATE word SET
    context = '<div class="sense"><span class="def">a large tropical fruit with a thick rough skin and sweet yellow flesh</span> <span class="example">a slice of pineapple</span></div>',
    example = '<div class="example"><img src="/img/spkr_r.png" data-src-mp3="pineapple.mp3" class="speaker"/> We had fresh pineapple for dessert.</div>',
    collocation = '<div class="collo"><b>a tin of pineapple</b>: Open a tin of pineapple chunks.</div>',
    etymologies = '<div class="etym">pine + <a href="javascript:Android.OpenWordDetail(''apple'')">apple</a>, because it looks like a pine cone.</div>',
    wordsets = '<div class="thes"><b>fruit</b>: pineapple, mango, banana</div>',
    verbs = '<div class="verbs">pineapple has no verb forms.</div>',
    phrases = '<div class="phrase"><b>pineapple juice</b>: juice made from pineapples.</div>',
    wordfamilie = '<div class="family"><b>noun</b>: pineapple</div>'
WHERE id = 7;

CREATE TABLE culture (
    id INTEGER PRIMARY KEY,
    word TEXT,
    code TEXT,
    type TEXT,
    bre TEXT NOT NULL,
    ame TEXT,
    status INTEGER NOT NULL DEFAULT 0,
    context TEXT DEFAULT ''
);

INSERT INTO culture (id, word, code, type, bre, ame, status, context) VALUES
    (1, 'Thanksgiving', E('thanksgiving'), E('noun'), E('ˈθæŋksˌɡɪvɪŋ'), E('θæŋksˈɡɪvɪŋ'), 1,
     '<div class="culture">A public holiday in the US on the fourth Thursday of November, when families eat a large meal together, usually with turkey.</div>'),
    (2, 'Big Ben', E('big-ben'), E('noun'), E('ˌbɪɡ ˈben'), E('ˌbɪɡ ˈben'), 0, ''),
    (3, 'Halloween', E('halloween'), E('noun'), E('ˌhæləʊˈiːn'), E('ˌhæloʊˈiːn'), 0, ''),
    (4, 'Wimbledon', E('wimbledon'), E('noun'), E('ˈwɪmbəldən'), E('ˈwɪmbəldən'), 1,
     '<div class="culture">A famous international tennis competition held every summer in Wimbledon, south-west London. It is played on grass courts.</div>');

CREATE TABLE thesaurus (
    id INTEGER PRIMARY KEY,
    word TEXT,
    code TEXT,
    bre TEXT,
    ame TEXT
);

INSERT INTO thesaurus (id, word, code, bre, ame) VALUES
    (1, 'happy', E('happy'), E('ˈhæpi'), E('ˈhæpi')),
    (2, 'big', E('big'), E('bɪɡ'), E('bɪɡ')),
    (3, 'small', E('small'), E('smɔːl'), E('smɔːl')),
    (4, 'fast', E('fast'), E('fɑːst'), E('fæst')),
    (5, 'happiness', E('happiness'), E('ˈhæpinəs'), E('ˈhæpinəs'));

CREATE TABLE thesaurus_word (
    id INTEGER PRIMARY KEY,
    status INTEGER NOT NULL DEFAULT 0,
    context TEXT DEFAULT ''
);

INSERT INTO thesaurus_word (id, status, context) VALUES
    (1, 0, ''),
    (2, 0, ''),
    (3, 0, ''),
    (4, 0, ''),
    (5, 1, '<div class="thes"><b>happiness</b>: joy, delight, pleasure, contentment. <span class="example">Money does not always bring happiness.</span></div>');

CREATE TABLE collocations (
    id INTEGER PRIMARY KEY,
    word TEXT,
    context TEXT
);

INSERT INTO collocations (id, word, context) VALUES
    (1, 'make a decision', '<div class="collo"><b>make a decision</b>: to decide something. <span class="example">We need to make a decision by Friday.</span></div>'),
    (2, 'take a break', '<div class="collo"><b>take a break</b>: to stop working for a short time. <span class="example">Let''s take a break for ten minutes.</span></div>'),
    (3, 'heavy rain', '<div class="collo"><b>heavy rain</b>: a lot of rain. <span class="example">Heavy rain caused flooding in the north.</span></div>'),
    (4, 'make progress', '<div class="collo"><b>make progress</b>: to improve or get closer to a goal. <span class="example">She is making good progress with her English.</span></div>');

CREATE TABLE favourite_es (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER);
CREATE TABLE favourite_se (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER);
CREATE TABLE favourite_culture (id INTEGER PRIMARY KEY AUTOINCREMENT, culture_id INTEGER);
CREATE TABLE favourite_thesaurus (id INTEGER PRIMARY KEY AUTOINCREMENT, thesaurus_id INTEGER);

INSERT INTO favourite_es (word_id) VALUES (1);
INSERT INTO favourite_culture (culture_id) VALUES (1);
INSERT INTO favourite_thesaurus (thesaurus_id) VALUES (2);

CREATE TABLE recent (id INTEGER PRIMARY KEY AUTOINCREMENT, word_id INTEGER, lang TEXT);
CREATE TABLE recent_collocations (id INTEGER PRIMARY KEY AUTOINCREMENT, collocations_id INTEGER);

CREATE TABLE record (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, path TEXT, status INTEGER);

CREATE TABLE topic (
    id INTEGER PRIMARY KEY,
    name TEXT,
    code TEXT,
    word TEXT,
    status INTEGER NOT NULL DEFAULT 0
);

INSERT INTO topic (id, name, code, word, status) VALUES
    (1, E('Food'), E('food'), E('apple, orange, pineapple'), 1),
    (2, E('Animals'), E('animals'), E(''), 1),
    (3, E('Office'), E('office'), E('paper, application'), 1);

CREATE TABLE topic_word (
    id INTEGER PRIMARY KEY,
    word_id INTEGER,
    topic_id INTEGER,
    topic_name TEXT,
    word TEXT,
    code TEXT,
    status INTEGER NOT NULL DEFAULT 0
);

INSERT INTO topic_word (id, word_id, topic_id, topic_name, word, code, status) VALUES
    (1, 1, 1, E('Food'), E('apple'), E('apple'), 1),
    (2, 6, 1, E('Food'), E('orange'), E('orange'), 1),
    (3, 7, 1, E('Food'), E('pineapple'), E('pineapple'), 1),
    (4, 5, 3, E('Office'), E('paper'), E('paper'), 1),
    (5, 3, 3, E('Office'), E('application'), E('application'), 1);

CREATE TABLE grammar_english_category (
    id INTEGER PRIMARY KEY,
    name TEXT,
    description TEXT,
    define TEXT
);

INSERT INTO grammar_english_category (id, name, description, define) VALUES
    (1, 'Nouns', 'Words for people, things and ideas', 'A noun is a word used to name a person, place, thing or idea.'),
    (2, 'Verbs', 'Words for actions and states', 'A verb is a word that describes an action, a state or an event.'),
    (3, 'Adjectives', 'Words that describe nouns', 'An adjective is a word that describes or gives more information about a noun.');

CREATE TABLE grammar_english_content (
    id INTEGER PRIMARY KEY,
    cid INTEGER,
    title TEXT,
    content TEXT
);

INSERT INTO grammar_english_content (id, cid, title, content) VALUES
    (1, 1, 'Countable and uncountable nouns', '<p>Countable nouns have a plural form: <i>one apple, two apples</i>. Uncountable nouns do not: <i>some water, some advice</i>.</p>'),
    (2, 1, 'Plural nouns', '<p>Most nouns add <b>-s</b> in the plural (<i>paper, papers</i>). Some are irregular: <i>child, children</i>.</p>'),
    (3, 1, 'Possessive nouns', '<p>Add <b>''s</b> to show that something belongs to someone: <i>Anna''s book</i>.</p>'),
    (4, 2, 'Present simple', '<p>Use the present simple for habits and facts: <i>She works in an office.</i></p>'),
    (5, 2, 'Past simple', '<p>Use the past simple for finished actions: <i>I applied for the job last week.</i></p>'),
    (6, 3, 'Comparative adjectives', '<p>Add <b>-er</b> to short adjectives: <i>happy, happier</i>. Use <b>more</b> with long ones: <i>more expensive</i>.</p>'),
    (7, 3, 'Order of adjectives', '<p>Opinion comes before size and colour: <i>a lovely big orange ball</i>.</p>');

-- Top vocabulary lists: word, wid, frequency and type are encrypted with KEY_CIPHER_ (E2);
-- wid is the word.id to open (99 has no word row); data is a plain JSON array of items.
CREATE TABLE top_1500_nouns (id INTEGER PRIMARY KEY, word TEXT, wid TEXT, frequency TEXT, type TEXT, isa INTEGER NOT NULL DEFAULT 0, data TEXT);
CREATE TABLE top_1000_verbs (id INTEGER PRIMARY KEY, word TEXT, wid TEXT, frequency TEXT, type TEXT, isa INTEGER NOT NULL DEFAULT 0, data TEXT);
CREATE TABLE top_500_adjectives (id INTEGER PRIMARY KEY, word TEXT, wid TEXT, frequency TEXT, type TEXT, isa INTEGER NOT NULL DEFAULT 0, data TEXT);
CREATE TABLE top_250_adverbs (id INTEGER PRIMARY KEY, word TEXT, wid TEXT, frequency TEXT, type TEXT, isa INTEGER NOT NULL DEFAULT 0, data TEXT);
CREATE TABLE top_60_pronouns (id INTEGER PRIMARY KEY, word TEXT, wid TEXT, frequency TEXT, type TEXT, isa INTEGER NOT NULL DEFAULT 0, data TEXT);
CREATE TABLE top_50_prepositions (id INTEGER PRIMARY KEY, word TEXT, wid TEXT, frequency TEXT, type TEXT, isa INTEGER NOT NULL DEFAULT 0, data TEXT);

INSERT INTO top_1500_nouns (id, word, wid, frequency, type, isa, data) VALUES
    (1, E2('apple'), E2('1'), E2('high'), E2('noun'), 0, '[{"text":"apple","mp3":"https://media.example/top/apple-1.mp3","status":1},{"text":"an apple a day","mp3":"https://media.example/top/apple-2.mp3","status":1},{"text":"She ate an apple.","mp3":"https://media.example/top/apple-3.mp3","status":2},{"text":"Apples grow on trees.","mp3":"https://media.example/top/apple-4.mp3","status":3}]'),
    (2, E2('paper'), E2('5'), E2('high'), E2('noun'), 0, '[{"text":"paper","mp3":"https://media.example/top/paper-1.mp3","status":1},{"text":"a piece of paper","mp3":"https://media.example/top/paper-2.mp3","status":1},{"text":"Write it on paper.","mp3":"https://media.example/top/paper-3.mp3","status":2},{"text":"The paper is white.","mp3":"https://media.example/top/paper-4.mp3","status":3}]'),
    (3, E2('table'), E2('99'), E2('high'), E2('noun'), 0, '[{"text":"table","mp3":"https://media.example/top/table-1.mp3","status":1},{"text":"a kitchen table","mp3":"https://media.example/top/table-2.mp3","status":1},{"text":"Put it on the table.","mp3":"https://media.example/top/table-3.mp3","status":2},{"text":"The table is round.","mp3":"https://media.example/top/table-4.mp3","status":3}]');

INSERT INTO top_1000_verbs (id, word, wid, frequency, type, isa, data) VALUES
    (1, E2('apply'), E2('2'), E2('high'), E2('verb'), 0, '[{"text":"apply","mp3":"https://media.example/top/apply-1.mp3","status":1},{"text":"apply for a job","mp3":"https://media.example/top/apply-2.mp3","status":1},{"text":"I applied last week.","mp3":"https://media.example/top/apply-3.mp3","status":2},{"text":"The rules apply to everyone.","mp3":"https://media.example/top/apply-4.mp3","status":3}]'),
    (2, E2('paper'), E2('5'), E2('low'), E2('verb'), 0, '[{"text":"paper","mp3":"https://media.example/top/paper-v-1.mp3","status":1},{"text":"paper a wall","mp3":"https://media.example/top/paper-v-2.mp3","status":1},{"text":"We papered the bedroom.","mp3":"https://media.example/top/paper-v-3.mp3","status":2},{"text":"They paper the walls every year.","mp3":"https://media.example/top/paper-v-4.mp3","status":3}]'),
    (3, E2('go'), E2('99'), E2('high'), E2('verb'), 0, '[{"text":"go","mp3":"https://media.example/top/go-1.mp3","status":1},{"text":"go home","mp3":"https://media.example/top/go-2.mp3","status":1},{"text":"Let''s go now.","mp3":"https://media.example/top/go-3.mp3","status":2},{"text":"She goes to school.","mp3":"https://media.example/top/go-4.mp3","status":3}]');

INSERT INTO top_500_adjectives (id, word, wid, frequency, type, isa, data) VALUES
    (1, E2('happy'), E2('4'), E2('high'), E2('adjective'), 0, '[{"text":"happy","mp3":"https://media.example/top/happy-1.mp3","status":1},{"text":"a happy child","mp3":"https://media.example/top/happy-2.mp3","status":1},{"text":"I am very happy.","mp3":"https://media.example/top/happy-3.mp3","status":2},{"text":"They look happy together.","mp3":"https://media.example/top/happy-4.mp3","status":3}]'),
    (2, E2('orange'), E2('6'), E2('medium'), E2('adjective'), 0, '[{"text":"orange","mp3":"https://media.example/top/orange-1.mp3","status":1},{"text":"an orange dress","mp3":"https://media.example/top/orange-2.mp3","status":1},{"text":"The sky turned orange.","mp3":"https://media.example/top/orange-3.mp3","status":2},{"text":"He has an orange car.","mp3":"https://media.example/top/orange-4.mp3","status":3}]'),
    (3, E2('big'), E2('99'), E2('high'), E2('adjective'), 0, '[{"text":"big","mp3":"https://media.example/top/big-1.mp3","status":1},{"text":"a big house","mp3":"https://media.example/top/big-2.mp3","status":1},{"text":"That dog is big.","mp3":"https://media.example/top/big-3.mp3","status":2},{"text":"It was a big mistake.","mp3":"https://media.example/top/big-4.mp3","status":3}]');

INSERT INTO top_250_adverbs (id, word, wid, frequency, type, isa, data) VALUES
    (1, E2('happily'), E2('4'), E2('medium'), E2('adverb'), 0, '[{"text":"happily","mp3":"https://media.example/top/happily-1.mp3","status":1},{"text":"smile happily","mp3":"https://media.example/top/happily-2.mp3","status":1},{"text":"They lived happily.","mp3":"https://media.example/top/happily-3.mp3","status":2},{"text":"She sang happily.","mp3":"https://media.example/top/happily-4.mp3","status":3}]'),
    (2, E2('application'), E2('3'), E2('low'), E2('adverb'), 0, '[{"text":"application","mp3":"https://media.example/top/application-1.mp3","status":1},{"text":"on application","mp3":"https://media.example/top/application-2.mp3","status":1},{"text":"Prices are available on application.","mp3":"https://media.example/top/application-3.mp3","status":2},{"text":"Details are sent on application.","mp3":"https://media.example/top/application-4.mp3","status":3}]'),
    (3, E2('quickly'), E2('99'), E2('high'), E2('adverb'), 0, '[{"text":"quickly","mp3":"https://media.example/top/quickly-1.mp3","status":1},{"text":"walk quickly","mp3":"https://media.example/top/quickly-2.mp3","status":1},{"text":"Come quickly!","mp3":"https://media.example/top/quickly-3.mp3","status":2},{"text":"He quickly agreed.","mp3":"https://media.example/top/quickly-4.mp3","status":3}]');

INSERT INTO top_60_pronouns (id, word, wid, frequency, type, isa, data) VALUES
    (1, E2('apple'), E2('1'), E2('low'), E2('pronoun'), 0, '[{"text":"apple","mp3":"https://media.example/top/apple-p-1.mp3","status":1},{"text":"this apple","mp3":"https://media.example/top/apple-p-2.mp3","status":1},{"text":"I want that one.","mp3":"https://media.example/top/apple-p-3.mp3","status":2},{"text":"Give it to me.","mp3":"https://media.example/top/apple-p-4.mp3","status":3}]'),
    (2, E2('pineapple'), E2('7'), E2('low'), E2('pronoun'), 0, '[{"text":"pineapple","mp3":"https://media.example/top/pineapple-1.mp3","status":1},{"text":"this pineapple","mp3":"https://media.example/top/pineapple-2.mp3","status":1},{"text":"Is it ripe?","mp3":"https://media.example/top/pineapple-3.mp3","status":2},{"text":"They are sweet.","mp3":"https://media.example/top/pineapple-4.mp3","status":3}]'),
    (3, E2('they'), E2('99'), E2('high'), E2('pronoun'), 0, '[{"text":"they","mp3":"https://media.example/top/they-1.mp3","status":1},{"text":"they are","mp3":"https://media.example/top/they-2.mp3","status":1},{"text":"They live in Paris.","mp3":"https://media.example/top/they-3.mp3","status":2},{"text":"Where are they?","mp3":"https://media.example/top/they-4.mp3","status":3}]');

INSERT INTO top_50_prepositions (id, word, wid, frequency, type, isa, data) VALUES
    (1, E2('orange'), E2('6'), E2('low'), E2('preposition'), 0, '[{"text":"orange","mp3":"https://media.example/top/orange-p-1.mp3","status":1},{"text":"on the orange","mp3":"https://media.example/top/orange-p-2.mp3","status":1},{"text":"The orange is in the bowl.","mp3":"https://media.example/top/orange-p-3.mp3","status":2},{"text":"Put the orange on the table.","mp3":"https://media.example/top/orange-p-4.mp3","status":3}]'),
    (2, E2('paper'), E2('5'), E2('low'), E2('preposition'), 0, '[{"text":"paper","mp3":"https://media.example/top/paper-p-1.mp3","status":1},{"text":"under the paper","mp3":"https://media.example/top/paper-p-2.mp3","status":1},{"text":"It is under the paper.","mp3":"https://media.example/top/paper-p-3.mp3","status":2},{"text":"Write on the paper.","mp3":"https://media.example/top/paper-p-4.mp3","status":3}]'),
    (3, E2('under'), E2('99'), E2('high'), E2('preposition'), 0, '[{"text":"under","mp3":"https://media.example/top/under-1.mp3","status":1},{"text":"under the bed","mp3":"https://media.example/top/under-2.mp3","status":1},{"text":"The cat is under the chair.","mp3":"https://media.example/top/under-3.mp3","status":2},{"text":"Children under ten go free.","mp3":"https://media.example/top/under-4.mp3","status":3}]');

COMMIT;
