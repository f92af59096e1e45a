package pro.zensatro.zensatro.events;

/** Never posted: it gives every fragment a @Subscribe method, which EventBus.register requires. */
public class EmptyEvent {
}
