package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import okhttp3.ResponseBody;

import pro.zensatro.zensatro.models.content.speech.Hall;
import pro.zensatro.zensatro.models.content.speech.ParallelSpeechesData;
import pro.zensatro.zensatro.models.content.speech.Place;
import pro.zensatro.zensatro.models.content.speech.Reminder;
import pro.zensatro.zensatro.models.content.speech.Section;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.speech.SpeechQuestion;
import pro.zensatro.zensatro.support.filters.base.Filter;
import pro.zensatro.zensatro.support.sorters.Sorter;

import rx.Observable;

public interface SpeechRepository {

    /**
     * Fetches the event's program (speeches, halls, places, sections, speakers) into the cache.
     */
    Observable<Void> load(int eventId);

    Observable<ParallelSpeechesData> getParallelSpeeches(int speechId);

    Observable<List<Speech>> getCachedList(Filter<Speech> filter);

    Observable<List<Speech>> getCachedList(Filter<Speech> filter, Sorter<Speech> sorter);

    /**
     * One cached speech by id; the other speech calls take the same id.
     */
    Observable<Speech> getCachedObject(int speechId);

    /**
     * Fills what getCachedQuestions reads for the speech.
     */
    Observable<Void> loadQuestions(int speechId);

    Observable<List<SpeechQuestion>> getCachedQuestions(int speechId);

    /**
     * vote: 1 likes the question, 0 takes the like back.
     */
    Observable<Void> likeQuestion(int questionId, int vote);

    /**
     * parentQuestionId 0 asks a new question; otherwise it answers that question.
     */
    Observable<Void> postQuestion(int speechId, String question, int parentQuestionId);

    /**
     * Synchronous; the ids of the favourite speeches.
     */
    Integer[] getFavoriteIds();

    /**
     * getHalls, getSections and getPlaces are synchronous reads of what load cached for the event.
     */
    List<Hall> getHalls(int eventId);

    List<Section> getSections(int eventId);

    List<Place> getPlaces(int eventId);

    Observable<Void> getSpeechesForSpeech(int speechId);

    Observable<Boolean> addToFavorites(int speechId, int eventId);

    Observable<Boolean> removeFromFavourites(int speechId, int eventId);

    Observable<Void> rate(int speechId, int rate);

    Observable<String> getRating(int speechId);

    /**
     * The reminder calls are synchronous and keyed by speech id; removeReminder, getReminder and
     * hasReminder use the same key.
     */
    void addReminder(int speechId, int time);

    void removeReminder(int speechId);

    Reminder getReminder(int speechId);

    boolean hasReminder(int speechId);

    /**
     * Emits the raw OkHttp body; the caller must read and close it.
     */
    Observable<ResponseBody> loadSpeechAttachment(String attachment);

    /**
     * With deleteOld the user's favourites are fetched again from the server; without it the
     * cached ones are kept.
     */
    Observable<Void> loadFavourites(int eventId, boolean deleteOld);
}
