/*
 * Keeps a local Realm copy of an event's program (speeches, speakers, halls, places, sections) and
 * of the user's favourites, questions, ratings and reminders, in step with the speech API. Network
 * methods build an ApiMap, call the speech API, pass the response through ApiResponse.handleError
 * and then write the result into Realm inside transactions. Cached reads query by the current
 * event id from AccessManager, detach results with copyFromRealm and fill in derived display
 * fields such as place, hall and section names, child speeches, parallel-speech counts and
 * favourite flags. Cached reads only see what load and the other writing methods have stored.
 * Methods that touch the database open their own default Realm instance and close it when done.
 */
package pro.zensatro.zensatro.repository.implementations;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.api.ApiFactory;
import pro.zensatro.zensatro.api.ApiMap;
import pro.zensatro.zensatro.api.response.ApiResponse;
import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.relations.FavoriteSpeech;
import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.ParallelSpeechesData;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.models.responses.FavouriteResponse;
import pro.zensatro.zensatro.repository.interfaces.SpeechRepository;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;
import pro.zensatro.zensatro.support.utils.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;

public class DefaultSpeechRepository implements SpeechRepository {
    /**
     * Sent as the nodeId parameter by addToFavorites, removeFromFavourites and loadFavourites, so
     * all three requests name the same value.
     */
    private final int NODE_ID_FOR_FAVOURITE = 20;

