package pro.zensatro.zensatro.repository.interfaces;

/**
 * No screen of the app uses this section yet; RepositoryProvider only creates it.
 */
public interface CustomSectionRepository {
}
