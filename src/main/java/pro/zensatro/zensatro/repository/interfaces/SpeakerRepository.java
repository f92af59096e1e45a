package pro.zensatro.zensatro.repository.interfaces;

/**
 * Speakers come with the program (SpeechRepository.load); the speaker screens add their reads here.
 */
public interface SpeakerRepository {
}