    /**
     * Fetches the event's full program and replaces the cached copy. In one transaction it deletes
     * every place, hall, section, speaker and speech with this eventId, stamps eventId on the
     * fresh objects and inserts them. It emits a single null once everything is written. An error
     * from handleError ends the stream before the transaction starts, so the old cache is left in
     * place.
     */
    @Override
    public Observable<Void> load(final int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .withEventId(eventId)
                .build();

        return ApiFactory.getSpeechApi().getSpeeches(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(speechesResponse -> {
                    // A fresh instance is opened inside the flatMap because a Realm instance may
                    // only be used on the thread that opened it, and this step runs on whatever
                    // thread delivers the response.
                    final Realm realm = Realm.getDefaultInstance();

                    try {
                        realm.executeTransaction(objectRealm -> {
                            // Old rows are deleted first so that items missing from the new
                            // response don't linger. Only this event's rows are removed; other
                            // events stay cached.
                            objectRealm.where(Place.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                            objectRealm.where(Hall.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                            objectRealm.where(Section.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                            objectRealm.where(Speaker.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();
                            objectRealm.where(Speech.class).equalTo("eventId", eventId).findAll().deleteAllFromRealm();

                            List<Speaker> speakers = speechesResponse.getSpeakers();
                            for (Speaker speaker : speakers){
                                speaker.setEventId(eventId);

                                // Lower-case copies are stored next to the originals; a missing name,
                                // company or job title stays null.
                                speaker.setNameLowerCase(StringUtils.lowerCase(speaker.getName()));
                                speaker.setCompanyLowerCase(StringUtils.lowerCase(speaker.getCompany()));
                                speaker.setJobTitleLowerCase(StringUtils.lowerCase(speaker.getJobTitle()));
                            }

                            // Speakers are inserted before the speeches are processed because the
                            // moderator and speaker lookups below query Speaker rows inside this
                            // same transaction.
                            objectRealm.insertOrUpdate(speakers);
                            realm.insertOrUpdate(speechesResponse.getEventInfo());

                            // Halls, places and sections only need the event id stamped here; they
                            // are written together with the speeches at the end.
                            List<Hall> halls = speechesResponse.getHalls();
                            for (Hall hall : halls){
                                hall.setEventId(eventId);
                            }


                            List<Place> places = speechesResponse.getPlaces();
                            for (Place place : places){
                                place.setEventId(eventId);
                            }


                            List<Section> sections = speechesResponse.getSections();
                            for (Section section : sections){
                                section.setEventId(eventId);
                            }


                            List<Speech> speeches = speechesResponse.getSpeeches();
                            for (Speech speech : speeches){
                                speech.setEventId(eventId);

                                // getName() must be non-null here, since toLowerCase is called on
                                // it directly rather than through StringUtils as for the speaker
                                // fields.
                                speech.setNameLowerCase(speech.getName().toLowerCase());

                                // Realm's in() takes an array, so each id list is copied into an
                                // Integer[].
                                List<Integer> moderatorIdsArray = speech.getModeratorsIds();
                                Integer[] moderatorIds = new Integer[moderatorIdsArray.size()];
                                moderatorIds = moderatorIdsArray.toArray(moderatorIds);

                                RealmList<Speaker> moderators = new RealmList<>();
                                // Moderators are resolved from the Speaker rows inserted above,
                                // and distinct("id") keeps one row per id. With no moderator ids,
                                // setModerators is not called and the speech keeps whatever the
                                // response held.
                                if (moderatorIds.length > 0) {
                                    moderators.addAll(objectRealm.where(Speaker.class).in("id", moderatorIds).findAll().distinct("id"));
                                    speech.setModerators(moderators);
                                }


                                // Add speakers of child speeches
                                List<Integer> speakerIdsArray = speech.getSpeakersIds();
                                List<Integer> childSpeakers = new ArrayList<>();

                                // Scans every speech in the response for those whose
                                // parentSpeechId equals this speech's id, so a parent also lists
                                // the speakers of its child speeches. The scan runs once per
                                // speech, so the work grows with the square of the speech count.
                                // Example: a parent with speakers [1] and two children with
                                // speakers [2] and [1, 3] gives childSpeakers [2, 1, 3].
                                for (Speech childSpeech : speeches){
                                    if (childSpeech.getParentSpeechId() == speech.getId()){
                                        childSpeakers.addAll(childSpeech.getSpeakersIds());
                                    }
                                }

                                Integer[] speakerIds = new Integer[speakerIdsArray.size()];
                                speakerIds = speakerIdsArray.toArray(speakerIds);

                                Integer[] childSpeakersArray = new Integer[childSpeakers.size()];
                                childSpeakersArray = childSpeakers.toArray(childSpeakersArray);

                                // Speakers are set only when the speech or one of its children has
                                // any; otherwise the speech keeps its speakers as received.
                                if (speakerIds.length > 0 || childSpeakersArray.length > 0){
                                    RealmList<Speaker> speechSpeakers = new RealmList<>();

                                    if (speakerIds.length > 0) {
                                        speechSpeakers.addAll(objectRealm.where(Speaker.class).in("id", speakerIds).findAll().distinct("id"));
                                    }

                                    if (childSpeakersArray.length > 0){
                                        RealmResults<Speaker> childSpeakersObjects = objectRealm.where(Speaker.class).in("id", childSpeakersArray).findAll().distinct("id");

                                        for (Speaker speaker : childSpeakersObjects){
                                            // The contains check keeps each speaker once across
                                            // the direct and child lists. Continuing the example,
                                            // the direct list {1} and the child results {1, 2, 3}
                                            // give speakers 1, 2 and 3, each listed once.
                                            if (!speechSpeakers.contains(speaker)) {
                                                speechSpeakers.add(speaker);
                                            }
                                        }
                                    }

                                    speech.setSpeakers(speechSpeakers);
                                }
                            }

                            // These are written last, after every speech has its speaker and
                            // moderator links resolved.
                            realm.insertOrUpdate(halls);
                            realm.insertOrUpdate(places);
                            realm.insertOrUpdate(sections);
                            realm.insertOrUpdate(speeches);
                        });
                    } finally {
                        // Closed after the transaction, also when it throws.
                        realm.close();
                    }
                    // Completion is signalled with a single null; the stored data is read later
                    // through the cached getters.
                    return Observable.just(null);
                });
    }

    /**
     * Fills display fields on detached speeches: placeName from the Place matching placeId,
     * hallName from getLocationForSpeech, and sectionName from the Section matching sectionId.
     * Each speech's place, hall and section rows must exist, since their names are read without a
     * null check.
     */
    private void fillSpeechesData(Realm realm, List<Speech> items){
        for (Speech speech : items){
            // Set location
            Place place = realm.where(Place.class).equalTo("id", speech.getPlaceId()).findFirst();
            speech.setPlaceName(place.getName());
            final int eventId = AccessManager.getInstance().getCurrentEventId();
            // The number of places in the current event decides whether the place code appears in
            // the hall label.
            long placesCount = realm.where(Place.class).equalTo("eventId", eventId).count();
            speech.setHallName(getLocationForSpeech(placesCount, place, realm.where(Hall.class).equalTo("id", speech.getHallId()).findFirst()));

            // Set section
            Section section = realm.where(Section.class).equalTo("id", speech.getSectionId()).findFirst();
            speech.setSectionName(section.getName());
        }
    }

    /**
     * Builds the location label. With more than one place and a non-empty short code, it returns
     * "code, hall name", or the code alone if the hall name is empty; otherwise it returns the
     * hall name alone. Example: 2 places, code "B" and hall "Red" give "B, Red"; with 1 place the
     * result is "Red".
     */
    private String getLocationForSpeech(long placesCount, Place place, Hall hall){
        String code = place.getNameShort();
        String name = hall.getName();

        if (placesCount > 1 && StringUtils.isNonEmpty(code))
            if (StringUtils.isEmpty(code))
                return name;
            else if (StringUtils.isEmpty(name))
                return code;
            else
                return code + ", " + name;
        else
            return name;
    }

    /**
     * Wraps one speech in a list so that single-speech reads share fillSpeechesData.
     */
    private void fillSpeechData(Realm realm, Speech speech){
        List<Speech> items = new ArrayList<>();
        items.add(speech);

        fillSpeechesData(realm, items);
    }

    /**
     * Narrows a query to speeches parallel to the given one: a different id, top level
     * (parentSpeechId 0), and a time range that overlaps. The comparisons are strict, so
     * back-to-back speeches don't count. Example: for A from 9 to 10, B from 10 to 11 fails
     * startDate < 10, while C from 9.5 to 11 passes both conditions.
     */
    private RealmQuery<Speech> filterParallelSpeeches(RealmQuery<Speech> query, Speech speech){
        return query
                .notEqualTo("id", speech.getId())
                .equalTo("parentSpeechId", 0)
                .lessThan("startDate", speech.getEndDate())
                .greaterThan("endDate", speech.getStartDate());
    }

    /**
     * Returns the speech itself, loaded through getCachedObjectSync with display fields and
     * favourite flag, together with the current event's top-level speeches that overlap it. The
     * parallel speeches get display names but no favourite flag.
     */
    @Override
    public Observable<ParallelSpeechesData> getParallelSpeeches(final int speechId) {
        return Observable.fromCallable(() -> {
            final int eventId = AccessManager.getInstance().getCurrentEventId();
            Speech speech = getCachedObjectSync(speechId);

            Realm realm = Realm.getDefaultInstance();
            try {
                // copyFromRealm detaches the results, so they stay usable after the Realm is
                // closed and can be changed without a transaction.
                List<Speech> speeches = realm.copyFromRealm(
                        filterParallelSpeeches(
                                realm.where(Speech.class).equalTo("eventId", eventId),
                                speech
                        ).findAll()
                );
                fillSpeechesData(realm, speeches);

                return new ParallelSpeechesData(speech, speeches);
            } finally {
                // Closing in finally releases the instance even when the fill step throws.
                realm.close();
            }
        });
    }

    /**
     * Same as the two-argument form, with no sorting.
     */
    @Override
    public Observable<List<Speech>> getCachedList(Filter<Speech> filter) {
        return getCachedList(filter, null);
    }

    /**
     * Runs on subscription and returns detached speeches of the current event, narrowed by the
     * optional filter. Each speech gets display names, its child speeches, the number of parallel
     * speeches and, for a signed-in user, the favourite flag. The list is then sorted by the
     * optional sorter.
     */
    @Override
    public Observable<List<Speech>> getCachedList(Filter<Speech> filter, Sorter<Speech> sorter) {
        return Observable.fromCallable(() -> {
            final int eventId = AccessManager.getInstance().getCurrentEventId();

            Realm realm = Realm.getDefaultInstance();

            // The event restriction is applied before the filter, so a filter can only narrow the
            // result within the current event.
            RealmQuery<Speech> query = realm.where(Speech.class).equalTo("eventId", eventId);

            if (filter != null){
                query = filter.filter(query);
            }

            List<Speech> items = realm.copyFromRealm(query.findAll());

            fillSpeechesData(realm, items);

            for (Speech speech : items){
                // Child speeches are detached copies of the rows whose parentSpeechId is this
                // speech's id; fillSpeechesData has not been run on them.
                speech.setChildSpeeches(
                        realm.copyFromRealm(
                                realm.where(Speech.class).equalTo("parentSpeechId", speech.getId()).findAll()
                        )
                );

                // The count uses the same overlap rule as getParallelSpeeches, so it equals the
                // size of the list that method returns for this speech.
                speech.setParallelSpeechesCount(
                        (int) filterParallelSpeeches(
                                realm.where(Speech.class).equalTo("eventId", eventId),
                                speech
                        ).count());
            }

            if (AccessManager.getInstance().isUserSignedIn()) {
                // Set favorite status
                final int userId = AccessManager.getInstance().getCurrentUserId();

                RealmResults<FavoriteSpeech> favoriteSpeeches = realm.where(FavoriteSpeech.class)
                        .equalTo("userId", userId)
                        .findAll();

                // The user's favourite speech ids are collected once, and then each item is
                // checked against that list.
                List<Integer> speechesIds = new ArrayList<>();
                for (FavoriteSpeech favoriteSpeech : favoriteSpeeches) {
                    speechesIds.add(favoriteSpeech.getSpeechId());
                }

                // Only true is set here; a speech that isn't a favourite keeps the flag value from
                // its copy.
                for (Speech speech : items) {
                    if (speechesIds.contains(speech.getId())) {
                        speech.setFavorite(true);
                    }
                }
            }

            // The Realm can be closed before sorting because the items are detached copies.
            realm.close();

            if (sorter != null){
                sorter.sort(items);
            }

            return items;
        });
    }

    /**
     * Defers getCachedObjectSync until subscription.
     */
    @Override
    public Observable<Speech> getCachedObject(int objectId) {
        return Observable.fromCallable(() -> getCachedObjectSync(objectId));
    }

    /**
     * Reads one speech by id, detaches it, fills its display fields and sets the favourite flag if
     * a FavoriteSpeech row links it to the current user id. Unlike getCachedList, it doesn't check
     * whether a user is signed in and doesn't filter by event. The speech must already be cached.
     */
    private Speech getCachedObjectSync(int speechId){
        Realm realm = Realm.getDefaultInstance();

        Speech speech = realm.copyFromRealm(realm.where(Speech.class).equalTo("id", speechId).findFirst());

        final int userId = AccessManager.getInstance().getCurrentUserId();

        fillSpeechData(realm, speech);

        FavoriteSpeech favoriteSpeech = realm.where(FavoriteSpeech.class)
                .equalTo("userId", userId)
                .equalTo("speechId", speechId)
                .findFirst();

        if (favoriteSpeech != null){
            speech.setFavorite(true);
        }

        realm.close();

        return speech;
    }

    /**
     * Fetches a speech's questions and replaces that speech's cached set in one transaction. Each
     * question is stamped with speechId before insert, which is the field getCachedQuestions
     * queries on.
     */
    @Override
    public Observable<Void> loadQuestions(final int speechId) {
        final ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();

        apiMap.put("speechId", String.valueOf(speechId));

        return ApiFactory.getSpeechApi().loadQuestions(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(speechQuestionList -> {
                    final Realm realm = Realm.getDefaultInstance();

                    realm.executeTransaction(objectRealm -> {
                        // Deleting first drops questions that are absent from the new response.
                        objectRealm.where(SpeechQuestion.class).equalTo("speechId", speechId).findAll().deleteAllFromRealm();

                        for (SpeechQuestion speechQuestion : speechQuestionList){
                            speechQuestion.setSpeechId(speechId);
                        }

                        objectRealm.insertOrUpdate(speechQuestionList);
                    });

                    realm.close();

                    return Observable.just(null);
                });
    }

    /**
     * Returns detached questions of one speech as last stored by loadQuestions; the list is empty
     * if none were stored.
     */
    @Override
    public Observable<List<SpeechQuestion>> getCachedQuestions(int speechId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<SpeechQuestion> questions = realm.copyFromRealm(
                    realm.where(SpeechQuestion.class)
                            .equalTo("speechId", speechId)
                            .findAll()
            );
            realm.close();
            return questions;
        });
    }

    /**
     * Sends the vote as the "like" parameter. Nothing is cached, and a single null is emitted once
     * the response passes handleError.
     */
    @Override
    public Observable<Void> likeQuestion(int questionId, int vote) {
        final ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();

        apiMap.put("questionId", String.valueOf(questionId));
        apiMap.put("like", String.valueOf(vote));

        return ApiFactory.getSpeechApi().likeQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    return Observable.just(null);
                });
    }

    /**
     * Posts a question to a speech. A parentQuestionId of 0 means no parent, and only a non-zero
     * value is sent as parentQuestion. The cached questions are not updated until loadQuestions
     * runs again.
     */
    @Override
    public Observable<Void> postQuestion(int speechId, String question, int parentQuestionId) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();

        apiMap.put("speechId", String.valueOf(speechId));
        apiMap.put("question", question);
        if (parentQuestionId != 0){
            apiMap.put("parentQuestion", String.valueOf(parentQuestionId));
        }

        return ApiFactory.getSpeechApi().postQuestion(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    return Observable.just(null);
                });
    }

