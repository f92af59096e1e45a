package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.SpeakerRepository;

/**
 * Speakers are cached by DefaultSpeechRepository.load with the program.
 */
public class DefaultSpeakerRepository implements SpeakerRepository {
}
