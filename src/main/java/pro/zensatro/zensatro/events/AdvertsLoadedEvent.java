package pro.zensatro.zensatro.events;

/** Adverts of the current event were reloaded. */
public class AdvertsLoadedEvent {
}
