package pro.zensatro.zensatro.events;

/** The program of the current event was reloaded. */
public class SpeechesLoadedEvent {
}
