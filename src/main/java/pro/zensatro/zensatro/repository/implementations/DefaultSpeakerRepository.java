/*
 * Reads the current event's speakers from the Realm, sorted by name, and finds a speaker's talks
 * by filtering the speech repository's cached list in memory. getSpeeches picks either the
 * moderator or the speaker id list of each speech by its flag, so someone who both speaks and
 * moderates needs two calls for both sets.
 */
package pro.zensatro.zensatro.repository.implementations;

import java.util.ArrayList;
import java.util.List;

import io.realm.Realm;

import pro.zensatro.zensatro.managers.AccessManager;
import pro.zensatro.zensatro.models.content.speech.Speech;
import pro.zensatro.zensatro.models.content.users.Speaker;
import pro.zensatro.zensatro.repository.RepositoryProvider;
import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;

import rx.Observable;

/**
 * Speakers are cached by DefaultSpeechRepository.load with the program.
 */
public class DefaultSpeakerRepository implements SpeakerRepository {

    @Override
    public Observable<List<Speaker>> getCachedList() {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            List<Speaker> speakers = realm.copyFromRealm(realm.where(Speaker.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .findAllSorted("name"));
            realm.close();
            return speakers;
        });
    }

    @Override
    public Observable<Speaker> getCachedObject(int speakerId) {
        return Observable.fromCallable(() -> {
            Realm realm = Realm.getDefaultInstance();
            // Unlike the id-only lookups in other repositories, the match also requires the
            // current event.
            Speaker speaker = realm.copyFromRealm(realm.where(Speaker.class)
                    .equalTo("eventId", AccessManager.getInstance().getCurrentEventId())
                    .equalTo("id", speakerId)
                    .findFirst());
            realm.close();
            return speaker;
        });
    }

    @Override
    public Observable<List<Speech>> getSpeeches(int speakerId, boolean moderator) {
        // A null filter asks for every cached speech; the result keeps the order of that list,
        // holding each speech whose chosen id list contains the speaker.
        return RepositoryProvider.provideSpeechRepository().getCachedList(null).map(items -> {
            List<Speech> speeches = new ArrayList<>();
            for (Speech speech : items) {
                if ((moderator ? speech.getModeratorsIds() : speech.getSpeakersIds()).contains(speakerId)) {
                    speeches.add(speech);
                }
            }
            return speeches;
        });
    }
}
