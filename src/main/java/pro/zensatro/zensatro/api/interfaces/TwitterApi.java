package pro.zensatro.zensatro.api.interfaces;

/**
 * No repository calls this section's endpoints yet.
 */
public interface TwitterApi {
}
