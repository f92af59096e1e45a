package pro.zensatro.zensatro.events;

/** The signed-in user changed or signed out. */
public class ResetUserEvent {
}