    /**
     * Synchronously returns the speech ids of the current user's FavoriteSpeech rows in query
     * order; the array is empty when there are none.
     */
    @Override
    public Integer[] getFavoriteIds() {
        Realm realm = Realm.getDefaultInstance();

        final int userId = AccessManager.getInstance().getCurrentUserId();

        RealmResults<FavoriteSpeech> favoriteSpeeches = realm.where(FavoriteSpeech.class).equalTo("userId", userId).findAll();

        Integer[] ids = new Integer[favoriteSpeeches.size()];

        for (int i = 0; i < favoriteSpeeches.size(); i++){
            ids[i] = favoriteSpeeches.get(i).getSpeechId();
        }

        realm.close();

        return ids;
    }

    /**
     * Returns detached halls of the given event, sorted by name; the id > 0 condition leaves out
     * rows whose id is 0 or negative.
     */
    @Override
    public List<Hall> getHalls(int eventId) {
        Realm realm = Realm.getDefaultInstance();

        List<Hall> halls = realm.copyFromRealm(
                realm.where(Hall.class)
                        .equalTo("eventId", eventId)
                        .greaterThan("id", 0)
                        .findAllSorted("name")
        );

        realm.close();
        return halls;
    }

    /**
     * Uses the same query as getHalls, applied to sections.
     */
    @Override
    public List<Section> getSections(int eventId) {
        Realm realm = Realm.getDefaultInstance();

        List<Section> sections = realm.copyFromRealm(
                realm.where(Section.class)
                        .equalTo("eventId", eventId)
                        .greaterThan("id", 0)
                        .findAllSorted("name")
        );

        realm.close();
        return sections;
    }

