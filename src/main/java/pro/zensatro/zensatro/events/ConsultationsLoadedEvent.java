package pro.zensatro.zensatro.events;

/** Consultation questions were reloaded. */
public class ConsultationsLoadedEvent {
}
