package pro.zensatro.zensatro.repository.interfaces;

import java.util.List;

import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;

import rx.Observable;

/**
 * Speakers come with the program (SpeechRepository.load); the speaker screens read them here.
 */
public interface SpeakerRepository {

    /**
     * The current event's speakers, by name.
     */
    Observable<List<Speaker>> getCachedList();

    /**
     * One cached speaker by id; there are none until SpeechRepository.load has run.
     */
    Observable<Speaker> getCachedObject(int speakerId);

    /**
     * The current event's speeches the speaker moderates (moderator true) or speaks at, in program
     * order.
     */
    Observable<List<Speech>> getSpeeches(int speakerId, boolean moderator);
}
