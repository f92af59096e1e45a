/*
 * Implements CustomSectionRepository and adds no members of its own.
 */
package pro.zensatro.zensatro.repository.implementations;

import pro.zensatro.zensatro.repository.interfaces.CustomSectionRepository;

public class DefaultCustomSectionRepository implements CustomSectionRepository {
}