    /**
     * Uses the same query as getHalls, applied to places.
     */
    @Override
    public List<Place> getPlaces(int eventId) {
        Realm realm = Realm.getDefaultInstance();

        List<Place> places = realm.copyFromRealm(
                realm.where(Place.class)
                        .equalTo("eventId", eventId)
                        .greaterThan("id", 0)
                        .findAllSorted("name")
        );

        realm.close();
        return places;
    }

    @Override
    public Observable<Void> getSpeechesForSpeech(int speechId) {
        return null;
    }

    /**
     * Adds a favourite on the server and then mirrors it locally. Any existing rows for this user
     * and speech are deleted, and one new FavoriteSpeech row with the next key is inserted, so
     * repeating the call still leaves one row. Emits true after the local write.
     */
    @Override
    public Observable<Boolean> addToFavorites(int speechId, int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("nodeId", String.valueOf(NODE_ID_FOR_FAVOURITE));
        apiMap.put("eventId", String.valueOf(eventId));
        apiMap.put("recId", String.valueOf(speechId));

        return ApiFactory.getSpeechApi().addFavourite(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    final Realm realm = Realm.getDefaultInstance();

                    int userId = AccessManager.getInstance().getCurrentUserId();
                    RealmResults<FavoriteSpeech> favoriteSpeeches = realm.where(FavoriteSpeech.class)
                            .equalTo("userId", userId)
                            .equalTo("speechId", speechId)
                            .findAll();

                    if (favoriteSpeeches != null){
                        realm.executeTransaction(objectRealm -> {
                            favoriteSpeeches.deleteAllFromRealm();
                        });
                    }


                    FavoriteSpeech favoriteSpeech = new FavoriteSpeech();
                    favoriteSpeech.setId(FavoriteSpeech.getNextKey(realm));
                    favoriteSpeech.setUserId(userId);
                    favoriteSpeech.setSpeechId(speechId);

                    realm.executeTransaction(objectRealm -> {
                        objectRealm.insertOrUpdate(favoriteSpeech);
                    });

                    realm.close();

                    return Observable.just(true);
                });
    }

    /**
     * Removes the favourite on the server, then deletes the first local row for this user and
     * speech if one exists. An exception from the delete transaction is swallowed, so the stream
     * still emits true.
     */
    @Override
    public Observable<Boolean> removeFromFavourites(int speechId, int eventId) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("nodeId", String.valueOf(NODE_ID_FOR_FAVOURITE));
        apiMap.put("eventId", String.valueOf(eventId));
        apiMap.put("recId", String.valueOf(speechId));

        return ApiFactory.getSpeechApi().removeFavourite(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    Realm realm = Realm.getDefaultInstance();

                    int userId = AccessManager.getInstance().getCurrentUserId();
                    FavoriteSpeech favoriteSpeech = realm.where(FavoriteSpeech.class)
                            .equalTo("userId", userId)
                            .equalTo("speechId", speechId)
                            .findFirst();

                    if (favoriteSpeech != null){
                        try {
                            realm.executeTransaction(objectRealm -> {
                                favoriteSpeech.deleteFromRealm();
                            });
                        } catch (Exception e) {}
                    }

                    realm.close();

                    return Observable.just(true);
                });
    }

    /**
     * Sends the rating and, if the speech is cached, stores it as yourRating on the managed object
     * inside a transaction, so later cached reads include it.
     */
    @Override
    public Observable<Void> rate(int speechId, int rate) {
        ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("speechId", String.valueOf(speechId));
        apiMap.put("rate", String.valueOf(rate));

        return ApiFactory.getSpeechApi().rateSpeech(apiMap)
                .flatMap(ApiResponse::handleError)
                .flatMap(response -> {
                    final Realm realm = Realm.getDefaultInstance();

                    Speech speech = realm.where(Speech.class)
                            .equalTo("id", speechId)
                            .findFirst();

                    if (speech != null){
                        realm.executeTransaction(objectRealm -> {
                            speech.setYourRating(rate);
                        });
                    }
                    realm.close();

                    return Observable.just(null);
                });
    }

    /**
     * Fetches the average rating string and stores it on the cached speech when that speech
     * exists. The value is emitted either way.
     */
    @Override
    public Observable<String> getRating(int speechId) {
        final ApiMap apiMap = ApiMap.builder()
                .withLang()
                .withSession()
                .build();
        apiMap.put("speechId", String.valueOf(speechId));

        return ApiFactory.getSpeechApi().getSpeechRating(apiMap)
                .flatMap(ApiResponse::handleError)
                .map(ApiResponse::getData)
                .flatMap(speechRateResponse -> {
                    final Realm realm = Realm.getDefaultInstance();

                    Speech speech = realm.where(Speech.class)
                            .equalTo("id", speechId)
                            .findFirst();

                    String avgRate = speechRateResponse.getRating();
                    if (speech != null){
                        realm.executeTransaction(objectRealm -> {
                            speech.setAverageRating(avgRate);
                        });
                    }

                    realm.close();

                    return Observable.just(avgRate);
                });
    }

    /**
     * Stores a reminder for the current user locally, without a server call. Each call inserts a
     * new row with a fresh key, while getReminder and removeReminder act only on the first row
     * matching the speech and user.
     */
    @Override
    public void addReminder(int speechId, int time) {
        Realm realm = Realm.getDefaultInstance();

        Reminder reminder = new Reminder();
        reminder.setId(Reminder.getNextKey(realm));
        reminder.setSpeechId(speechId);
        reminder.setTime(time);
        reminder.setUserId(AccessManager.getInstance().getCurrentUserId());

        realm.executeTransaction(objectRealm -> {
            objectRealm.insertOrUpdate(reminder);
        });

        realm.close();
    }

    /**
     * Deletes the current user's first reminder for the speech; when there is none, it just closes
     * the Realm and returns.
     */
    @Override
    public void removeReminder(int speechId) {
        Realm realm = Realm.getDefaultInstance();

        Reminder reminder = realm.where(Reminder.class)
                .equalTo("speechId", speechId)
                .equalTo("userId", AccessManager.getInstance().getCurrentUserId())
                .findFirst();

        if (reminder == null){
            realm.close();
            return;
        }

        realm.executeTransaction(objectRealm -> {
            reminder.deleteFromRealm();
        });

        realm.close();
    }

    /**
     * Returns a detached copy so the caller can use it after the Realm is closed, or null when the
     * current user has no reminder for the speech.
     */
    @Override
    public Reminder getReminder(int speechId) {
        Realm realm = Realm.getDefaultInstance();

        Reminder reminder = realm.where(Reminder.class)
                .equalTo("speechId", speechId)
                .equalTo("userId", AccessManager.getInstance().getCurrentUserId())
                .findFirst();

        if (reminder == null){
            realm.close();
            return null;
        }
        else {
            Reminder detachedReminder = realm.copyFromRealm(reminder);
            realm.close();
            return detachedReminder;
        }
    }

    /**
     * Reuses getReminder, so a detached copy is made just to test whether a reminder exists.
     */
    @Override
    public boolean hasReminder(int speechId) {
        return getReminder(speechId) != null;
    }

    /**
     * Each subscription enqueues its own request. For an unsuccessful HTTP status Retrofit's
     * body() is null, and that null is what gets emitted.
     */
    @Override
    public Observable<ResponseBody> loadSpeechAttachment(String attachment) {
        // Emits the body once and completes; a failed call ends in an error.
        return Observable.create(subscriber -> {
            ApiFactory.getSpeechApi().loadSpeechAttachment(attachment).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    subscriber.onNext(response.body());
                    subscriber.onCompleted();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    subscriber.onError(t);
                }
            });
        });
    }

    /**
     * When deleteOld is true, fetches the user's favourites for the event. It then replaces all of
     * the current user's local FavoriteSpeech rows, across all events, with one row per returned
     * recId, each inserted in its own transaction. When deleteOld is false, no request is made and
     * a single null is emitted at once.
     */
    @Override
    public Observable<Void> loadFavourites(int eventId, boolean deleteOld) {
        ApiMap apiMap = ApiMap.builder()
                .withSession()
                .build();
        apiMap.put("nodeId", String.valueOf(NODE_ID_FOR_FAVOURITE));
        apiMap.put("eventId", String.valueOf(eventId));

        if (deleteOld) {
            return ApiFactory.getSpeechApi().getFavourite(apiMap)
                    .flatMap(ApiResponse::handleError)
                    .map(ApiResponse::getData)
                    .flatMap(favouriteResponses -> {
                        final Realm realm = Realm.getDefaultInstance();

                        int userId = AccessManager.getInstance().getCurrentUserId();
                        realm.executeTransaction(objectRealm -> objectRealm.where(FavoriteSpeech.class)
                                .equalTo("userId", userId)
                                .findAll()
                                .deleteAllFromRealm());

                        for (FavouriteResponse favouriteResponse : favouriteResponses) {
                            FavoriteSpeech favoriteSpeech = new FavoriteSpeech();
                            // The key is read anew on each iteration, after the previous row was
                            // committed in its own transaction.
                            favoriteSpeech.setId(FavoriteSpeech.getNextKey(realm));
                            favoriteSpeech.setUserId(userId);
                            favoriteSpeech.setSpeechId(favouriteResponse.getRecId());

                            realm.executeTransaction(objectRealm -> {
                                objectRealm.insertOrUpdate(favoriteSpeech);
                            });
                        }

                        realm.close();

                        return Observable.just(null);
                    });
        } else {
            return Observable.just(null);
        }
    }

}
